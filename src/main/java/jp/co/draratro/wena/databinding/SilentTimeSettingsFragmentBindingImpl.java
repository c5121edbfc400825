/*
 * Binds a SilentTimeSettingsFragment controller to a settings screen with an on/off switch and
 * start and end time rows. Three LiveData values from the controller (the enabled flag, the start
 * time and the end time) are observed as local fields 0, 1 and 2. Each emission, a controller
 * change or invalidateAll sets its own bit in mDirtyFlags and requests a rebind. executeBindings
 * then re-reads only the values whose own bit, or the controller or full-rebind bit, is set. It
 * drives the switch and the enabled state of the row views from the enabled flag, and shows each
 * time through its toString(). User toggles of the switch flow back into the enabled LiveData, and
 * taps on either row go to the controller's start or end click handler.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import jp.co.draratro.wena.generated.callback.OnClickListener;

import sony.wena.ui.settings.night.SilentTimeSettingsFragment;
import jp.co.draratro.wena.BR;

public class SilentTimeSettingsFragmentBindingImpl extends SilentTimeSettingsFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are mapped by id alone; all 8 slots of the bindings array, indices 0 to 7, are
        // the views handed to the constructors below.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Switch mboundView1;
    /**
     * mCallback104 serves the end row (source id 2) and mCallback103 serves the start row (source
     * id 1).
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback104;
    @NonNull
    private final android.view.View.OnClickListener mCallback103;
    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SilentTimeSettingsFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SilentTimeSettingsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed local fields: enabled, start and end in slots 0, 1 and 2.
        // Index 0 is the root, 1 is the switch, 2 to 4 are the start row and 5 to 7 are the end
        // row.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.endTime.setTag(null);
        this.endTimeLabel.setTag(null);
        this.endTimeValue.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Switch) bindings[1];
        this.mboundView1.setTag(null);
        this.startTime.setTag(null);
        this.startTimeLabel.setTag(null);
        this.startTimeValue.setTag(null);
        setRootTag(root);
        // listeners
        mCallback104 = new OnClickListener(this, 2);
        mCallback103 = new OnClickListener(this, 1);
        // Narrows the all-ones starting value to 0x10, the full-rebind bit, so the first pass
        // reads all three values and attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are 0x1 enabled emitted, 0x2 start emitted, 0x4 end emitted, 0x8
                // controller replaced and 0x10 full rebind; this setter overwrites rather than
                // ORs, because 0x10 alone already triggers every block.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any of the five bits means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 18 is accepted; any other id returns false and changes nothing.
        if (BR.vc == variableId) {
            setVc((SilentTimeSettingsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVc(@Nullable SilentTimeSettingsFragment Vc) {
        this.mVc = Vc;
        synchronized(this) {
            // Bit 0x8 is part of every read mask (0x19, 0x1a, 0x1c), so a new controller re-reads
            // and re-registers all three LiveData values on the next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots match the updateLiveDataRegistration calls in executeBindings; a handler
        // returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVcSilentTimeEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVcSilentTimeStart((androidx.lifecycle.MutableLiveData<sony.wena.models.entity.calendar.HourAndMinute>) object, fieldId);
            case 2 :
                return onChangeVcSilentTimeEnd((androidx.lifecycle.MutableLiveData<sony.wena.models.entity.calendar.HourAndMinute>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVcSilentTimeEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VcSilentTimeEnabled, int fieldId) {
        // Only fieldId 0, a whole-value change of the LiveData, is acted on; the three handlers
        // differ only in the bit they set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcSilentTimeStart(androidx.lifecycle.MutableLiveData<sony.wena.models.entity.calendar.HourAndMinute> VcSilentTimeStart, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcSilentTimeEnd(androidx.lifecycle.MutableLiveData<sony.wena.models.entity.calendar.HourAndMinute> VcSilentTimeEnd, int fieldId) {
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
        synchronized(this) {
            // Flags are taken and zeroed under the lock, so an emission during this pass is kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean vcSilentTimeEnabledGetValue = null;
        androidx.lifecycle.MutableLiveData<sony.wena.models.entity.calendar.HourAndMinute> vcSilentTimeEnd = null;
        boolean vcSilentTimeEnabledGetValueBoolean = false;
        sony.wena.models.entity.calendar.HourAndMinute vcSilentTimeStartGetValue = null;
        java.lang.String vcSilentTimeEndGetValueToString = null;
        java.lang.String vcSilentTimeStartGetValueToString = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vcSilentTimeEnabled = null;
        sony.wena.ui.settings.night.SilentTimeSettingsFragment vc = mVc;
        sony.wena.models.entity.calendar.HourAndMinute vcSilentTimeEndGetValue = null;
        androidx.lifecycle.MutableLiveData<sony.wena.models.entity.calendar.HourAndMinute> vcSilentTimeStart = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is enabled (0x1) plus controller (0x8) plus full (0x10); 0x1a and 0x1c follow
            // the same pattern for start and end. For example, if only the start time emits, flags
            // are 0x2 and just the 0x1a blocks run: the enabled flag and end time are neither
            // re-read nor re-applied, and only startTimeValue changes.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vc != null) {
                        // read vc.getSilentTimeEnabled()
                        vcSilentTimeEnabled = vc.getSilentTimeEnabled();
                    }
                // Registering even a null LiveData removes the observer left on an earlier
                // controller's value.
                updateLiveDataRegistration(0, vcSilentTimeEnabled);

                    // A null controller, LiveData or value unboxes to false, which unchecks the
                    // switch and disables both rows.
                    if (vcSilentTimeEnabled != null) {
                        // read vc.getSilentTimeEnabled().getValue()
                        vcSilentTimeEnabledGetValue = vcSilentTimeEnabled.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vc.getSilentTimeEnabled().getValue())
                    vcSilentTimeEnabledGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vcSilentTimeEnabledGetValue);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vc != null) {
                        // read vc.getSilentTimeStart()
                        vcSilentTimeStart = vc.getSilentTimeStart();
                    }
                updateLiveDataRegistration(1, vcSilentTimeStart);

                    if (vcSilentTimeStart != null) {
                        // read vc.getSilentTimeStart().getValue()
                        vcSilentTimeStartGetValue = vcSilentTimeStart.getValue();
                    }

                    // A null start time leaves the string null, so the value text is set from null
                    // instead of failing on toString().
                    if (vcSilentTimeStartGetValue != null) {
                        // read vc.getSilentTimeStart().getValue().toString()
                        vcSilentTimeStartGetValueToString = vcSilentTimeStartGetValue.toString();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vc != null) {
                        // read vc.getSilentTimeEnd()
                        vcSilentTimeEnd = vc.getSilentTimeEnd();
                    }
                updateLiveDataRegistration(2, vcSilentTimeEnd);

                    if (vcSilentTimeEnd != null) {
                        // read vc.getSilentTimeEnd().getValue()
                        vcSilentTimeEndGetValue = vcSilentTimeEnd.getValue();
                    }

                    // Same as for the start time: a null end time yields null text.
                    if (vcSilentTimeEndGetValue != null) {
                        // read vc.getSilentTimeEnd().getValue().toString()
                        vcSilentTimeEndGetValueToString = vcSilentTimeEndGetValue.toString();
                    }
            }
        }
        // One flag drives the switch and the enabled state of all six row views, so when silent
        // time is off the rows are disabled and do not respond to taps.
        if ((dirtyFlags & 0x19L) != 0) {

            this.endTime.setEnabled(vcSilentTimeEnabledGetValueBoolean);
            this.endTimeLabel.setEnabled(vcSilentTimeEnabledGetValueBoolean);
            this.endTimeValue.setEnabled(vcSilentTimeEnabledGetValueBoolean);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, vcSilentTimeEnabledGetValueBoolean);
            this.startTime.setEnabled(vcSilentTimeEnabledGetValueBoolean);
            this.startTimeLabel.setEnabled(vcSilentTimeEnabledGetValueBoolean);
            this.startTimeValue.setEnabled(vcSilentTimeEnabledGetValueBoolean);
        }
        // Listeners are attached only on a full rebind; they read mVc when fired, so a later
        // controller change needs no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {

            this.endTime.setOnClickListener(mCallback104);
            // No extra checked-change listener is passed; the inverse listener alone forwards each
            // toggle to the LiveData.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView1, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView1androidCheckedAttrChanged);
            this.startTime.setOnClickListener(mCallback103);
        }
        // Text is updated under the same masks used for reading, so a row's text changes only when
        // its own value, the controller or a full rebind is flagged.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endTimeValue, vcSilentTimeEndGetValueToString);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startTimeValue, vcSilentTimeStartGetValueToString);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 comes from mCallback103 on startTime and id 2 from mCallback104 on endTime;
        // a tap does nothing while mVc is null.
        switch(sourceId) {
            case 1: {
                boolean vcJavaLangObjectNull = false;
                sony.wena.ui.settings.night.SilentTimeSettingsFragment vc = mVc;

                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {

                    vc.onSilentTimeStartClick();
                }
                break;
            }
            case 2: {
                boolean vcJavaLangObjectNull = false;
                sony.wena.ui.settings.night.SilentTimeSettingsFragment vc = mVc;

                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {

                    vc.onSilentTimeEndClick();
                }
                break;
            }
        }
    }
    // Writes the switch state back to vc.getSilentTimeEnabled()
    private InverseBindingListener mboundView1androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The switch's current state is stored with setValue, a main-thread LiveData call. The
            // emission then sets bit 0x1, and the next pass re-applies the same value to the
            // switch and to the rows' enabled state. Nothing is written when mVc or its LiveData
            // is null.
            boolean mboundView1checked1 = mboundView1.isChecked();
            sony.wena.ui.settings.night.SilentTimeSettingsFragment vc = mVc;
            boolean mboundView1checkedJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> vcSilentTimeEnabled = null;
            mboundView1checkedJavaLangObjectNull = (vc) != (null);
            if (mboundView1checkedJavaLangObjectNull) {
                    vcSilentTimeEnabled = vc.getSilentTimeEnabled();
                if (vcSilentTimeEnabled != null) {
                    vcSilentTimeEnabled.setValue((mboundView1checked1));
                }
            }
        }
    };
}
