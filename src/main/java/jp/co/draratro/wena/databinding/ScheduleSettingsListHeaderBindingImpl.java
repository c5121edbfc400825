/*
 * Binds a header layout (a LinearLayout root, a SwitchCompat and a TextView) to the
 * scheduleSettings LiveData of a ScheduleSettingsFragment. setVc and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears those bits, then follows
 * vc through getScheduleSettings().getValue().getEnable(). It feeds that one boolean to both the
 * text visibility adapter and the switch's checked state. The LiveData is observed as local field
 * 0, so a new value arrives through onFieldChange, sets bit 0x1 and triggers another pass.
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
public class ScheduleSettingsListHeaderBindingImpl extends ScheduleSettingsListHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ScheduleSettingsListHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Three slots, matching the casts below: index 0 is the root LinearLayout, 1 the switch
        // and 2 the TextView.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ScheduleSettingsListHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // One local field is declared because exactly one LiveData, field 0, is observed.
        super(bindingComponent, view, 1, (androidx.appcompat.widget.SwitchCompat) bindings[1] );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.scheduleSettingsSwitch.setTag(null);
        setRootTag(view);
        // Runs last so every view field is assigned before a rebind can be requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit. It overwrites the all-ones initial value
                // rather than adding to it.
                mDirtyFlags = 0x4L;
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
        synchronized(this) {
            // Sets bit 0x2 under the same lock executeBindings uses to read and reset the flags,
            // so the mark is not lost during a running pass.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of property 18, then schedules the pass that re-reads the LiveData
        // through the new vc.
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered, so other ids cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVcScheduleSettings((sony.wena.util.ReloadableLiveData<sony.wena.models.entity.device.v3.schedule.ScheduleSettings>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVcScheduleSettings(sony.wena.util.ReloadableLiveData<sony.wena.models.entity.device.v3.schedule.ScheduleSettings> VcScheduleSettings, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Returning true asks the base class to schedule a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing inside the lock means changes made after this point mark the binding
        // dirty again instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sony.wena.ui.settings.schedule.ScheduleSettingsFragment vc = mVc;
        boolean vcScheduleSettingsEnable = false;
        sony.wena.models.entity.device.v3.schedule.ScheduleSettings vcScheduleSettingsValue = null;
        sony.wena.util.ReloadableLiveData<sony.wena.models.entity.device.v3.schedule.ScheduleSettings> vcScheduleSettings = null;

        // The mask 0x7 covers all three flags, so any cause runs the same full read: a LiveData
        // change (0x1), a new vc (0x2) or invalidateAll (0x4). For example, flags 0x2 give 0x2 &
        // 0x7 = 2, which is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read vc.scheduleSettings
                    vcScheduleSettings = null;
                    if (vc != null) {
                        // read vc.getScheduleSettings()
                        vcScheduleSettings = vc.getScheduleSettings();
                    }
                    // Registration happens on every pass, so replacing vc moves observation to the
                    // new LiveData.
                    updateLiveDataRegistration(0, vcScheduleSettings);

                    if (vcScheduleSettings != null) {
                        // read vc.getScheduleSettings().getValue()
                        vcScheduleSettingsValue = vcScheduleSettings.getValue();
                    }
                    // Any null along the chain leaves enable at false: no vc, no LiveData, or no
                    // value yet.
                    if (vcScheduleSettingsValue != null) {
                        // read vc.getScheduleSettings().getValue().getEnable()
                        vcScheduleSettingsEnable = vcScheduleSettingsValue.getEnable();
                    }
        }
        // Both views always receive the same boolean, so the switch state and the text visibility
        // never disagree.
        if ((dirtyFlags & 0x7L) != 0) {
            sony.wena.views.binding.adapters.CommonBindingAdapter.setVisibility(this.mboundView2, vcScheduleSettingsEnable);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.scheduleSettingsSwitch, vcScheduleSettingsEnable);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vc.scheduleSettings
        flag 1 (0x2L): vc
        flag 2 (0x4L): null
    flag mapping end*/
}
