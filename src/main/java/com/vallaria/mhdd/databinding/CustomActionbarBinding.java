/*
 * Binds the custom_actionbar layout: a ConstraintLayout root with back, close and tip ImageViews,
 * a LinearLayout and a title TextView. inflate creates the tree and bind resolves five children by
 * id, returning a holder or throwing for the first missing one. The container field is the root
 * itself, so it and getRoot return the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youxi.zwql.R;

public final class CustomActionbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView safeTipIcon;

  @NonNull
  public final LinearLayout deepCleanLayout;

  /**
   * Exposed alongside getRoot with the identical reference; changes made through either affect the
   * same view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleText;

  private CustomActionbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView closeButton, @NonNull ImageView safeTipIcon,
      @NonNull LinearLayout deepCleanLayout, @NonNull ConstraintLayout container,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.safeTipIcon = safeTipIcon;
    this.deepCleanLayout = deepCleanLayout;
    this.container = container;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomActionbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from the resource ids here, for example backButton comes from iv_back,
      // so search the layout by the id, not the field name.
      id = R.id.iv_back;
      ImageView backButton = (ImageView) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeButton = (ImageView) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_safe_tip;
      ImageView safeTipIcon = (ImageView) rootView.findViewById(id);
      if (safeTipIcon == null) {
        break missingId;
      }

      id = R.id.ll_deep_clean;
      LinearLayout deepCleanLayout = (LinearLayout) rootView.findViewById(id);
      if (deepCleanLayout == null) {
        break missingId;
      }

      // Taken straight from rootView with no lookup, so it cannot be missing and id keeps its
      // previous value; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new CustomActionbarBinding((ConstraintLayout) rootView, backButton, closeButton,
          safeTipIcon, deepCleanLayout, container, titleText);
    }
    // When reached, id holds the last id assigned before the failed lookup, which is one of the
    // five child ids, never the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
