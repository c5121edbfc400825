/*
 * Describes the day start time settings screen. It exposes the app bar and toolbar of
 * day_start_time_settings_activity and keeps, in mVc, the DayStartTimeSettingsActivity that
 * supplies data and handles clicks. The screen inflates or binds the layout through the static
 * factories, which default the binding component and pass the layout id to ViewDataBinding. It
 * then hands itself to setVc so a concrete subclass can observe its start time and route clicks to
 * it. getVc returns the last value given to setVc.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import jp.co.draratro.wena.R;

import sony.wena.ui.settings.daystarttime.DayStartTimeSettingsActivity;

public abstract class DayStartTimeSettingsActivityBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final Toolbar toolbar;

  @Bindable
  protected DayStartTimeSettingsActivity mVc;

  protected DayStartTimeSettingsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
  }

  /**
   * DayStartTimeSettingsActivityBindingImpl shows no start time and ignores clicks until this
   * receives a non-null value.
   */
  public abstract void setVc(@Nullable DayStartTimeSettingsActivity vc);

  @Nullable
  public DayStartTimeSettingsActivity getVc() {
    return mVc;
  }

  @NonNull
  public static DayStartTimeSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DayStartTimeSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent decides whether the new root is added to parent; either way, the binding is
    // returned rather than the view.
    return ViewDataBinding.<DayStartTimeSettingsActivityBinding>inflateInternal(inflater, R.layout.day_start_time_settings_activity, parent, attachToParent, component);
  }

  @NonNull
  public static DayStartTimeSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DayStartTimeSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No container is given, so the root is created detached, as needed when it becomes an
    // activity's content view.
    return ViewDataBinding.<DayStartTimeSettingsActivityBinding>inflateInternal(inflater, R.layout.day_start_time_settings_activity, null, false, component);
  }

  public static DayStartTimeSettingsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DayStartTimeSettingsActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that already holds this layout without inflating it again.
    return (DayStartTimeSettingsActivityBinding)bind(component, view, R.layout.day_start_time_settings_activity);
  }
}
