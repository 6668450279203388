/*
 * Holds typed, non-null references to six views from the fragment_kbgjx_my layout: a FrameLayout
 * container, a ShapeTextView and four TextViews. It also has a bindable CsqlViewModel slot. The
 * inflate overloads create the tree and the bind overloads adopt an existing one. All of them pass
 * R.layout.fragment_kbgjx_my so that ViewDataBinding builds the matching concrete subclass. That
 * subclass resolves the views and hands them to this class's constructor, which stores them.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.youxi.zwql.R;
import com.vallaria.mhdd.viewmodel.CsqlViewModel;

/**
 * Abstract view holder. Its fields are final and set once by the constructor.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentKbgjxMyBinding extends ViewDataBinding {
    /**
     * A FrameLayout with its own id, exposed so callers can add child views to it at runtime.
     */
    @NonNull
    
    public final FrameLayout adContainer;

    @NonNull
    
    public final ShapeTextView shapeTextView5;

    @NonNull
    
    public final TextView textView91;

    @NonNull
    
    public final TextView tvAboutUs;

    @NonNull
    
    public final TextView tvPrivacyPolicy;

    @NonNull
    
    public final TextView tvUser;

    /**
     * Stays null until the subclass's setViewModel or setVariable(1, …) stores a model.
     */
    @Bindable
    protected CsqlViewModel mViewModel;

    /**
     * _localFieldCount is forwarded to ViewDataBinding, which sizes its table of watched
     * observables from it. The subclass passes 0.
     */
    protected FragmentKbgjxMyBinding(final Object _bindingComponent, final View _root,
                                     final int _localFieldCount, final FrameLayout adContainer,
                                     final ShapeTextView shapeTextView5, final TextView textView91,
                                     final TextView tvAboutUs, final TextView tvPrivacyPolicy, final TextView tvUser) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.shapeTextView5 = shapeTextView5;
        this.textView91 = textView91;
        this.tvAboutUs = tvAboutUs;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvUser = tvUser;
    }

    @NonNull
    public static FragmentKbgjxMyBinding inflate(@NonNull final LayoutInflater inflater,
                                                 @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Falls back to the app-wide default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentKbgjxMyBinding inflate(@NonNull final LayoutInflater inflater,
                                                 @Nullable final ViewGroup root, final boolean attachToRoot,
                                                 @Nullable final Object bindingComponent) {
        // If attachToRoot is true the inflated tree is appended to root, while the binding itself
        // is still returned.
        return ViewDataBinding.<FragmentKbgjxMyBinding>inflateInternal(inflater, R.layout.fragment_kbgjx_my, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentKbgjxMyBinding inflate(@NonNull final LayoutInflater inflater) {
        // Detached inflation: no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentKbgjxMyBinding inflate(@NonNull final LayoutInflater inflater,
                                                 @Nullable final Object bindingComponent) {
        // With a null parent, the root's layout_ attributes are not applied against any container.
        return ViewDataBinding.<FragmentKbgjxMyBinding>inflateInternal(inflater, R.layout.fragment_kbgjx_my, null, false, bindingComponent);
    }

    public static FragmentKbgjxMyBinding bind(@NonNull final View view) {
        // The view must be the root of an inflated fragment_kbgjx_my tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentKbgjxMyBinding bind(@NonNull final View view,
                                              @Nullable final Object bindingComponent) {
        // Downcast from the generic bind. It is valid because the layout id selects this type's
        // subclass.
        return (FragmentKbgjxMyBinding)bind(bindingComponent, view, R.layout.fragment_kbgjx_my);
    }
}
