/*
 * Holds typed references to the five views of the dashboard_in_dial layout and offers static
 * factories that either inflate that layout or attach to a view that is already inflated. The
 * overloads without a component pass DataBindingUtil's default component to the component-taking
 * forms. Those forms hand the layout id to ViewDataBinding.inflateInternal, or to
 * ViewDataBinding's bind. A concrete subclass locates the views and supplies them through the
 * protected constructor.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

public abstract class DashboardInDialBinding extends ViewDataBinding {
  public final TextView centerField;

  public final LinearLayout dashboardOvalButton;

  public final TextView leftField;

  public final TextView name;

  public final TextView rightField;

  /**
   * Receives views the subclass has already located, so the subclass alone decides which view
   * lands in each field, and its argument order must match this parameter order.
   */
  protected DashboardInDialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView centerField, LinearLayout dashboardOvalButton, TextView leftField, TextView name,
      TextView rightField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerField = centerField;
    this.dashboardOvalButton = dashboardOvalButton;
    this.leftField = leftField;
    this.name = name;
    this.rightField = rightField;
  }

  @NonNull
  public static DashboardInDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardInDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DashboardInDialBinding>inflateInternal(inflater, R.layout.dashboard_in_dial, parent, attachToParent, component);
  }

  @NonNull
  public static DashboardInDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardInDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container until the caller adds it somewhere.
    return ViewDataBinding.<DashboardInDialBinding>inflateInternal(inflater, R.layout.dashboard_in_dial, null, false, component);
  }

  public static DashboardInDialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardInDialBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated dashboard_in_dial layout.
    return (DashboardInDialBinding)bind(component, view, R.layout.dashboard_in_dial);
  }
}
