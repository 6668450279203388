/*
 * Gives typed, non-null fields for the nine views that carry ids in the fragment_home_sdqlds
 * layout, plus a bindable SdqldsViewModel slot. Callers get an instance in one of two ways. The
 * inflate overloads build the view tree from the layout. The bind overloads wrap a tree that is
 * already inflated. In both cases the layout id passed down to ViewDataBinding decides which
 * concrete subclass is built and fills these fields.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeView;
import com.youxi.zwql.R;
import com.vallaria.mhdd.viewmodel.SdqldsViewModel;

/**
 * Abstract base that only holds views. Every view field is final, so each field refers to the same
 * view for the whole life of the binding.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentHomeSdqldsBinding extends ViewDataBinding {
    @NonNull
    
    public final ImageView iconHome2;

    @NonNull
    
    public final ImageView iconHome3;

    @NonNull
    
    public final ImageView iconHome4;

    @NonNull
    
    public final ImageView iconHome5;

    @NonNull
    
    public final ImageView iconHome6;

    @NonNull
    
    public final ImageView iconHome7;

    @NonNull
    
    public final ImageView imgHomeItem1;

    @NonNull
    
    public final TextView tvTitle;

    @NonNull
    
    public final ShapeView viewBg;

    /**
     * Starts null. The concrete subclass writes it through setViewModel or through setVariable
     * with id 1.
     */
    @Bindable
    protected SdqldsViewModel mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to track. The subclass
     * passes 0 because this layout observes nothing.
     */
    protected FragmentHomeSdqldsBinding(final Object _bindingComponent, final View _root,
                                        final int _localFieldCount, final ImageView iconHome2, final ImageView iconHome3,
                                        final ImageView iconHome4, final ImageView iconHome5, final ImageView iconHome6,
                                        final ImageView iconHome7, final ImageView imgHomeItem1, final TextView tvTitle,
                                        final ShapeView viewBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconHome2 = iconHome2;
        this.iconHome3 = iconHome3;
        this.iconHome4 = iconHome4;
        this.iconHome5 = iconHome5;
        this.iconHome6 = iconHome6;
        this.iconHome7 = iconHome7;
        this.imgHomeItem1 = imgHomeItem1;
        this.tvTitle = tvTitle;
        this.viewBg = viewBg;
    }

    @NonNull
    public static FragmentHomeSdqldsBinding inflate(@NonNull final LayoutInflater inflater,
                                                    @Nullable final ViewGroup root, final boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent returns whatever component was installed app-wide,
        // or null if none was installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeSdqldsBinding inflate(@NonNull final LayoutInflater inflater,
                                                    @Nullable final ViewGroup root, final boolean attachToRoot,
                                                    @Nullable final Object bindingComponent) {
        // When attachToRoot is true the new tree is added to root, but the method still returns
        // the binding rather than the parent.
        return ViewDataBinding.<FragmentHomeSdqldsBinding>inflateInternal(inflater, R.layout.fragment_home_sdqlds, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomeSdqldsBinding inflate(@NonNull final LayoutInflater inflater) {
        // Delegates with no parent, so the result is a detached tree that the caller must add to a
        // container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeSdqldsBinding inflate(@NonNull final LayoutInflater inflater,
                                                    @Nullable final Object bindingComponent) {
        // A null parent means the root's layout_ attributes cannot be resolved against a container
        // during inflation.
        return ViewDataBinding.<FragmentHomeSdqldsBinding>inflateInternal(inflater, R.layout.fragment_home_sdqlds, null, false, bindingComponent);
    }

    public static FragmentHomeSdqldsBinding bind(@NonNull final View view) {
        // The view must be the root of an inflated fragment_home_sdqlds tree, because the layout
        // id is what picks the binding class.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeSdqldsBinding bind(@NonNull final View view,
                                                 @Nullable final Object bindingComponent) {
        // The cast holds because the layout id resolves to a subclass of this type.
        return (FragmentHomeSdqldsBinding)bind(bindingComponent, view, R.layout.fragment_home_sdqlds);
    }
}
