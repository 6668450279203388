/*
 * Declares the data binding base for fragment_velocity_xsllb, with ten public view references, a
 * bindable view model and static factories. inflate goes through ViewDataBinding.inflateInternal
 * with the default binding component, which builds the concrete binding for this layout. bind does
 * the same for an already inflated view. The view model reaches the layout only through
 * setViewModel, which subclasses implement.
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

import com.vallaria.mhdd.viewmodel.XsllbVelocityViewModel;
import com.youxi.zwql.R;

import org.libpag.PAGView;

/** Binding for fragment_velocity_xsllb, the speed-test page; its start button is bound to the view model. */
public abstract class FragmentVelocityXsllbBinding extends ViewDataBinding {
    @NonNull public final ImageView ivPointer;
    @NonNull public final PAGView pagView;
    @NonNull public final TextView tvDownload;
    @NonNull public final TextView tvDownloadUnit;
    @NonNull public final TextView tvPing;
    @NonNull public final TextView tvSpeedUnit;
    @NonNull public final TextView tvSpeedValue;
    @NonNull public final TextView tvStartTest;
    @NonNull public final TextView tvUpload;
    @NonNull public final TextView tvUploadUnit;

    /**
     * Null until setViewModel runs; it is protected so the implementing subclass can read it when
     * it rebinds.
     */
    @Bindable
    protected XsllbVelocityViewModel mViewModel;

    /**
     * Views are passed by position, so swapping two TextView arguments still compiles but wires
     * the wrong view to each field.
     */
    protected FragmentVelocityXsllbBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivPointer, PAGView pagView, TextView tvDownload, TextView tvDownloadUnit, TextView tvPing,
            TextView tvSpeedUnit, TextView tvSpeedValue, TextView tvStartTest, TextView tvUpload, TextView tvUploadUnit) {
        // _localFieldCount tells ViewDataBinding how many observable fields the binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPointer = ivPointer;
        this.pagView = pagView;
        this.tvDownload = tvDownload;
        this.tvDownloadUnit = tvDownloadUnit;
        this.tvPing = tvPing;
        this.tvSpeedUnit = tvSpeedUnit;
        this.tvSpeedValue = tvSpeedValue;
        this.tvStartTest = tvStartTest;
        this.tvUpload = tvUpload;
        this.tvUploadUnit = tvUploadUnit;
    }

    public abstract void setViewModel(@Nullable XsllbVelocityViewModel viewModel);

    @NonNull
    public static FragmentVelocityXsllbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Unlike the ViewBinding classes, attaching is left to inflateInternal, which hands
        // attachToRoot on to the inflater.
        return ViewDataBinding.<FragmentVelocityXsllbBinding>inflateInternal(inflater, R.layout.fragment_velocity_xsllb,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVelocityXsllbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentVelocityXsllbBinding bind(@NonNull View view) {
        // The view must be the root of this layout; the cast relies on bind producing this
        // layout's binding class.
        return (FragmentVelocityXsllbBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.fragment_velocity_xsllb);
    }
}
