/*
 * Binds the vibration settings screen to a VibrationSettingActivity in mVc. A Switch shows the
 * activity's smart-vibration flag and a WenaSpinner shows the vibration strength selection, both
 * held in ReloadableLiveData the binding observes. User changes flow back through two
 * InverseBindingListeners into the same LiveData. Setters and observer callbacks only set bits in
 * mDirtyFlags and request a rebind; executeBindings reads and clears those bits and updates only
 * the views whose inputs changed.
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import jp.co.draratro.wena.BR;

public class ActivityVibrationSettingBindingImpl extends ActivityVibrationSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the app bar and toolbar are found by ID, in slots 3 and 4. Slots 0 to 2 are the
        // root, the spinner and the switch.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.draratro.wena.R.id.appBarLayout, 3);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.toolbar, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.Switch mboundView2;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView2androidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the switch's checked state changes. It writes isChecked into
        // vc.getSmartVibrationEnabled(), boxed to Boolean. Nothing is written when mVc or that
        // LiveData is null.
        @Override
        public void onChange() {
            // Inverse of VcSmartVibrationEnabled
            //         is VcSmartVibrationEnabled.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView2.isChecked();
            // localize variables for thread safety
            // Vc
            sony.wena.controller.activities.setting.VibrationSettingActivity vc = mVc;
            if (vc != null) {
                // VcSmartVibrationEnabled
                sony.wena.util.ReloadableLiveData<java.lang.Boolean> vcSmartVibrationEnabled = vc.getSmartVibrationEnabled();
                if (vcSmartVibrationEnabled != null) {
                    vcSmartVibrationEnabled.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener vibStrengthbindSelectionChanged = new InverseBindingListener() {
        // Same pattern for the spinner: the int from WenaSpinnerBindingAdapter.getSelection is
        // boxed to Integer and stored in vc.getVibrationStrengthSelection(), skipped when either
        // is null.
        @Override
        public void onChange() {
            // Inverse of VcVibrationStrengthSelection
            //         is VcVibrationStrengthSelection.setValue((java.lang.Integer) callbackArg_0)
            int callbackArg_0 = sony.wena.views.widget.WenaSpinnerBindingAdapter.getSelection(vibStrength);
            // localize variables for thread safety
            // Vc
            sony.wena.controller.activities.setting.VibrationSettingActivity vc = mVc;
            if (vc != null) {
                // VcVibrationStrengthSelection
                sony.wena.util.ReloadableLiveData<java.lang.Integer> vcVibrationStrengthSelection = vc.getVibrationStrengthSelection();
                if (vcVibrationStrengthSelection != null) {
                    vcVibrationStrengthSelection.setValue(callbackArg_0);
                }
            }
        }
    };
    // Dirty variables
    private long mDirtyFlags = -1L;

    public ActivityVibrationSettingBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-entry array from the root in one walk, using sViewsWithIds for the
        // two ID'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityVibrationSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields: 0 is the strength selection and 1 the
        // smart-vibration flag, matching onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (sony.wena.views.widget.WenaSpinner) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Switch) bindings[2];
        this.mboundView2.setTag(null);
        this.vibStrength.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Dirty bits: 0x1 strength LiveData, 0x2 smart-vibration LiveData, 0x4 mVc
                // replaced, 0x8 full refresh. Every mask in executeBindings includes 0x8, so that
                // bit alone drives a complete pass.
                mDirtyFlags = 0x8L;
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
        // Only variable id 18 is accepted, cast to VibrationSettingActivity; any other id returns
        // false and changes nothing.
        if (BR.vc == variableId) {
            setVc((sony.wena.controller.activities.setting.VibrationSettingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVc(@Nullable sony.wena.controller.activities.setting.VibrationSettingActivity Vc) {
        // mVc is stored before bit 0x4 is set. Example: setVc(null) gives 0x4, both registrations
        // are dropped, the switch is set unchecked and the spinner to selection 0.
        this.mVc = Vc;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true requests a rebind. Each case sets its own bit only when fieldId is 0.
        switch (localFieldId) {
            case 0 :
                return onChangeVcVibrationStrengthSelection((sony.wena.util.ReloadableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVcSmartVibrationEnabled((sony.wena.util.ReloadableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVcVibrationStrengthSelection(sony.wena.util.ReloadableLiveData<java.lang.Integer> VcVibrationStrengthSelection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcSmartVibrationEnabled(sony.wena.util.ReloadableLiveData<java.lang.Boolean> VcSmartVibrationEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared in one locked step, so changes during the pass are kept
            // for the next one.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // Vc
        sony.wena.controller.activities.setting.VibrationSettingActivity vc = mVc;
        // safeUnbox(VcVibrationStrengthSelection.getValue())
        int vibrationStrengthSelection = 0;
        // safeUnbox(VcSmartVibrationEnabled.getValue())
        boolean smartVibrationEnabled = false;

        // 0xd covers full refresh, mVc and strength; 0xe covers full refresh, mVc and the switch.
        // Example: a toggle gives 0x2, so 0x2 & 0xd is zero and the spinner is untouched, while
        // 0x2 & 0xe is nonzero and the switch is re-read.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                // read Vc != null ? Vc.getVibrationStrengthSelection() : null
                sony.wena.util.ReloadableLiveData<java.lang.Integer> vcVibrationStrengthSelection = null;
                if (vc != null) {
                    // read Vc.getVibrationStrengthSelection()
                    vcVibrationStrengthSelection = vc.getVibrationStrengthSelection();
                }
                // Moves local field 0's observer onto the current strength LiveData; passing null
                // when there is no activity only unregisters it.
                updateLiveDataRegistration(0, vcVibrationStrengthSelection);
                // read safeUnbox(Vc.getVibrationStrengthSelection().getValue())
                vibrationStrengthSelection = androidx.databinding.ViewDataBinding.safeUnbox(vcVibrationStrengthSelection != null ? vcVibrationStrengthSelection.getValue() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // read Vc != null ? Vc.getSmartVibrationEnabled() : null
                sony.wena.util.ReloadableLiveData<java.lang.Boolean> vcSmartVibrationEnabled = null;
                if (vc != null) {
                    // read Vc.getSmartVibrationEnabled()
                    vcSmartVibrationEnabled = vc.getSmartVibrationEnabled();
                }
                updateLiveDataRegistration(1, vcSmartVibrationEnabled);
                // read safeUnbox(Vc.getSmartVibrationEnabled().getValue())
                smartVibrationEnabled = androidx.databinding.ViewDataBinding.safeUnbox(vcSmartVibrationEnabled != null ? vcSmartVibrationEnabled.getValue() : null);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, smartVibrationEnabled);
        }
        // Listeners are attached only on a full refresh. Passing a null OnCheckedChangeListener
        // leaves the inverse listener as the only reaction to toggles.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView2androidCheckedAttrChanged);
            sony.wena.views.widget.WenaSpinnerBindingAdapterOld.bindSelectionChanged(this.vibStrength, vibStrengthbindSelectionChanged);
        }
        // Pushes the unboxed selection into the spinner whenever the strength, mVc or full-refresh
        // bit is set.
        if ((dirtyFlags & 0xdL) != 0) {
            sony.wena.views.widget.WenaSpinnerBindingAdapter.setSelection(this.vibStrength, vibrationStrengthSelection);
        }
    }
}
