/*
 * Gives typed access to the app bar, toolbar and fragment container of the
 * dashboard_list_settings_activity layout, and creates instances by inflating that layout or by
 * binding an existing view. The shorter factories fill in DataBindingUtil's default component.
 * They then defer to overloads that pass the layout id to ViewDataBinding.inflateInternal or to
 * ViewDataBinding's bind. The protected constructor stores views that a concrete subclass has
 * already located; this class reads or changes none of them.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;

import jp.co.draratro.wena.R;

public abstract class DashboardListSettingsActivityBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final FragmentContainerView exerciseLogEditFragment;

  public final Toolbar toolbar;

  /**
   * _localFieldCount is forwarded unchanged to ViewDataBinding, which sizes its tracking of
   * observed fields from it.
   */
  protected DashboardListSettingsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout,
      FragmentContainerView exerciseLogEditFragment, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.exerciseLogEditFragment = exerciseLogEditFragment;
    this.toolbar = toolbar;
  }

  @NonNull
  public static DashboardListSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the inflated root is added to parent; with false, parent only
    // supplies layout params and the caller must add getRoot() itself.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardListSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DashboardListSettingsActivityBinding>inflateInternal(inflater, R.layout.dashboard_list_settings_activity, parent, attachToParent, component);
  }

  @NonNull
  public static DashboardListSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardListSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is created detached and without container layout params.
    return ViewDataBinding.<DashboardListSettingsActivityBinding>inflateInternal(inflater, R.layout.dashboard_list_settings_activity, null, false, component);
  }

  public static DashboardListSettingsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardListSettingsActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of an inflated dashboard_list_settings_activity
    // layout.
    return (DashboardListSettingsActivityBinding)bind(component, view, R.layout.dashboard_list_settings_activity);
  }
}
