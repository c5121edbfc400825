/*
 * Connects the VO2 max log screen's views to a Vo2MaxLogActivity held in mVc, two ways for the
 * date and the date unit. The constructor fills a 23-slot view array and marks everything dirty.
 * LiveData changes and setVc set bits in mDirtyFlags. executeBindings then pushes the current
 * values into the date picker and the unit tabs. The two inverse listeners write user picks back
 * into vc's MutableLiveData. An included card binding, latestVo2Max, shares this binding's
 * invalidation, lifecycle owner and execution pass.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;

public class Vo2maxLogActivityBindingImpl extends Vo2maxLogActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has room for all 23 views this binding tracks; setIncludes says the layout at
        // slot 3 contains one include, kept at slot 4 and built from activity_log_card_item.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(3, 
            new String[] {"activity_log_card_item"},
            new int[] {4},
            new int[] {R.layout.activity_log_card_item});
        // Views that are reached only by resource id land in slots 5 to 22. Slots 0 to 3 are
        // filled by mapBindings without an entry here and are cast to their types in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dummy_elevation_layout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(R.id.chartContainer, 8);
        sViewsWithIds.put(R.id.lineChart, 9);
        sViewsWithIds.put(R.id.noDataView, 10);
        sViewsWithIds.put(R.id.loadingView, 11);
        sViewsWithIds.put(R.id.rating, 12);
        sViewsWithIds.put(R.id.summaryCaption, 13);
        sViewsWithIds.put(R.id.vo2MaxEvaluation, 14);
        sViewsWithIds.put(R.id.evaluationPointer, 15);
        sViewsWithIds.put(R.id.vo2MaxEvaluationVeryLow, 16);
        sViewsWithIds.put(R.id.vo2MaxEvaluationLow, 17);
        sViewsWithIds.put(R.id.vo2MaxEvaluationSlightlyLow, 18);
        sViewsWithIds.put(R.id.vo2MaxEvaluationAverage, 19);
        sViewsWithIds.put(R.id.vo2MaxEvaluationSlightlyHigh, 20);
        sViewsWithIds.put(R.id.vo2MaxEvaluationHigh, 21);
        sViewsWithIds.put(R.id.vo2MaxEvaluationVeryHigh, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bit 0x1 means vc.date changed, 0x2 means the included card changed, 0x4 means vc.dateUnit
     * changed, 0x8 means a new vc was set, and 0x10 means a full rebind. The all-ones start value
     * is replaced by 0x10 as soon as the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    // listeners
    private androidx.databinding.InverseBindingListener datePickerbindDateChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vc.date.getValue()
            //         is vc.date.setValue((java.util.Date) callbackArg_0)
            java.util.Date callbackArg_0 = sony.wena.ui.activitylog.datepicker.ActivityLogDatePicker.Binder.getDate(datePicker);
            // localize variables for thread safety
            // vc != null
            boolean vcJavaLangObjectNull = false;
            // vc
            sony.wena.ui.activitylog.Vo2MaxLogActivity vc = mVc;
            // vc.date != null
            boolean vcDateJavaLangObjectNull = false;
            // vc.date
            androidx.lifecycle.MutableLiveData<java.util.Date> vcDate = null;


            // If vc is unset or its date LiveData is null, the date the user picked is dropped and
            // nothing is written back.
            vcJavaLangObjectNull = (vc) != (null);
            if (vcJavaLangObjectNull) {


                vcDate = vc.getDate();

                vcDateJavaLangObjectNull = (vcDate) != (null);
                if (vcDateJavaLangObjectNull) {



                    vcDate.setValue(((java.util.Date) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirror of the date listener for the unit tabs: the selected DateUnit is read from
     * dateUnitSelector and stored in vc.dateUnit only when vc and vc.dateUnit are both non-null.
     */
    private androidx.databinding.InverseBindingListener dateUnitSelectorbindSelectionChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vc.dateUnit.getValue()
            //         is vc.dateUnit.setValue((sony.wena.models.entity.activitylog.DateUnit) callbackArg_0)
            sony.wena.models.entity.activitylog.DateUnit callbackArg_0 = sony.wena.ui.activitylog.datepicker.DateUnitTabLayout.Binder.getDateUnit(dateUnitSelector);
            // localize variables for thread safety
            // vc
            sony.wena.ui.activitylog.Vo2MaxLogActivity vc = mVc;
            // vc.dateUnit != null
            boolean vcDateUnitJavaLangObjectNull = false;
            // vc.dateUnit
            androidx.lifecycle.MutableLiveData<sony.wena.models.entity.activitylog.DateUnit> vcDateUnit = null;
            // vc != null
            boolean vcJavaLangObjectNull = false;


            vcJavaLangObjectNull = (vc) != (null);
            if (vcJavaLangObjectNull) {


                vcDateUnit = vc.getDateUnit();

                vcDateUnitJavaLangObjectNull = (vcDateUnit) != (null);
                if (vcDateUnitJavaLangObjectNull) {



                    vcDateUnit.setValue(((sony.wena.models.entity.activitylog.DateUnit) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Lets mapBindings walk the inflated tree once and collect the 23 views by slot, then hands
     * the array to the private constructor.
     */
    public Vo2maxLogActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private Vo2maxLogActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed fields: slot 0 is vc.date, slot 1 is the included card
        // and slot 2 is vc.dateUnit, matching the onFieldChange switch.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[8]
            , (sony.wena.ui.activitylog.datepicker.ActivityLogDatePicker) bindings[2]
            , (sony.wena.ui.activitylog.datepicker.DateUnitTabLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (sony.wena.views.widget.TriangleView) bindings[15]
            , (jp.co.draratro.wena.databinding.ActivityLogCardItemBinding) bindings[4]
            , (sony.wena.ui.activitylog.Vo2MaxChart) bindings[9]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[16]
            );
        // Clearing the tags that mapBindings used to find these views leaves them free for other
        // uses once they are held in fields.
        this.datePicker.setTag(null);
        this.dateUnitSelector.setTag(null);
        // Registers the included card as a child, so its pending work is checked and executed
        // together with this binding.
        setContainedBinding(this.latestVo2Max);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.summaryView.setTag(null);
        setRootTag(root);
        // Marks every binding dirty, so the first pass writes all values and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x10 alone already takes every branch in
                // executeBindings, because each mask there contains 0x10.
                mDirtyFlags = 0x10L;
        }
        // The included card is invalidated too, so its label and unit strings are reapplied on the
        // next pass.
        latestVo2Max.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still queued in the included card counts as pending here, even when this binding's
        // own flags are clear.
        if (latestVo2Max.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 18 is accepted; it is routed to setVc, and any other id returns false
        // so the caller knows it was not handled.
        if (BR.vc == variableId) {
            setVc((sony.wena.ui.activitylog.Vo2MaxLogActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVc(@Nullable sony.wena.ui.activitylog.Vo2MaxLogActivity Vc) {
        this.mVc = Vc;
        synchronized(this) {
            // Bit 0x8 forces both vc.date and vc.dateUnit to be re-read from the new vc, and moves
            // the LiveData observations onto them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included card gets the same lifecycle owner, so LiveData it observes follows the
        // same lifecycle as this screen.
        latestVo2Max.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps observed slots to handlers; a change in a slot not listed here returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVcDate((androidx.lifecycle.MutableLiveData<java.util.Date>) object, fieldId);
            case 1 :
                return onChangeLatestVo2Max((jp.co.draratro.wena.databinding.ActivityLogCardItemBinding) object, fieldId);
            case 2 :
                return onChangeVcDateUnit((androidx.lifecycle.MutableLiveData<sony.wena.models.entity.activitylog.DateUnit>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVcDate(androidx.lifecycle.MutableLiveData<java.util.Date> VcDate, int fieldId) {
        // Only fieldId 0 marks the date dirty; any other id returns false and leaves the flags
        // untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLatestVo2Max(jp.co.draratro.wena.databinding.ActivityLogCardItemBinding LatestVo2Max, int fieldId) {
        // Sets bit 0x2, which no mask in executeBindings tests; the card's own content is
        // refreshed by executeBindingsOn at the end of each pass.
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
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sony.wena.ui.activitylog.Vo2MaxLogActivity vc = mVc;
        androidx.lifecycle.MutableLiveData<java.util.Date> vcDate = null;
        java.util.Date vcDateGetValue = null;
        androidx.lifecycle.MutableLiveData<sony.wena.models.entity.activitylog.DateUnit> vcDateUnit = null;
        sony.wena.models.entity.activitylog.DateUnit vcDateUnitGetValue = null;

        // 0x1d is 0x10, 0x8, 0x4 and 0x1 together: any cause that needs the date or the unit read
        // from vc.
        if ((dirtyFlags & 0x1dL) != 0) {


            // 0x19 covers a full rebind, a new vc, or a date change. For example, a date change
            // alone sets 0x1, and 0x1 & 0x19 is non-zero while 0x1 & 0x1c is zero, so only the
            // date is re-read.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vc != null) {
                        // read vc.date
                        vcDate = vc.getDate();
                    }
                    // Moves observation slot 0 onto the current date LiveData, or onto null when
                    // vc is unset, so later date changes call back through onFieldChange with id
                    // 0.
                    updateLiveDataRegistration(0, vcDate);


                    if (vcDate != null) {
                        // read vc.date.getValue()
                        vcDateGetValue = vcDate.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vc != null) {
                        // read vc.dateUnit
                        vcDateUnit = vc.getDateUnit();
                    }
                    // Same for slot 2 and the unit LiveData; a null vc leaves vcDateUnitGetValue
                    // null, and that null is then passed on to both views below.
                    updateLiveDataRegistration(2, vcDateUnit);


                    if (vcDateUnit != null) {
                        // read vc.dateUnit.getValue()
                        vcDateUnitGetValue = vcDateUnit.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            sony.wena.ui.activitylog.datepicker.ActivityLogDatePicker.Binder.setDate(this.datePicker, vcDateGetValue);
        }
        // 0x10 is set only by invalidateAll, so the listeners and the card's fixed title and unit
        // strings are applied once per full rebind and not on each value change.
        if ((dirtyFlags & 0x10L) != 0) {

            sony.wena.ui.activitylog.datepicker.ActivityLogDatePicker.Binder.bindSelectionChanged(this.datePicker, datePickerbindDateChanged);
            sony.wena.ui.activitylog.datepicker.DateUnitTabLayout.Binder.bindSelectionChanged(this.dateUnitSelector, dateUnitSelectorbindSelectionChanged);
            this.latestVo2Max.setLabel(getRoot().getResources().getString(R.string.vo2MaxTitle));
            this.latestVo2Max.setUnit(getRoot().getResources().getString(R.string.vo2MaxUnit));
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The picker is told the unit as well as the tabs, so both show the same DateUnit
            // after any change to vc or vc.dateUnit.
            this.datePicker.setDateUnit(vcDateUnitGetValue);
            sony.wena.ui.activitylog.datepicker.DateUnitTabLayout.Binder.setDateUnit(this.dateUnitSelector, vcDateUnitGetValue);
        }
        // Runs the included card's pending bindings in the same pass, right after its label and
        // unit may have been set above.
        executeBindingsOn(latestVo2Max);
    }
}
