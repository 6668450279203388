/*
 * Declares the data binding type for the main layout, extending ViewDataBinding with no fields or
 * variables of its own. Its static inflate and bind methods all resolve to
 * ViewDataBinding.inflateInternal or to the inherited bind, using R.layout.activity_main. The
 * non-deprecated overloads only fill in DataBindingUtil's default component and forward to the
 * deprecated ones that take the component explicitly.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youxi.zwql.R;

public abstract class ActivityMainBinding extends ViewDataBinding {

  /**
   * Passes the component, the root view and the count of observed local fields straight to
   * ViewDataBinding.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The object built for activity_main is cast to this type, so that layout must resolve to an
    // ActivityMainBinding subclass.
    return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same path as the four-argument form, with no parent and no attachment.
    return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited static bind with the layout id; component comes first there, unlike in
    // this method's own argument order.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
