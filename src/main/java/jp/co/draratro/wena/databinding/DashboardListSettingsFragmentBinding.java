/*
 * Wraps the dashboard_list_settings_fragment layout, whose only exposed view is a RecyclerView.
 * Instances are built either by inflating the layout or by binding a view that already exists.
 * Factories without a component supply DataBindingUtil's default component. The component-taking
 * overloads hand the layout id to ViewDataBinding's inflateInternal or bind.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.draratro.wena.R;

public abstract class DashboardListSettingsFragmentBinding extends ViewDataBinding {
  /**
   * Public and final; this class sets no adapter or layout manager on it, so whoever uses the
   * binding must.
   */
  public final RecyclerView recyclerView;

  protected DashboardListSettingsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static DashboardListSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardListSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, the caller is responsible for adding getRoot() to a container.
    return ViewDataBinding.<DashboardListSettingsFragmentBinding>inflateInternal(inflater, R.layout.dashboard_list_settings_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static DashboardListSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardListSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DashboardListSettingsFragmentBinding>inflateInternal(inflater, R.layout.dashboard_list_settings_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout without inflating it again.
   */
  public static DashboardListSettingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardListSettingsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DashboardListSettingsFragmentBinding)bind(component, view, R.layout.dashboard_list_settings_fragment);
  }
}
