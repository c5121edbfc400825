/*
 * Declares typed handles for the display settings layout's switch, image views, spinners and edit
 * buttons, plus a bindable fragment variable set through the abstract setVc. All handles are final
 * and are assigned once in the constructor from views the concrete binding locates. The static
 * inflate and bind overloads pass R.layout.display_setting to the library, with the shorter
 * overloads filling in the default component. A caller therefore obtains a binding without ever
 * naming the concrete class.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.ui.settings.display.DisplaySettingFragment;
import sony.wena.views.widget.WenaSpinner;

public abstract class DisplaySettingBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat autoDisplaySwitch;

  @NonNull
  public final ImageView displayImageView;

  @NonNull
  public final ImageView displayPreview;

  @NonNull
  public final WenaSpinner displayTime;

  @NonNull
  public final WenaSpinner fontSizeSelectSpinner;

  @NonNull
  public final Button homeScreenEditButton;

  @NonNull
  public final WenaSpinner languageSelectSpinner;

  @NonNull
  public final WenaSpinner orientationSelectSpinner;

  @NonNull
  public final Button statusScreenEditButton;

  @NonNull
  public final Button toolScreenEditButton;

  /**
   * Only written by the concrete binding's setVc; getVc returns it as is, null until a fragment is
   * set.
   */
  @Bindable
  protected DisplaySettingFragment mVc;

  /**
   * The parameters must be passed in exactly this order. The four spinners share one type, as do
   * the three buttons and the two image views, so swapping two of them would still compile but
   * attach handles to the wrong views.
   */
  protected DisplaySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat autoDisplaySwitch, ImageView displayImageView, ImageView displayPreview,
      WenaSpinner displayTime, WenaSpinner fontSizeSelectSpinner, Button homeScreenEditButton,
      WenaSpinner languageSelectSpinner, WenaSpinner orientationSelectSpinner,
      Button statusScreenEditButton, Button toolScreenEditButton) {
    // The local field count is whatever the concrete binding reports for the observables it
    // tracks; this class only forwards it.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoDisplaySwitch = autoDisplaySwitch;
    this.displayImageView = displayImageView;
    this.displayPreview = displayPreview;
    this.displayTime = displayTime;
    this.fontSizeSelectSpinner = fontSizeSelectSpinner;
    this.homeScreenEditButton = homeScreenEditButton;
    this.languageSelectSpinner = languageSelectSpinner;
    this.orientationSelectSpinner = orientationSelectSpinner;
    this.statusScreenEditButton = statusScreenEditButton;
    this.toolScreenEditButton = toolScreenEditButton;
  }

  /**
   * Abstract: the concrete binding decides how a new fragment is stored and applied, and getVc
   * only reads mVc.
   */
  public abstract void setVc(@Nullable DisplaySettingFragment Vc);

  @Nullable
  public DisplaySettingFragment getVc() {
    return mVc;
  }

  @NonNull
  public static DisplaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the four-argument overload is the one that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DisplaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library receives the display_setting layout id and returns the binding built for that
    // layout.
    return ViewDataBinding.<DisplaySettingBinding>inflateInternal(inflater, R.layout.display_setting, root, attachToRoot, component);
  }

  @NonNull
  public static DisplaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DisplaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the view with no parent and attachToRoot false, so no parent layout params are
    // applied and the caller must add the root itself.
    return ViewDataBinding.<DisplaySettingBinding>inflateInternal(inflater, R.layout.display_setting, null, false, component);
  }

  public static DisplaySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DisplaySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of a display_setting layout for the cast to this type to
    // hold.
    return (DisplaySettingBinding)bind(component, view, R.layout.display_setting);
  }
}
