/*
 * Declares the data binding base for fragment_zcgj_mine_layout, with twenty-four public view
 * references (three ImageViews and twenty-one TextViews) and a bindable model. The static inflate
 * overloads build the binding through ViewDataBinding.inflateInternal with the default component,
 * and bind wraps an already inflated view the same way. The concrete subclass that these factories
 * return fills the fields through the constructor. Unlike the speed-test binding, no abstract
 * setter is declared here, so mModel can only be reached from subclasses.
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

import com.vallaria.mhdd.viewmodel.ZcgjMineViewModel;
import com.youxi.zwql.R;

/** Binding for fragment_zcgj_mine_layout, the device info page; the fields are in the Impl's order. */
public abstract class FragmentZcgjMineLayoutBinding extends ViewDataBinding {
    @NonNull public final ImageView imgHeadView;
    @NonNull public final ImageView imgRightSettings;
    @NonNull public final ImageView ivIcon;
    @NonNull public final TextView title;
    /**
     * Several TextViews come in title and content pairs, such as tvRamTitle with tvRamContent and
     * tvScreenSizeTitle with tvScreenSizeContent.
     */
    @NonNull public final TextView tvAvailableMemorySizeContent;
    @NonNull public final TextView tvCupContent;
    @NonNull public final TextView tvCupTitle;
    @NonNull public final TextView tvHardwareInfo;
    @NonNull public final TextView tvLastStartTimeContent;
    @NonNull public final TextView tvLastStartTimeTitle;
    @NonNull public final TextView tvMemorySizeTitle;
    @NonNull public final TextView tvOperatorName;
    @NonNull public final TextView tvPhoneName;
    @NonNull public final TextView tvRamContent;
    @NonNull public final TextView tvRamTitle;
    @NonNull public final TextView tvScreenResolutionContent;
    @NonNull public final TextView tvScreenResolutionTitle;
    @NonNull public final TextView tvScreenSizeContent;
    @NonNull public final TextView tvScreenSizeTitle;
    @NonNull public final TextView tvStartRunTimeContent;
    @NonNull public final TextView tvStartRunTimeTitle;
    @NonNull public final TextView tvSystemRuntimeTitle;
    @NonNull public final TextView tvSystemVersion;
    @NonNull public final TextView tvTotalMemorySizeContent;

    /**
     * Null until a subclass assigns it; it is protected, and this class has no setter for it.
     */
    @Bindable
    protected ZcgjMineViewModel mModel;

    /**
     * Arguments are positional and in alphabetical order of field name; with twenty-one TextView
     * parameters in a row, a swapped pair compiles silently and binds the wrong views.
     */
    protected FragmentZcgjMineLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgHeadView, ImageView imgRightSettings, ImageView ivIcon, TextView title, TextView tvAvailableMemorySizeContent, TextView tvCupContent, TextView tvCupTitle, TextView tvHardwareInfo, TextView tvLastStartTimeContent, TextView tvLastStartTimeTitle, TextView tvMemorySizeTitle, TextView tvOperatorName, TextView tvPhoneName, TextView tvRamContent, TextView tvRamTitle, TextView tvScreenResolutionContent, TextView tvScreenResolutionTitle, TextView tvScreenSizeContent, TextView tvScreenSizeTitle, TextView tvStartRunTimeContent, TextView tvStartRunTimeTitle, TextView tvSystemRuntimeTitle, TextView tvSystemVersion, TextView tvTotalMemorySizeContent) {
        // _bindingComponent and _localFieldCount go straight to ViewDataBinding, which uses the
        // count to size its tracking of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgHeadView = imgHeadView;
        this.imgRightSettings = imgRightSettings;
        this.ivIcon = ivIcon;
        this.title = title;
        this.tvAvailableMemorySizeContent = tvAvailableMemorySizeContent;
        this.tvCupContent = tvCupContent;
        this.tvCupTitle = tvCupTitle;
        this.tvHardwareInfo = tvHardwareInfo;
        this.tvLastStartTimeContent = tvLastStartTimeContent;
        this.tvLastStartTimeTitle = tvLastStartTimeTitle;
        this.tvMemorySizeTitle = tvMemorySizeTitle;
        this.tvOperatorName = tvOperatorName;
        this.tvPhoneName = tvPhoneName;
        this.tvRamContent = tvRamContent;
        this.tvRamTitle = tvRamTitle;
        this.tvScreenResolutionContent = tvScreenResolutionContent;
        this.tvScreenResolutionTitle = tvScreenResolutionTitle;
        this.tvScreenSizeContent = tvScreenSizeContent;
        this.tvScreenSizeTitle = tvScreenSizeTitle;
        this.tvStartRunTimeContent = tvStartRunTimeContent;
        this.tvStartRunTimeTitle = tvStartRunTimeTitle;
        this.tvSystemRuntimeTitle = tvSystemRuntimeTitle;
        this.tvSystemVersion = tvSystemVersion;
        this.tvTotalMemorySizeContent = tvTotalMemorySizeContent;
    }

    @NonNull
    public static FragmentZcgjMineLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot is passed to inflateInternal, and the object returned is the concrete
        // binding that the default mapper creates for this layout id.
        return ViewDataBinding.<FragmentZcgjMineLayoutBinding>inflateInternal(inflater,
                R.layout.fragment_zcgj_mine_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentZcgjMineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root takes no layout params from one and is not attached.
        return inflate(inflater, null, false);
    }

    public static FragmentZcgjMineLayoutBinding bind(@NonNull View view) {
        // The view should be this layout's root; the cast is to the abstract base, so any subclass
        // produced for the layout is accepted.
        return (FragmentZcgjMineLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.fragment_zcgj_mine_layout);
    }
}
