/*
 * Connects a layout of twenty-five views to the `FragmentZcgjMineLayoutBinding` superclass. The
 * static table maps twenty-four child ids to slots 1 through 24 of the array that `mapBindings`
 * fills, with slot 0 holding the `NestedScrollView` root, and the constructor casts each slot into
 * the superclass constructor. A single long of dirty flags, read and written under the instance
 * lock, records whether a rebind is pending. `invalidateAll` sets the flags and requests a rebind,
 * and `executeBindings` clears them. `setVariable` accepts one variable id and stores the view
 * model through `setModel`.
 */
package com.vallaria.mhdd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.youxi.zwql.R;

public class FragmentZcgjMineLayoutBindingImpl extends FragmentZcgjMineLayoutBinding  {

    /**
     * Null, because the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the index in the bindings array where the view with that id is stored. For
        // example, `R.id.tv_ram_content` goes to index 17, and the super call later casts
        // `bindings[17]` to `TextView`.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.img_right_settings, 3);
        sViewsWithIds.put(R.id.img_head_view, 4);
        sViewsWithIds.put(R.id.tv_phone_name, 5);
        sViewsWithIds.put(R.id.tv_system_version, 6);
        sViewsWithIds.put(R.id.tv_operator_name, 7);
        sViewsWithIds.put(R.id.tv_system_runtime_title, 8);
        sViewsWithIds.put(R.id.tv_last_start_time_title, 9);
        sViewsWithIds.put(R.id.tv_last_start_time_content, 10);
        sViewsWithIds.put(R.id.tv_start_run_time_title, 11);
        sViewsWithIds.put(R.id.tv_start_run_time_content, 12);
        sViewsWithIds.put(R.id.tv_hardware_info, 13);
        sViewsWithIds.put(R.id.tv_cup_title, 14);
        sViewsWithIds.put(R.id.tv_cup_content, 15);
        sViewsWithIds.put(R.id.tv_ram_title, 16);
        sViewsWithIds.put(R.id.tv_ram_content, 17);
        sViewsWithIds.put(R.id.tv_screen_resolution_title, 18);
        sViewsWithIds.put(R.id.tv_screen_resolution_content, 19);
        sViewsWithIds.put(R.id.tv_screen_size_title, 20);
        sViewsWithIds.put(R.id.tv_screen_size_content, 21);
        sViewsWithIds.put(R.id.tv_memory_size_title, 22);
        sViewsWithIds.put(R.id.tv_available_memory_size_content, 23);
        sViewsWithIds.put(R.id.tv_total_memory_size_content, 24);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentZcgjMineLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // `mapBindings` fills an array of 25 slots (the root plus the twenty-four table entries)
        // before the private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentZcgjMineLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The `0` is the number of observable local fields. It matches `onFieldChange` always
        // returning false. The view arguments follow the superclass parameter order, not index
        // order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's tag so it is not treated as a view to map again.
        this.mboundView0.setTag(null);
        // Associates this binding with the root so it can later be retrieved from that view.
        setRootTag(root);
        // Called last, after every field is assigned, so the rebind it schedules never sees unset
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any previous mask with a non-zero value. `hasPendingBindings` therefore
                // reports true until `executeBindings` resets it to zero.
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock so the lock is not held while the rebind is scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is recognised and routed to `setModel`. Any other id leaves the
        // binding untouched and returns false, so the caller can tell the variable was not
        // applied.
        if (1 == variableId) {
            setModel((com.vallaria.mhdd.viewmodel.ZcgjMineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.vallaria.mhdd.viewmodel.ZcgjMineViewModel Model) {
        // Only stores the reference; it sets no dirty flag and requests no rebind.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole of the binding step here; it makes
            // `hasPendingBindings` return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
