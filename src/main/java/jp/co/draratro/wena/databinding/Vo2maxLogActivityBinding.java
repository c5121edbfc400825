/*
 * Declares the abstract binding for the vo2max_log_activity layout: final references to its views,
 * a nested ActivityLogCardItemBinding for one card, and the bindable Vo2MaxLogActivity variable
 * that a concrete subclass sets through setVc. The static inflate and bind factories all pass the
 * layout id to ViewDataBinding, and the overloads without a component use DataBindingUtil's
 * default component, so callers get the same concrete binding whether they inflate a new view tree
 * or attach to an existing one.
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

import jp.co.draratro.wena.R;

import sony.wena.ui.activitylog.Vo2MaxChart;
import sony.wena.ui.activitylog.Vo2MaxLogActivity;
import sony.wena.ui.activitylog.datepicker.ActivityLogDatePicker;
import sony.wena.ui.activitylog.datepicker.DateUnitTabLayout;
import sony.wena.views.widget.TriangleView;

public abstract class Vo2maxLogActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout chartContainer;

  @NonNull
  public final ActivityLogDatePicker datePicker;

  @NonNull
  public final DateUnitTabLayout dateUnitSelector;

  @NonNull
  public final LinearLayout dummyElevationLayout;

  @NonNull
  public final TriangleView evaluationPointer;

  /**
   * This field is a binding of its own rather than a view, so callers reach the card's inner views
   * through it.
   */
  @NonNull
  public final ActivityLogCardItemBinding latestVo2Max;

  @NonNull
  public final Vo2MaxChart lineChart;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView noDataView;

  @NonNull
  public final ConstraintLayout rating;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView summaryCaption;

  @NonNull
  public final LinearLayout summaryView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView vo2MaxEvaluation;

  @NonNull
  public final View vo2MaxEvaluationAverage;

  @NonNull
  public final View vo2MaxEvaluationHigh;

  @NonNull
  public final View vo2MaxEvaluationLow;

  @NonNull
  public final View vo2MaxEvaluationSlightlyHigh;

  @NonNull
  public final View vo2MaxEvaluationSlightlyLow;

  @NonNull
  public final View vo2MaxEvaluationVeryHigh;

  @NonNull
  public final View vo2MaxEvaluationVeryLow;

  @Bindable
  protected Vo2MaxLogActivity mVc;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable slots the
   * subclass can register.
   */
  protected Vo2maxLogActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout chartContainer, ActivityLogDatePicker datePicker,
      DateUnitTabLayout dateUnitSelector, LinearLayout dummyElevationLayout,
      TriangleView evaluationPointer, ActivityLogCardItemBinding latestVo2Max,
      Vo2MaxChart lineChart, ProgressBar loadingView, TextView noDataView, ConstraintLayout rating,
      ScrollView scrollView, TextView summaryCaption, LinearLayout summaryView, Toolbar toolbar,
      TextView vo2MaxEvaluation, View vo2MaxEvaluationAverage, View vo2MaxEvaluationHigh,
      View vo2MaxEvaluationLow, View vo2MaxEvaluationSlightlyHigh,
      View vo2MaxEvaluationSlightlyLow, View vo2MaxEvaluationVeryHigh,
      View vo2MaxEvaluationVeryLow) {
    // The superclass must be set up first, and then each view argument is stored in the matching
    // final field in the same order as the parameters.
    super(_bindingComponent, _root, _localFieldCount);
    this.chartContainer = chartContainer;
    this.datePicker = datePicker;
    this.dateUnitSelector = dateUnitSelector;
    this.dummyElevationLayout = dummyElevationLayout;
    this.evaluationPointer = evaluationPointer;
    this.latestVo2Max = latestVo2Max;
    this.lineChart = lineChart;
    this.loadingView = loadingView;
    this.noDataView = noDataView;
    this.rating = rating;
    this.scrollView = scrollView;
    this.summaryCaption = summaryCaption;
    this.summaryView = summaryView;
    this.toolbar = toolbar;
    this.vo2MaxEvaluation = vo2MaxEvaluation;
    this.vo2MaxEvaluationAverage = vo2MaxEvaluationAverage;
    this.vo2MaxEvaluationHigh = vo2MaxEvaluationHigh;
    this.vo2MaxEvaluationLow = vo2MaxEvaluationLow;
    this.vo2MaxEvaluationSlightlyHigh = vo2MaxEvaluationSlightlyHigh;
    this.vo2MaxEvaluationSlightlyLow = vo2MaxEvaluationSlightlyLow;
    this.vo2MaxEvaluationVeryHigh = vo2MaxEvaluationVeryHigh;
    this.vo2MaxEvaluationVeryLow = vo2MaxEvaluationVeryLow;
  }

  /**
   * Implementations are expected to store Vc in mVc and to schedule a rebind so the views pick up
   * the new activity.
   */
  public abstract void setVc(@Nullable Vo2MaxLogActivity Vc);

  @Nullable
  public Vo2MaxLogActivity getVc() {
    return mVc;
  }

  @NonNull
  public static Vo2maxLogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Vo2maxLogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root is detached and the
    // caller must add it to a view hierarchy.
    return ViewDataBinding.<Vo2maxLogActivityBinding>inflateInternal(inflater, R.layout.vo2max_log_activity, null, false, component);
  }

  @NonNull
  public static Vo2maxLogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Vo2maxLogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<Vo2maxLogActivityBinding>inflateInternal(inflater, R.layout.vo2max_log_activity, root, attachToRoot, component);
  }

  @NonNull
  public static Vo2maxLogActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Vo2maxLogActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a vo2max_log_activity layout, so the lookup returns
    // this binding type.
    return (Vo2maxLogActivityBinding)bind(component, view, R.layout.vo2max_log_activity);
  }
}
