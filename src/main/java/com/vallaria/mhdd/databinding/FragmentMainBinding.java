/*
 * Exposes typed, non-null references to seven views of the fragment_main layout: a ViewPager2, a
 * BottomNavigationViewEx, three image buttons, a LinearLayout and a plain View. Unlike the other
 * home bindings it declares no view model slot. Callers use inflate to build the tree or bind to
 * wrap an existing one. Both pass R.layout.fragment_main, so ViewDataBinding builds the concrete
 * subclass that fills these fields in the constructor.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.youxi.zwql.R;

/**
 * Abstract view holder with only final view fields and no bindable variable.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentMainBinding extends ViewDataBinding {
    @NonNull
    
    public final LinearLayout bottomClickBg;

    @NonNull
    
    public final ImageView btClick1;

    @NonNull
    
    public final ImageView btClick2;

    @NonNull
    
    public final ImageView btClick3;

    /**
     * Typed as BottomNavigationViewEx from the ittianyu library, so callers get its extended API
     * without casting.
     */
    @NonNull
    
    public final BottomNavigationViewEx mainBottom;

    /**
     * A ViewPager2 from androidx, exposed directly so callers can set its adapter.
     */
    @NonNull
    
    public final ViewPager2 mainViewpager;

    /**
     * Declared as a plain View, so only the base View API is available without casting.
     */
    @NonNull
    
    public final View viewBottomBg;

    /**
     * No variables exist, and the subclass passes a local field count of 0 because nothing is
     * observed.
     */
    protected FragmentMainBinding(final Object _bindingComponent, final View _root,
                                  final int _localFieldCount, final LinearLayout bottomClickBg,
                                  final ImageView btClick1, final ImageView btClick2, final ImageView btClick3,
                                  final BottomNavigationViewEx mainBottom, final ViewPager2 mainViewpager,
                                  final View viewBottomBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomClickBg = bottomClickBg;
        this.btClick1 = btClick1;
        this.btClick2 = btClick2;
        this.btClick3 = btClick3;
        this.mainBottom = mainBottom;
        this.mainViewpager = mainViewpager;
        this.viewBottomBg = viewBottomBg;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull final LayoutInflater inflater,
                                              @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the default component, which is null unless the app set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMainBinding inflate(@NonNull final LayoutInflater inflater,
                                              @Nullable final ViewGroup root, final boolean attachToRoot,
                                              @Nullable final Object bindingComponent) {
        // attachToRoot true adds the tree to root. The return value is still the binding.
        return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull final LayoutInflater inflater) {
        // Creates a tree with no parent that is never attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMainBinding inflate(@NonNull final LayoutInflater inflater,
                                              @Nullable final Object bindingComponent) {
        // A null parent means layout_ attributes on the root are not resolved against a container.
        return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, bindingComponent);
    }

    public static FragmentMainBinding bind(@NonNull final View view) {
        // The view passed must be the root of an inflated fragment_main tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMainBinding bind(@NonNull final View view,
                                           @Nullable final Object bindingComponent) {
        // The cast is valid because the layout id maps to this type's subclass.
        return (FragmentMainBinding)bind(bindingComponent, view, R.layout.fragment_main);
    }
}
