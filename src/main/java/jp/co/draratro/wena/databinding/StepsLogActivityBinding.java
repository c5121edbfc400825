/*
 * Abstract binding for the steps_log_activity screen. It exposes the toolbar, date unit tabs and
 * date picker, the chart and its container, the loading, no-data and summary views, and nested
 * bindings for included layouts. It also holds the Vc activity variable. All inflate overloads
 * reach ViewDataBinding.inflateInternal with steps_log_activity, and bind casts the binding for an
 * existing view. A subclass supplies setVc and the binding logic.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sony.wena.ui.activitylog.StepsChart;
import sony.wena.ui.activitylog.StepsLogActivity;
import sony.wena.ui.activitylog.datepicker.ActivityLogDatePicker;
import sony.wena.ui.activitylog.datepicker.DateUnitTabLayout;

public abstract class StepsLogActivityBinding extends ViewDataBinding {
        @NonNull
    public final TextView achievedGoalTimeView;
    @NonNull
    public final StepsChart barChart;
    /**
     * A nested binding for an included layout rather than a single view; that layout's own views
     * are reached through it.
     */
    @NonNull
    public final BehaviorHistoryBinding behaviorHistory;
    /**
     * caloriesSummary, distance and total share one included layout type. Each is a separate
     * ActivityLogCardItemBinding instance for its own card, so changing one does not touch the
     * others.
     */
    @NonNull
    public final ActivityLogCardItemBinding caloriesSummary;
    @NonNull
    public final FrameLayout chartContainer;
    @NonNull
    public final ActivityLogDatePicker datePicker;
    @NonNull
    public final DateUnitTabLayout dateUnitSelector;
    @NonNull
    public final ActivityLogCardItemBinding distance;
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final TextView noDataView;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final LinearLayout summaryView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ActivityLogCardItemBinding total;
    @Bindable
    protected StepsLogActivity mVc;
    /**
     * Every reference is handed in by the subclass after mapBindings has located it, so nothing is
     * looked up here. The nested bindings arrive already built for their included layouts.
     */
    protected StepsLogActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView achievedGoalTimeView
        , StepsChart barChart
        , BehaviorHistoryBinding behaviorHistory
        , ActivityLogCardItemBinding caloriesSummary
        , FrameLayout chartContainer
        , ActivityLogDatePicker datePicker
        , DateUnitTabLayout dateUnitSelector
        , ActivityLogCardItemBinding distance
        , ProgressBar loadingView
        , TextView noDataView
        , ScrollView scrollView
        , LinearLayout summaryView
        , Toolbar toolbar
        , ActivityLogCardItemBinding total
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.achievedGoalTimeView = achievedGoalTimeView;
        this.barChart = barChart;
        this.behaviorHistory = behaviorHistory;
        this.caloriesSummary = caloriesSummary;
        this.chartContainer = chartContainer;
        this.datePicker = datePicker;
        this.dateUnitSelector = dateUnitSelector;
        this.distance = distance;
        this.loadingView = loadingView;
        this.noDataView = noDataView;
        this.scrollView = scrollView;
        this.summaryView = summaryView;
        this.toolbar = toolbar;
        this.total = total;
    }
    /**
     * Left abstract so the subclass decides whether a new Vc marks flags and schedules a rebind.
     */
    public abstract void setVc(@Nullable StepsLogActivity Vc);
    @Nullable
    public StepsLogActivity getVc() {
        return mVc;
    }
    @NonNull
    public static StepsLogActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static StepsLogActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only provides layout parameters, and the returned tree is
        // not added to it.
        return ViewDataBinding.<StepsLogActivityBinding>inflateInternal(inflater, jp.co.draratro.wena.R.layout.steps_log_activity, root, attachToRoot, component);
    }
    @NonNull
    public static StepsLogActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static StepsLogActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view gets no layout parameters from a container.
        return ViewDataBinding.<StepsLogActivityBinding>inflateInternal(inflater, jp.co.draratro.wena.R.layout.steps_log_activity, null, false, component);
    }
    public static StepsLogActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StepsLogActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // view should be the root of a steps_log_activity layout, so that the cast to this type
        // holds.
        return (StepsLogActivityBinding)bind(component, view, jp.co.draratro.wena.R.layout.steps_log_activity);
    }
}
