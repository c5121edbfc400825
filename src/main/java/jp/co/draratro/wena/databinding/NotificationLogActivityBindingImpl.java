/*
 * Binds the notification log layout both ways to its screen object. The date picker shows vc.date,
 * and both the picker and the tab layout show vc.dateUnit. When the user changes either, an
 * InverseBindingListener writes the new value back into the matching LiveData. Dirty bits are 0x1
 * for a date change, 0x2 for a dateUnit change, 0x4 for a new vc and 0x8 for a full refresh.
 * executeBindings turns these into masks, re-registers the LiveData observers in slots 0 and 1,
 * reads the current values and pushes them to the views.
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;

import java.util.Date;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;

import sony.wena.models.entity.activitylog.DateUnit;
import sony.wena.ui.activitylog.NotificationLogActivity;
import sony.wena.ui.activitylog.datepicker.ActivityLogDatePicker;
import sony.wena.ui.activitylog.datepicker.DateUnitTabLayout;

public class NotificationLogActivityBindingImpl extends NotificationLogActivityBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to array slots for views that carry an id but no binding expression, using
    // slots 3 to 10; slots 0 to 2 are the tagged root, dateUnitSelector and datePicker.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dummyElevationLayout, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.nestedScrollView, 5);
    sViewsWithIds.put(R.id.chartContainer, 6);
    sViewsWithIds.put(R.id.barChart, 7);
    sViewsWithIds.put(R.id.loadingView, 8);
    sViewsWithIds.put(R.id.noDataView, 9);
    sViewsWithIds.put(R.id.summaryListView, 10);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public NotificationLogActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the array size needed for slots 0 through 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private NotificationLogActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 2 is the local field count, the two LiveData slots that onFieldChange later reports on.
    super(bindingComponent, root, 2
        , (BarChart) bindings[7]
        , (FrameLayout) bindings[6]
        , (ActivityLogDatePicker) bindings[2]
        , (DateUnitTabLayout) bindings[1]
        , (LinearLayout) bindings[3]
        , (ProgressBar) bindings[8]
        , (NestedScrollView) bindings[5]
        , (TextView) bindings[9]
        , (RecyclerView) bindings[10]
        , (Toolbar) bindings[4]
        );
    // Only the tagged views, the ones with binding expressions, have their tags cleared; the
    // id-only views never carried one.
    this.datePicker.setTag(null);
    this.dateUnitSelector.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 alone passes the 0xd, 0xe and 0x8 masks, so a full refresh rereads both values and
      // attaches both listeners.
      mDirtyFlags = 0x8L;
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
    // Only id 18, the id setVc passes to notifyPropertyChanged, is accepted here.
    if (BR.vc == variableId) {
      setVc((NotificationLogActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVc(@Nullable NotificationLogActivity Vc) {
    this.mVc = Vc;
    synchronized(this) {
      // Bit 0x4 is part of both 0xd and 0xe, so a new vc rereads and re-registers both the date
      // and the dateUnit.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.vc);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // Slot numbers match the updateLiveDataRegistration calls: slot 0 holds vc.date and slot 1
    // holds vc.dateUnit.
    switch (localFieldId) {
      case 0 :
        return onChangeVcDate((MutableLiveData<Date>) object, fieldId);
      case 1 :
        return onChangeVcDateUnit((MutableLiveData<DateUnit>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVcDate(MutableLiveData<Date> VcDate, int fieldId) {
    switch (fieldId) {
      // fieldId 0 means the LiveData value itself changed; any other id is ignored.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        // Returning true tells the base class that a rebind is needed for the bit just set.
        return true;
      }
    }
    return false;
  }
  private boolean onChangeVcDateUnit(MutableLiveData<DateUnit> VcDateUnit, int fieldId) {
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

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Date vcDateGetValue = null;
    MutableLiveData<Date> vcDate = null;
    DateUnit vcDateUnitGetValue = null;
    NotificationLogActivity vc = mVc;
    MutableLiveData<DateUnit> vcDateUnit = null;

    if ((dirtyFlags & 0xfL) != 0) {

        // 0xd is 0x1, 0x4 and 0x8 combined. For example, a call to setVc leaves flags at 0x4,
        // which passes both this mask and 0xe, so both LiveData are reread, while a date change
        // alone, 0x1, skips the dateUnit branch.
        if ((dirtyFlags & 0xdL) != 0) {

                if (vc != null) {
                    // read vc.date
                    vcDate = vc.getDate();
                }
                // Registration happens even when vcDate is null, so the slot follows the current
                // vc and stops observing the LiveData of an earlier vc.
                updateLiveDataRegistration(0, vcDate);

                if (vcDate != null) {
                    // read vc.date.getValue()
                    vcDateGetValue = vcDate.getValue();
                }
        }
        // 0xe is 0x2, 0x4 and 0x8 combined, for a dateUnit change, a new vc or a full refresh.
        if ((dirtyFlags & 0xeL) != 0) {

                if (vc != null) {
                    // read vc.dateUnit
                    vcDateUnit = vc.getDateUnit();
                }
                updateLiveDataRegistration(1, vcDateUnit);

                if (vcDateUnit != null) {
                    // read vc.dateUnit.getValue()
                    vcDateUnitGetValue = vcDateUnit.getValue();
                }
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // The value is null when vc or its date LiveData is null, or when the LiveData holds no
      // value.
      ActivityLogDatePicker.Binder.setDate(this.datePicker, vcDateGetValue);
    }
    // Listener objects never change, so they are attached only on a full refresh, which the
    // constructor's invalidateAll provides.
    if ((dirtyFlags & 0x8L) != 0) {
      ActivityLogDatePicker.Binder.bindSelectionChanged(this.datePicker, (InverseBindingListener) datePickerbindDateChanged);
      DateUnitTabLayout.Binder.bindSelectionChanged(this.dateUnitSelector, (InverseBindingListener) dateUnitSelectorbindSelectionChanged);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // The picker also receives the unit, so it can present dates at the selected granularity
      // alongside the tab layout.
      this.datePicker.setDateUnit(vcDateUnitGetValue);
      DateUnitTabLayout.Binder.setDateUnit(this.dateUnitSelector, vcDateUnitGetValue);
    }
  }
  // Listener Stub Implementations
  private InverseBindingListener datePickerbindDateChanged = new InverseBindingListener() {
      // Reads the date the user picked and stores it in vc.date; if vc or its date LiveData is
      // null, the change is dropped. While slot 0 observes that LiveData, the new value sets bit
      // 0x1 and is pushed back to the picker on the next pass.
      @Override
      public void onChange() {
          // Inverse of vc.date
          //         is vc.date.setValue((java.util.Date) callbackArg_0)
          Date callbackArg0 = ActivityLogDatePicker.Binder.getDate(datePicker);
          // vc != null
          boolean vcJavaLangObjectNull = false;
          // vc.date != null
          boolean vcDateJavaLangObjectNull = false;
          // vc.date
          MutableLiveData<Date> vcDate = null;
          // vc
          NotificationLogActivity vc = mVc;

          // The null checks guard both steps, because the vc can be replaced or cleared through
          // setVc at any time.
          vcJavaLangObjectNull = (vc) != (null);
          if (vcJavaLangObjectNull) {

              vcDate = vc.getDate();

              vcDateJavaLangObjectNull = (vcDate) != (null);
              if (vcDateJavaLangObjectNull) {

                  vcDate.setValue(((Date) (callbackArg0)));
              }
          }
      }
  };
  /**
   * Mirrors the date listener for the tab layout: the selected unit is written into vc.dateUnit,
   * and nothing happens when vc or that LiveData is null.
   */
  private InverseBindingListener dateUnitSelectorbindSelectionChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of vc.dateUnit
          //         is vc.dateUnit.setValue((sony.wena.models.entity.activitylog.DateUnit) callbackArg_0)
          DateUnit callbackArg0 = DateUnitTabLayout.Binder.getDateUnit(dateUnitSelector);
          // vc.dateUnit != null
          boolean vcDateUnitJavaLangObjectNull = false;
          // vc != null
          boolean vcJavaLangObjectNull = false;
          // vc.dateUnit
          MutableLiveData<DateUnit> vcDateUnit = null;
          // vc
          NotificationLogActivity vc = mVc;

          vcJavaLangObjectNull = (vc) != (null);
          if (vcJavaLangObjectNull) {

              vcDateUnit = vc.getDateUnit();

              vcDateUnitJavaLangObjectNull = (vcDateUnit) != (null);
              if (vcDateUnitJavaLangObjectNull) {

                  // Through slot 1, this update sets bit 0x2, which passes the 0xe mask, so both
                  // the picker and the tabs receive the new unit.
                  vcDateUnit.setValue(((DateUnit) (callbackArg0)));
              }
          }
      }
  };
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
