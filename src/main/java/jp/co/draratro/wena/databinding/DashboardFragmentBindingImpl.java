/*
 * Binds the dashboard screen to a DashboardFragment set as vc. The fragment exposes seven LiveData
 * values (steps text, three in-dial values, date, step rate and target steps), each observed in
 * its own slot 0 to 6. A change to one sets its bit 0x1 to 0x40, a new vc sets 0x80 and
 * invalidateAll sets 0x100. executeBindings re-reads only the values whose own bit, 0x80 or 0x100
 * is set, and pushes them into the views. Seven click callbacks route by source id back to
 * fragment methods, and an inverse listener copies the date picker's selection back into the
 * fragment's date LiveData.
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;
import jp.co.draratro.wena.generated.callback.OnClickListener;

/**
 * It implements OnClickListener.Listener so the seven click callbacks can call back into
 * _internalCallbackOnClick with their source id.
 */
public class DashboardFragmentBindingImpl extends DashboardFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no expressions take slots 12 to 18; slots 0 to 11 hold the root
        // and the views that carry bindings.
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.syncStatus, 13);
        sViewsWithIds.put(R.id.swipeLayout, 14);
        sViewsWithIds.put(R.id.stepsLabel, 15);
        sViewsWithIds.put(R.id.recyclerView, 16);
        sViewsWithIds.put(R.id.editButton, 17);
        sViewsWithIds.put(R.id.progress, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Views that carry expressions but have no public field in the base class are kept here: the
     * dials at slots 9, 10 and 11, and the ClockMotif at slot 6.
     */
    @NonNull
    private final sony.wena.views.clock.DashboardInDial mboundView10;
    @NonNull
    private final sony.wena.views.clock.DashboardInDial mboundView11;
    @NonNull
    private final sony.wena.views.arc.ClockMotif mboundView6;
    @NonNull
    private final sony.wena.views.clock.DashboardInDial mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback35;
    /**
     * Each callback carries a source id from 1 to 7 that _internalCallbackOnClick switches on; the
     * numbers in the field names are not those ids.
     */
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback29;
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback34;
    private final android.view.View.OnClickListener mCallback32;
    private final android.view.View.OnClickListener mCallback31;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener datePickerbindDateChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.util.Date vcDateUnwrapped = sony.wena.ui.activitylog.datepicker.ActivityLogDatePicker.Binder.getDate(datePicker);
            // vc
            sony.wena.ui.activitylog.DashboardFragment vc = mVc;
            // vc.getDate()
            androidx.lifecycle.MutableLiveData<java.util.Date> vcDate = null;
            if (vc != null) {
                vcDate = vc.getDate();
                // vc.getDate().setValue(
                if (vcDate != null) {
                    vcDate.setValue(vcDateUnwrapped);
                }
            }
        }
    };

    public DashboardFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots: the root, the eleven bound views and the seven views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private DashboardFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields, one for each LiveData slot registered in executeBindings.
        super(bindingComponent, root, 7
            , (sony.wena.ui.activitylog.datepicker.ActivityLogDatePicker) bindings[1]
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[14]
            , (sony.wena.views.syncbutton.SyncButton) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            );
        // The tags that mapBindings read are cleared on each bound view once it has been located.
        this.datePicker.setTag(null);
        this.goalSteps.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (sony.wena.views.clock.DashboardInDial) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (sony.wena.views.clock.DashboardInDial) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView6 = (sony.wena.views.arc.ClockMotif) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (sony.wena.views.clock.DashboardInDial) bindings[9];
        this.mboundView9.setTag(null);
        this.notice1.setTag(null);
        this.notice2.setTag(null);
        this.notice4.setTag(null);
        this.stepsValue.setTag(null);
        this.syncButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new OnClickListener(this, 7);
        mCallback33 = new OnClickListener(this, 5);
        mCallback29 = new OnClickListener(this, 1);
        mCallback30 = new OnClickListener(this, 2);
        mCallback34 = new OnClickListener(this, 6);
        mCallback32 = new OnClickListener(this, 4);
        mCallback31 = new OnClickListener(this, 3);
        // Without this first invalidate nothing is bound and no listener is attached, because both
        // happen only under bit 0x100.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags with only 0x100; every block in executeBindings includes
                // this bit in its mask, so all values are re-read.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any set bit counts as pending, including the all-ones initial value.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 18 is vc, the only variable; any other id returns false.
        if (BR.vc == variableId) {
            setVc((sony.wena.ui.activitylog.DashboardFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVc(@Nullable sony.wena.ui.activitylog.DashboardFragment Vc) {
        this.mVc = Vc;
        synchronized(this) {
            // Bit 0x80 is in every per-value mask, so a new fragment causes all seven LiveData to
            // be re-read and re-registered, and the old fragment's values stop being observed.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so
        // each case must match that slot's LiveData type; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVcStepsText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVcInDialRight((androidx.lifecycle.LiveData<sony.wena.ui.activitylog.DashboardItemFactory.InDial>) object, fieldId);
            case 2 :
                return onChangeVcInDialBottom((androidx.lifecycle.LiveData<sony.wena.ui.activitylog.DashboardItemFactory.InDial>) object, fieldId);
            case 3 :
                return onChangeVcDate((androidx.lifecycle.MutableLiveData<java.util.Date>) object, fieldId);
            case 4 :
                return onChangeVcStepsRate((androidx.lifecycle.LiveData<java.lang.Double>) object, fieldId);
            case 5 :
                return onChangeVcInDialLeft((androidx.lifecycle.LiveData<sony.wena.ui.activitylog.DashboardItemFactory.InDial>) object, fieldId);
            case 6 :
                return onChangeVcTargetSteps((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVcStepsText(androidx.lifecycle.LiveData<java.lang.String> VcStepsText, int fieldId) {
        // fieldId 0 means the whole LiveData value changed. Setting the bit and returning true
        // reports the binding as dirty, and any other fieldId is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcInDialRight(androidx.lifecycle.LiveData<sony.wena.ui.activitylog.DashboardItemFactory.InDial> VcInDialRight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcInDialBottom(androidx.lifecycle.LiveData<sony.wena.ui.activitylog.DashboardItemFactory.InDial> VcInDialBottom, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcDate(androidx.lifecycle.MutableLiveData<java.util.Date> VcDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcStepsRate(androidx.lifecycle.LiveData<java.lang.Double> VcStepsRate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcInDialLeft(androidx.lifecycle.LiveData<sony.wena.ui.activitylog.DashboardItemFactory.InDial> VcInDialLeft, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcTargetSteps(androidx.lifecycle.LiveData<java.lang.Integer> VcTargetSteps, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
            // Copying and clearing under the lock means a change made during binding sets a fresh
            // bit for another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Locals stay null or zero when their block is skipped, but each view write below is
        // guarded by the same mask as the read that fills it, so a skipped value is never written.
        java.lang.String vcStepsTextValue = null;
        sony.wena.ui.activitylog.DashboardFragment vc = mVc;
        sony.wena.ui.activitylog.DashboardItemFactory.InDial vcInDialRightValue = null;
        sony.wena.ui.activitylog.DashboardItemFactory.InDial vcInDialBottomValue = null;
        java.lang.String goalStepsGetResourcesGetStringDashboardTargetStepsFormatVcTargetStepsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.Date> vcDate = null;
        double vcStepsRateValueUnboxed = 0;
        androidx.lifecycle.LiveData<sony.wena.ui.activitylog.DashboardItemFactory.InDial> vcInDialLeft = null;
        java.util.Date vcDateValue = null;
        androidx.lifecycle.LiveData<sony.wena.ui.activitylog.DashboardItemFactory.InDial> vcInDialBottom = null;
        androidx.lifecycle.LiveData<java.lang.Double> vcStepsRate = null;
        java.lang.Double vcStepsRateValue = null;
        androidx.lifecycle.LiveData<sony.wena.ui.activitylog.DashboardItemFactory.InDial> vcInDialRight = null;
        androidx.lifecycle.LiveData<java.lang.String> vcStepsText = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vcTargetSteps = null;
        sony.wena.ui.activitylog.DashboardItemFactory.InDial vcInDialLeftValue = null;
        java.lang.Integer vcTargetStepsValue = null;

        // 0x1ff covers all nine bits, and each inner mask is one value's bit plus 0x180. For
        // example, a stepsRate change sets only 0x10, so only the 0x190 blocks run and only the
        // ClockMotif percentage updates.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {

                    if (vc != null) {
                        // read vc.stepsText
                        vcStepsText = vc.getStepsText();
                    }
                // Registration replaces whatever slot 0 observed before; when vc is null the
                // LiveData is null and the slot stops observing.
                updateLiveDataRegistration(0, vcStepsText);


                if (vcStepsText != null) {
                    // read vc.stepsText.getValue()
                    vcStepsTextValue = vcStepsText.getValue();
                }
            }
            // Every LiveData follows the same pattern: fetch it from vc, re-register it in its own
            // slot, then read its current value. The slot numbers here must equal the bit
            // positions used in onFieldChange.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (vc != null) {
                        // read vc.inDialRight
                        vcInDialRight = vc.getInDialRight();
                    }
                updateLiveDataRegistration(1, vcInDialRight);


                if (vcInDialRight != null) {
                    // read vc.inDialRight.getValue()
                    vcInDialRightValue = vcInDialRight.getValue();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (vc != null) {
                        // read vc.inDialBottom
                        vcInDialBottom = vc.getInDialBottom();
                    }
                updateLiveDataRegistration(2, vcInDialBottom);


                if (vcInDialBottom != null) {
                    // read vc.inDialBottom.getValue()
                    vcInDialBottomValue = vcInDialBottom.getValue();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (vc != null) {
                        // read vc.getDate()
                        vcDate = vc.getDate();
                    }
                // Slot 3 is the MutableLiveData that the inverse listener writes, so a picker
                // change comes back here through onChangeVcDate.
                updateLiveDataRegistration(3, vcDate);


                if (vcDate != null) {
                    // read vc.getDate().getValue()
                    vcDateValue = vcDate.getValue();
                }
            }
            // A missing vc, LiveData or value leaves the rate null, and safeUnbox turns that into
            // 0.0 before setPercentage receives it.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (vc != null) {
                        // read vc.stepsRate
                        vcStepsRate = vc.getStepsRate();
                    }
                updateLiveDataRegistration(4, vcStepsRate);


                if (vcStepsRate != null) {
                    // read vc.stepsRate.getValue()
                    vcStepsRateValue = vcStepsRate.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vc.stepsRate.getValue())
                vcStepsRateValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(vcStepsRateValue);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (vc != null) {
                        // read vc.inDialLeft
                        vcInDialLeft = vc.getInDialLeft();
                    }
                updateLiveDataRegistration(5, vcInDialLeft);


                if (vcInDialLeft != null) {
                    // read vc.inDialLeft.getValue()
                    vcInDialLeftValue = vcInDialLeft.getValue();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (vc != null) {
                        // read vc.targetSteps
                        vcTargetSteps = vc.getTargetSteps();
                    }
                updateLiveDataRegistration(6, vcTargetSteps);


                if (vcTargetSteps != null) {
                    // read vc.targetSteps.getValue()
                    vcTargetStepsValue = vcTargetSteps.getValue();
                }


                // The Integer is passed as the format argument even when it is null, which happens
                // when vc, its LiveData or the value is missing.
                goalStepsGetResourcesGetStringDashboardTargetStepsFormatVcTargetStepsGetValue = goalSteps.getResources().getString(R.string.dashboardTargetStepsFormat, vcTargetStepsValue);
            }
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // This runs on bits 0x8, 0x80 or 0x100; a null vc passes a null date to the picker.
            sony.wena.ui.activitylog.datepicker.ActivityLogDatePicker.Binder.setDate(this.datePicker, vcDateValue);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // The listeners depend on no data, so they are attached only under 0x100, at
            // construction or on invalidateAll. Each one reads mVc at click time, so a later setVc
            // does not need to rebind them.
            sony.wena.ui.activitylog.datepicker.ActivityLogDatePicker.Binder.bindSelectionChanged(this.datePicker, (androidx.databinding.InverseBindingListener)datePickerbindDateChanged);
            this.mboundView10.setOnClickListener(mCallback34);
            this.mboundView11.setOnClickListener(mCallback35);
            this.mboundView9.setOnClickListener(mCallback33);
            this.notice1.setOnClickListener(mCallback30);
            this.notice2.setOnClickListener(mCallback31);
            this.notice4.setOnClickListener(mCallback32);
            this.syncButton.setOnClickListener(mCallback29);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goalSteps, goalStepsGetResourcesGetStringDashboardTargetStepsFormatVcTargetStepsGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // The right dial value goes to view 10, the bottom to view 11 and the left to view 9.
            this.mboundView10.setInDial(vcInDialRightValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.mboundView11.setInDial(vcInDialBottomValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            sony.wena.bindings.ClockMotifPercentageBindings.setPercentage(this.mboundView6, vcStepsRateValueUnboxed);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.mboundView9.setInDial(vcInDialLeftValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // A null steps text is passed to stepsValue as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stepsValue, vcStepsTextValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mVc when the click happens and does nothing if it is null; dial ids 5, 6
        // and 7 pass 0, 1 and 2 to onInDialClick.
        switch(sourceId) {
            case 7: {
                // vc != null
                boolean vcJavaLangObjectNull = false;
                // vc.onInDialClick(2)
                sony.wena.ui.activitylog.DashboardFragment vc = mVc;
                // vc
                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {




                    vc.onInDialClick(2);
                }
                break;
            }
            case 5: {
                // vc != null
                boolean vcJavaLangObjectNull = false;
                // vc.onInDialClick(0)
                sony.wena.ui.activitylog.DashboardFragment vc = mVc;
                // vc
                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {




                    vc.onInDialClick(0);
                }
                break;
            }
            case 1: {
                // vc != null
                boolean vcJavaLangObjectNull = false;
                // vc.onSyncClick()
                sony.wena.ui.activitylog.DashboardFragment vc = mVc;
                // vc
                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {


                    vc.onSyncClick();
                }
                break;
            }
            case 2: {
                // vc != null
                boolean vcJavaLangObjectNull = false;
                // vc.onNotice1Click()
                sony.wena.ui.activitylog.DashboardFragment vc = mVc;
                // vc
                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {


                    vc.onNotice1Click();
                }
                break;
            }
            case 6: {
                // vc != null
                boolean vcJavaLangObjectNull = false;
                // vc.onInDialClick(1)
                sony.wena.ui.activitylog.DashboardFragment vc = mVc;
                // vc
                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {




                    vc.onInDialClick(1);
                }
                break;
            }
            case 4: {
                // vc != null
                boolean vcJavaLangObjectNull = false;
                // vc.onNotice4Click()
                sony.wena.ui.activitylog.DashboardFragment vc = mVc;
                // vc
                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {


                    vc.onNotice4Click();
                }
                break;
            }
            case 3: {
                // vc != null
                boolean vcJavaLangObjectNull = false;
                // vc.onNotice2Click()
                sony.wena.ui.activitylog.DashboardFragment vc = mVc;
                // vc
                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {


                    vc.onNotice2Click();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vc.stepsText
        flag 1 (0x2L): vc.inDialRight
        flag 2 (0x4L): vc.inDialBottom
        flag 3 (0x8L): vc.date
        flag 4 (0x10L): vc.stepsRate
        flag 5 (0x20L): vc.inDialLeft
        flag 6 (0x40L): vc.targetSteps
        flag 7 (0x80L): vc
        flag 8 (0x100L): invalidate all
    flag mapping end*/
}
