/*
 * Binds the activity_base layout, whose LinearLayout root is also exposed as the container field,
 * plus one status-bar view inside it. The inflate overloads create the tree and call bind, which
 * casts the root, finds the single view_statusbar child, and throws with its resource name if that
 * child is absent.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youxi.zwql.R;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind uses the root itself rather than a looked-up child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View viewStatusbar;

  private ActivityBaseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull View viewStatusbar) {
    this.rootView = rootView;
    this.container = container;
    this.viewStatusbar = viewStatusbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is required when attachToParent is true, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException, not with the missing-view message.
    LinearLayout container = (LinearLayout) rootView;

    // On the first missing view, break out and report its id.
    int id;
    // Only one id is checked; if view_statusbar is missing, id is left at R.id.view_statusbar for
    // the message below.
    missingId: {
      id = R.id.view_statusbar;
      View viewStatusbar = rootView.findViewById(id);
      if (viewStatusbar == null) {
        break missingId;
      }

      return new ActivityBaseBinding((LinearLayout) rootView, container, viewStatusbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
