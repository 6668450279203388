/*
 * Binds the five views of the activity_barrage_container layout to typed fields: a top bar with a
 * back icon and a title, a status-bar spacer, and a FrameLayout meant to host other content.
 * Either inflate overload creates the tree and passes it to bind. bind resolves every id in a
 * fixed order and returns the binding only if all five are found. Otherwise it throws a
 * NullPointerException naming the first id that was absent.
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

public final class ActivityBarrageContainerBinding implements ViewBinding {
  /**
   * Root returned by getRoot; every public field is a descendant found under it by id.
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
   * The bar itself is bound as a RelativeLayout, separately from its ivBack and tvTitle children,
   * so callers can change the whole bar as well as its parts.
   */
  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvTitle;

  private ActivityBarrageContainerBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityBarrageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout_ attributes get no LayoutParams until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarrageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is always passed to the inflater; the parent only supplies
    // LayoutParams, and the manual addView below needs a non-null parent when attaching.
    View root = inflater.inflate(R.layout.activity_barrage_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBarrageContainerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Lookups run in this order: fragment_container, iv_back, status_bar_holder, top_bar,
    // tv_title. If iv_back and tv_title were both missing, only iv_back would be reported, because
    // the block is left at the first null.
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

      // Reached only when all five lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws.
      return new ActivityBarrageContainerBinding((ConstraintLayout) rootView, fragmentContainer,
          ivBack, statusBarHolder, topBar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
