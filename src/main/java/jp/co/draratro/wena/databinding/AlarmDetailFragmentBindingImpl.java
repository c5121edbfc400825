/*
 * Keeps the alarm detail screen in step with the bound fragment. Four LiveData values from vc
 * (alarm enabled, repeat label, smart alert window and alarm time) are observed through
 * registration slots 0 to 3, and each change sets a bit in mDirtyFlags. A rebind pass in
 * executeBindings snapshots and clears those bits, re-reads only the affected values and pushes
 * them into the views. The switch is two-way and writes its checked state back into the enabled
 * LiveData. Five click listeners carry ids 1 to 5, which _internalCallbackOnClick routes to the
 * fragment's handlers. All flag reads and writes take the lock on this instance.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.draratro.wena.generated.callback.OnClickListener;
import jp.co.draratro.wena.BR;

public class AlarmDetailFragmentBindingImpl extends AlarmDetailFragmentBinding implements jp.co.draratro.wena.generated.callback.OnClickListener.Listener {

    /**
     * Both are null: the layout has no included layouts, and every bound view is found through its
     * binding tag rather than by a view id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Switch mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.Button mboundView11;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.RelativeLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    /**
     * Fires when the switch's checked state changes, whether from the user or from setChecked, and
     * writes that state into vc's enabled LiveData. The resulting change marks flag 0x1, and the
     * next pass sets the same value back on the switch. When vc or its LiveData is null, the
     * toggle is dropped and the stored value stays as it was.
     */
    @NonNull
    private androidx.databinding.InverseBindingListener mboundView1androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vc.getAlarmEnabled().getValue()
            //         is vc.getAlarmEnabled().setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView1.isChecked();
            // vc.getAlarmEnabled()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> vcAlarmEnabled = null;
            // vc
            sony.wena.ui.settings.night.AlarmDetailFragment vc = mVc;
            // vc != null
            boolean vcJavaLangObjectNull = false;

            vcJavaLangObjectNull = (vc) != (null);
            if (vcJavaLangObjectNull) {

                vcAlarmEnabled = vc.getAlarmEnabled();

                if (vcAlarmEnabled != null) {
                    // The conditional maps the primitive onto a boxed Boolean, so this path never
                    // stores null in the LiveData.
                    vcAlarmEnabled.setValue(((callbackArg_0) ? (true) : (false)));
                }
            }
        }
    };

    public AlarmDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 13 views out of the inflated tree into an array indexed as the layout assigns them.
        // Index 0 is the root, 1 the switch and 12 the delete link.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AlarmDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields are reserved, one for each LiveData slot that onFieldChange dispatches
        // on.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[12]
            );
        // Each view's tag is cleared once the view has been found and stored.
        this.deleteLink.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Switch) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.Button) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 4);
        mCallback15 = new OnClickListener(this, 2);
        mCallback16 = new OnClickListener(this, 3);
        mCallback14 = new OnClickListener(this, 1);
        mCallback18 = new OnClickListener(this, 5);
        // Schedules the first pass with flag 0x20. Every mask in executeBindings includes that
        // flag, so all views and listeners get set up.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. 0x20 alone is enough because it is part of 0x31,
                // 0x32, 0x34 and 0x38 as well as the listener mask, so one full pass follows.
                mDirtyFlags = 0x20L;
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
            // 18 is this binding's id for the vc variable. Any other id is refused with false, and
            // an object of the wrong type passed for 18 fails the cast.
            if (BR.vc == variableId) {
                setVc((sony.wena.ui.settings.night.AlarmDetailFragment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setVc(@Nullable sony.wena.ui.settings.night.AlarmDetailFragment Vc) {
        this.mVc = Vc;
        synchronized(this) {
            // Flag 0x10 sits in all four LiveData masks. A new fragment therefore causes every
            // value to be re-read and each slot to be re-registered against the new fragment's
            // LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is enabled, 1 repeat
        // label, 2 smart alert window and 3 alarm time. Returning true asks the base class to
        // schedule a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVcAlarmEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVcRepeatLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVcSmartAlertWindow((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVcAlarmTime((androidx.lifecycle.MutableLiveData<sony.wena.models.entity.calendar.HourAndMinute>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVcAlarmEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VcAlarmEnabled, int fieldId) {
        switch (fieldId) {
            // Field id 0 is a whole-value change of the LiveData, and only that case sets the bit.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVcRepeatLabel(androidx.lifecycle.MutableLiveData<java.lang.String> VcRepeatLabel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVcSmartAlertWindow(androidx.lifecycle.MutableLiveData<java.lang.Integer> VcSmartAlertWindow, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVcAlarmTime(androidx.lifecycle.MutableLiveData<sony.wena.models.entity.calendar.HourAndMinute> VcAlarmTime, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. Changes that arrive while this pass runs
        // set fresh bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vcAlarmEnabled = null;
        sony.wena.ui.settings.night.AlarmDetailFragment vc = mVc;
        androidx.lifecycle.MutableLiveData<sony.wena.models.entity.calendar.HourAndMinute> vcAlarmTime = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vcRepeatLabel = null;
        java.lang.Integer androidxDatabindingViewDataBindingSafeUnboxVcSmartAlertWindowGetValue = null;
        java.lang.String vcSmartAlertWindowGetValueJavaLangObjectNullVcSmartAlertWindowGetValueToString = null;
        java.lang.String vcRepeatLabelGetValue = null;
        java.lang.String vcAlarmTimeGetValueToString = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vcSmartAlertWindow = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVcAlarmEnabledGetValue1 = false;
        sony.wena.models.entity.calendar.HourAndMinute vcAlarmTimeGetValue = null;

        // 0x3f covers every flag. Each section below tests its own bit plus 0x10 (new vc) and 0x20
        // (full invalidate). For example, a repeat label change sets 0x2, so only the 0x32 block
        // runs and only the repeat text is reset.
        if ((dirtyFlags & 0x3fL) != 0) {


                if ((dirtyFlags & 0x31L) != 0) {

                        if (vc != null) {
                            // read vc.getAlarmEnabled()
                            vcAlarmEnabled = vc.getAlarmEnabled();
                        }
                        // Registering even when the LiveData is null clears slot 0's previous
                        // observer, so a replaced or cleared vc stops driving the views.
                        updateLiveDataRegistration(0, vcAlarmEnabled);

                        // read safeUnbox(vc.getAlarmEnabled().getValue())
                        androidxDatabindingViewDataBindingSafeUnboxVcAlarmEnabledGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox((vcAlarmEnabled) != (null) ? vcAlarmEnabled.getValue() : null);
                }
                if ((dirtyFlags & 0x32L) != 0) {

                    if (vc != null) {
                        // read vc.getRepeatLabel()
                        vcRepeatLabel = vc.getRepeatLabel();
                    }
                    updateLiveDataRegistration(1, vcRepeatLabel);


                    // A null label leaves the text null, so the repeat text view shows nothing.
                    if (vcRepeatLabel != null) {
                        // read vc.getRepeatLabel().getValue()
                        vcRepeatLabelGetValue = vcRepeatLabel.getValue();
                    }
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (vc != null) {
                            // read vc.getSmartAlertWindow()
                            vcSmartAlertWindow = vc.getSmartAlertWindow();
                        }
                        updateLiveDataRegistration(2, vcSmartAlertWindow);


                        if (vcSmartAlertWindow != null) {
                            // read vc.getSmartAlertWindow().getValue()
                            androidxDatabindingViewDataBindingSafeUnboxVcSmartAlertWindowGetValue = vcSmartAlertWindow.getValue();
                        }

                    // read safeUnbox(vc.getSmartAlertWindow().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVcSmartAlertWindowGetValue = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxVcSmartAlertWindowGetValue);
                    // read (safeUnbox(vc.getSmartAlertWindow().getValue()))+("")
                    vcSmartAlertWindowGetValueJavaLangObjectNullVcSmartAlertWindowGetValueToString = (androidxDatabindingViewDataBindingSafeUnboxVcSmartAlertWindowGetValue) + ("");
                }
                if ((dirtyFlags & 0x38L) != 0) {

                    if (vc != null) {
                        // read vc.getAlarmTime()
                        vcAlarmTime = vc.getAlarmTime();
                    }
                    updateLiveDataRegistration(3, vcAlarmTime);


                    if (vcAlarmTime != null) {
                        // read vc.getAlarmTime().getValue()
                        vcAlarmTimeGetValue = vcAlarmTime.getValue();
                    }


                    // The time's own toString supplies the text. A null time leaves the text null,
                    // so the view shows nothing.
                    if (vcAlarmTimeGetValue != null) {
                        // read vc.getAlarmTime().getValue().toString()
                        vcAlarmTimeGetValueToString = vcAlarmTimeGetValue.toString();
                    }
                }
        }
        // Listeners are installed only on a full invalidate because none of them depend on a bound
        // value; they read vc at click time.
        if ((dirtyFlags & 0x20L) != 0) {

            this.deleteLink.setOnClickListener(mCallback18);
            // Passing a null user listener plus the inverse listener means the switch reports its
            // changes only to mboundView1androidCheckedAttrChanged.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView1, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView1androidCheckedAttrChanged);
            this.mboundView11.setOnClickListener(mCallback17);
            this.mboundView2.setOnClickListener(mCallback14);
            this.mboundView5.setOnClickListener(mCallback15);
            this.mboundView8.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The enabled value both checks the switch and enables or disables the nine row views,
            // including the clickable rows.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxVcAlarmEnabledGetValue1);
            this.mboundView10.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVcAlarmEnabledGetValue1);
            this.mboundView2.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVcAlarmEnabledGetValue1);
            this.mboundView3.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVcAlarmEnabledGetValue1);
            this.mboundView4.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVcAlarmEnabledGetValue1);
            this.mboundView5.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVcAlarmEnabledGetValue1);
            this.mboundView6.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVcAlarmEnabledGetValue1);
            this.mboundView7.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVcAlarmEnabledGetValue1);
            this.mboundView8.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVcAlarmEnabledGetValue1);
            this.mboundView9.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVcAlarmEnabledGetValue1);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // mboundView10 shows the smart alert window. Below it, mboundView4 shows the repeat
            // label and mboundView7 the alarm time.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, vcSmartAlertWindowGetValueJavaLangObjectNullVcSmartAlertWindowGetValueToString);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vcRepeatLabelGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, vcAlarmTimeGetValueToString);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to OnClickListener in the constructor. Each case reads mVc once
        // into a local so that one snapshot is both checked and called. Clicks with no fragment
        // bound do nothing.
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                // vc
                sony.wena.ui.settings.night.AlarmDetailFragment vc = mVc;
                // vc != null
                boolean vcJavaLangObjectNull = false;



                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {


                    vc.onSaveClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vc != null
                boolean vcJavaLangObjectNull = false;
                // vc
                sony.wena.ui.settings.night.AlarmDetailFragment vc = mVc;



                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {


                    vc.onAlarmTimeClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vc != null
                boolean vcJavaLangObjectNull = false;
                // vc
                sony.wena.ui.settings.night.AlarmDetailFragment vc = mVc;



                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {


                    vc.onSmartAlertWindowClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // vc
                sony.wena.ui.settings.night.AlarmDetailFragment vc = mVc;
                // vc != null
                boolean vcJavaLangObjectNull = false;



                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {


                    vc.onRepeatClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // vc != null
                boolean vcJavaLangObjectNull = false;
                // vc
                sony.wena.ui.settings.night.AlarmDetailFragment vc = mVc;



                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {


                    vc.onDeleteClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vc.alarmEnabled
        flag 1 (0x2L): vc.repeatLabel
        flag 2 (0x4L): vc.smartAlertWindow
        flag 3 (0x8L): vc.alarmTime
        flag 4 (0x10L): vc
        flag 5 (0x20L): null
    flag mapping end*/
}
