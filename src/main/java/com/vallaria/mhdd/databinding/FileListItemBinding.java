/*
 * Binds one row of the file list layout: a RelativeLayout root and eight children. These are a
 * check box, two images, three text views and two nested RelativeLayouts. inflate creates the row,
 * attached to a parent or not, and passes it to bind, which looks up the eight ids in a fixed
 * order. All eight must exist, so a returned binding has no null field. The first missing id stops
 * the lookups and is reported in a NullPointerException.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youxi.zwql.R;

public final class FileListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout detailLayout;

  @NonNull
  public final CheckBox fileCheckBox;

  @NonNull
  public final TextView fileDescriptionNameView;

  @NonNull
  public final ImageView fileImageView;

  @NonNull
  public final ImageView fileImageTagView;

  @NonNull
  public final TextView fileNameView;

  @NonNull
  public final TextView fileSizeView;

  @NonNull
  public final RelativeLayout itemBatchLayout;

  private FileListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout detailLayout, @NonNull CheckBox fileCheckBox,
      @NonNull TextView fileDescriptionNameView, @NonNull ImageView fileImageView,
      @NonNull ImageView fileImageTagView, @NonNull TextView fileNameView,
      @NonNull TextView fileSizeView, @NonNull RelativeLayout itemBatchLayout) {
    this.rootView = rootView;
    this.detailLayout = detailLayout;
    this.fileCheckBox = fileCheckBox;
    this.fileDescriptionNameView = fileDescriptionNameView;
    this.fileImageView = fileImageView;
    this.fileImageTagView = fileImageTagView;
    this.fileNameView = fileNameView;
    this.fileSizeView = fileSizeView;
    this.itemBatchLayout = itemBatchLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply fitting layout
    // params while the add is left to addView below. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.file_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileListItemBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break the error path reports that view. For example,
    // a layout without file_size passes the first six lookups and throws naming file_size.
    int id;
    missingId: {
      id = R.id.detail_layout;
      RelativeLayout detailLayout = (RelativeLayout) rootView.findViewById(id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.file_check;
      CheckBox fileCheckBox = (CheckBox) rootView.findViewById(id);
      if (fileCheckBox == null) {
        break missingId;
      }

      id = R.id.file_description_name;
      TextView fileDescriptionNameView = (TextView) rootView.findViewById(id);
      if (fileDescriptionNameView == null) {
        break missingId;
      }

      id = R.id.file_image;
      ImageView fileImageView = (ImageView) rootView.findViewById(id);
      if (fileImageView == null) {
        break missingId;
      }

      // This id is spelled in mixed case as file_image_Tag. R field names are case-sensitive, so
      // the layout's id must match exactly.
      id = R.id.file_image_Tag;
      ImageView fileImageTagView = (ImageView) rootView.findViewById(id);
      if (fileImageTagView == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileNameView = (TextView) rootView.findViewById(id);
      if (fileNameView == null) {
        break missingId;
      }

      id = R.id.file_size;
      TextView fileSizeView = (TextView) rootView.findViewById(id);
      if (fileSizeView == null) {
        break missingId;
      }

      id = R.id.item_file_batch;
      RelativeLayout itemBatchLayout = (RelativeLayout) rootView.findViewById(id);
      if (itemBatchLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. Casting the root to RelativeLayout
      // throws ClassCastException for a layout with another root type.
      return new FileListItemBinding((RelativeLayout) rootView, detailLayout, fileCheckBox,
          fileDescriptionNameView, fileImageView, fileImageTagView, fileNameView, fileSizeView,
          itemBatchLayout);
    }
    // Turns the numeric id left by the break into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
