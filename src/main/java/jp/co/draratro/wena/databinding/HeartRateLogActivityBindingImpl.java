/*
 * Concrete binding for the heart rate log screen: it maps the 24 view slots of the inflated
 * layout, wires the three included sub-bindings and keeps the date picker in two-way sync with
 * vc.getDate(). All state lives in one mDirtyFlags bitmask guarded by synchronized(this); setters
 * and change callbacks only set bits and request a rebind, and executeBindings later snapshots and
 * clears the bits and pushes values to the views. Constant labels and the picker listener are
 * applied only in the full pass (bit 0x20), while the date is pushed whenever vc or vc.date
 * changes.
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

import sony.wena.ui.activitylog.HeartRateLogActivity;
import sony.wena.ui.activitylog.datepicker.ActivityLogDatePicker;

public class HeartRateLogActivityBindingImpl extends HeartRateLogActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 contains behavior_history at slot 4, and slot 3 contains two
        // activity_log_card_item layouts at slots 5 and 6; 24 is the total slot count, also passed
        // to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(1, 
            new String[] {"behavior_history"},
            new int[] {4},
            new int[] {R.layout.behavior_history});
        sIncludes.setIncludes(3, 
            new String[] {"activity_log_card_item", "activity_log_card_item"},
            new int[] {5, 6},
            new int[] {R.layout.activity_log_card_item,
                R.layout.activity_log_card_item});
        // Views found by id, each pinned to a slot from 7 to 23; the private constructor reads
        // these exact slot numbers, so any change here must be mirrored there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dummy_elevation_layout, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.scrollView, 9);
        sViewsWithIds.put(R.id.chartContainer, 10);
        sViewsWithIds.put(R.id.lineChart, 11);
        sViewsWithIds.put(R.id.loadingView, 12);
        sViewsWithIds.put(R.id.noDataView, 13);
        sViewsWithIds.put(R.id.summaryChart, 14);
        sViewsWithIds.put(R.id.heartRateSummaryChart, 15);
        sViewsWithIds.put(R.id.totalFatBurning, 16);
        sViewsWithIds.put(R.id.details, 17);
        sViewsWithIds.put(R.id.heartRateVigorousSum, 18);
        sViewsWithIds.put(R.id.heartRateVigorousRange, 19);
        sViewsWithIds.put(R.id.heartRateModerateSum, 20);
        sViewsWithIds.put(R.id.heartRateModerateRange, 21);
        sViewsWithIds.put(R.id.heartRateLightSum, 22);
        sViewsWithIds.put(R.id.heartRateLightRange, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 1 and 3 are the containers of the included layouts named in sIncludes; they are kept
     * so their binding tags can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    // listeners
    private InverseBindingListener datePickerbindDateChanged = new InverseBindingListener() {
        // Runs when the picker reports a new selection; if vc or its LiveData is null the
        // selection is dropped. Storing into the LiveData sets flag 0x2 through onChangeVcDate, so
        // the next executeBindings pushes the same date back into the picker.
        @Override
        public void onChange() {
            // Inverse of vc.date: write the picker's date back into vc.getDate()
            Date callbackArg_0 = ActivityLogDatePicker.Binder.getDate(datePicker);
            // vc
            HeartRateLogActivity vc = mVc;
            if (vc != null) {
                MutableLiveData<Date> vcDate = vc.getDate();
                if (vcDate != null) {
                    vcDate.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings walks root and fills a 24-element array using sIncludes and sViewsWithIds; the
     * private constructor then unpacks it by slot.
     */
    public HeartRateLogActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private HeartRateLogActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the local observable field count, matching ids 0 to 3 in onFieldChange. The pairing
        // is by slot: caloriesSummaryView takes slot 6 and heartRateAverageView slot 5.
        super(bindingComponent, root, 4
            , (jp.co.draratro.wena.databinding.BehaviorHistoryBinding) bindings[4]
            , (jp.co.draratro.wena.databinding.ActivityLogCardItemBinding) bindings[6]
            , (android.widget.FrameLayout) bindings[10]
            , (sony.wena.ui.activitylog.datepicker.ActivityLogDatePicker) bindings[2]
            , (androidx.gridlayout.widget.GridLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[7]
            , (jp.co.draratro.wena.databinding.ActivityLogCardItemBinding) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (com.github.mikephil.charting.charts.PieChart) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (sony.wena.ui.activitylog.HeartRateChart) bindings[11]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ScrollView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.TextView) bindings[16]
            );
        setContainedBinding(this.behaviorHistory);
        setContainedBinding(this.caloriesSummaryView);
        // Clears the tags mapBindings used to locate the views found by tag rather than id: the
        // date picker (slot 2) and the layouts in slots 0, 1 and 3.
        this.datePicker.setTag(null);
        setContainedBinding(this.heartRateAverageView);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // setRootTag stores this binding on the root so it can later be retrieved from that view;
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 alone selects the full pass, and because 0x32
                // includes 0x20 the date is read too. Example: 0x20 & 0x32 = 0x20, nonzero, so
                // every block in executeBindings runs.
                mDirtyFlags = 0x20L;
        }
        // Children are invalidated as well, so a full rebind also refreshes the included cards and
        // history.
        behaviorHistory.invalidateAll();
        heartRateAverageView.invalidateAll();
        caloriesSummaryView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding or any included binding still has dirty work; own bits are read
        // under the lock, children are asked after it is released.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (behaviorHistory.hasPendingBindings()) {
            return true;
        }
        if (heartRateAverageView.hasPendingBindings()) {
            return true;
        }
        if (caloriesSummaryView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the id this layout uses for vc, the same id passed to notifyPropertyChanged in
        // setVc; any other id returns false and changes nothing.
        if (BR.vc == variableId) {
            setVc((sony.wena.ui.activitylog.HeartRateLogActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVc(@Nullable sony.wena.ui.activitylog.HeartRateLogActivity Vc) {
        // Only the flag update is synchronized; setting 0x10 makes the next pass reread
        // vc.getDate() and register that LiveData again.
        this.mVc = Vc;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to the included bindings too; LiveData observed through data
        // binding, such as vc.date here, only delivers changes once an owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        behaviorHistory.setLifecycleOwner(lifecycleOwner);
        heartRateAverageView.setLifecycleOwner(lifecycleOwner);
        caloriesSummaryView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 2 and 3 arrive for the included bindings and id 1 for the vc.date LiveData
        // registered in executeBindings. Each handler sets its bit only when fieldId is 0, the
        // whole-object change, and returns true so a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeHeartRateAverageView((jp.co.draratro.wena.databinding.ActivityLogCardItemBinding) object, fieldId);
            case 1 :
                return onChangeVcDate((MutableLiveData<Date>) object, fieldId);
            case 2 :
                return onChangeCaloriesSummaryView((jp.co.draratro.wena.databinding.ActivityLogCardItemBinding) object, fieldId);
            case 3 :
                return onChangeBehaviorHistory((jp.co.draratro.wena.databinding.BehaviorHistoryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeartRateAverageView(jp.co.draratro.wena.databinding.ActivityLogCardItemBinding HeartRateAverageView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcDate(MutableLiveData<Date> VcDate, int fieldId) {
        // A LiveData value change arrives as fieldId 0; bit 0x2 makes the 0x32 test pass so the
        // picker receives the new value.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCaloriesSummaryView(jp.co.draratro.wena.databinding.ActivityLogCardItemBinding CaloriesSummaryView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBehaviorHistory(jp.co.draratro.wena.databinding.BehaviorHistoryBinding BehaviorHistory, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving during this pass set fresh bits
        // and cause another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeartRateLogActivity vc = mVc;
        // vc.date
        MutableLiveData<Date> vcDate = null;
        // vc.date.getValue()
        Date vcGetDate = null;

        // 0x32 covers vc.date (0x2), vc (0x10) and the full pass (0x20). Example: after setVc
        // alone the flags are 0x10, 0x10 & 0x32 is nonzero, so the LiveData is registered on slot
        // 1 and its current value read.
        if ((dirtyFlags & 0x32L) != 0) {
                    // read vc != null ? vc.date : null
                    vcDate = (((vc) != (null)) ? (vc.getDate()) : (null));
                    updateLiveDataRegistration(1, vcDate);
                    if (vcDate != null) {
                        vcGetDate = vcDate.getValue();
                    }
        }
        // Constant strings and the picker listener are applied only on the full pass, which
        // invalidateAll triggers, including the one from the constructor.
        if ((dirtyFlags & 0x20L) != 0) {
            this.caloriesSummaryView.setLabel(getRoot().getResources().getString(R.string.caloriesCalories));
            this.caloriesSummaryView.setUnit(getRoot().getResources().getString(R.string.caloriesUnitKiloCalories));
                    ActivityLogDatePicker.Binder.bindSelectionChanged(this.datePicker, datePickerbindDateChanged);
            this.heartRateAverageView.setLabel(getRoot().getResources().getString(R.string.heartRateSummaryHead));
            this.heartRateAverageView.setUnit(getRoot().getResources().getString(R.string.heartRateUnitBpm));
        }
        // vcGetDate stays null when vc, its LiveData or its value is null, and that null is passed
        // on to ActivityLogDatePicker.Binder.setDate.
        if ((dirtyFlags & 0x32L) != 0) {
            sony.wena.ui.activitylog.datepicker.ActivityLogDatePicker.Binder.setDate(this.datePicker, vcGetDate);
        }
        // Included bindings run their own pending work at the end of every pass, whichever bits
        // were set.
        executeBindingsOn(behaviorHistory);
        executeBindingsOn(heartRateAverageView);
        executeBindingsOn(caloriesSummaryView);
    }
    // dirty flag
    private  long mDirtyFlags = -0x1L;
    /* flag mapping
        flag 0 (0x1L): heartRateAverageView
        flag 1 (0x2L): vc.date
        flag 2 (0x4L): caloriesSummaryView
        flag 3 (0x8L): behaviorHistory
        flag 4 (0x10L): vc
        flag 5 (0x20L): null
    flag mapping end*/
}
