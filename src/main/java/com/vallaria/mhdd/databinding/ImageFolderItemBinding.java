/*
 * Binds the views of the image_folder_item layout, whose root is a LinearLayout, to nine typed
 * fields. The inflate overloads inflate the layout and route through bind. bind looks each id up
 * in a fixed order and builds the binding only when all nine are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youxi.zwql.R;

public final class ImageFolderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Some field names differ from their ids: countText comes from R.id.count, headerView from
   * R.id.header, nextView from R.id.next and titleText from R.id.tittle.
   */
  @NonNull
  public final TextView countText;

  /**
   * Typed as a plain View, so bind accepts any view class carrying this id without a cast that
   * could fail.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final ImageView ivImageBg;

  @NonNull
  public final ImageView nextView;

  @NonNull
  public final TextView titleText;

  private ImageFolderItemBinding(@NonNull LinearLayout rootView, @NonNull TextView countText,
      @NonNull View headerView, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull LinearLayout imageLayout,
      @NonNull ImageView ivImageBg, @NonNull ImageView nextView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.countText = countText;
    this.headerView = headerView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageLayout = imageLayout;
    this.ivImageBg = ivImageBg;
    this.nextView = nextView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root stored at construction.
    return rootView;
  }

  @NonNull
  public static ImageFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done separately so that bind
    // receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.image_folder_item, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageFolderItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block to the error path; only a full set of views reaches
    // the return inside it.
    missingId: {
      id = R.id.count;
      TextView countText = (TextView) rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.header;
      // No cast here, matching the View type of the field.
      View headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView imageView2 = (ImageView) rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView imageView3 = (ImageView) rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView imageView4 = (ImageView) rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.image_layout;
      LinearLayout imageLayout = (LinearLayout) rootView.findViewById(id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.iv_image_bg;
      ImageView ivImageBg = (ImageView) rootView.findViewById(id);
      if (ivImageBg == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView nextView = (ImageView) rootView.findViewById(id);
      if (nextView == null) {
        break missingId;
      }

      // Last check; a layout lacking R.id.tittle fails here only after the eight earlier ids were
      // found.
      id = R.id.tittle;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout or this cast throws ClassCastException.
      return new ImageFolderItemBinding((LinearLayout) rootView, countText, headerView, imageView2,
          imageView3, imageView4, imageLayout, ivImageBg, nextView, titleText);
    }
    // id holds the id that failed, so the message names that exact resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
