/*
 * Binds the empty layout, a ConstraintLayout root holding one TextView and one ImageView that bind
 * finds in that order. Both inflate overloads end in bind. bind either returns a binding with both
 * fields set or throws a NullPointerException naming the first missing id.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youxi.zwql.R;

public final class EmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final ImageView emptyIconView;

  private EmptyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descTextView,
      @NonNull ImageView emptyIconView) {
    this.rootView = rootView;
    this.descTextView = descTextView;
    this.emptyIconView = emptyIconView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards only on request. The parent only
    // supplies layout params unless attachToParent is true, in which case it must be non-null.
    View root = inflater.inflate(R.layout.empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor and reaches the error path with id still set
    // to the failed lookup. For example, it holds R.id.empty_ic when desc is present but empty_ic
    // is not.
    missingId: {
      id = R.id.desc;
      TextView descTextView = (TextView) rootView.findViewById(id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.empty_ic;
      ImageView emptyIconView = (ImageView) rootView.findViewById(id);
      if (emptyIconView == null) {
        break missingId;
      }

      return new EmptyBinding((ConstraintLayout) rootView, descTextView, emptyIconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
