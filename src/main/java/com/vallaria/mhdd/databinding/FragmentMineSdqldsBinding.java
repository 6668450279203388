/*
 * Wraps the LinearLayout root of fragment_mine_sdqlds without resolving any child view; both
 * inflate overloads end in bind, which only casts and stores the root.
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

/** Binding for fragment_mine_sdqlds; its page finds its rows by id. */
public final class FragmentMineSdqldsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentMineSdqldsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineSdqldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineSdqldsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the new root itself, not the parent, which bind needs;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_mine_sdqlds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineSdqldsBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the view passed in is not a LinearLayout.
    return new FragmentMineSdqldsBinding((LinearLayout) rootView);
  }
}
