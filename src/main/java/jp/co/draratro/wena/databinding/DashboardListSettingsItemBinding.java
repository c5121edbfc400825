/*
 * Binds one row of the dashboard list settings screen: the checkbox and reorder icon from
 * dashboard_list_settings_item, driven by a DashboardSettings.PreviewSelect held in mSelect.
 * Callers create the binding with inflate or bind, then pass the row's PreviewSelect to setSelect.
 * A concrete subclass implements setSelect to store the value and schedule a rebind, and getSelect
 * returns whatever was last stored. The static factories fill in DataBindingUtil's default
 * component when none is given and hand the layout id to ViewDataBinding.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.models.entity.activitylog.dashboard.DashboardSettings;

public abstract class DashboardListSettingsItemBinding extends ViewDataBinding {
  public final CheckBox checkbox;

  public final ImageView reorderIcon;

  @Bindable
  protected DashboardSettings.PreviewSelect mSelect;

  protected DashboardListSettingsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkbox, ImageView reorderIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.reorderIcon = reorderIcon;
  }

  /**
   * Implementations must store the value in mSelect and request a rebind so the checkbox follows
   * it; null is accepted.
   */
  public abstract void setSelect(@Nullable DashboardSettings.PreviewSelect select);

  @Nullable
  public DashboardSettings.PreviewSelect getSelect() {
    // Returns null until setSelect has been called.
    return mSelect;
  }

  @NonNull
  public static DashboardListSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardListSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DashboardListSettingsItemBinding>inflateInternal(inflater, R.layout.dashboard_list_settings_item, parent, attachToParent, component);
  }

  @NonNull
  public static DashboardListSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardListSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DashboardListSettingsItemBinding>inflateInternal(inflater, R.layout.dashboard_list_settings_item, null, false, component);
  }

  public static DashboardListSettingsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardListSettingsItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DashboardListSettingsItemBinding)bind(component, view, R.layout.dashboard_list_settings_item);
  }
}
