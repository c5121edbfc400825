/*
 * Binds the steps log screen to a StepsLogActivity held as vc, keeping its date and dateUnit
 * LiveData in two-way sync with the date picker and the unit tabs, and hosts four included
 * bindings. Setters and field-change callbacks only OR bits into mDirtyFlags under the object lock
 * and ask for a rebind. executeBindings later takes and clears those bits, reads vc's LiveData,
 * pushes the values into the views, then runs the included bindings. User edits travel back
 * through the two inverse listeners into vc's LiveData, whose observers mark the binding dirty
 * again. Labels, units and listeners are attached only in a pass carrying bit 0x80.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import java.util.Date;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;

import sony.wena.models.entity.activitylog.DateUnit;
import sony.wena.ui.activitylog.StepsLogActivity;
import sony.wena.ui.activitylog.datepicker.ActivityLogDatePicker;
import sony.wena.ui.activitylog.datepicker.DateUnitTabLayout;

public class StepsLogActivityBindingImpl extends StepsLogActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots in all: slot 2 holds one behavior_history include placed at slot 5, and
        // slot 4 holds three activity_log_card_item includes at slots 6 to 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(2, 
            new String[] {"behavior_history"},
            new int[] {5},
            new int[] {R.layout.behavior_history});
        sIncludes.setIncludes(4, 
            new String[] {"activity_log_card_item", "activity_log_card_item", "activity_log_card_item"},
            new int[] {6, 7, 8},
            new int[] {R.layout.activity_log_card_item, R.layout.activity_log_card_item, R.layout.activity_log_card_item});
        // Views found by id get fixed slots 9 to 15 in the array mapBindings fills, and the
        // constructor reads them back by those same indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.scrollView, 10);
        sViewsWithIds.put(R.id.chartContainer, 11);
        sViewsWithIds.put(R.id.barChart, 12);
        sViewsWithIds.put(R.id.noDataView, 13);
        sViewsWithIds.put(R.id.loadingView, 14);
        sViewsWithIds.put(R.id.achievedGoalTimeView, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    // Inverse Binding Event Handlers
    private InverseBindingListener datePickerbindDateChanged = new InverseBindingListener() {
        // Reads the picker's current date and stores it into vc's date LiveData; if vc or that
        // LiveData is null, the edit is dropped. Once that LiveData is observed, setting it sets
        // flag 0x4, so the next pass writes the date back into the picker.
        @Override
        public void onChange() {
            // writes the picked date back to vc.date
            Date pickedDate = ActivityLogDatePicker.Binder.getDate(datePicker);
            StepsLogActivity vc = mVc;
            if (vc != null) {
                MutableLiveData<Date> vcDate = vc.getDate();
                if (vcDate != null) {
                    vcDate.setValue(pickedDate);
                }
            }
        }
    };
    private InverseBindingListener dateUnitSelectorbindSelectionChanged = new InverseBindingListener() {
        // Same round trip for the unit tabs: the new DateUnit goes into vc's dateUnit LiveData,
        // and the resulting flag 0x20 refreshes both the picker's unit and the tabs.
        @Override
        public void onChange() {
            // writes the selected unit back to vc.dateUnit
            DateUnit selectedUnit = DateUnitTabLayout.Binder.getDateUnit(dateUnitSelector);
            StepsLogActivity vc = mVc;
            if (vc != null) {
                MutableLiveData<DateUnit> vcDateUnit = vc.getDateUnit();
                if (vcDateUnit != null) {
                    vcDateUnit.setValue(selectedUnit);
                }
            }
        }
    };

    public StepsLogActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 must cover every slot used by the include table and the id table, the highest
        // being 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private StepsLogActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed slots that onFieldChange handles, cases 0 to 5.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[15]
            , (sony.wena.ui.activitylog.StepsChart) bindings[12]
            , (jp.co.draratro.wena.databinding.BehaviorHistoryBinding) bindings[5]
            , (jp.co.draratro.wena.databinding.ActivityLogCardItemBinding) bindings[7]
            , (android.widget.FrameLayout) bindings[11]
            , (sony.wena.ui.activitylog.datepicker.ActivityLogDatePicker) bindings[3]
            , (sony.wena.ui.activitylog.datepicker.DateUnitTabLayout) bindings[1]
            , (jp.co.draratro.wena.databinding.ActivityLogCardItemBinding) bindings[8]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ScrollView) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (jp.co.draratro.wena.databinding.ActivityLogCardItemBinding) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.summaryView.setTag(null);
        // Registers the included bindings as children of this one.
        setContainedBinding(this.behaviorHistory);
        setContainedBinding(this.total);
        this.datePicker.setTag(null);
        this.dateUnitSelector.setTag(null);
        setContainedBinding(this.distance);
        setContainedBinding(this.caloriesSummary);
        // Tags the root with this binding so it can be looked up from the view; invalidateAll then
        // schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the single bit 0x80; because 0x80 is in every mask in
                // executeBindings, that one bit recomputes everything and reattaches labels and
                // listeners. The includes are invalidated separately because these flags don't
                // cover their state.
                mDirtyFlags = 0x80L;
        }
        behaviorHistory.invalidateAll();
        total.invalidateAll();
        caloriesSummary.invalidateAll();
        distance.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the setters use; the includes are asked afterwards, and any one
        // of them pending makes the result true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (behaviorHistory.hasPendingBindings()) {
            return true;
        }
        if (total.hasPendingBindings()) {
            return true;
        }
        if (caloriesSummary.hasPendingBindings()) {
            return true;
        }
        if (distance.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the id of the "vc" variable
        if (BR.vc == variableId) {
            setVc((StepsLogActivity) variable);
        }
        else {
            // Any other id returns false, so the caller learns the variable isn't part of this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVc(@Nullable StepsLogActivity Vc) {
        // mVc is assigned before the flag, so the pass that sees 0x40 reads the new activity. 0x40
        // is in both the 0xc4 and 0xe0 masks, so date and dateUnit are both reread and both
        // LiveData registrations move to the new vc.
        this.mVc = Vc;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to each include so their LiveData is observed against the same owner as this
        // binding's.
        super.setLifecycleOwner(lifecycleOwner);
        behaviorHistory.setLifecycleOwner(lifecycleOwner);
        total.setLifecycleOwner(lifecycleOwner);
        caloriesSummary.setLifecycleOwner(lifecycleOwner);
        distance.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot an observed object was registered under; slots 2 and 5 are the
        // LiveData registered in executeBindings. An unknown slot returns false, which asks for no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTotal((jp.co.draratro.wena.databinding.ActivityLogCardItemBinding) object, fieldId);
            case 1 :
                return onChangeCaloriesSummary((jp.co.draratro.wena.databinding.ActivityLogCardItemBinding) object, fieldId);
            case 2 :
                return onChangeVcDate((androidx.lifecycle.MutableLiveData<java.util.Date>) object, fieldId);
            case 3 :
                return onChangeDistance((jp.co.draratro.wena.databinding.ActivityLogCardItemBinding) object, fieldId);
            case 4 :
                return onChangeBehaviorHistory((jp.co.draratro.wena.databinding.BehaviorHistoryBinding) object, fieldId);
            case 5 :
                return onChangeVcDateUnit((androidx.lifecycle.MutableLiveData<sony.wena.models.entity.activitylog.DateUnit>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTotal(jp.co.draratro.wena.databinding.ActivityLogCardItemBinding Total, int fieldId) {
        // Only fieldId 0, a change of the whole object, counts. Bit 0x1 has no branch of its own
        // in executeBindings; returning true just makes a pass run, which reaches the includes.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCaloriesSummary(jp.co.draratro.wena.databinding.ActivityLogCardItemBinding CaloriesSummary, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcDate(androidx.lifecycle.MutableLiveData<java.util.Date> VcDate, int fieldId) {
        // Sets 0x4, which falls inside 0xe4 and 0xc4 but not 0xe0, so only the date is reread and
        // pushed into the picker.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDistance(jp.co.draratro.wena.databinding.ActivityLogCardItemBinding Distance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBehaviorHistory(jp.co.draratro.wena.databinding.BehaviorHistoryBinding BehaviorHistory, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcDateUnit(androidx.lifecycle.MutableLiveData<sony.wena.models.entity.activitylog.DateUnit> VcDateUnit, int fieldId) {
        // Sets 0x20, and 0x20 & 0xc4 is 0: the date branch is skipped and vcDateValue stays null,
        // but setDate is skipped as well, so the picker keeps its date while its unit and the tabs
        // update.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means changes that arrive while the views
        // are updated set fresh bits for the next pass and are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Date vcDateValue = null;
        sony.wena.ui.activitylog.StepsLogActivity vc = mVc;
        androidx.lifecycle.MutableLiveData<java.util.Date> vcDate = null;
        sony.wena.models.entity.activitylog.DateUnit vcDateUnitValue = null;
        androidx.lifecycle.MutableLiveData<sony.wena.models.entity.activitylog.DateUnit> vcDateUnit = null;

        // 0xe4 is 0x80 | 0x40 | 0x20 | 0x4, so the LiveData are read only when a full
        // invalidation, vc, date or dateUnit is dirty.
        if ((dirtyFlags & 0xe4L) != 0) {


            if ((dirtyFlags & 0xc4L) != 0) {
                    if (vc != null) {
                        // read vc.date
                        vcDate = vc.getDate();
                    }
                // Registered even when vcDate is null, so slot 2 follows whatever the current vc
                // provides.
                updateLiveDataRegistration(2, vcDate);


                    if (vcDate != null) {
                        // read vc.date.value
                        vcDateValue = vcDate.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {


                    if (vc != null) {
                        // read vc.dateUnit
                        vcDateUnit = vc.getDateUnit();
                    }
                // Slot 5 is kept in step with vc's dateUnit the same way slot 2 is with the date.
                updateLiveDataRegistration(5, vcDateUnit);


                    if (vcDateUnit != null) {
                        // read vc.dateUnit.value
                        vcDateUnitValue = vcDateUnit.getValue();
                    }
            }
        }
        // These one-time steps run only on a full invalidation: card labels and units are resolved
        // from string resources, and the inverse listeners are attached.
        if ((dirtyFlags & 0x80L) != 0) {
            this.caloriesSummary.setLabel(getRoot().getResources().getString(R.string.caloriesCalories));
            this.caloriesSummary.setUnit(getRoot().getResources().getString(R.string.caloriesUnitKiloCalories));
            sony.wena.ui.activitylog.datepicker.ActivityLogDatePicker.Binder.bindSelectionChanged(this.datePicker, datePickerbindDateChanged);
            sony.wena.ui.activitylog.datepicker.DateUnitTabLayout.Binder.bindSelectionChanged(this.dateUnitSelector, dateUnitSelectorbindSelectionChanged);
            this.distance.setLabel(getRoot().getResources().getString(R.string.stepsDistance));
            this.distance.setUnit(getRoot().getResources().getString(R.string.stepsUnitMeter));
            this.total.setLabel(getRoot().getResources().getString(R.string.stepsTotal));
            this.total.setUnit(getRoot().getResources().getString(R.string.stepsUnitSteps));
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // When vc or its date LiveData is null, null is passed to the picker.
            sony.wena.ui.activitylog.datepicker.ActivityLogDatePicker.Binder.setDate(this.datePicker, vcDateValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // The picker receives the unit in the same pass as the tabs, so the two never show
            // different units after a bind.
            this.datePicker.setDateUnit(vcDateUnitValue);
            sony.wena.ui.activitylog.datepicker.DateUnitTabLayout.Binder.setDateUnit(this.dateUnitSelector, vcDateUnitValue);
        }
        // Included bindings run last, so the labels and units set above reach their views in this
        // same pass.
        executeBindingsOn(behaviorHistory);
        executeBindingsOn(total);
        executeBindingsOn(caloriesSummary);
        executeBindingsOn(distance);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): total
        flag 1 (0x2L): caloriesSummary
        flag 2 (0x4L): vc.date
        flag 3 (0x8L): distance
        flag 4 (0x10L): behaviorHistory
        flag 5 (0x20L): vc.dateUnit
        flag 6 (0x40L): vc
        flag 7 (0x80L): null
    flag mapping end*/
}
