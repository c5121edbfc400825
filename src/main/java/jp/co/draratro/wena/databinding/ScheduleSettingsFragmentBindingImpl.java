/*
 * Binds a layout whose only bound view is a ListView to a ScheduleSettingsFragment held in mVc.
 * The constructor maps that one view, hands it to the superclass and schedules a first pass.
 * mDirtyFlags is the only state shared by invalidateAll, hasPendingBindings and executeBindings.
 * No expression reads mVc, so each pass only clears the flags.
 */
package jp.co.draratro.wena.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.co.draratro.wena.BR;

@SuppressLint("RestrictedApi")
public class ScheduleSettingsFragmentBindingImpl extends ScheduleSettingsFragmentBinding {

    /**
     * Both stay null because the layout has no included layouts and no extra id-mapped views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ScheduleSettingsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The count 1 sizes the bindings array, so bindings[0] is the only slot the private
        // constructor may read.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private ScheduleSettingsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // Zero local fields are declared, so no observers are registered for this binding.
        super(bindingComponent, view, 0, (android.widget.ListView) bindings[0] );
        this.listView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, which also overwrites the all-ones initial
                // value. Any non-zero bit is enough to make hasPendingBindings report true until
                // executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 18 is accepted; any other id returns false so the caller can tell the variable
        // was ignored.
        if (BR.vc == variableId) {
            setVc((sony.wena.ui.settings.schedule.ScheduleSettingsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVc(@Nullable sony.wena.ui.settings.schedule.ScheduleSettingsFragment Vc) {
        this.mVc = Vc;
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
