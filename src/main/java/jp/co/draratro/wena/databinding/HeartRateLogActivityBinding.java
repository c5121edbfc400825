/*
 * Holds typed references to every view and included sub-binding of the heart_rate_log_activity
 * layout, plus the bindable HeartRateLogActivity variable mVc. The static inflate and bind
 * overloads all end in ViewDataBinding.inflateInternal or the base bind with
 * R.layout.heart_rate_log_activity, filling in DataBindingUtil.getDefaultComponent() when no
 * component is passed. A subclass hands over the located views through the protected constructor
 * and implements setVc, which must store the value in mVc for getVc to return it.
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

import com.github.mikephil.charting.charts.PieChart;

import jp.co.draratro.wena.R;

import sony.wena.ui.activitylog.HeartRateChart;
import sony.wena.ui.activitylog.HeartRateLogActivity;
import sony.wena.ui.activitylog.datepicker.ActivityLogDatePicker;

public abstract class HeartRateLogActivityBinding extends ViewDataBinding {
  /**
   * Binding of the included behavior history layout; the subclass forwards the lifecycle owner,
   * invalidation and pending-binding checks to it.
   */
  @NonNull
  public final BehaviorHistoryBinding behaviorHistory;

  /**
   * This and heartRateAverageView share the same card item binding type; only the label and unit
   * strings set on each in the full binding pass tell them apart on screen.
   */
  @NonNull
  public final ActivityLogCardItemBinding caloriesSummaryView;

  @NonNull
  public final FrameLayout chartContainer;

  @NonNull
  public final ActivityLogDatePicker datePicker;

  @NonNull
  public final GridLayout details;

  @NonNull
  public final LinearLayout dummyElevationLayout;

  @NonNull
  public final ActivityLogCardItemBinding heartRateAverageView;

  @NonNull
  public final TextView heartRateLightRange;

  @NonNull
  public final TextView heartRateLightSum;

  @NonNull
  public final TextView heartRateModerateRange;

  @NonNull
  public final TextView heartRateModerateSum;

  @NonNull
  public final PieChart heartRateSummaryChart;

  @NonNull
  public final TextView heartRateVigorousRange;

  @NonNull
  public final TextView heartRateVigorousSum;

  @NonNull
  public final HeartRateChart lineChart;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView noDataView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout summaryChart;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalFatBurning;

  /**
   * The screen object whose date LiveData drives the date picker and receives dates picked by the
   * user; null until setVc is called, and every read of it in the subclass checks for null.
   */
  @Bindable
  protected HeartRateLogActivity mVc;

  /**
   * Only stores the views it is given; _localFieldCount tells the base class how many observable
   * slots the subclass tracks (four in HeartRateLogActivityBindingImpl, ids 0 to 3).
   */
  protected HeartRateLogActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BehaviorHistoryBinding behaviorHistory, ActivityLogCardItemBinding caloriesSummaryView,
      FrameLayout chartContainer, ActivityLogDatePicker datePicker, GridLayout details,
      LinearLayout dummyElevationLayout, ActivityLogCardItemBinding heartRateAverageView,
      TextView heartRateLightRange, TextView heartRateLightSum, TextView heartRateModerateRange,
      TextView heartRateModerateSum, PieChart heartRateSummaryChart,
      TextView heartRateVigorousRange, TextView heartRateVigorousSum, HeartRateChart lineChart,
      ProgressBar loadingView, TextView noDataView, ScrollView scrollView,
      ConstraintLayout summaryChart, Toolbar toolbar, TextView totalFatBurning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.behaviorHistory = behaviorHistory;
    this.caloriesSummaryView = caloriesSummaryView;
    this.chartContainer = chartContainer;
    this.datePicker = datePicker;
    this.details = details;
    this.dummyElevationLayout = dummyElevationLayout;
    this.heartRateAverageView = heartRateAverageView;
    this.heartRateLightRange = heartRateLightRange;
    this.heartRateLightSum = heartRateLightSum;
    this.heartRateModerateRange = heartRateModerateRange;
    this.heartRateModerateSum = heartRateModerateSum;
    this.heartRateSummaryChart = heartRateSummaryChart;
    this.heartRateVigorousRange = heartRateVigorousRange;
    this.heartRateVigorousSum = heartRateVigorousSum;
    this.lineChart = lineChart;
    this.loadingView = loadingView;
    this.noDataView = noDataView;
    this.scrollView = scrollView;
    this.summaryChart = summaryChart;
    this.toolbar = toolbar;
    this.totalFatBurning = totalFatBurning;
  }

  /**
   * The implementation stores the value, sets the vc dirty bit and schedules a rebind, so the
   * picker's date is reread from the new object on the next pass.
   */
  public abstract void setVc(@Nullable HeartRateLogActivity vc);

  @Nullable
  public HeartRateLogActivity getVc() {
    return mVc;
  }

  /**
   * attachToRoot has the usual LayoutInflater meaning: when true the inflated tree is added to
   * root.
   */
  @NonNull
  public static HeartRateLogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the variant without the component parameter instead.
   */
  @Deprecated
  @NonNull
  public static HeartRateLogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding both happen inside inflateInternal; the type argument only narrows the
    // returned binding.
    return ViewDataBinding.<HeartRateLogActivityBinding>inflateInternal(inflater, R.layout.heart_rate_log_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * until it is added to one.
   */
  @NonNull
  public static HeartRateLogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the variant without the component parameter instead.
   */
  @Deprecated
  @NonNull
  public static HeartRateLogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeartRateLogActivityBinding>inflateInternal(inflater, R.layout.heart_rate_log_activity, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from heart_rate_log_activity.
   */
  public static HeartRateLogActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the variant without the component parameter instead.
   */
  @Deprecated
  public static HeartRateLogActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning a binding for this layout id.
    return (HeartRateLogActivityBinding)bind(component, view, R.layout.heart_rate_log_activity);
  }
}
