/*
 * Binds the cleaner_photo_item layout: a ConstraintLayout root with a selection CheckBox and a
 * thumbnail ImageView. inflate builds the row and bind resolves both children, throwing if either
 * id is not found in the tree.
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

public final class CleanerPhotoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox select;

  @NonNull
  public final ImageView thumbnail;

  private CleanerPhotoItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox select,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.select = select;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CleanerPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CleanerPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always detaches first; attaching, when asked, happens in the next step, so bind
    // receives the row root rather than the parent.
    View root = inflater.inflate(R.layout.cleaner_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CleanerPhotoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if the layout lacks thumbnail, select is found, id becomes R.id.thumbnail, the
      // null check breaks, and the exception names thumbnail.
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

      // Every field is non-null once this return is reached.
      return new CleanerPhotoItemBinding((ConstraintLayout) rootView, select, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
