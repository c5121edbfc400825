/*
 * Declares the typed binding for the notification settings list header layout, exposing its Switch
 * and a bindable NotificationSettingsFragment that subclasses apply in setVc. Every static inflate
 * and bind method ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.notification_settings_list_header. The returned object is the binding that the library
 * creates for that layout.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.ui.settings.notification.NotificationSettingsFragment;

public abstract class NotificationSettingsListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final Switch enabled;

  /**
   * Returned as is by getVc, possibly null; only the subclass setter writes it and schedules the
   * view update.
   */
  @Bindable
  protected NotificationSettingsFragment mVc;

  protected NotificationSettingsListHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Switch enabled) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enabled = enabled;
  }

  public abstract void setVc(@Nullable NotificationSettingsFragment vc);

  @Nullable
  public NotificationSettingsFragment getVc() {
    return mVc;
  }

  @NonNull
  public static NotificationSettingsListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent on to the deprecated overload that takes a
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationSettingsListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NotificationSettingsListHeaderBinding>inflateInternal(inflater, R.layout.notification_settings_list_header, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationSettingsListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationSettingsListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<NotificationSettingsListHeaderBinding>inflateInternal(inflater, R.layout.notification_settings_list_header, null, false, component);
  }

  public static NotificationSettingsListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationSettingsListHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from this layout; the cast assumes
    // the view comes from it.
    return (NotificationSettingsListHeaderBinding)bind(component, view, R.layout.notification_settings_list_header);
  }
}
