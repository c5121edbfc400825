/*
 * Gives typed access to the views of layout sleep_log_activity and holds the SleepLogActivity
 * variable that the layout's expressions read. Every static factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.sleep_log_activity, and
 * each returns an instance of the concrete subclass, which provides setVc and the rebinding logic.
 * The usual order is to inflate the layout or bind an existing view, then call setVc. Until setVc
 * is called, getVc returns null and the bound views receive null values.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import jp.co.draratro.wena.R;

import sony.wena.ui.activitylog.SleepDayChart;
import sony.wena.ui.activitylog.SleepLogActivity;
import sony.wena.ui.activitylog.datepicker.ActivityLogDatePicker;
import sony.wena.ui.activitylog.datepicker.DateUnitTabLayout;
import sony.wena.views.chart.horizontalbar.HorizontalMappingBarChart;

public abstract class SleepLogActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout chartContainer;

  @NonNull
  public final ActivityLogDatePicker datePicker;

  @NonNull
  public final DateUnitTabLayout dateUnitSelector;

  @NonNull
  public final SleepDayChart dayChart;

  @NonNull
  public final GridLayout details;

  @NonNull
  public final LinearLayout dummyElevationLayout;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final BarChart monthChart;

  @NonNull
  public final TextView noDataView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView sleepAwakeAverage;

  @NonNull
  public final TextView sleepDeepAverage;

  @NonNull
  public final TextView sleepLightAverage;

  @NonNull
  public final TextView sleepRemAverage;

  @NonNull
  public final TextView sleepSummary;

  @NonNull
  public final PieChart sleepSummaryChart;

  @NonNull
  public final ConstraintLayout summary;

  @NonNull
  public final TextView summaryType;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final HorizontalMappingBarChart weekChart;

  @NonNull
  public final BarChart yearChart;

  /**
   * Only the subclass's setVc writes this field. getVc and the binding pass read it, and it stays
   * null until setVc is called.
   */
  @Bindable
  protected SleepLogActivity mVc;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks, and the subclass
   * passes 2 here. The view parameters must stay in the same order as the subclass's arguments.
   * Many of them have the same type (five TextViews, two BarCharts), so a reordering would still
   * compile and would quietly swap views.
   */
  protected SleepLogActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout chartContainer, ActivityLogDatePicker datePicker,
      DateUnitTabLayout dateUnitSelector, SleepDayChart dayChart, GridLayout details,
      LinearLayout dummyElevationLayout, ProgressBar loadingView, BarChart monthChart,
      TextView noDataView, ScrollView scrollView, TextView sleepAwakeAverage,
      TextView sleepDeepAverage, TextView sleepLightAverage, TextView sleepRemAverage,
      TextView sleepSummary, PieChart sleepSummaryChart, ConstraintLayout summary,
      TextView summaryType, Toolbar toolbar, HorizontalMappingBarChart weekChart,
      BarChart yearChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chartContainer = chartContainer;
    this.datePicker = datePicker;
    this.dateUnitSelector = dateUnitSelector;
    this.dayChart = dayChart;
    this.details = details;
    this.dummyElevationLayout = dummyElevationLayout;
    this.loadingView = loadingView;
    this.monthChart = monthChart;
    this.noDataView = noDataView;
    this.scrollView = scrollView;
    this.sleepAwakeAverage = sleepAwakeAverage;
    this.sleepDeepAverage = sleepDeepAverage;
    this.sleepLightAverage = sleepLightAverage;
    this.sleepRemAverage = sleepRemAverage;
    this.sleepSummary = sleepSummary;
    this.sleepSummaryChart = sleepSummaryChart;
    this.summary = summary;
    this.summaryType = summaryType;
    this.toolbar = toolbar;
    this.weekChart = weekChart;
    this.yearChart = yearChart;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind, so the views
   * update later and not during this call.
   */
  public abstract void setVc(@Nullable SleepLogActivity Vc);

  @Nullable
  public SleepLogActivity getVc() {
    return mVc;
  }

  /**
   * Uses the default binding component, so custom binding adapters come from the application-wide
   * setting.
   */
  @NonNull
  public static SleepLogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SleepLogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding is returned. The result is cast because
    // inflateInternal is generic.
    return ViewDataBinding.<SleepLogActivityBinding>inflateInternal(inflater, R.layout.sleep_log_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, as needed when the caller attaches the root
   * itself.
   */
  @NonNull
  public static SleepLogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SleepLogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SleepLogActivityBinding>inflateInternal(inflater, R.layout.sleep_log_activity, null, false, component);
  }

  /**
   * The view must be the root of an inflated sleep_log_activity layout, because the layout id
   * passed below has to match the view's layout.
   */
  public static SleepLogActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SleepLogActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so the cast recovers the typed binding.
    return (SleepLogActivityBinding)bind(component, view, R.layout.sleep_log_activity);
  }
}
