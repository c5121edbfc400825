/*
 * Concrete binding for the behavior history layout. It locates the views once at construction and
 * then has nothing to bind, because it declares no variables. The dirty flag exists only so the
 * rebind cycle sees one pending state, which the first executeBindings clears.
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.views.widget.BehaviorChart;

public class BehaviorHistoryBindingImpl extends BehaviorHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root LinearLayout, so
        // mapBindings is told there are 6 slots, 0 through 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.behaviorChart, 1);
        sViewsWithIds.put(R.id.sleep, 2);
        sViewsWithIds.put(R.id.stasis, 3);
        sViewsWithIds.put(R.id.walk, 4);
        sViewsWithIds.put(R.id.run, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public BehaviorHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BehaviorHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows the id table: slot 1 is behaviorChart, 5 is run, 2 sleep, 3 stasis and
        // 4 walk.
        super(bindingComponent, root, 0
            , (BehaviorChart) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so one executeBindings pass runs after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag used and stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything, since this layout has no variables to
        // route.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, because there are no values to push into views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
