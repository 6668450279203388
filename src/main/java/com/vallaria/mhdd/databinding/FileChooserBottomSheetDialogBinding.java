/*
 * Binds the file chooser bottom sheet layout, whose LinearLayout root holds three TextViews. The
 * inflate overloads build the view tree and hand it to bind. bind checks tv_camera, tv_cancel and
 * tv_picture in that order. It either returns a binding with all three fields set or throws a
 * NullPointerException naming the first absent id.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youxi.zwql.R;

public final class FileChooserBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cameraTextView;

  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final TextView pictureTextView;

  private FileChooserBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cameraTextView, @NonNull TextView cancelTextView,
      @NonNull TextView pictureTextView) {
    this.rootView = rootView;
    this.cameraTextView = cameraTextView;
    this.cancelTextView = cancelTextView;
    this.pictureTextView = pictureTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileChooserBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach leaves the root with only the layout params declared in its
    // XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileChooserBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.file_chooser_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileChooserBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so the shared error path after the block knows
    // which one failed. For example, with tv_cancel missing, tv_camera passes and the thrown
    // message names tv_cancel.
    missingId: {
      id = R.id.tv_camera;
      TextView cameraTextView = (TextView) rootView.findViewById(id);
      if (cameraTextView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelTextView = (TextView) rootView.findViewById(id);
      if (cancelTextView == null) {
        break missingId;
      }

      id = R.id.tv_picture;
      TextView pictureTextView = (TextView) rootView.findViewById(id);
      if (pictureTextView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is of
      // another type.
      return new FileChooserBottomSheetDialogBinding((LinearLayout) rootView, cameraTextView,
          cancelTextView, pictureTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
