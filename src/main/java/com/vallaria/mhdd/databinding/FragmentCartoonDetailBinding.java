/*
 * Binds the cartoon detail layout: a ConstraintLayout root, six ImageViews and one TextView. bind
 * reuses the root itself as contentLayout. It then looks up img_back, five img_item_detail_*
 * images and tv_head_title in that order. Both inflate overloads go through bind, which returns a
 * fully filled binding or throws a NullPointerException naming the first missing id.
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

import com.youxi.zwql.R;

public final class FragmentCartoonDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind passes the cast root for both, so contentLayout and
   * getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final ImageView buttonImageView;

  @NonNull
  public final ImageView catalogueImageView;

  @NonNull
  public final ImageView contentImageView;

  @NonNull
  public final ImageView headImageView;

  @NonNull
  public final ImageView starImageView;

  @NonNull
  public final TextView headTitleTextView;

  private FragmentCartoonDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView backImageView,
      @NonNull ImageView buttonImageView, @NonNull ImageView catalogueImageView,
      @NonNull ImageView contentImageView, @NonNull ImageView headImageView,
      @NonNull ImageView starImageView, @NonNull TextView headTitleTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.backImageView = backImageView;
    this.buttonImageView = buttonImageView;
    this.catalogueImageView = catalogueImageView;
    this.contentImageView = contentImageView;
    this.headImageView = headImageView;
    this.starImageView = starImageView;
    this.headTitleTextView = headTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartoonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartoonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and the parent gets the root only through addView below. parent
    // must therefore be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cartoon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartoonDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root, not found by id, so this step cannot fail except by
      // ClassCastException if the root is not a ConstraintLayout. id is still unassigned here,
      // which is fine because every break below follows an assignment.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // img_back is also an id in the about-us layout. Each binding searches only its own root, so
      // the two views cannot be mixed up.
      id = R.id.img_back;
      ImageView backImageView = (ImageView) rootView.findViewById(id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.img_item_detail_button_view;
      ImageView buttonImageView = (ImageView) rootView.findViewById(id);
      if (buttonImageView == null) {
        break missingId;
      }

      id = R.id.img_item_detail_catalogue_view;
      ImageView catalogueImageView = (ImageView) rootView.findViewById(id);
      if (catalogueImageView == null) {
        break missingId;
      }

      id = R.id.img_item_detail_content_view;
      ImageView contentImageView = (ImageView) rootView.findViewById(id);
      if (contentImageView == null) {
        break missingId;
      }

      // For example, if this head view is absent, the back, button, catalogue and content lookups
      // have passed, and id holds R.id.img_item_detail_head_view when the error is thrown.
      id = R.id.img_item_detail_head_view;
      ImageView headImageView = (ImageView) rootView.findViewById(id);
      if (headImageView == null) {
        break missingId;
      }

      id = R.id.img_item_detail_star_view;
      ImageView starImageView = (ImageView) rootView.findViewById(id);
      if (starImageView == null) {
        break missingId;
      }

      id = R.id.tv_head_title;
      TextView headTitleTextView = (TextView) rootView.findViewById(id);
      if (headTitleTextView == null) {
        break missingId;
      }

      // rootView is passed twice after the cast: once as the root and once as contentLayout.
      return new FragmentCartoonDetailBinding((ConstraintLayout) rootView, contentLayout,
          backImageView, buttonImageView, catalogueImageView, contentImageView, headImageView,
          starImageView, headTitleTextView);
    }
    // Resolves the id left by the break to its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
