/*
 * Exposes the app bar, toolbar and license body views of the activity_device_license layout, and
 * offers inflate and bind factories that resolve to ViewDataBinding with that layout id. The
 * layout declares no bindable variables, so the binding only holds view references and sets no
 * values itself. The overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import jp.co.draratro.wena.R;

public abstract class ActivityDeviceLicenseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView gplLicenseBody;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The three views come from the subclass after it maps the inflated tree; they are fixed once
   * constructed.
   */
  protected ActivityDeviceLicenseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, TextView gplLicenseBody, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.gplLicenseBody = gplLicenseBody;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityDeviceLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root; root otherwise only shapes the
    // top view's layout parameters.
    return ViewDataBinding.<ActivityDeviceLicenseBinding>inflateInternal(inflater, R.layout.activity_device_license, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller places the returned root view itself.
    return ViewDataBinding.<ActivityDeviceLicenseBinding>inflateInternal(inflater, R.layout.activity_device_license, null, false, component);
  }

  public static ActivityDeviceLicenseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceLicenseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_device_license.
    return (ActivityDeviceLicenseBinding)bind(component, view, R.layout.activity_device_license);
  }
}
