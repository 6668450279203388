/*
 * Binds the font size layout: a ConstraintLayout root holding a FrameLayout container, a Space and
 * an included top bar with its own binding. The inflate methods create the layout and pass its
 * root to bind. bind looks up the three views by id and throws a NullPointerException naming the
 * first one it cannot find.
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

public final class ActivityFontSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Space statusBarHolder;

  @NonNull
  public final CustomActionbarBlackBinding topBarBinding;

  private ActivityFontSizeBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout container,
      @NonNull Space statusBarHolder, @NonNull CustomActionbarBlackBinding topBarBinding) {
    this.root = root;
    this.container = container;
    this.statusBarHolder = statusBarHolder;
    this.topBarBinding = topBarBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false yields a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This returns the layout root instead of parent because attachToRoot is false. If
    // attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.activity_font_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFontSizeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups go container, status_bar_holder, top_bar, and the first null ends the block.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.status_bar_holder;
      Space statusBarHolder = rootView.findViewById(id);
      if (statusBarHolder == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // The top bar binding is built from the found include root before the outer binding exists.
      CustomActionbarBlackBinding topBarBinding = CustomActionbarBlackBinding.bind(topBar);

      // The root is cast to ConstraintLayout only once all three lookups have passed.
      return new ActivityFontSizeBinding((ConstraintLayout) rootView, container, statusBarHolder,
          topBarBinding);
    }
    // id still holds the failed lookup's id, which is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
