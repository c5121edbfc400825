/*
 * Keeps a screen's views in step, in both directions, with three LiveData values held by a
 * NightSettingsFragment: a start time, an end time and an enabled flag. The two times are shown as
 * text and the flag drives a switch. Toggling the switch writes back into the flag, and four
 * clicks are routed to the fragment's handler methods. All changes meet in one shared bitmask,
 * mDirtyFlags. setVc, invalidateAll and the LiveData observers (through onFieldChange) set bits in
 * it and request a rebind, and executeBindings clears it and reapplies only the parts those bits
 * touch.
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import sony.wena.models.entity.calendar.HourAndMinute;
import sony.wena.ui.settings.night.NightSettingsFragment;
import jp.co.draratro.wena.BR;

/**
 * Implements the Listener interface so that each of the four OnClickListener objects built in the
 * constructor reports back through _internalCallbackOnClick with its own source id.
 */
public class NightSettingsFragmentBindingImpl extends NightSettingsFragmentBinding implements jp.co.draratro.wena.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both stay null, so mapBindings gets no included layouts and no extra id-to-index map.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView8;
    @NonNull
    private final android.widget.Button mboundView9;
    // variables
    private final android.view.View.OnClickListener mCallback110;
    private final android.view.View.OnClickListener mCallback108;
    private final android.view.View.OnClickListener mCallback111;
    private final android.view.View.OnClickListener mCallback109;
    /**
     * Copies the switch's checked state into the fragment's enabled LiveData; if mVc or its
     * LiveData is null the change stays only in the view. setValue triggers slot 2, which sets bit
     * 0x4 and leads to setChecked with the same value; setChecked skips it because the switch
     * already matches, so the round trip ends there.
     */
    private InverseBindingListener autoPowerOffEnabledSwitchandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Vc.getAutoPowerOffEnabled().getValue()
            boolean autoPowerOffEnabledSwitchIsChecked = autoPowerOffEnabledSwitch.isChecked();
            NightSettingsFragment Vc1 = mVc;
            if (Vc1 != null) {
                MutableLiveData<Boolean> VcGetAutoPowerOffEnabled = Vc1.getAutoPowerOffEnabled();
                if (VcGetAutoPowerOffEnabled != null) {
                    VcGetAutoPowerOffEnabled.setValue(autoPowerOffEnabledSwitchIsChecked);
                }
            }
        }
    };
    /**
     * Bits: 0x1 start LiveData changed, 0x2 end changed, 0x4 enabled changed, 0x8 mVc replaced,
     * 0x10 full rebind including listeners. Starts at -1 (every bit) until the constructor's
     * invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public NightSettingsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, so view indices run from 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private NightSettingsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed slots, matching cases 0 to 2 in onFieldChange. Array index 1
        // is the switch, 2 to 4 are the start row with its label and value, and 5 to 7 are the end
        // row with its label and value.
        super(bindingComponent, root, 3
            , (android.widget.Switch) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find each view.
        this.autoPowerOffEnabledSwitch.setTag(null);
        this.endTime.setTag(null);
        this.endTimeLabel.setTag(null);
        this.endTimeValue.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag("1");
        this.mboundView9 = (android.widget.Button) bindings[9];
        this.mboundView9.setTag("1");
        this.startTime.setTag(null);
        this.startTimeLabel.setTag(null);
        this.startTimeValue.setTag(null);
        // Links the root view to this binding so it can be looked up again from the view.
        setRootTag(root);
        // listeners
        mCallback110 = new jp.co.draratro.wena.generated.callback.OnClickListener(this, 3);
        // The second argument is the source id that comes back in _internalCallbackOnClick: 1 is
        // the start row, 2 the end row, 3 the button at index 8 and 4 the button at index 9.
        mCallback108 = new jp.co.draratro.wena.generated.callback.OnClickListener(this, 1);
        mCallback111 = new jp.co.draratro.wena.generated.callback.OnClickListener(this, 4);
        mCallback109 = new jp.co.draratro.wena.generated.callback.OnClickListener(this, 2);
        // Must come after the callbacks exist, because the first executeBindings pass attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 is part of every mask executeBindings tests, so
                // any other pending bits add nothing.
                mDirtyFlags = 0x10L;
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
        // 18 is the same id that setVc passes to notifyPropertyChanged. Any other id returns
        // false, telling the caller the variable was not taken.
        if (BR.vc == variableId) {
            setVc((sony.wena.ui.settings.night.NightSettingsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVc(@Nullable sony.wena.ui.settings.night.NightSettingsFragment Vc) {
        this.mVc = Vc;
        synchronized(this) {
            // Bit 0x8 makes all three LiveData blocks in executeBindings fetch again from the new
            // object and move their observation to it. Listeners are not reattached.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the indices passed to updateLiveDataRegistration. An unknown slot
        // returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVcAutoPowerOffStart((androidx.lifecycle.MutableLiveData<sony.wena.models.entity.calendar.HourAndMinute>) object, fieldId);
            case 1 :
                return onChangeVcAutoPowerOffEnd((androidx.lifecycle.MutableLiveData<sony.wena.models.entity.calendar.HourAndMinute>) object, fieldId);
            case 2 :
                return onChangeVcAutoPowerOffEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVcAutoPowerOffStart(androidx.lifecycle.MutableLiveData<sony.wena.models.entity.calendar.HourAndMinute> VcAutoPowerOffStart, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the start bit; returning true tells
        // the base class that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcAutoPowerOffEnd(androidx.lifecycle.MutableLiveData<sony.wena.models.entity.calendar.HourAndMinute> VcAutoPowerOffEnd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcAutoPowerOffEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VcAutoPowerOffEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives while binding sets bits for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Vc.getAutoPowerOffStart().getValue() != null ? Vc.getAutoPowerOffStart().getValue().toString() : null
        String vcAutoPowerOffStartGetValueToString = null;
        // Vc.getAutoPowerOffEnd().getValue() != null ? Vc.getAutoPowerOffEnd().getValue().toString() : null
        String vcAutoPowerOffEndGetValueToString = null;
        // Vc.getAutoPowerOffEnabled().getValue()
        boolean vcAutoPowerOffEnabledGetValue = false;
        MutableLiveData<HourAndMinute> VcAutoPowerOffStart = null;
        HourAndMinute vcAutoPowerOffStartGetValue = null;
        MutableLiveData<HourAndMinute> VcAutoPowerOffEnd = null;
        HourAndMinute vcAutoPowerOffEndGetValue = null;
        MutableLiveData<Boolean> VcAutoPowerOffEnabled = null;
        // Example: an end-time change alone leaves dirtyFlags at 0x2. 0x2 & 0x19 and 0x2 & 0x1c
        // are 0, but 0x2 & 0x1a is not, so only the end LiveData is read again and only
        // endTimeValue gets new text.
        NightSettingsFragment Vc = mVc;

        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                VcAutoPowerOffStart = (Vc != null) ? Vc.getAutoPowerOffStart() : null;
                // Observes this LiveData under slot 0 so later changes reach onFieldChange;
                // passing null stops observing whatever was there before.
                updateLiveDataRegistration(0, VcAutoPowerOffStart);
                vcAutoPowerOffStartGetValue = (VcAutoPowerOffStart != null) ? VcAutoPowerOffStart.getValue() : null;
                // A null fragment, LiveData or value all end as null text; otherwise
                // HourAndMinute.toString decides what is shown.
                vcAutoPowerOffStartGetValueToString = (vcAutoPowerOffStartGetValue != null) ? vcAutoPowerOffStartGetValue.toString() : null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                VcAutoPowerOffEnd = (Vc != null) ? Vc.getAutoPowerOffEnd() : null;
                updateLiveDataRegistration(1, VcAutoPowerOffEnd);
                vcAutoPowerOffEndGetValue = (VcAutoPowerOffEnd != null) ? VcAutoPowerOffEnd.getValue() : null;
                vcAutoPowerOffEndGetValueToString = (vcAutoPowerOffEndGetValue != null) ? vcAutoPowerOffEndGetValue.toString() : null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                VcAutoPowerOffEnabled = (Vc != null) ? Vc.getAutoPowerOffEnabled() : null;
                updateLiveDataRegistration(2, VcAutoPowerOffEnabled);
                // safeUnbox turns null into false, so a missing fragment or an unset value
                // unchecks the switch and disables all six time views below.
                vcAutoPowerOffEnabledGetValue = ViewDataBinding.safeUnbox(VcAutoPowerOffEnabled != null ? VcAutoPowerOffEnabled.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.autoPowerOffEnabledSwitch, vcAutoPowerOffEnabledGetValue);
            // Disabled start and end rows ignore taps, so their click callbacks fire only while
            // the flag is true.
            this.endTime.setEnabled(vcAutoPowerOffEnabledGetValue);
            this.endTimeLabel.setEnabled(vcAutoPowerOffEnabledGetValue);
            this.endTimeValue.setEnabled(vcAutoPowerOffEnabledGetValue);
            this.startTime.setEnabled(vcAutoPowerOffEnabledGetValue);
            this.startTimeLabel.setEnabled(vcAutoPowerOffEnabledGetValue);
            this.startTimeValue.setEnabled(vcAutoPowerOffEnabledGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on a full rebind, since the listener objects never change. The null
            // OnCheckedChangeListener leaves the inverse listener as the only receiver of switch
            // changes.
            CompoundButtonBindingAdapter.setListeners(this.autoPowerOffEnabledSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, autoPowerOffEnabledSwitchandroidCheckedAttrChanged);
            this.endTime.setOnClickListener(mCallback109);
            this.mboundView8.setOnClickListener(mCallback110);
            this.mboundView9.setOnClickListener(mCallback111);
            this.startTime.setOnClickListener(mCallback108);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.endTimeValue, vcAutoPowerOffEndGetValueToString);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.startTimeValue, vcAutoPowerOffStartGetValueToString);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        sony.wena.ui.settings.night.NightSettingsFragment Vc = mVc;
        // Ids come from the constructor. A null mVc, read once into the local above, makes any
        // click a no-op.
        switch(sourceId) {
            case 3: {
                boolean VccontentViewModelNullVc = false;
                VccontentViewModelNullVc = (Vc != null);
                if (VccontentViewModelNullVc) {
                    Vc.onAlarmClick();
                }
                break;
            }
            case 1: {
                boolean VccontentViewModelNullVc = false;
                VccontentViewModelNullVc = (Vc != null);
                if (VccontentViewModelNullVc) {
                    Vc.onAutoPowerOffStartClick();
                }
                break;
            }
            case 4: {
                boolean VccontentViewModelNullVc = false;
                VccontentViewModelNullVc = (Vc != null);
                if (VccontentViewModelNullVc) {
                    Vc.onSilentTimeSettingsClick();
                }
                break;
            }
            case 2: {
                boolean VccontentViewModelNullVc = false;
                VccontentViewModelNullVc = (Vc != null);
                if (VccontentViewModelNullVc) {
                    Vc.onAutoPowerOffEndClick();
                }
                break;
            }
        }
    }
}
