/*
 * Keeps two MutableLiveData values of SleepLogActivity in two-way sync with the date picker and
 * the date-unit tab views. The constructor maps the 22 tagged views into an array, assigns them by
 * index, then calls invalidateAll to schedule the first executeBindings. setVc, LiveData changes
 * reported through onFieldChange, and invalidateAll set bits in mDirtyFlags under a lock.
 * executeBindings takes a snapshot of the bits, clears them, re-reads only the affected LiveData
 * and pushes the values into the views. The reverse direction uses two InverseBindingListeners,
 * attached on the first full pass, which copy each view's current value back into its LiveData.
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import java.util.Date;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;

import sony.wena.models.entity.activitylog.DateUnit;
import sony.wena.ui.activitylog.SleepLogActivity;
import sony.wena.ui.activitylog.datepicker.ActivityLogDatePicker;
import sony.wena.ui.activitylog.datepicker.DateUnitTabLayout;

public class SleepLogActivityBindingImpl extends SleepLogActivityBinding {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 to 2 are not listed because they
        // hold the root and the two views that carry binding expressions, which are found by their
        // tags. The constructor clears those three tags later.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dummy_elevation_layout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.chartContainer, 6);
        sViewsWithIds.put(R.id.dayChart, 7);
        sViewsWithIds.put(R.id.weekChart, 8);
        sViewsWithIds.put(R.id.monthChart, 9);
        sViewsWithIds.put(R.id.yearChart, 10);
        sViewsWithIds.put(R.id.noDataView, 11);
        sViewsWithIds.put(R.id.loadingView, 12);
        sViewsWithIds.put(R.id.summary, 13);
        sViewsWithIds.put(R.id.sleepSummaryChart, 14);
        sViewsWithIds.put(R.id.sleepSummary, 15);
        sViewsWithIds.put(R.id.summaryType, 16);
        sViewsWithIds.put(R.id.details, 17);
        sViewsWithIds.put(R.id.sleepAwakeAverage, 18);
        sViewsWithIds.put(R.id.sleepRemAverage, 19);
        sViewsWithIds.put(R.id.sleepLightAverage, 20);
        sViewsWithIds.put(R.id.sleepDeepAverage, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // Inverse Binding Event Handlers
    private InverseBindingListener datePickerbindDateChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the picker's date back into vc.date
            final Date callbackArg_0 = ActivityLogDatePicker.Binder.getDate(datePicker);
            // localize variables for thread safety
            // vc.date
            MutableLiveData<Date> vcDate = null;
            // vc != null
            boolean vcJavaLangObjectNull = false;
            // vc
            SleepLogActivity vc = mVc;
            // vc.date != null
            boolean vcDateJavaLangObjectNull = false;



            // If vc or vc.date is null, the picker's value is dropped and nothing stores it for a
            // later write.
            vcJavaLangObjectNull = (vc) != (null);
            if (vcJavaLangObjectNull) {


                vcDate = vc.getDate();

                vcDateJavaLangObjectNull = (vcDate) != (null);
                if (vcDateJavaLangObjectNull) {




                    // MutableLiveData.setValue must run on the main thread, so the view has to
                    // fire this listener from the UI thread. When the LiveData is observed, this
                    // write comes back through onChangeVcDate, sets 0x1, and passes the same date
                    // to setDate again.
                    vcDate.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener dateUnitSelectorbindSelectionChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the selected tab's unit back into vc.dateUnit
            final DateUnit callbackArg_0 = DateUnitTabLayout.Binder.getDateUnit(dateUnitSelector);
            // localize variables for thread safety
            // vc.dateUnit
            MutableLiveData<DateUnit> vcDateUnit = null;
            // vc != null
            boolean vcJavaLangObjectNull = false;
            // vc
            SleepLogActivity vc = mVc;
            // vc.dateUnit != null
            boolean vcDateUnitJavaLangObjectNull = false;



            // As with the date listener, the selected unit is lost when vc or vc.dateUnit is null.
            vcJavaLangObjectNull = (vc) != (null);
            if (vcJavaLangObjectNull) {


                vcDateUnit = vc.getDateUnit();

                vcDateUnitJavaLangObjectNull = (vcDateUnit) != (null);
                if (vcDateUnitJavaLangObjectNull) {




                    // When observed, this write sets 0x2, so the new unit is pushed to both the
                    // picker and the tab layout again.
                    vcDateUnit.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * 22 is the size of the bindings array, which is the highest mapped index, 21, plus one.
     */
    public SleepLogActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private SleepLogActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 gives slot 0 to vc.date and slot 1 to vc.dateUnit. These
        // slots match the indices in updateLiveDataRegistration and the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[6]
            , (sony.wena.ui.activitylog.datepicker.ActivityLogDatePicker) bindings[2]
            , (sony.wena.ui.activitylog.datepicker.DateUnitTabLayout) bindings[1]
            , (sony.wena.ui.activitylog.SleepDayChart) bindings[7]
            , (androidx.gridlayout.widget.GridLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[12]
            , (com.github.mikephil.charting.charts.BarChart) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ScrollView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (com.github.mikephil.charting.charts.PieChart) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (sony.wena.views.chart.horizontalbar.HorizontalMappingBarChart) bindings[8]
            , (com.github.mikephil.charting.charts.BarChart) bindings[10]
            );
        // Tags that were used only to find these views during mapping are cleared, so the views
        // can use their tags freely.
        this.datePicker.setTag(null);
        this.dateUnitSelector.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup of the root's binding returns
        // this instance and does not create a second one.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x8 by assignment, and that one bit is enough because both read masks, 0xd
                // and 0xe, contain 0x8. For example, 0x8 & 0xd = 0x8, so the first pass reads both
                // LiveData values and also attaches the listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No included bindings exist here, so the pending state is only this binding's own flags.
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
        // 18 is the variable id of vc and matches notifyPropertyChanged(18). Any other id returns
        // false, which tells the caller the layout has no such variable.
        if (BR.vc == variableId) {
            setVc((sony.wena.ui.activitylog.SleepLogActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVc(@Nullable sony.wena.ui.activitylog.SleepLogActivity Vc) {
        // mVc is assigned before the flag is set, so the pass scheduled below reads the new value.
        // Bit 0x4 lies in both 0xd and 0xe, so both LiveData are read again from the new vc. The
        // listeners are not attached again because they read mVc each time they fire.
        this.mVc = Vc;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Informs property-change callbacks registered on this binding that vc was replaced.
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Any other slot returns
        // false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeVcDate((MutableLiveData<Date>) object, fieldId);
            case 1 :
                return onChangeVcDateUnit((MutableLiveData<DateUnit>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVcDate(MutableLiveData<Date> VcDate, int fieldId) {
        // fieldId 0 means the whole value changed. Returning true makes the base class schedule a
        // rebind, which then re-reads the date.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcDateUnit(MutableLiveData<DateUnit> VcDateUnit, int fieldId) {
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
        // The snapshot and the reset happen together under the lock. A change arriving during the
        // pass sets new bits and causes another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vc.date != null
        boolean vcDateJavaLangObjectNull = false;
        // vc.date
        MutableLiveData<Date> vcDate = null;
        // vc.dateUnit != null
        boolean vcDateUnitJavaLangObjectNull = false;
        // vc.dateUnit.getValue()
        DateUnit vcDateUnitGetValue = null;
        // vc.date.getValue()
        java.util.Date vcDateGetValue = null;
        // vc.dateUnit
        MutableLiveData<DateUnit> vcDateUnit = null;
        // vc
        sony.wena.ui.activitylog.SleepLogActivity vc = mVc;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8 combined, so the date is read again when the date changes,
            // vc is replaced, or everything is invalidated. For example, after setVc the flags are
            // 0x4, and 0x4 & 0xd is non-zero.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read vc.date
                    vcDate = ((vc != null) ? vc.getDate() : null);
                    // Moves observation to the current date LiveData, or removes it when null, so
                    // the LiveData of a replaced vc stops triggering rebinds.
                    updateLiveDataRegistration(0, vcDate);

                    // read vc.date != null
                    vcDateJavaLangObjectNull = (vcDate) != (null);

                    // read vc.date != null ? vc.date.getValue() : null
                    vcDateGetValue = ((vcDateJavaLangObjectNull) ? (vcDate.getValue()) : (null));
            }
            // 0xe is 0x2, 0x4 and 0x8 combined, which mirrors the date mask for the unit.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read vc.dateUnit
                    vcDateUnit = ((vc != null) ? vc.getDateUnit() : null);
                    updateLiveDataRegistration(1, vcDateUnit);

                    // read vc.dateUnit != null
                    vcDateUnitJavaLangObjectNull = (vcDateUnit) != (null);

                    // read vc.dateUnit != null ? vc.dateUnit.getValue() : null
                    vcDateUnitGetValue = ((vcDateUnitJavaLangObjectNull) ? (vcDateUnit.getValue()) : (null));
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {

            // Gets null whenever vc or vc.date is null.
            sony.wena.ui.activitylog.datepicker.ActivityLogDatePicker.Binder.setDate(this.datePicker, vcDateGetValue);
        }
        // Listeners are attached only when 0x8 is set, which happens only through invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            sony.wena.ui.activitylog.datepicker.ActivityLogDatePicker.Binder.bindSelectionChanged(this.datePicker, (androidx.databinding.InverseBindingListener) datePickerbindDateChanged);
            sony.wena.ui.activitylog.datepicker.DateUnitTabLayout.Binder.bindSelectionChanged(this.dateUnitSelector, (androidx.databinding.InverseBindingListener) dateUnitSelectorbindSelectionChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Both views get the same unit, so the picker and the tab layout always agree on it.
            this.datePicker.setDateUnit(vcDateUnitGetValue);
            sony.wena.ui.activitylog.datepicker.DateUnitTabLayout.Binder.setDateUnit(this.dateUnitSelector, vcDateUnitGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vc.date
        flag 1 (0x2L): vc.dateUnit
        flag 2 (0x4L): vc
        flag 3 (0x8L): null
    flag mapping end*/
}
