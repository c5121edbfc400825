/*
 * Declares the binding for the notification log screen. It exposes ten views as final fields: a
 * bar chart and its container, the date picker, the date unit tab layout, the toolbar, a scroll
 * view, a loading indicator, a no-data text and a summary list. The screen object is held as the
 * bindable variable mVc, set through the abstract setVc that the concrete subclass implements. The
 * subclass passes the views into the constructor from its mapped array. The static inflate and
 * bind factories resolve R.layout.notification_log_activity through ViewDataBinding, with the
 * component-less overloads falling back to DataBindingUtil's default component.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;

import jp.co.draratro.wena.R;

import sony.wena.ui.activitylog.NotificationLogActivity;
import sony.wena.ui.activitylog.datepicker.ActivityLogDatePicker;
import sony.wena.ui.activitylog.datepicker.DateUnitTabLayout;

public abstract class NotificationLogActivityBinding extends ViewDataBinding {
  /**
   * Each public view field is assigned once in the constructor, from the array that the subclass
   * builds while mapping the inflated tree.
   */
  @NonNull
  public final BarChart barChart;

  @NonNull
  public final FrameLayout chartContainer;

  @NonNull
  public final ActivityLogDatePicker datePicker;

  @NonNull
  public final DateUnitTabLayout dateUnitSelector;

  @NonNull
  public final LinearLayout dummyElevationLayout;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView noDataView;

  @NonNull
  public final RecyclerView summaryListView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the screen object whose date and dateUnit LiveData the subclass reads and writes back
   * to; it is null until setVc is called.
   */
  @Bindable
  protected NotificationLogActivity mVc;

  /**
   * _localFieldCount is the number of observable slots the base class tracks; the subclass passes
   * 2, one each for date and dateUnit.
   */
  protected NotificationLogActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BarChart barChart, FrameLayout chartContainer,
      ActivityLogDatePicker datePicker, DateUnitTabLayout dateUnitSelector,
      LinearLayout dummyElevationLayout, ProgressBar loadingView, NestedScrollView nestedScrollView,
      TextView noDataView, RecyclerView summaryListView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barChart = barChart;
    this.chartContainer = chartContainer;
    this.datePicker = datePicker;
    this.dateUnitSelector = dateUnitSelector;
    this.dummyElevationLayout = dummyElevationLayout;
    this.loadingView = loadingView;
    this.nestedScrollView = nestedScrollView;
    this.noDataView = noDataView;
    this.summaryListView = summaryListView;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the object, mark it dirty and request a rebind, so the views update on
   * the next executeBindings pass.
   */
  public abstract void setVc(@Nullable NotificationLogActivity vc);

  @Nullable
  public NotificationLogActivity getVc() {
    return mVc;
  }

  @NonNull
  public static NotificationLogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static NotificationLogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view.
    return ViewDataBinding.<NotificationLogActivityBinding>inflateInternal(inflater, R.layout.notification_log_activity, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationLogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static NotificationLogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself, for example as
    // an activity's content view.
    return ViewDataBinding.<NotificationLogActivityBinding>inflateInternal(inflater, R.layout.notification_log_activity, null, false, component);
  }

  public static NotificationLogActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static NotificationLogActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must already be this layout's root; the result is cast to this type.
    return (NotificationLogActivityBinding)bind(component, view, R.layout.notification_log_activity);
  }
}
