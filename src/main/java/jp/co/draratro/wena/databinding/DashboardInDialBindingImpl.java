/*
 * Concrete binding for dashboard_in_dial that has no variables and no observed fields. Its only
 * work is locating the views and keeping the dirty-flag bookkeeping that ViewDataBinding expects.
 * The constructor has mapBindings scan the root into a five-slot array using sViewsWithIds, passes
 * the slots to the parent constructor, then marks everything dirty. executeBindings only clears
 * the flag, because no view receives bound data.
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

public class DashboardInDialBindingImpl extends DashboardInDialBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to array slots for mapBindings; the four text fields take slots 1 to 4,
        // leaving slot 0 for the root, which the parent receives as dashboardOvalButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leftField, 1);
        sViewsWithIds.put(R.id.centerField, 2);
        sViewsWithIds.put(R.id.rightField, 3);
        sViewsWithIds.put(R.id.name, 4);
    }

    public DashboardInDialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DashboardInDialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing is observed; slot 2 becomes centerField, 1
        // leftField, 4 name and 3 rightField, matching the ids in sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag that mapBindings used to find this view; setRootTag then associates this
        // binding with the root.
        this.dashboardOvalButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; setting it makes requestRebind schedule one pass of
                // executeBindings.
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
        // No variable exists here, yet true is returned for every variableId.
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
            // Only resets the flags, which turns hasPendingBindings false; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
