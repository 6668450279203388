package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youxi.zwql.R;

/**
 * Binds custom_actionbar_black, the included top bar of the list screens; callers look its back
 * button and title up by id, so only the root is bound.
 */
public final class CustomActionbarBlackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CustomActionbarBlackBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomActionbarBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and the add is done explicitly when attachToParent is set.
    View root = inflater.inflate(R.layout.custom_actionbar_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomActionbarBlackBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and build a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new CustomActionbarBlackBinding((ConstraintLayout) rootView);
  }
}
