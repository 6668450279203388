/*
 * Exposes typed, non-null references to the fourteen id-bearing views of the fragment_home_ydql
 * layout. These are image views, three RelativeLayout containers, a ShapeTextView and a TextView,
 * alongside a bindable YdqlHomeViewModel slot. inflate builds a fresh tree and bind wraps an
 * existing one. Both pass R.layout.fragment_home_ydql to ViewDataBinding, which uses that id to
 * choose the concrete subclass that fills the fields. The base keeps no other state and has no
 * behaviour beyond storing these references.
 */
package com.vallaria.mhdd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.youxi.zwql.R;
import com.vallaria.mhdd.viewmodel.YdqlHomeViewModel;

/**
 * Abstract holder whose fields are all final and are assigned once, in the constructor.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentHomeYdqlBinding extends ViewDataBinding {
    @NonNull
    
    public final ImageView imgBatteryGuidesView;

    @NonNull
    
    public final ImageView imgFunApkManagerView;

    @NonNull
    
    public final ImageView imgFunBigFileManagerView;

    @NonNull
    
    public final ImageView imgFunPictureManagerView;

    @NonNull
    
    public final ImageView imgFunVideoManagerView;

    @NonNull
    
    public final ImageView imgSportGuidesView;

    @NonNull
    
    public final ImageView imgWaterGuidesView;

    /**
     * The three RelativeLayout fields and the image fields are separate views in the tree. Each
     * one maps to its own slot in the subclass table.
     */
    @NonNull
    
    public final RelativeLayout rltFunBatteryGuidesView;

    @NonNull
    
    public final RelativeLayout rltFunSportGuidesView;

    @NonNull
    
    public final RelativeLayout rltFunWaterGuidesView;

    @NonNull
    
    public final ImageView settingsImageView;

    /**
     * Typed as ShapeTextView from the hjq shape library, not as a plain TextView, so callers can
     * reach that library's shape API.
     */
    @NonNull
    
    public final ShapeTextView shapeTvHead1View;

    @NonNull
    
    public final ImageView shapeTvHead2View;

    @NonNull
    
    public final TextView tvBottomToolsTitle;

    /**
     * Null until the concrete subclass's setViewModel stores a model.
     */
    @Bindable
    protected YdqlHomeViewModel mViewModel;

    /**
     * The fourteen view parameters are in alphabetical field order. The subclass must pass its
     * array slots in exactly this sequence, or views would land in the wrong fields or fail the
     * cast.
     */
    protected FragmentHomeYdqlBinding(final Object _bindingComponent, final View _root,
                                      final int _localFieldCount, final ImageView imgBatteryGuidesView,
                                      final ImageView imgFunApkManagerView, final ImageView imgFunBigFileManagerView,
                                      final ImageView imgFunPictureManagerView, final ImageView imgFunVideoManagerView,
                                      final ImageView imgSportGuidesView, final ImageView imgWaterGuidesView,
                                      final RelativeLayout rltFunBatteryGuidesView,
                                      final RelativeLayout rltFunSportGuidesView,
                                      final RelativeLayout rltFunWaterGuidesView, final ImageView settingsImageView,
                                      final ShapeTextView shapeTvHead1View, final ImageView shapeTvHead2View,
                                      final TextView tvBottomToolsTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBatteryGuidesView = imgBatteryGuidesView;
        this.imgFunApkManagerView = imgFunApkManagerView;
        this.imgFunBigFileManagerView = imgFunBigFileManagerView;
        this.imgFunPictureManagerView = imgFunPictureManagerView;
        this.imgFunVideoManagerView = imgFunVideoManagerView;
        this.imgSportGuidesView = imgSportGuidesView;
        this.imgWaterGuidesView = imgWaterGuidesView;
        this.rltFunBatteryGuidesView = rltFunBatteryGuidesView;
        this.rltFunSportGuidesView = rltFunSportGuidesView;
        this.rltFunWaterGuidesView = rltFunWaterGuidesView;
        this.settingsImageView = settingsImageView;
        this.shapeTvHead1View = shapeTvHead1View;
        this.shapeTvHead2View = shapeTvHead2View;
        this.tvBottomToolsTitle = tvBottomToolsTitle;
    }

    @NonNull
    public static FragmentHomeYdqlBinding inflate(@NonNull final LayoutInflater inflater,
                                                  @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the default binding component, which is null unless the app installed one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeYdqlBinding inflate(@NonNull final LayoutInflater inflater,
                                                  @Nullable final ViewGroup root, final boolean attachToRoot,
                                                  @Nullable final Object bindingComponent) {
        // Passing attachToRoot as true both adds the tree to root and returns this binding.
        return ViewDataBinding.<FragmentHomeYdqlBinding>inflateInternal(inflater, R.layout.fragment_home_ydql, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomeYdqlBinding inflate(@NonNull final LayoutInflater inflater) {
        // Shortcut for a detached tree. It inflates with no parent and never attaches.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeYdqlBinding inflate(@NonNull final LayoutInflater inflater,
                                                  @Nullable final Object bindingComponent) {
        // Because the parent is null here, the root's layout_ params from XML are not built
        // against a container.
        return ViewDataBinding.<FragmentHomeYdqlBinding>inflateInternal(inflater, R.layout.fragment_home_ydql, null, false, bindingComponent);
    }

    public static FragmentHomeYdqlBinding bind(@NonNull final View view) {
        // The view given must already be the root of an inflated fragment_home_ydql tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeYdqlBinding bind(@NonNull final View view,
                                               @Nullable final Object bindingComponent) {
        // The result is cast down from ViewDataBinding. The layout id guarantees the instance is a
        // subclass of this type.
        return (FragmentHomeYdqlBinding)bind(bindingComponent, view, R.layout.fragment_home_ydql);
    }
}
