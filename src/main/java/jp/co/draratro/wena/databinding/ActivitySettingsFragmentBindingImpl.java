/*
 * Concrete binding that connects the settings layout to an ActivitySettingsFragment. mapBindings
 * locates the views once, into a 13-slot array. A long of dirty bits drives executeBindings: 0x1
 * means the notificationEnabled live data changed, 0x2 means the variable was replaced, and 0x4
 * requests a full bind. The switch is two-way bound: its checked state follows
 * notificationEnabled, and user toggles are written back through an inverse listener. The button's
 * visibility follows isTutorial(), and its clicks call onNextClick.
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;
import jp.co.draratro.wena.generated.callback.OnClickListener;

import sony.wena.ui.settings.activity.ActivitySettingsFragment;
import sony.wena.util.ReloadableLiveData;
import sony.wena.util.extension.BooleanKt;
import sony.wena.views.widget.NumberInputEditText;
import sony.wena.views.widget.WenaDatePicker;

public class ActivitySettingsFragmentBindingImpl extends ActivitySettingsFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 3–12 of the bindings array; this binding only exposes these views and
     * never writes to them, while slots 0–2 are not listed here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dateOfBirthLabel, 3);
        sViewsWithIds.put(R.id.dateOfBirth, 4);
        sViewsWithIds.put(R.id.genderLabel, 5);
        sViewsWithIds.put(R.id.genderGroup, 6);
        sViewsWithIds.put(R.id.genderMale, 7);
        sViewsWithIds.put(R.id.genderFemale, 8);
        sViewsWithIds.put(R.id.height, 9);
        sViewsWithIds.put(R.id.weight, 10);
        sViewsWithIds.put(R.id.restingHeartRate, 11);
        sViewsWithIds.put(R.id.targetSteps, 12);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final Button mboundView2;
    /**
     * Created once in the constructor with this binding as its Listener and source id 1, then
     * attached to the button on the full bind.
     */
    @Nullable
    private final View.OnClickListener mCallback22;
    // Inverse Binding Event Handlers
    private InverseBindingListener targetAchievedNotificationOnOffSwitchandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vc.notificationEnabled.value
            //         is vc.notificationEnabled.setValue((boolean) callbackArg_0)
            boolean callbackArg_0 = targetAchievedNotificationOnOffSwitch.isChecked();
            // localize variables for thread safety
            // vc
            ActivitySettingsFragment vc = mVc;

            if (vc != null) {
                // vc.notificationEnabled
                ReloadableLiveData<Boolean> vcNotificationEnabled = vc.getNotificationEnabled();
                if (vcNotificationEnabled != null) {
                    vcNotificationEnabled.setValue(callbackArg_0);
                }
            }
        }
    };
    // State
    private long mDirtyFlags = -1L;
    public ActivitySettingsFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree into 13 slots: 0 is the scroll view, 1 the switch,
        // 2 the button, and 3–12 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields: only notificationEnabled, at local id 0.
        // Example of the index mapping: bindings[1] is the switch and bindings[4] is the date
        // picker.
        super(bindingComponent, root, 1
            , (WenaDatePicker) bindings[4]
            , (TextView) bindings[3]
            , (RadioButton) bindings[8]
            , (RadioGroup) bindings[6]
            , (TextView) bindings[5]
            , (RadioButton) bindings[7]
            , (NumberInputEditText) bindings[9]
            , (NumberInputEditText) bindings[11]
            , (Switch) bindings[1]
            , (NumberInputEditText) bindings[12]
            , (NumberInputEditText) bindings[10]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.targetAchievedNotificationOnOffSwitch.setTag(null);
        // setRootTag attaches this binding to the root view after the tags of the written views
        // are cleared.
        setRootTag(root);
        // listeners
        mCallback22 = new OnClickListener(this, 1);
        // Schedules the first full bind, which installs the click and checked-change listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any earlier bits, but 0x4 alone passes every
                // mask in executeBindings (0x7, 0x6, 0x4), so everything is recomputed anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to do; no included bindings
            // need checking because sIncludes is null.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the id of the vc variable; any other id returns false, telling the caller this
        // layout has no such variable.
        if (BR.vc == variableId) {
            setVc((ActivitySettingsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVc(@Nullable ActivitySettingsFragment Vc) {
        this.mVc = Vc;
        synchronized(this) {
            // Sets only the variable bit; executeBindings then rereads notificationEnabled and
            // isTutorial() from the new object.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Local field 0 is the notificationEnabled live data registered in executeBindings; any
        // other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVcNotificationEnabled((ReloadableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVcNotificationEnabled(ReloadableLiveData<Boolean> VcNotificationEnabled, int fieldId) {
        // Setting 0x1 re-runs only the switch update, not the button visibility, because 0x1 fails
        // the 0x6 mask.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a change that arrives during
            // binding sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // androidx.databinding.ViewDataBinding.safeUnbox(vc.notificationEnabled.value)
        boolean vcNotificationEnabledAndroidxDatabindingViewDataBindingSafeUnboxVcNotificationEnabledGetValue = false;
        // BooleanKt.getVisibleOrGone(vc.isTutorial())
        int vcIsTutorialViewVisibilityOrGone = 0;
        // vc != null
        boolean vcJavaLangObjectNull = false;
        // vc
        ActivitySettingsFragment vc = mVc;
        // vc.notificationEnabled
        ReloadableLiveData<Boolean> vcNotificationEnabled = null;
        // vc.notificationEnabled.value
        Boolean vcNotificationEnabledValueJavaLangBooleanFalse = null;
        // vc.isTutorial()
        boolean vcIsTutorial = false;

        if ((dirtyFlags & 0x7L) != 0) {

            vcJavaLangObjectNull = (vc) != (null);
            if (vcJavaLangObjectNull) {
                vcNotificationEnabled = vc.getNotificationEnabled();
            }
            // Re-registers on every qualifying pass, so a replaced vc, or a different live data,
            // is what gets observed; a null here leaves nothing observed.
            updateLiveDataRegistration(0, vcNotificationEnabled);

            if (vcNotificationEnabled != null) {
                vcNotificationEnabledValueJavaLangBooleanFalse = vcNotificationEnabled.getValue();
            }

            // safeUnbox turns a null value into false, so an unset live data shows the switch off.
            vcNotificationEnabledAndroidxDatabindingViewDataBindingSafeUnboxVcNotificationEnabledGetValue = ViewDataBinding.safeUnbox(vcNotificationEnabledValueJavaLangBooleanFalse);
        // isTutorial() is not observable, so it is read only on 0x2 or 0x4; a live data change
        // alone (0x1) leaves the button's visibility as it was.
        if ((dirtyFlags & 0x6L) != 0) {

                if (vc != null) {
                    // read vc.isTutorial()
                    vcIsTutorial = vc.isTutorial();
                }

                // read BooleanKt.getVisibleOrGone(vc.isTutorial())
                vcIsTutorialViewVisibilityOrGone = BooleanKt.getVisibleOrGone(vcIsTutorial);
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView2.setVisibility(vcIsTutorialViewVisibilityOrGone);
        }
        // Installed only on the full bind, because the listeners do not depend on vc; the inverse
        // listener reads mVc at the moment of each change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView2.setOnClickListener(mCallback22);
            CompoundButtonBindingAdapter.setListeners(this.targetAchievedNotificationOnOffSwitch, null, targetAchievedNotificationOnOffSwitchandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // CompoundButtonBindingAdapter.setChecked changes the switch only when the state
            // differs, which keeps the inverse listener from writing the same value straight back.
            CompoundButtonBindingAdapter.setChecked(this.targetAchievedNotificationOnOffSwitch, vcNotificationEnabledAndroidxDatabindingViewDataBindingSafeUnboxVcNotificationEnabledGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // vc
        ActivitySettingsFragment vc = mVc;
        // vc != null
        boolean vcJavaLangObjectNull = false;

        // sourceId is not checked because the button is the only click source; a click before
        // setVc does nothing.
        vcJavaLangObjectNull = (vc) != (null);
        if (vcJavaLangObjectNull) {
            vc.onNextClick();
        }
    }
}
