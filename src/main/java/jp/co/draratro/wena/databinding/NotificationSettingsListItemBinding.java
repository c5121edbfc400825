/*
 * Declares the typed binding for one row of the notification settings list: a name TextView, a
 * phone icon ImageView and a bindable NotificationSettingsItem that the subclass applies in
 * setSettings. Every static inflate and bind call targets
 * R.layout.notification_settings_list_item. The overloads without a component pass the default
 * DataBindingComponent to the deprecated ones.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.models.entity.device.notification.NotificationSettingsItem;

public abstract class NotificationSettingsListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView phoneIcon;

  /**
   * Holds the last item passed to setSettings; getSettings returns it as is, possibly null.
   */
  @Bindable
  protected NotificationSettingsItem mSettings;

  protected NotificationSettingsListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView name, ImageView phoneIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.phoneIcon = phoneIcon;
  }

  public abstract void setSettings(@Nullable NotificationSettingsItem settings);

  @Nullable
  public NotificationSettingsItem getSettings() {
    return mSettings;
  }

  @NonNull
  public static NotificationSettingsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationSettingsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a root and attachToRoot false, root only supplies layout parameters; with attachToRoot
    // true the row is added to root at once.
    return ViewDataBinding.<NotificationSettingsListItemBinding>inflateInternal(inflater, R.layout.notification_settings_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationSettingsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationSettingsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row gets no layout parameters from a container until it is added
    // to one.
    return ViewDataBinding.<NotificationSettingsListItemBinding>inflateInternal(inflater, R.layout.notification_settings_list_item, null, false, component);
  }

  public static NotificationSettingsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationSettingsListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the list item layout.
    return (NotificationSettingsListItemBinding)bind(component, view, R.layout.notification_settings_list_item);
  }
}
