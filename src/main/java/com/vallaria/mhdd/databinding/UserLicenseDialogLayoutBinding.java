/*
 * Binds the user license dialog layout: a ConstraintLayout root with title, subtitle and content
 * texts, a ShapeLinearLayout, a divider view, a cancel text and an AnimButton. Both inflate
 * overloads hand the inflated root to bind. bind finds all seven children in a fixed order before
 * it builds the holder, so a returned binding has every field set.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.youxi.zwql.R;
import com.vallaria.mhdd.widget.AnimButton;

public final class UserLicenseDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from btn_cancel and typed as TextView, so only TextView methods are available without a
   * cast.
   */
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final AnimButton okButton;

  @NonNull
  public final ShapeLinearLayout contentLayout;

  /**
   * Bound from middle_horizontal_line and typed as a plain View, so any view class with this id is
   * accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private UserLicenseDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelText, @NonNull AnimButton okButton,
      @NonNull ShapeLinearLayout contentLayout, @NonNull View divider,
      @NonNull TextView contentText, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.okButton = okButton;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.contentText = contentText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLicenseDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLicenseDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_license_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLicenseDialogLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Seven lookups run in the order btn_cancel, btn_ok, ll_content, middle_horizontal_line,
    // tv_content, tv_subtitle, tv_title. For example, if both tv_content and tv_title are missing,
    // only tv_content reaches the message.
    missingId: {
      id = R.id.btn_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      // A view with id btn_ok that is not an AnimButton fails here with ClassCastException rather
      // than the missing-view exception.
      AnimButton okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ShapeLinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.middle_horizontal_line;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout last, after every child has been found.
      return new UserLicenseDialogLayoutBinding((ConstraintLayout) rootView, cancelText, okButton,
          contentLayout, divider, contentText, subtitleText, titleText);
    }
    // The message is built from the resource name; for example, a missing tv_title gives text
    // ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
