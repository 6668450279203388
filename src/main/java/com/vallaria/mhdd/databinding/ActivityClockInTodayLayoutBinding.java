/*
 * Binds the activity_clock_in_today_layout layout, which has a ConstraintLayout root holding a
 * FrameLayout container and a status-bar spacer. The inflate overloads create the tree and call
 * bind. bind finds both views by id and either returns the binding or throws naming the first id
 * it could not resolve.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youxi.zwql.R;

public final class ActivityClockInTodayLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * A Space, so it only occupies room; its size comes from layout or caller code, not from this
   * class.
   */
  @NonNull
  public final Space statusBarHolder;

  private ActivityClockInTodayLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull Space statusBarHolder) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.statusBarHolder = statusBarHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClockInTodayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClockInTodayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here; addView below attaches the root, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_clock_in_today_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClockInTodayLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // fragment_container is checked before status_bar_holder; if both are missing, only
    // fragment_container is named in the exception.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.status_bar_holder;
      Space statusBarHolder = rootView.findViewById(id);
      if (statusBarHolder == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws ClassCastException
      // after both lookups succeed.
      return new ActivityClockInTodayLayoutBinding((ConstraintLayout) rootView, fragmentContainer,
          statusBarHolder);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view, not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
