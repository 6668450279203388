/*
 * Wraps the drinkwater_fragmnet layout: a ConstraintLayout root and eight child views, so callers
 * can use them without calling findViewById again. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each child by id in a fixed order and creates the instance only
 * if all eight are found. The fields are final and set once in the private constructor, so one
 * instance stays tied to one view tree. If a child is missing, bind throws a NullPointerException
 * that names its id instead of returning a partly filled binding.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.youxi.zwql.R;

import org.libpag.PAGView;

public final class DrinkwaterFragmnetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is ConstraintLayout because bind casts
   * the passed view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appBackView;

  @NonNull
  public final ShapeConstraintLayout appReLayout;

  @NonNull
  public final TextView appTitleView;

  @NonNull
  public final ImageView mryxImageView;

  @NonNull
  public final ImageView waterdropImageView;

  @NonNull
  public final PAGView handPagView;

  @NonNull
  public final ShapeTextView copywritingView;

  @NonNull
  public final TextView titleView;

  private DrinkwaterFragmnetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appBackView, @NonNull ShapeConstraintLayout appReLayout,
      @NonNull TextView appTitleView, @NonNull ImageView mryxImageView,
      @NonNull ImageView waterdropImageView, @NonNull PAGView handPagView,
      @NonNull ShapeTextView copywritingView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.appBackView = appBackView;
    this.appReLayout = appReLayout;
    this.appTitleView = appTitleView;
    this.mryxImageView = mryxImageView;
    this.waterdropImageView = waterdropImageView;
    this.handPagView = handPagView;
    this.copywritingView = copywritingView;
    this.titleView = titleView;
  }

  /**
   * Meets ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers get the
   * root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrinkwaterFragmnetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root's layout params come only from what its XML
    // declares.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrinkwaterFragmnetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when the caller asks to attach. The parent is passed so the
    // inflater can build layout params that fit it, and the attach happens through addView below.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.drinkwater_fragmnet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrinkwaterFragmnetBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that after a break it still holds the id of the
    // failed lookup. For example, if app_title is absent, the first two lookups succeed, id is
    // left at R.id.app_title, and the message names that resource.
    int id;
    missingId: {
      id = R.id.app_back;
      ImageView appBackView = (ImageView) rootView.findViewById(id);
      if (appBackView == null) {
        break missingId;
      }

      id = R.id.app_re;
      ShapeConstraintLayout appReLayout = (ShapeConstraintLayout) rootView.findViewById(id);
      if (appReLayout == null) {
        break missingId;
      }

      id = R.id.app_title;
      TextView appTitleView = (TextView) rootView.findViewById(id);
      if (appTitleView == null) {
        break missingId;
      }

      id = R.id.iv_mryx;
      ImageView mryxImageView = (ImageView) rootView.findViewById(id);
      if (mryxImageView == null) {
        break missingId;
      }

      id = R.id.iv_waterdrop;
      ImageView waterdropImageView = (ImageView) rootView.findViewById(id);
      if (waterdropImageView == null) {
        break missingId;
      }

      id = R.id.pag_view_hand;
      PAGView handPagView = (PAGView) rootView.findViewById(id);
      if (handPagView == null) {
        break missingId;
      }

      id = R.id.shape_copywriting;
      ShapeTextView copywritingView = (ShapeTextView) rootView.findViewById(id);
      if (copywritingView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleView = (TextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all eight lookups are non-null. A layout with another root type would
      // throw ClassCastException at this cast, and a child of the wrong type throws at its own
      // cast above.
      return new DrinkwaterFragmnetBinding((ConstraintLayout) rootView, appBackView, appReLayout,
          appTitleView, mryxImageView, waterdropImageView, handPagView, copywritingView, titleView
          );
    }
    // getResourceName returns the full package:type/entry name of the id, so the message shows
    // exactly which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
