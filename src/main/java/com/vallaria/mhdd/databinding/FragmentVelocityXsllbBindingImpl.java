/*
 * Implements the speed-test binding. It maps the layout's views into slots, keeps a dirty-flag
 * word, and on each rebind sets the start button's click listener from the current view model.
 * setViewModel sets bit 0x1 and invalidateAll sets 0x2, and both call requestRebind.
 * executeBindings takes and clears the flags under the lock, then rewires the listener if either
 * bit was set.
 */
package com.vallaria.mhdd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.vallaria.mhdd.viewmodel.XsllbVelocityViewModel;
import com.youxi.zwql.R;

/** android:onClick="@{() -> viewModel.startTestEvent().setValue(true)}" on tv_start_test. */
public class FragmentVelocityXsllbBindingImpl extends FragmentVelocityXsllbBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, so
     * the eleven slots hold the root and ten views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.pag_view, 1);
        sViewsWithIds.put(R.id.iv_pointer, 2);
        sViewsWithIds.put(R.id.tv_speed_value, 3);
        sViewsWithIds.put(R.id.tv_speed_unit, 4);
        sViewsWithIds.put(R.id.tv_ping, 5);
        sViewsWithIds.put(R.id.tv_download, 6);
        sViewsWithIds.put(R.id.tv_upload, 7);
        sViewsWithIds.put(R.id.tv_download_unit, 8);
        sViewsWithIds.put(R.id.tv_upload_unit, 9);
        sViewsWithIds.put(R.id.tv_start_test, 10);
    }
    /**
     * Starts with all bits set and is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentVelocityXsllbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private FragmentVelocityXsllbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by the table above: bindings[2] is iv_pointer and goes to ivPointer, and
        // bindings[10] is tv_start_test.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2], (org.libpag.PAGView) bindings[1],
                (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[9]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules a first pass, so executeBindings runs once even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 1 is handled; returning false for any other id tells the caller this
        // binding has no such variable.
        if (1 == variableId) {
            setViewModel((XsllbVelocityViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable XsllbVelocityViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there are no field
        // changes to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and then clearing under the lock means a setViewModel that arrives during
            // binding sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        XsllbVelocityViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model clears the listener; otherwise the lambda uses the model read in
            // this pass, not one set later.
            tvStartTest.setOnClickListener(viewModel == null ? null : v -> viewModel.startTestEvent().setValue(true));
        }
    }
}
