/*
 * Concrete binding for fragment_home_ydql. A static table assigns each of the fourteen view ids a
 * slot. mapBindings fills an array of those views from the tree, and the private constructor
 * reorders them into the base class's parameter list. The only mutable state is a dirty flag
 * guarded by the instance lock. invalidateAll sets the flag and requests a rebind, and
 * executeBindings simply clears it, so the stored YdqlHomeViewModel never reaches any view.
 */
package com.vallaria.mhdd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.youxi.zwql.R;

public class FragmentHomeYdqlBindingImpl extends FragmentHomeYdqlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No <include> tags in the layout, so no included-binding table.
        sIncludes = null;
        // Slot 0 is left for the root, so the ids fill slots 1 to 14 in the order they are put
        // here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shape_tv_head1_view, 1);
        sViewsWithIds.put(R.id.settings_image_view, 2);
        sViewsWithIds.put(R.id.shape_tv_head2_view, 3);
        // The id keeps its spelling, img_fun_piacture_manager_view. Its slot 4 is read into the
        // imgFunPictureManagerView field.
        sViewsWithIds.put(R.id.img_fun_piacture_manager_view, 4);
        sViewsWithIds.put(R.id.img_fun_video_manager_view, 5);
        sViewsWithIds.put(R.id.img_fun_big_file_manager_view, 6);
        sViewsWithIds.put(R.id.img_fun_apk_manager_view, 7);
        sViewsWithIds.put(R.id.tv_bottom_tools_title, 8);
        sViewsWithIds.put(R.id.rlt_fun_battery_guides_view, 9);
        sViewsWithIds.put(R.id.img_battery_guides_view, 10);
        sViewsWithIds.put(R.id.rlt_fun_water_guides_view, 11);
        sViewsWithIds.put(R.id.img_water_guides_view, 12);
        sViewsWithIds.put(R.id.rlt_fun_sport_guides_view, 13);
        sViewsWithIds.put(R.id.img_sport_guides_view, 14);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Starts at -1, meaning all bits are dirty. The constructor's invalidateAll replaces this with
     * 0x2, and executeBindings brings it back to 0.
     */
    private long mDirtyFlags = -1L;

    public FragmentHomeYdqlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 = root slot 0 + fourteen mapped ids. The array must be at least this size, since the
        // highest slot put above is 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentHomeYdqlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the base signature. For example,
        // imgBatteryGuidesView is the first parameter but reads bindings[10], and shapeTvHead1View
        // reads bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (com.hjq.shape.view.ShapeTextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's plain tag after mapping. setRootTag then stores this binding on root
        // so later lookups from the view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks work as pending right away so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the lock so the rebind thread sees the new value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work whenever any flag bit is still set, including the initial 0x2
            // before the first rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one recognised. It casts the value to YdqlHomeViewModel, so a
        // value of another type throws ClassCastException. Any other id returns false.
        if (1 == variableId) {
            setViewModel((com.vallaria.mhdd.viewmodel.YdqlHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.vallaria.mhdd.viewmodel.YdqlHomeViewModel ViewModel) {
        // Only keeps the reference. Nothing is invalidated, so views are not refreshed.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes are never reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending state without touching any view.
            mDirtyFlags = 0;
        }
    }
}
