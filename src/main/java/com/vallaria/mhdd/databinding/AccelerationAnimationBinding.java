/*
 * Gives typed access to the three child views of the acceleration_animation layout: a PAGView and
 * two TextViews under a ConstraintLayout root. Both inflate overloads build the view tree and hand
 * its root to bind. bind looks up each child once by id and either returns a binding holding all
 * of them or throws with the name of the first id it could not find.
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

import com.youxi.zwql.R;

import org.libpag.PAGView;

public final class AccelerationAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView animationInfo;

  @NonNull
  public final PAGView pagView;

  @NonNull
  public final TextView tvDesc;

  private AccelerationAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView animationInfo, @NonNull PAGView pagView, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.animationInfo = animationInfo;
    this.pagView = pagView;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccelerationAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout attributes on the root element are not turned into
    // LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccelerationAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root; attaching is
    // done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.acceleration_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccelerationAnimationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each step stores its id before the lookup, so id still names the missing view when the block
    // is left; e.g. if pag_view is absent, id holds R.id.pag_view, tv_desc is never checked, and
    // the message carries pag_view's resource name.
    missingId: {
      id = R.id.animation_info;
      TextView animationInfo = rootView.findViewById(id);
      if (animationInfo == null) {
        break missingId;
      }

      id = R.id.pag_view;
      PAGView pagView = rootView.findViewById(id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AccelerationAnimationBinding((ConstraintLayout) rootView, animationInfo, pagView,
          tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
