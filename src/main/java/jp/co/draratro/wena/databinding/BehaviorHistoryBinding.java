/*
 * Gives typed access to the behavior history layout: a BehaviorChart and four ImageViews named
 * run, sleep, stasis and walk. There are no bindable variables, so callers just read these fields
 * after obtaining the binding from inflate or bind. All of these resolve R.layout.behavior_history
 * and delegate to ViewDataBinding. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to their deprecated counterparts.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.views.widget.BehaviorChart;

public abstract class BehaviorHistoryBinding extends ViewDataBinding {
  @NonNull
  public final BehaviorChart behaviorChart;

  @NonNull
  public final ImageView run;

  @NonNull
  public final ImageView sleep;

  @NonNull
  public final ImageView stasis;

  @NonNull
  public final ImageView walk;

  /**
   * The subclass picks each argument from its bindings array by slot. The parameter order here
   * (chart, run, sleep, stasis, walk) differs from the slot order, so both must change together.
   */
  protected BehaviorHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BehaviorChart behaviorChart, ImageView run, ImageView sleep, ImageView stasis,
      ImageView walk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.behaviorChart = behaviorChart;
    this.run = run;
    this.sleep = sleep;
    this.stasis = stasis;
    this.walk = walk;
  }

  @NonNull
  public static BehaviorHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params to the inflated view. attachToRoot decides whether
    // the view is also added to that root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BehaviorHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BehaviorHistoryBinding>inflateInternal(inflater, R.layout.behavior_history, root, attachToRoot, component);
  }

  @NonNull
  public static BehaviorHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BehaviorHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BehaviorHistoryBinding>inflateInternal(inflater, R.layout.behavior_history, null, false, component);
  }

  public static BehaviorHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BehaviorHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid for a view inflated from behavior_history; the layout id selects the binding type
    // the cast expects.
    return (BehaviorHistoryBinding)bind(component, view, R.layout.behavior_history);
  }
}
