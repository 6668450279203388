/*
 * Binds fragment_home_layout to eight item views found by id under its root. inflate builds the
 * tree, adds it to a parent when asked, then passes the root to bind. bind looks up each id
 * through find, from item1 to item8 in order, and builds the binding only when all eight are
 * present.
 */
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
  public final View imgHomeItem1;

  @NonNull
  public final View imgHomeItem2;

  @NonNull
  public final View imgHomeItem3;

  @NonNull
  public final View imgHomeItem4;

  @NonNull
  public final View imgHomeItem5;

  @NonNull
  public final View imgHomeItem6;

  @NonNull
  public final View imgHomeItem7;

  @NonNull
  public final View imgHomeItem8;

  /**
   * Private, so every instance comes from bind, which has already made sure all eight references
   * are non-null.
   */
  private FragmentHomeLayoutBinding(@NonNull View rootView, @NonNull View imgHomeItem1, @NonNull View imgHomeItem2, @NonNull View imgHomeItem3, @NonNull View imgHomeItem4, @NonNull View imgHomeItem5, @NonNull View imgHomeItem6, @NonNull View imgHomeItem7, @NonNull View imgHomeItem8) {
    this.rootView = rootView;
    this.imgHomeItem1 = imgHomeItem1;
    this.imgHomeItem2 = imgHomeItem2;
    this.imgHomeItem3 = imgHomeItem3;
    this.imgHomeItem4 = imgHomeItem4;
    this.imgHomeItem5 = imgHomeItem5;
    this.imgHomeItem6 = imgHomeItem6;
    this.imgHomeItem7 = imgHomeItem7;
    this.imgHomeItem8 = imgHomeItem8;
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
    // The parent is passed only for layout params and attaching is done by addView below, so
    // attachToParent true needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLayoutBinding bind(@NonNull View rootView) {
    // Lookups stop at the first absent id: if img_home_item3 is missing, item1 and item2 are found
    // and the exception names item3 without trying the rest.
    View imgHomeItem1 = find(rootView, R.id.img_home_item1);
    View imgHomeItem2 = find(rootView, R.id.img_home_item2);
    View imgHomeItem3 = find(rootView, R.id.img_home_item3);
    View imgHomeItem4 = find(rootView, R.id.img_home_item4);
    View imgHomeItem5 = find(rootView, R.id.img_home_item5);
    View imgHomeItem6 = find(rootView, R.id.img_home_item6);
    View imgHomeItem7 = find(rootView, R.id.img_home_item7);
    View imgHomeItem8 = find(rootView, R.id.img_home_item8);
    return new FragmentHomeLayoutBinding(rootView, imgHomeItem1, imgHomeItem2, imgHomeItem3, imgHomeItem4, imgHomeItem5, imgHomeItem6, imgHomeItem7, imgHomeItem8);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    // findViewById searches the root itself and all of its descendants.
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    // The cast is unchecked because of erasure, so a wrong type shows up as a ClassCastException
    // where the caller assigns the result.
    return (T) view;
  }
}
