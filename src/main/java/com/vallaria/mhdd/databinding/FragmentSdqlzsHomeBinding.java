/*
 * Gives fragment_sdqlzs_home a view binding that holds just its NestedScrollView root; no child is
 * looked up, so callers find their own views from getRoot.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.youxi.zwql.R;

/** Binding for fragment_sdqlzs_home; its page finds its views by id. */
public final class FragmentSdqlzsHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private FragmentSdqlzsHomeBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSdqlzsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSdqlzsHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout params here; the view is added through addView when asked,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_sdqlzs_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSdqlzsHomeBinding bind(@NonNull View rootView) {
    // A root of any other type fails here with ClassCastException.
    return new FragmentSdqlzsHomeBinding((NestedScrollView) rootView);
  }
}
