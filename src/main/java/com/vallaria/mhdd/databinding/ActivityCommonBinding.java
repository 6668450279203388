/*
 * Binds the activity_common layout: a FrameLayout root with one FrameLayout child meant as a
 * container for other content. The inflate overloads build the tree and pass it to bind, which
 * finds that single child or throws naming its id.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youxi.zwql.R;

public final class ActivityCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child FrameLayout found by id, not the root itself, so content placed in it sits inside the
   * root frame.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityCommonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent by hand below, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // A single lookup; on null, id still holds R.id.fragment_container for the exception message.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Both the root and the child must be FrameLayouts; the root cast throws ClassCastException
      // for any other type.
      return new ActivityCommonBinding((FrameLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
