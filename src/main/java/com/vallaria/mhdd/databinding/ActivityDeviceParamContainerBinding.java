/*
 * Binds the five views of the activity_device_param_container layout: a top bar with back icon and
 * title, a status-bar spacer, and a FrameLayout container. Both inflate overloads create the tree
 * and call bind. bind resolves each id in order and returns the binding once all five are found.
 * It throws a NullPointerException naming the first absent id, so a failure points at a single
 * view.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youxi.zwql.R;

public final class ActivityDeviceParamContainerBinding implements ViewBinding {
  /**
   * Root of the tree; every public field was found under it by id, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Space statusBarHolder;

  /**
   * Bound as a RelativeLayout; its back icon and title are also exposed on their own, so callers
   * do not search inside it.
   */
  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvTitle;

  private ActivityDeviceParamContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivBack,
      @NonNull Space statusBarHolder, @NonNull RelativeLayout topBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivBack = ivBack;
    this.statusBarHolder = statusBarHolder;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceParamContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from its layout attributes until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceParamContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the parent only shapes LayoutParams, and the
    // addView below requires it to be non-null when attaching.
    View root = inflater.inflate(R.layout.activity_device_param_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceParamContainerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // The order is fragment_container, iv_back, status_bar_holder, top_bar, tv_title. For example,
    // with status_bar_holder missing, the first two lookups pass, the third sets id and finds
    // null, and the block is left before top_bar is checked.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.status_bar_holder;
      Space statusBarHolder = rootView.findViewById(id);
      if (statusBarHolder == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup has passed by this point; the root must be a ConstraintLayout or the cast
      // throws.
      return new ActivityDeviceParamContainerBinding((ConstraintLayout) rootView,
          fragmentContainer, ivBack, statusBarHolder, topBar, tvTitle);
    }
    // The message is built from whatever id the block was left with, which is always the first
    // view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
