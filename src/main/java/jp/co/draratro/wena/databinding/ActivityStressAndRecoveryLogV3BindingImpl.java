/*
 * Binds the stress-and-recovery log screen to a StressAndRecoveryLogActivity held in mVc. A date
 * picker and a date-unit tab selector stay in two-way sync with the activity's date and date-unit
 * LiveData, and the screen hosts an included behavior_history binding. Setters and LiveData
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits and pushes fresh values into just the affected views, while user edits flow
 * back through the two InverseBindingListeners into the same LiveData. The included binding is
 * invalidated, checked for pending work, given the lifecycle owner and executed together with this
 * one.
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import jp.co.draratro.wena.BR;

public class ActivityStressAndRecoveryLogV3BindingImpl extends ActivityStressAndRecoveryLogV3Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has 51 binding slots. The included behavior_history layout lives inside the
        // container in slot 2, and its binding lands in slot 4, which the constructor casts to
        // BehaviorHistoryBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(51);
        sIncludes.setIncludes(2, 
            new String[] {"behavior_history"},
            new int[] {4},
            new int[] {jp.co.draratro.wena.R.layout.behavior_history});
        // Views found by plain ID fill slots 5 through 50. Slots 0 to 3 hold the root, the
        // date-unit selector, the slot 2 container and the date picker, which have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.draratro.wena.R.id.dummy_elevation_layout, 5);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.toolbar, 6);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.scrollView, 7);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.chartContainer, 8);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.body, 9);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.stress, 10);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.recovery, 11);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.dayChart, 12);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.weekChartContainer, 13);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.weekChart, 14);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.stressAtStartOfDay, 15);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.weekLabel1, 16);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.weekLabel2, 17);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.weekLabel3, 18);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.weekLabel4, 19);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.weekLabel5, 20);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.weekLabel6, 21);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.weekLabel7, 22);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.monthChart, 23);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.yearChart, 24);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.noDataView, 25);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.loadingView, 26);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.daySummaryView, 27);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.bodyEnergySummary, 28);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.detailBodyEnergyTitle, 29);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.bodyEnergyDayStart, 30);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.detailBodyEnergyCircle, 31);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.bodyEnergyCurrent, 32);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.stressAndRecoveryDaySummary, 33);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.detailStressTitle, 34);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.stressSum, 35);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.detailRecoveryTitle, 36);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.recoverySum, 37);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.stressAndRecoveryAverage, 38);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.coachMarkPieChartTarget, 39);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.stressAverageChart, 40);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.stressAverage, 41);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.stressLevelBorder, 42);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.stressOrRecovery, 43);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.detailsTable, 44);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.stressHighSum, 45);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.stressMediumSum, 46);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.stressLowSum, 47);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.recoveryHighSum, 48);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.recoveryMediumSum, 49);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.recoveryLowSum, 50);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    // Inverse Binding Event Handlers
    private InverseBindingListener datePickerbindDateChanged = new InverseBindingListener() {
        // Runs when the date picker reports a new date. It reads the date back through
        // ActivityLogDatePicker.Binder.getDate and writes it into vc.getDate(). Nothing is written
        // when mVc or its LiveData is null, so edits made before an activity is set are dropped.
        @Override
        public void onChange() {
            // Inverse of VcDate
            //         is VcDate.setValue((java.util.Date) callbackArg_0)
            java.util.Date callbackArg_0 = sony.wena.ui.activitylog.datepicker.ActivityLogDatePicker.Binder.getDate(datePicker);
            // localize variables for thread safety
            // Vc
            sony.wena.ui.activitylog.StressAndRecoveryLogActivity vc = mVc;
            if (vc != null) {
                // VcDate
                androidx.lifecycle.MutableLiveData<java.util.Date> vcDate = vc.getDate();
                if (vcDate != null) {
                    vcDate.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Mirror of the date listener for the tab selector: the selected DateUnit is read with
     * DateUnitTabLayout.Binder.getDateUnit and stored in vc.getDateUnit(), skipped when either is
     * null.
     */
    private InverseBindingListener dateUnitSelectorbindSelectionChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of VcDateUnit
            //         is VcDateUnit.setValue((sony.wena.models.entity.activitylog.DateUnit) callbackArg_0)
            sony.wena.models.entity.activitylog.DateUnit callbackArg_0 = sony.wena.ui.activitylog.datepicker.DateUnitTabLayout.Binder.getDateUnit(dateUnitSelector);
            // localize variables for thread safety
            // Vc
            sony.wena.ui.activitylog.StressAndRecoveryLogActivity vc = mVc;
            if (vc != null) {
                // VcDateUnit
                androidx.lifecycle.MutableLiveData<sony.wena.models.entity.activitylog.DateUnit> vcDateUnit = vc.getDateUnit();
                if (vcDateUnit != null) {
                    vcDateUnit.setValue(callbackArg_0);
                }
            }
        }
    };
    // Dirty variables
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root once and fills a 51-entry array using sIncludes and
     * sViewsWithIds; the private constructor then picks views out of that array by slot.
     */
    public ActivityStressAndRecoveryLogV3BindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private ActivityStressAndRecoveryLogV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields dispatched in onFieldChange: 0 is the
        // date LiveData, 1 the included binding, 2 the date-unit LiveData. The cast arguments must
        // follow the base class constructor's parameter order, since each one is matched by
        // position.
        super(bindingComponent, root, 3
            , (BehaviorHistoryBinding) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[8]
            , (android.view.View) bindings[39]
            , (sony.wena.ui.activitylog.datepicker.ActivityLogDatePicker) bindings[3]
            , (sony.wena.ui.activitylog.datepicker.DateUnitTabLayout) bindings[1]
            , (com.github.mikephil.charting.charts.CombinedChart) bindings[12]
            , (android.widget.LinearLayout) bindings[27]
            , (com.github.mikephil.charting.charts.PieChart) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[34]
            , (androidx.gridlayout.widget.GridLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[26]
            , (com.github.mikephil.charting.charts.BarChart) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[41]
            , (com.github.mikephil.charting.charts.PieChart) bindings[40]
            , (android.widget.TextView) bindings[45]
            , (android.view.View) bindings[42]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[35]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (sony.wena.views.chart.horizontalbar.HorizontalMappingBarChart) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (com.github.mikephil.charting.charts.BarChart) bindings[24]
            );
        // Links the included behavior_history binding to this one as its container, alongside the
        // invalidate, pending-check, lifecycle and execute calls that forward to it.
        setContainedBinding(this.behaviorHistory);
        // Clears the tags on the bound views now that mapBindings has located them.
        this.datePicker.setTag(null);
        this.dateUnitSelector.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so later lookups on that view find it.
        setRootTag(root);
        // Replaces the initial all-ones flag value with 0x10 and requests the first full pass.
        invalidateAll();
    }

    /**
     * Dirty bits: 0x1 date LiveData, 0x2 included binding, 0x4 date-unit LiveData, 0x8 mVc
     * replaced, 0x10 full refresh. Setting just 0x10 is enough for a complete pass because every
     * mask in executeBindings includes it. Only that bit reattaches the inverse listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        behaviorHistory.invalidateAll();
        requestRebind();
    }

    /**
     * Reports work when any own bit is set, read under the same lock the writers use, or when the
     * included binding still has pending work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (behaviorHistory.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 18 is accepted, and its value is cast to StressAndRecoveryLogActivity, so a
     * value of another type throws ClassCastException. Any other id returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vc == variableId) {
            setVc((sony.wena.ui.activitylog.StressAndRecoveryLogActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVc(@Nullable sony.wena.ui.activitylog.StressAndRecoveryLogActivity Vc) {
        // mVc is stored before bit 0x8 is set, so the pass that the bit triggers reads the new
        // activity. Example: setVc(null) gives 0x8, both LiveData registrations are dropped, and
        // the picker and selector receive null.
        this.mVc = Vc;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    /**
     * Forwards the owner so the included binding's LiveData observations follow the same lifecycle
     * as this screen's.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        behaviorHistory.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true means the change needs a rebind. Ids 0 and 2 match the
        // updateLiveDataRegistration calls in executeBindings, and id 1 is the included binding.
        switch (localFieldId) {
            case 0 :
                return onChangeVcDate((androidx.lifecycle.MutableLiveData<java.util.Date>) object, fieldId);
            case 1 :
                return onChangeBehaviorHistory((BehaviorHistoryBinding) object, fieldId);
            case 2 :
                return onChangeVcDateUnit((androidx.lifecycle.MutableLiveData<sony.wena.models.entity.activitylog.DateUnit>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVcDate(androidx.lifecycle.MutableLiveData<java.util.Date> VcDate, int fieldId) {
        // Only fieldId 0 marks the slot dirty; any other field id is ignored and reports no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBehaviorHistory(BehaviorHistoryBinding BehaviorHistory, int fieldId) {
        // Bit 0x2 makes hasPendingBindings true, but no mask in executeBindings tests it. The
        // included binding is refreshed through executeBindingsOn on every pass instead.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcDateUnit(androidx.lifecycle.MutableLiveData<sony.wena.models.entity.activitylog.DateUnit> VcDateUnit, int fieldId) {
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
        // Flags are copied and cleared in one locked step, so a change arriving mid-pass sets a
        // fresh bit for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // Vc
        sony.wena.ui.activitylog.StressAndRecoveryLogActivity vc = mVc;
        // VcDate.getValue()
        java.util.Date vcDateGetValue = null;
        // VcDateUnit.getValue()
        sony.wena.models.entity.activitylog.DateUnit vcDateUnitGetValue = null;

        // 0x1d covers full refresh, mVc, date-unit and date bits; 0x19 narrows to the date path
        // and 0x1c to the date-unit path. Example: a date change alone gives 0x1, so 0x1 & 0x19 is
        // nonzero and the date is re-read, while 0x1 & 0x1c is zero and the unit is left alone.
        if ((dirtyFlags & 0x1dL) != 0) {
            if((dirtyFlags & 0x19L) != 0) {
                // read Vc != null ? Vc.getDate() : null
                androidx.lifecycle.MutableLiveData<java.util.Date> vcDate = null;
                if (vc != null) {
                    // read Vc.getDate()
                    vcDate = vc.getDate();
                }
                // Moves local field 0's observer onto whichever LiveData the current activity
                // returns, dropping the previous one. With no activity, null is passed and the
                // slot is only unregistered.
                updateLiveDataRegistration(0, vcDate);
                if (vcDate != null) {
                    // read VcDate.getValue()
                    vcDateGetValue = vcDate.getValue();
                }
            }
            if((dirtyFlags & 0x1cL) != 0) {
                // read Vc != null ? Vc.getDateUnit() : null
                androidx.lifecycle.MutableLiveData<sony.wena.models.entity.activitylog.DateUnit> vcDateUnit = null;
                if (vc != null) {
                    // read Vc.getDateUnit()
                    vcDateUnit = vc.getDateUnit();
                }
                // Same re-registration for the date-unit LiveData on local field 2, so later
                // date-unit changes arrive as bit 0x4.
                updateLiveDataRegistration(2, vcDateUnit);
                if (vcDateUnit != null) {
                    // read VcDateUnit.getValue()
                    vcDateUnitGetValue = vcDateUnit.getValue();
                }
            }
        }
        // The picker receives null when there is no activity, no LiveData or no stored value.
        if ((dirtyFlags & 0x19L) != 0) {
            sony.wena.ui.activitylog.datepicker.ActivityLogDatePicker.Binder.setDate(this.datePicker, vcDateGetValue);
        }
        // Listeners are attached only on a full refresh, so once after construction and after each
        // invalidateAll, never on ordinary value changes.
        if ((dirtyFlags & 0x10L) != 0) {
            sony.wena.ui.activitylog.datepicker.ActivityLogDatePicker.Binder.bindSelectionChanged(this.datePicker, (androidx.databinding.InverseBindingListener)datePickerbindDateChanged);
            sony.wena.ui.activitylog.datepicker.DateUnitTabLayout.Binder.bindSelectionChanged(this.dateUnitSelector, dateUnitSelectorbindSelectionChanged);
        }
        // The same date-unit value goes to both the picker and the tab selector, keeping them on
        // the same unit.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.datePicker.setDateUnit(vcDateUnitGetValue);
            sony.wena.ui.activitylog.datepicker.DateUnitTabLayout.Binder.setDateUnit(this.dateUnitSelector, vcDateUnitGetValue);
        }
        // Runs the included binding's own pending work on every pass, after this binding's views
        // are updated.
        executeBindingsOn(behaviorHistory);
    }
}
