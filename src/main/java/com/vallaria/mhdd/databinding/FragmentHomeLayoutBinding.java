package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youxi.zwql.R;

/**
 * Binding for R.layout.fragment_home_layout; a missing view fails bind() with its resource name.
 */
public final class FragmentHomeLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View g;

  @NonNull
  public final View h;

  @NonNull
  public final View i;

  @NonNull
  public final View j;

  @NonNull
  public final View k;

  @NonNull
  public final View l;

  @NonNull
  public final View m;

  @NonNull
  public final View n;

  private FragmentHomeLayoutBinding(@NonNull View rootView, @NonNull View g, @NonNull View h, @NonNull View i, @NonNull View j, @NonNull View k, @NonNull View l, @NonNull View m, @NonNull View n) {
    this.rootView = rootView;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLayoutBinding bind(@NonNull View rootView) {
    View g = find(rootView, R.id.g);
    View h = find(rootView, R.id.h);
    View i = find(rootView, R.id.i);
    View j = find(rootView, R.id.j);
    View k = find(rootView, R.id.k);
    View l = find(rootView, R.id.l);
    View m = find(rootView, R.id.m);
    View n = find(rootView, R.id.n);
    return new FragmentHomeLayoutBinding(rootView, g, h, i, j, k, l, m, n);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    return (T) view;
  }
}
