/*
 * Defines the typed handle for the version information screen. It exposes the app bar, a web view
 * for firmware version info, the product model name text, the toolbar and the update firmware
 * button as public final views. It also keeps a bindable VersionInfoActivity. The static inflate
 * and bind methods all resolve R.layout.version_info_activity, and the short ones forward with
 * DataBindingUtil.getDefaultComponent(). Setting the activity is abstract, so the subclass decides
 * how the views are refreshed from it.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import jp.co.draratro.wena.R;

import sony.wena.ui.help.version.VersionInfoActivity;

public abstract class VersionInfoActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final WebView firmwareVersionInfoWebView;

  @NonNull
  public final TextView productModelName;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button updateFirmwareButton;

  /**
   * Returned by getVc and written through the subclass's setVc.
   */
  @Bindable
  protected VersionInfoActivity mVc;

  /**
   * The views arrive already located by the subclass, and this base only stores them in the order
   * given.
   */
  protected VersionInfoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, WebView firmwareVersionInfoWebView, TextView productModelName,
      Toolbar toolbar, Button updateFirmwareButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.firmwareVersionInfoWebView = firmwareVersionInfoWebView;
    this.productModelName = productModelName;
    this.toolbar = toolbar;
    this.updateFirmwareButton = updateFirmwareButton;
  }

  public abstract void setVc(@Nullable VersionInfoActivity vc);

  @Nullable
  public VersionInfoActivity getVc() {
    return mVc;
  }

  @NonNull
  public static VersionInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so this path matches the deprecated overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VersionInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class inflateInternal builds, and the result is typed as
    // this class.
    return ViewDataBinding.<VersionInfoActivityBinding>inflateInternal(inflater, R.layout.version_info_activity, root, attachToRoot, component);
  }

  @NonNull
  public static VersionInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VersionInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the root element's layout params are not applied until the
    // caller adds the view.
    return ViewDataBinding.<VersionInfoActivityBinding>inflateInternal(inflater, R.layout.version_info_activity, null, false, component);
  }

  public static VersionInfoActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VersionInfoActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds or looks up the binding for a view already inflated from this layout, then casts it
    // to this type.
    return (VersionInfoActivityBinding)bind(component, view, R.layout.version_info_activity);
  }
}
