/*
 * Abstract data binding for the activity_stress_and_recovery_log_v3 layout. It exposes the
 * layout's toolbar, date picker and date-unit selector, charts, summary and detail text views, and
 * loading and no-data views, plus a nested BehaviorHistoryBinding for an included layout. A
 * concrete subclass hands each view in through the protected constructor, and each is kept as a
 * final public field, so callers read and update the screen directly through these references. One
 * bindable StressAndRecoveryLogActivity variable is stored in mVc, and setVc is left to the
 * subclass. Instances come from the inflate and bind overloads, which pass the layout resource to
 * ViewDataBinding's helpers.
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
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;

import jp.co.draratro.wena.R;

import sony.wena.ui.activitylog.StressAndRecoveryLogActivity;
import sony.wena.ui.activitylog.datepicker.ActivityLogDatePicker;
import sony.wena.ui.activitylog.datepicker.DateUnitTabLayout;
import sony.wena.views.chart.horizontalbar.HorizontalMappingBarChart;

public abstract class ActivityStressAndRecoveryLogV3Binding extends ViewDataBinding {
  /**
   * Binding of an included layout; its views are reached through this object, not as fields of
   * this class.
   */
  @NonNull
  public final BehaviorHistoryBinding behaviorHistory;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView bodyEnergyCurrent;

  @NonNull
  public final TextView bodyEnergyDayStart;

  @NonNull
  public final ConstraintLayout bodyEnergySummary;

  @NonNull
  public final FrameLayout chartContainer;

  /**
   * Typed as a plain View, so only generic View operations are available on it without a cast.
   */
  @NonNull
  public final View coachMarkPieChartTarget;

  @NonNull
  public final ActivityLogDatePicker datePicker;

  @NonNull
  public final DateUnitTabLayout dateUnitSelector;

  /**
   * CombinedChart, PieChart and BarChart come from the charting library; weekChart uses a separate
   * horizontal bar chart type held in its own container.
   */
  @NonNull
  public final CombinedChart dayChart;

  @NonNull
  public final LinearLayout daySummaryView;

  @NonNull
  public final PieChart detailBodyEnergyCircle;

  @NonNull
  public final TextView detailBodyEnergyTitle;

  @NonNull
  public final TextView detailRecoveryTitle;

  @NonNull
  public final TextView detailStressTitle;

  @NonNull
  public final GridLayout detailsTable;

  @NonNull
  public final LinearLayout dummyElevationLayout;

  /**
   * This class never changes the visibility of these views, so showing or hiding loading and empty
   * states falls to the code that holds the binding.
   */
  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final BarChart monthChart;

  @NonNull
  public final TextView noDataView;

  @NonNull
  public final TextView recovery;

  /**
   * Each level's sum has its own TextView field, so code that fills them must name each field;
   * nothing groups them into a collection.
   */
  @NonNull
  public final TextView recoveryHighSum;

  @NonNull
  public final TextView recoveryLowSum;

  @NonNull
  public final TextView recoveryMediumSum;

  @NonNull
  public final TextView recoverySum;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView stress;

  @NonNull
  public final ConstraintLayout stressAndRecoveryAverage;

  @NonNull
  public final LinearLayout stressAndRecoveryDaySummary;

  @NonNull
  public final TextView stressAtStartOfDay;

  @NonNull
  public final TextView stressAverage;

  @NonNull
  public final PieChart stressAverageChart;

  @NonNull
  public final TextView stressHighSum;

  @NonNull
  public final View stressLevelBorder;

  @NonNull
  public final TextView stressLowSum;

  @NonNull
  public final TextView stressMediumSum;

  @NonNull
  public final TextView stressOrRecovery;

  @NonNull
  public final TextView stressSum;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final HorizontalMappingBarChart weekChart;

  @NonNull
  public final ConstraintLayout weekChartContainer;

  /**
   * Seven separate label fields instead of an array; a loop over them must list each one
   * explicitly.
   */
  @NonNull
  public final TextView weekLabel1;

  @NonNull
  public final TextView weekLabel2;

  @NonNull
  public final TextView weekLabel3;

  @NonNull
  public final TextView weekLabel4;

  @NonNull
  public final TextView weekLabel5;

  @NonNull
  public final TextView weekLabel6;

  @NonNull
  public final TextView weekLabel7;

  @NonNull
  public final BarChart yearChart;

  /**
   * Stays null until a subclass's setVc assigns it; getVc returns it unchanged.
   */
  @Bindable
  protected StressAndRecoveryLogActivity mVc;

  /**
   * Views are passed by position, and many parameters share the TextView type, so a swapped pair
   * in the subclass's call still compiles and binds the wrong view to a field.
   */
  protected ActivityStressAndRecoveryLogV3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, BehaviorHistoryBinding behaviorHistory, TextView body,
      TextView bodyEnergyCurrent, TextView bodyEnergyDayStart, ConstraintLayout bodyEnergySummary,
      FrameLayout chartContainer, View coachMarkPieChartTarget, ActivityLogDatePicker datePicker,
      DateUnitTabLayout dateUnitSelector, CombinedChart dayChart, LinearLayout daySummaryView,
      PieChart detailBodyEnergyCircle, TextView detailBodyEnergyTitle, TextView detailRecoveryTitle,
      TextView detailStressTitle, GridLayout detailsTable, LinearLayout dummyElevationLayout,
      ProgressBar loadingView, BarChart monthChart, TextView noDataView, TextView recovery,
      TextView recoveryHighSum, TextView recoveryLowSum, TextView recoveryMediumSum,
      TextView recoverySum, ScrollView scrollView, TextView stress,
      ConstraintLayout stressAndRecoveryAverage, LinearLayout stressAndRecoveryDaySummary,
      TextView stressAtStartOfDay, TextView stressAverage, PieChart stressAverageChart,
      TextView stressHighSum, View stressLevelBorder, TextView stressLowSum,
      TextView stressMediumSum, TextView stressOrRecovery, TextView stressSum, Toolbar toolbar,
      HorizontalMappingBarChart weekChart, ConstraintLayout weekChartContainer, TextView weekLabel1,
      TextView weekLabel2, TextView weekLabel3, TextView weekLabel4, TextView weekLabel5,
      TextView weekLabel6, TextView weekLabel7, BarChart yearChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.behaviorHistory = behaviorHistory;
    this.body = body;
    this.bodyEnergyCurrent = bodyEnergyCurrent;
    this.bodyEnergyDayStart = bodyEnergyDayStart;
    this.bodyEnergySummary = bodyEnergySummary;
    this.chartContainer = chartContainer;
    this.coachMarkPieChartTarget = coachMarkPieChartTarget;
    this.datePicker = datePicker;
    this.dateUnitSelector = dateUnitSelector;
    this.dayChart = dayChart;
    this.daySummaryView = daySummaryView;
    this.detailBodyEnergyCircle = detailBodyEnergyCircle;
    this.detailBodyEnergyTitle = detailBodyEnergyTitle;
    this.detailRecoveryTitle = detailRecoveryTitle;
    this.detailStressTitle = detailStressTitle;
    this.detailsTable = detailsTable;
    this.dummyElevationLayout = dummyElevationLayout;
    this.loadingView = loadingView;
    this.monthChart = monthChart;
    this.noDataView = noDataView;
    this.recovery = recovery;
    this.recoveryHighSum = recoveryHighSum;
    this.recoveryLowSum = recoveryLowSum;
    this.recoveryMediumSum = recoveryMediumSum;
    this.recoverySum = recoverySum;
    this.scrollView = scrollView;
    this.stress = stress;
    this.stressAndRecoveryAverage = stressAndRecoveryAverage;
    this.stressAndRecoveryDaySummary = stressAndRecoveryDaySummary;
    this.stressAtStartOfDay = stressAtStartOfDay;
    this.stressAverage = stressAverage;
    this.stressAverageChart = stressAverageChart;
    this.stressHighSum = stressHighSum;
    this.stressLevelBorder = stressLevelBorder;
    this.stressLowSum = stressLowSum;
    this.stressMediumSum = stressMediumSum;
    this.stressOrRecovery = stressOrRecovery;
    this.stressSum = stressSum;
    this.toolbar = toolbar;
    this.weekChart = weekChart;
    this.weekChartContainer = weekChartContainer;
    this.weekLabel1 = weekLabel1;
    this.weekLabel2 = weekLabel2;
    this.weekLabel3 = weekLabel3;
    this.weekLabel4 = weekLabel4;
    this.weekLabel5 = weekLabel5;
    this.weekLabel6 = weekLabel6;
    this.weekLabel7 = weekLabel7;
    this.yearChart = yearChart;
  }

  /**
   * Abstract so that the concrete subclass can record the change and request a rebind as well as
   * storing the value.
   */
  public abstract void setVc(@Nullable StressAndRecoveryLogActivity vc);

  @Nullable
  public StressAndRecoveryLogActivity getVc() {
    return mVc;
  }

  /**
   * Uses the default DataBindingComponent; when attachToRoot is true the layout is added to root,
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityStressAndRecoveryLogV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant with an explicit component; the overload above passes DataBindingUtil's default
   * component here.
   */
  @NonNull
  @Deprecated
  public static ActivityStressAndRecoveryLogV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStressAndRecoveryLogV3Binding>inflateInternal(inflater, R.layout.activity_stress_and_recovery_log_v3, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root view has no parent layout
   * parameters.
   */
  @NonNull
  public static ActivityStressAndRecoveryLogV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStressAndRecoveryLogV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStressAndRecoveryLogV3Binding>inflateInternal(inflater, R.layout.activity_stress_and_recovery_log_v3, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component, instead of inflating a new
   * one.
   */
  public static ActivityStressAndRecoveryLogV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStressAndRecoveryLogV3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of activity_stress_and_recovery_log_v3,
    // because the binding created for that layout is what comes back.
    return (ActivityStressAndRecoveryLogV3Binding)bind(component, view, R.layout.activity_stress_and_recovery_log_v3);
  }
}
