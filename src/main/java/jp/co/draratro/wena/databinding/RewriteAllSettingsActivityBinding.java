/*
 * Gives typed access to the app bar and toolbar of rewrite_all_settings_activity and declares one
 * bindable variable, the RewriteAllSettingsActivity kept in mVc. The concrete subclass implements
 * setVc and reads the stored activity when the layout's button is tapped, so a caller must inflate
 * or bind first and then call setVc before taps can reach the activity. All inflate and bind
 * overloads go through ViewDataBinding with R.layout.rewrite_all_settings_activity, the shorter
 * ones with DataBindingUtil's default component.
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

import sony.wena.ui.settings.rewrite.RewriteAllSettingsActivity;

public abstract class RewriteAllSettingsActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Protected so the implementing subclass can assign it in setVc and read it in its click
   * callback.
   */
  @Bindable
  protected RewriteAllSettingsActivity mVc;

  protected RewriteAllSettingsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the value, marks it dirty, notifies listeners of the property and
   * requests a rebind.
   */
  public abstract void setVc(@Nullable RewriteAllSettingsActivity Vc);

  @Nullable
  public RewriteAllSettingsActivity getVc() {
    // Null until setVc has been called, or after setVc(null).
    return mVc;
  }

  @NonNull
  public static RewriteAllSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RewriteAllSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends its layout parameters and the view stays
    // unattached.
    return ViewDataBinding.<RewriteAllSettingsActivityBinding>inflateInternal(inflater, R.layout.rewrite_all_settings_activity, root, attachToRoot, component);
  }

  @NonNull
  public static RewriteAllSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RewriteAllSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the caller to add the root view.
    return ViewDataBinding.<RewriteAllSettingsActivityBinding>inflateInternal(inflater, R.layout.rewrite_all_settings_activity, null, false, component);
  }

  public static RewriteAllSettingsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RewriteAllSettingsActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Nothing is inflated; the layout id tells the runtime which binding to create for the view.
    return (RewriteAllSettingsActivityBinding)bind(component, view, R.layout.rewrite_all_settings_activity);
  }
}
