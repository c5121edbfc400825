/*
 * Declares the typed view handles and the bindable fragment variable for the device-button
 * settings layout. It also provides static entry points that inflate or bind
 * R.layout.device_button_settings. Every inflate and bind overload ends in the library's
 * inflateInternal or bind with this layout id, and the library then supplies the concrete subclass
 * that wires up the views. Callers then hand a fragment to setVc, and after that getVc returns it.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.ui.settings.devicebutton.DeviceButtonSettingsFragment;
import sony.wena.views.widget.WenaSpinner;

public abstract class DeviceButtonSettingsBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the concrete binding locates, so it never
   * changes for the life of this binding.
   */
  @NonNull
  public final ImageView displayImageView;

  @NonNull
  public final WenaSpinner doubleClickSpinner;

  @NonNull
  public final WenaSpinner longPressSpinner;

  @Bindable
  protected DeviceButtonSettingsFragment mVc;

  protected DeviceButtonSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView displayImageView, WenaSpinner doubleClickSpinner, WenaSpinner longPressSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.displayImageView = displayImageView;
    this.doubleClickSpinner = doubleClickSpinner;
    this.longPressSpinner = longPressSpinner;
  }

  public abstract void setVc(@Nullable DeviceButtonSettingsFragment Vc);

  @Nullable
  public DeviceButtonSettingsFragment getVc() {
    // Returns whatever was last passed to setVc, which may be null, including before any call.
    return mVc;
  }

  @NonNull
  public static DeviceButtonSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; the four-argument overload is the one that actually
    // inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceButtonSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is given this layout id, so the returned object is the binding built for
    // device_button_settings.
    return ViewDataBinding.<DeviceButtonSettingsBinding>inflateInternal(inflater, R.layout.device_button_settings, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceButtonSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceButtonSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceButtonSettingsBinding>inflateInternal(inflater, R.layout.device_button_settings, null, false, component);
  }

  public static DeviceButtonSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceButtonSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a device_button_settings layout for the result to be this
    // binding type.
    return (DeviceButtonSettingsBinding)bind(component, view, R.layout.device_button_settings);
  }
}
