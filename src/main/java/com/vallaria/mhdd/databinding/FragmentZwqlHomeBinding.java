/*
 * Binds the views of the fragment_zwql_home layout to typed fields so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds fifteen views by id in a fixed order and, when all are present, passes them
 * with the root to the private constructor. The first absent id stops the search and raises a
 * NullPointerException naming that resource, so a returned binding never holds a null field. All
 * fields are final and set once, so a binding keeps pointing at the tree it was built from.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;
import com.youxi.zwql.R;

public final class FragmentZwqlHomeBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, reachable only through getRoot; bind casts the view it is given
   * to this type, so a layout with a different root type fails with a ClassCastException.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeButton btnPackagingClear;

  @NonNull
  public final ImageView imgDocumentClear;

  @NonNull
  public final ImageView imgPackagingClear;

  @NonNull
  public final ImageView imgPhoneAccelerate;

  @NonNull
  public final ImageView imgPictureClear;

  @NonNull
  public final ImageView imgVideoClear;

  /**
   * Found by its own id beneath the root, so it is held apart from rootView, which is whatever
   * view was passed to bind.
   */
  @NonNull
  public final ShapeConstraintLayout shapeConstraintLayout;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final ShapeTextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final ShapeTextView tvRomAll;

  @NonNull
  public final ShapeTextView tvRomFree;

  @NonNull
  public final ShapeTextView tvRomUse;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentZwqlHomeBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeButton btnPackagingClear, @NonNull ImageView imgDocumentClear,
      @NonNull ImageView imgPackagingClear, @NonNull ImageView imgPhoneAccelerate,
      @NonNull ImageView imgPictureClear, @NonNull ImageView imgVideoClear,
      @NonNull ShapeConstraintLayout shapeConstraintLayout, @NonNull TextView textView10,
      @NonNull TextView textView13, @NonNull TextView textView15,
      @NonNull ShapeTextView textView4, @NonNull TextView textView5,
      @NonNull ShapeTextView tvRomAll, @NonNull ShapeTextView tvRomFree,
      @NonNull ShapeTextView tvRomUse) {
    this.rootView = rootView;
    this.btnPackagingClear = btnPackagingClear;
    this.imgDocumentClear = imgDocumentClear;
    this.imgPackagingClear = imgPackagingClear;
    this.imgPhoneAccelerate = imgPhoneAccelerate;
    this.imgPictureClear = imgPictureClear;
    this.imgVideoClear = imgVideoClear;
    this.shapeConstraintLayout = shapeConstraintLayout;
    this.textView10 = textView10;
    this.textView13 = textView13;
    this.textView15 = textView15;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tvRomAll = tvRomAll;
    this.tvRomFree = tvRomFree;
    this.tvRomUse = tvRomUse;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZwqlHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is attached
    // nowhere, so the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZwqlHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attachToRoot stays false and attaching happens below, because with true the inflater would
    // return the parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_zwql_home, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZwqlHomeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every lookup sits in this labeled block: a null result breaks out to the error path after
    // it, skipping the constructor, while full success returns from inside the block.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first is reported;
      // if both img_picture_clear and tv_rom_use were absent, id would stop at img_picture_clear.
      id = R.id.btn_packaging_clear;
      // findViewById searches rootView and its descendants; if the layout put this id on a view
      // that is not a ShapeButton, the cast throws ClassCastException instead of the missing-view
      // error.
      ShapeButton btnPackagingClear = (ShapeButton) rootView.findViewById(id);
      if (btnPackagingClear == null) {
        break missingId;
      }

      id = R.id.img_document_clear;
      ImageView imgDocumentClear = (ImageView) rootView.findViewById(id);
      if (imgDocumentClear == null) {
        break missingId;
      }

      id = R.id.img_packaging_clear;
      ImageView imgPackagingClear = (ImageView) rootView.findViewById(id);
      if (imgPackagingClear == null) {
        break missingId;
      }

      id = R.id.img_phone_accelerate;
      ImageView imgPhoneAccelerate = (ImageView) rootView.findViewById(id);
      if (imgPhoneAccelerate == null) {
        break missingId;
      }

      id = R.id.img_picture_clear;
      ImageView imgPictureClear = (ImageView) rootView.findViewById(id);
      if (imgPictureClear == null) {
        break missingId;
      }

      id = R.id.img_video_clear;
      ImageView imgVideoClear = (ImageView) rootView.findViewById(id);
      if (imgVideoClear == null) {
        break missingId;
      }

      id = R.id.shapeConstraintLayout;
      ShapeConstraintLayout shapeConstraintLayout =
          (ShapeConstraintLayout) rootView.findViewById(id);
      if (shapeConstraintLayout == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = (TextView) rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = (TextView) rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = (TextView) rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView4;
      ShapeTextView textView4 = (ShapeTextView) rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = (TextView) rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_rom_all;
      ShapeTextView tvRomAll = (ShapeTextView) rootView.findViewById(id);
      if (tvRomAll == null) {
        break missingId;
      }

      id = R.id.tv_rom_free;
      ShapeTextView tvRomFree = (ShapeTextView) rootView.findViewById(id);
      if (tvRomFree == null) {
        break missingId;
      }

      id = R.id.tv_rom_use;
      ShapeTextView tvRomUse = (ShapeTextView) rootView.findViewById(id);
      if (tvRomUse == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned views; the cast of rootView requires the
      // layout's top element to be a ShapeConstraintLayout.
      return new FragmentZwqlHomeBinding((ShapeConstraintLayout) rootView, btnPackagingClear,
          imgDocumentClear, imgPackagingClear, imgPhoneAccelerate, imgPictureClear, imgVideoClear,
          shapeConstraintLayout, textView10, textView13, textView15, textView4, textView5, tvRomAll,
          tvRomFree, tvRomUse);
    }
    // id still holds the resource id of the failed lookup, and getResourceName turns it into the
    // full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
