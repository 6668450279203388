/*
 * Binds the cleaner_file_item layout, a ConstraintLayout row with date, name and size TextViews,
 * an ImageView and a CheckBox. inflate creates the row and bind resolves the five children in a
 * fixed order. It returns a holder with all five set, or throws for the first one that is missing.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youxi.zwql.R;

public final class CleanerFileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final CheckBox select;

  @NonNull
  public final TextView size;

  private CleanerFileItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull ImageView image, @NonNull TextView name, @NonNull CheckBox select,
      @NonNull TextView size) {
    this.rootView = rootView;
    this.date = date;
    this.image = image;
    this.name = name;
    this.select = select;
    this.size = size;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout attributes on the root that rely on parent layout
   * parameters are not applied; use the three-argument overload with a parent when they matter.
   */
  @NonNull
  public static CleanerFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CleanerFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cleaner_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CleanerFileItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, looks the view up and breaks out on null; findViewById searches the root
    // and its descendants, so a child nested at any depth is found.
    missingId: {
      id = R.id.date;
      TextView date = (TextView) rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.select;
      // The cast requires the select view to be a CheckBox or a subclass; a different widget type
      // throws ClassCastException instead of the missing-view error.
      CheckBox select = (CheckBox) rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = (TextView) rootView.findViewById(id);
      if (size == null) {
        break missingId;
      }

      return new CleanerFileItemBinding((ConstraintLayout) rootView, date, image, name, select,
          size);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
