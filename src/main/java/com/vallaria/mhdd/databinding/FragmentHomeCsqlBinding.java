/*
 * Wraps the root of fragment_home_csql in a view binding that holds only its NestedScrollView
 * root; inflate builds the view tree and passes it to bind, which wraps it without looking up any
 * child.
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

/** Binding for fragment_home_csql; its page finds its views by id. */
public final class FragmentHomeCsqlBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private FragmentHomeCsqlBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeCsqlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeCsqlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater apply the parent's layout
    // params without adding the view; adding is done below, so attachToParent true with a null
    // parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_csql, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeCsqlBinding bind(@NonNull View rootView) {
    return new FragmentHomeCsqlBinding((NestedScrollView) rootView);
  }
}
