/*
 * Concrete binding for fragment_main. A static table gives the seven view ids slots 1 to 7.
 * mapBindings collects the views into an eight-slot array, and the private constructor passes them
 * to the base class. There is no variable, so setVariable stores nothing. invalidateAll and
 * executeBindings only set and clear one dirty bit.
 */
package com.vallaria.mhdd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.youxi.zwql.R;

public class FragmentMainBindingImpl extends FragmentMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root, a FrameLayout, takes slot 0, so the mapped ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainViewpager, 1);
        sViewsWithIds.put(R.id.viewBottomBg, 2);
        sViewsWithIds.put(R.id.bottom_click_bg, 3);
        sViewsWithIds.put(R.id.bt_click1, 4);
        sViewsWithIds.put(R.id.bt_click2, 5);
        sViewsWithIds.put(R.id.bt_click3, 6);
        sViewsWithIds.put(R.id.mainBottom, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * -1 marks everything dirty until invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 = root plus seven ids. For example, R.id.mainBottom is slot 7, so bindings[7] becomes
        // mainBottom.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are rearranged into the base order: bottomClickBg reads bindings[3] and
        // mainViewpager reads bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag. setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues a first rebind so the pending flag is cleared on the next frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used here, since this layout has no variable that would need a
                // second bit.
                mDirtyFlags = 0x1L;
        }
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
        // Returns true for every variableId without storing the value, because the binding holds
        // no variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables exist, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 ends the pending state, and no view is written.
            mDirtyFlags = 0;
        }
    }
}
