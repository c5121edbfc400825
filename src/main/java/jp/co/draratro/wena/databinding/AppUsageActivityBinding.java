/*
 * Exposes the app usage screen's layout as typed view fields plus one bindable variable, mVc. It
 * also offers static entry points that either inflate that layout or attach to a view already
 * inflated from it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.app_usage_activity, and every bind overload ends in ViewDataBinding.bind, so callers
 * receive the concrete subclass built for that layout. That subclass implements setVc; getVc only
 * reads the field back.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import jp.co.draratro.wena.R;

import sony.wena.ui.settings.usage.AppUsageActivity;

public abstract class AppUsageActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView appUsageInfo;

  @NonNull
  public final Switch appUsageSwitch;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected AppUsageActivity mVc;

  /**
   * The four views are assigned once here and never reassigned, which is why they can be public
   * final fields. _localFieldCount tells the superclass how many observable fields to track.
   */
  protected AppUsageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, TextView appUsageInfo, Switch appUsageSwitch, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.appUsageInfo = appUsageInfo;
    this.appUsageSwitch = appUsageSwitch;
    this.toolbar = toolbar;
  }

  public abstract void setVc(@Nullable AppUsageActivity Vc);

  @Nullable
  public AppUsageActivity getVc() {
    return mVc;
  }

  @NonNull
  public static AppUsageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppUsageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppUsageActivityBinding>inflateInternal(inflater, R.layout.app_usage_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AppUsageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout is inflated detached: root is null and attachToRoot is
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppUsageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppUsageActivityBinding>inflateInternal(inflater, R.layout.app_usage_activity, null, false, component);
  }

  public static AppUsageActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppUsageActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from app_usage_activity. The layout id is passed so the matching binding
    // type is built, and the cast relies on that.
    return (AppUsageActivityBinding)bind(component, view, R.layout.app_usage_activity);
  }
}
