/*
 * Binds the cleaner_image_item layout: a ConstraintLayout root with a tag ImageView, a selection
 * CheckBox and a thumbnail ImageView. inflate builds the tree and bind fills the holder, whose
 * fields are final and non-null because any absent child ends in an exception.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youxi.zwql.R;

public final class CleanerImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fileImageTag;

  @NonNull
  public final CheckBox select;

  @NonNull
  public final ImageView thumbnail;

  private CleanerImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fileImageTag, @NonNull CheckBox select, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.fileImageTag = fileImageTag;
    this.select = select;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CleanerImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CleanerImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; when attachToParent is true the view is added with addView
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cleaner_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CleanerImageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for which view is reported: if both select and thumbnail are missing,
      // the error names select, since the block exits at the first null.
      id = R.id.file_image_Tag;
      ImageView fileImageTag = (ImageView) rootView.findViewById(id);
      if (fileImageTag == null) {
        break missingId;
      }

      id = R.id.select;
      CheckBox select = (CheckBox) rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = (ImageView) rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a ConstraintLayout.
      return new CleanerImageItemBinding((ConstraintLayout) rootView, fileImageTag, select,
          thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
