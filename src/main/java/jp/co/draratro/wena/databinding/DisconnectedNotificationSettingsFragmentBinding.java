/*
 * Declares the duration spinner handle and the bindable fragment variable for the
 * disconnected-notification settings layout. It also provides static inflate and bind entry points
 * tied to R.layout.disconnected_notification_settings_fragment. The shorter overloads fill in the
 * default component and delegate to the longer ones. Those pass the layout id to the library,
 * which returns the concrete binding. The on/off switch in this layout is reached only inside the
 * concrete binding; the spinner is the only view exposed here.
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

import sony.wena.ui.settings.disconnectednotification.DisconnectedNotificationSettingsFragment;
import sony.wena.views.widget.WenaSpinner;

public abstract class DisconnectedNotificationSettingsFragmentBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor; the concrete binding toggles its enabled state from the
   * fragment's enabled value.
   */
  @NonNull
  public final WenaSpinner duration;

  @Bindable
  protected DisconnectedNotificationSettingsFragment mVc;

  protected DisconnectedNotificationSettingsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WenaSpinner duration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.duration = duration;
  }

  public abstract void setVc(@Nullable DisconnectedNotificationSettingsFragment Vc);

  @Nullable
  public DisconnectedNotificationSettingsFragment getVc() {
    return mVc;
  }

  @NonNull
  public static DisconnectedNotificationSettingsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the four-argument form performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DisconnectedNotificationSettingsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DisconnectedNotificationSettingsFragmentBinding>inflateInternal(inflater, R.layout.disconnected_notification_settings_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DisconnectedNotificationSettingsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DisconnectedNotificationSettingsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<DisconnectedNotificationSettingsFragmentBinding>inflateInternal(inflater, R.layout.disconnected_notification_settings_fragment, null, false, component);
  }

  public static DisconnectedNotificationSettingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DisconnectedNotificationSettingsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of the disconnected_notification_settings_fragment layout for the
    // cast to this type to hold.
    return (DisconnectedNotificationSettingsFragmentBinding)bind(component, view, R.layout.disconnected_notification_settings_fragment);
  }
}
