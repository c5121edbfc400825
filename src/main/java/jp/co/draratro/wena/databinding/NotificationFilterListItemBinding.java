/*
 * Declares the typed binding for the notification filter list item layout, which callers obtain
 * through the static inflate or bind factories. Each factory resolves
 * R.layout.notification_filter_list_item through ViewDataBinding; the overloads without a
 * component pass DataBindingUtil's default component on to the deprecated ones. After creation,
 * the caller hands the row a Filter through setFilter, which the concrete subclass implements. The
 * filter is kept in the bindable field that getFilter reads back.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.models.entity.device.notification.NotificationSettingsItem;

public abstract class NotificationFilterListItemBinding extends ViewDataBinding {
  @Bindable
  protected NotificationSettingsItem.Application.Filter mFilter;

  protected NotificationFilterListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must store the filter in mFilter and request a rebind; the views change later,
   * when executeBindings runs, not during this call.
   */
  public abstract void setFilter(@Nullable NotificationSettingsItem.Application.Filter filter);

  @Nullable
  public NotificationSettingsItem.Application.Filter getFilter() {
    return mFilter;
  }

  @NonNull
  public static NotificationFilterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters, and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static NotificationFilterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NotificationFilterListItemBinding>inflateInternal(inflater, R.layout.notification_filter_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationFilterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static NotificationFilterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned view is detached and has no parent layout
    // parameters until the caller adds it somewhere.
    return ViewDataBinding.<NotificationFilterListItemBinding>inflateInternal(inflater, R.layout.notification_filter_list_item, null, false, component);
  }

  public static NotificationFilterListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static NotificationFilterListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout; the result is cast to this type, and the base
    // lookup is keyed by the layout id.
    return (NotificationFilterListItemBinding)bind(component, view, R.layout.notification_filter_list_item);
  }
}
