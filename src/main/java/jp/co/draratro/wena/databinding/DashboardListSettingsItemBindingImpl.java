/*
 * Fills a settings row from its PreviewSelect: executeBindings reads the item type's title and the
 * enabled flag, and writes them to the checkbox's text and checked state. setSelect and
 * setVariable store the value and set dirty bit 0, while invalidateAll sets bit 1. requestRebind
 * then schedules executeBindings, which snapshots and clears the flags under the lock before
 * touching any view. Only the checkbox and the root layout receive data; the reorder icon is
 * located but left to callers.
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;

public class DashboardListSettingsItemBindingImpl extends DashboardListSettingsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the reorder icon is found by id; slot 0 holds the root and the checkbox in slot 1
        // is located without an id entry.
        sViewsWithIds.put(R.id.reorderIcon, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DashboardListSettingsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots in total: root, checkbox and reorder icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DashboardListSettingsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.checkbox.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 means a full refresh; together with bit 0 it forms the 0x3 mask that
                // executeBindings tests.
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
        // 11 is the same property id that setSelect passes to notifyPropertyChanged; a value of
        // another type under this id throws ClassCastException at the cast.
        if (BR.select == variableId) {
            setSelect((sony.wena.models.entity.activitylog.dashboard.DashboardSettings.PreviewSelect) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelect(@Nullable sony.wena.models.entity.activitylog.dashboard.DashboardSettings.PreviewSelect Select) {
        // The field is written before the flag is set, so executeBindings, which reads mSelect
        // after taking the flags, sees the new value.
        this.mSelect = Select;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 11 are told first, then requestRebind schedules executeBindings
        // instead of updating the views immediately.
        notifyPropertyChanged(BR.select);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since this binding registers nothing observable.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setSelect that arrives during
            // the update sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sony.wena.models.entity.activitylog.dashboard.DashboardSettings.PreviewSelect select = mSelect;
        java.lang.String androidXDatabindingViewDataBindingUpdateSelectType = null;
        boolean androidXDatabindingViewDataBindingUpdateSelectEnabled = false;
        sony.wena.models.entity.activitylog.dashboard.DashboardSettings.ItemType type = null;

        // Either bit recomputes the values: for example, setSelect leaves 0x1 and invalidateAll
        // leaves 0x2, and both pass the 0x3 test.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null select leaves enabled false and type null, so the checkbox ends up
                // unchecked with null text.
                if (select != null) {
                    // read select.type
                    type = select.getType();
                    // read select.enabled
                    androidXDatabindingViewDataBindingUpdateSelectEnabled = select.getEnabled();
                }


                // The title needs a Context, taken from the root view; a non-null select whose
                // type is null still yields null text.
                if (type != null) {
                    // read select.type.getTitle(getRoot().getContext())
                    androidXDatabindingViewDataBindingUpdateSelectType = type.getTitle(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Also runs on the first pass, because the bit set by invalidateAll in the constructor
            // matches the mask.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, androidXDatabindingViewDataBindingUpdateSelectEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkbox, androidXDatabindingViewDataBindingUpdateSelectType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
