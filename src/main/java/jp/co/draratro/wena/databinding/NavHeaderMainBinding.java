/*
 * Binding for the nav_header_main layout: the paired band's picture, model name and selector
 * in the drawer header, bound to a NavigationHeaderViewModel. NavHeaderMainBindingImpl fills the
 * views in.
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

/**
 * Abstract type that inflate and bind return for nav_header_main; setViewModel is abstract, so a
 * concrete subclass supplies how the view model is stored and bound.
 */
public abstract class NavHeaderMainBinding extends ViewDataBinding {
  /**
   * Each view field is set once from the constructor arguments and stays non-null for the
   * binding's lifetime.
   */
  @NonNull
  public final android.widget.LinearLayout deviceSettings;

  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.TextView nameTextView;

  @NonNull
  public final android.widget.LinearLayout pairedDeviceSettingLayout;

  @NonNull
  public final sony.wena.views.customlist.NavigationHeaderProductModelListView productModelListView;

  @NonNull
  public final android.widget.TextView productModelName;

  @NonNull
  public final android.widget.ImageView productModelSelectButton;

  @NonNull
  public final android.widget.ImageView settingImageView;

  @Bindable
  protected sony.wena.viewmodels.NavigationHeaderViewModel mViewModel;

  /**
   * _localFieldCount, the number of observable slots the base class tracks, is passed through
   * unchanged; this class registers nothing itself.
   */
  protected NavHeaderMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout deviceSettings,
      android.widget.ImageView imageView,
      android.widget.TextView nameTextView,
      android.widget.LinearLayout pairedDeviceSettingLayout,
      sony.wena.views.customlist.NavigationHeaderProductModelListView productModelListView,
      android.widget.TextView productModelName,
      android.widget.ImageView productModelSelectButton,
      android.widget.ImageView settingImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceSettings = deviceSettings;
    this.imageView = imageView;
    this.nameTextView = nameTextView;
    this.pairedDeviceSettingLayout = pairedDeviceSettingLayout;
    this.productModelListView = productModelListView;
    this.productModelName = productModelName;
    this.productModelSelectButton = productModelSelectButton;
    this.settingImageView = settingImageView;
  }

  public abstract void setViewModel(@Nullable sony.wena.viewmodels.NavigationHeaderViewModel ViewModel);

  @Nullable
  public sony.wena.viewmodels.NavigationHeaderViewModel getViewModel() {
    // Returns null until a view model has been stored in mViewModel.
    return mViewModel;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component registered through DataBindingUtil, if one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules for root and attachToRoot; the returned binding's root is the
    // inflated header view either way.
    return ViewDataBinding.<NavHeaderMainBinding>inflateInternal(inflater, R.layout.nav_header_main, root, attachToRoot, component);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, layout params on the header's root element are not applied until the view
    // is added to one.
    return ViewDataBinding.<NavHeaderMainBinding>inflateInternal(inflater, R.layout.nav_header_main, null, false, component);
  }

  public static NavHeaderMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavHeaderMainBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated nav_header_main layout; the cast relies on
    // the binding made for that layout being this type.
    return (NavHeaderMainBinding)bind(component, view, R.layout.nav_header_main);
  }
}
