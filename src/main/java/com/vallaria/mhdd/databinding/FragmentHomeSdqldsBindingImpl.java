/*
 * Concrete binding for fragment_home_sdqlds. A static table maps view ids to array slots, so
 * mapBindings can collect every view in a single walk of the tree. The private constructor then
 * hands the found views to the base class in its parameter order and schedules a first rebind. A
 * dirty-flag long is the only mutable state. executeBindings clears that flag without writing to
 * any view, so setViewModel stores the model but leaves the screen unchanged.
 */
package com.vallaria.mhdd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.youxi.zwql.R;

public class FragmentHomeSdqldsBindingImpl extends FragmentHomeSdqldsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no <include> tags, so there is no included-binding table.
        sIncludes = null;
        // Slot 0 is reserved for the root view, so the nine ids take slots 1 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.view_bg, 2);
        sViewsWithIds.put(R.id.img_home_item1, 3);
        sViewsWithIds.put(R.id.icon_home2, 4);
        sViewsWithIds.put(R.id.icon_home3, 5);
        sViewsWithIds.put(R.id.icon_home4, 6);
        sViewsWithIds.put(R.id.icon_home5, 7);
        sViewsWithIds.put(R.id.icon_home6, 8);
        sViewsWithIds.put(R.id.icon_home7, 9);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * A value of -1 sets every bit until invalidateAll narrows it to 0x2. Any nonzero value counts
     * as pending work.
     */
    private long mDirtyFlags = -1L;

    public FragmentHomeSdqldsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 10: root slot 0 plus nine mapped ids. For example, R.id.tv_title maps
        // to 1, so bindings[1] becomes tvTitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentHomeSdqldsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. iconHome2 comes first but
        // reads bindings[4], and tvTitle comes eighth but reads bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.hjq.shape.view.ShapeView) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root view's plain tag once mapBindings has read it. setRootTag then attaches
        // this binding to root under the library's own key, so later bind calls on the same view
        // can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks work as pending so the first scheduled frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under the instance lock, so a write on one thread is seen
        // by the thread that runs the rebind.
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only variable id 1 is accepted. Any other id returns false and leaves the model as it
        // was. Passing null with id 1 clears the model.
        if (1 == variableId) {
            setViewModel((com.vallaria.mhdd.viewmodel.SdqldsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.vallaria.mhdd.viewmodel.SdqldsViewModel ViewModel) {
        // Stores the reference only. No dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag to 0 is the whole rebind. After this, hasPendingBindings reports
            // false until invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
}
