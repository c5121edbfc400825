/*
 * Declares the typed binding for the installed_apps_list_item layout. It exposes the appIcon
 * ImageView and appName TextView taken from the layout, and an AppInfo held in mInfo, whose setter
 * is left to the concrete subclass. Every inflate overload reaches ViewDataBinding.inflateInternal
 * with this layout id, while bind wraps a view already inflated from it. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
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

import sony.wena.models.entity.pm.AppInfo;

public abstract class InstalledAppsListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @Bindable
  protected AppInfo mInfo;

  /**
   * _localFieldCount is how many observed fields the subclass tracks. The two views arrive already
   * cast from the subclass's mapped bindings array.
   */
  protected InstalledAppsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appIcon, TextView appName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.appName = appName;
  }

  public abstract void setInfo(@Nullable AppInfo info);

  /**
   * Returns the AppInfo last stored by the subclass's setInfo, or null if none was set.
   */
  @Nullable
  public AppInfo getInfo() {
    return mInfo;
  }

  @NonNull
  public static InstalledAppsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InstalledAppsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InstalledAppsListItemBinding>inflateInternal(inflater, R.layout.installed_apps_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static InstalledAppsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InstalledAppsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so nothing is attached and a parent's layout params are not applied to
    // the root.
    return ViewDataBinding.<InstalledAppsListItemBinding>inflateInternal(inflater, R.layout.installed_apps_list_item, null, false, component);
  }

  @NonNull
  public static InstalledAppsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InstalledAppsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an installed_apps_list_item layout, since the
    // lookup is keyed by that layout id.
    return (InstalledAppsListItemBinding)bind(component, view, R.layout.installed_apps_list_item);
  }
}
