/*
 * Base type for the weather_settings layout: it holds its scroll container, display switch,
 * finished panel and city input as public fields. It also keeps the bound WeatherSettingsFragment
 * in mVc, which the subclass fills through setVc. The static inflate and bind methods all resolve
 * to R.layout.weather_settings, with the default component unless one is given.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.ui.settings.weather.WeatherSettingsFragment;

public abstract class WeatherSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView container;

  @NonNull
  public final Switch displayAtHomeSwitch;

  @NonNull
  public final LinearLayout weatherFinished;

  @NonNull
  public final AutoCompleteTextView weatherSettingsInputCity;

  /**
   * Read by the subclass's inverse listener and by its execution pass, so the switch and the city
   * text follow whichever fragment was set last.
   */
  @Bindable
  protected WeatherSettingsFragment mVc;

  /**
   * _localFieldCount is how many observed values the subclass will register.
   */
  protected WeatherSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView container, Switch displayAtHomeSwitch, LinearLayout weatherFinished,
      AutoCompleteTextView weatherSettingsInputCity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.displayAtHomeSwitch = displayAtHomeSwitch;
    this.weatherFinished = weatherFinished;
    this.weatherSettingsInputCity = weatherSettingsInputCity;
  }

  /**
   * Subclasses both store the fragment and schedule a rebind.
   */
  public abstract void setVc(@Nullable WeatherSettingsFragment Vc);

  @Nullable
  public WeatherSettingsFragment getVc() {
    // Returns whatever setVc stored last, and null before any call.
    return mVc;
  }

  @NonNull
  public static WeatherSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, and attachToRoot decides whether the new tree joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeatherSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WeatherSettingsBinding>inflateInternal(inflater, R.layout.weather_settings, root, attachToRoot, component);
  }

  @NonNull
  public static WeatherSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeatherSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation that is never attached, with an explicit component.
    return ViewDataBinding.<WeatherSettingsBinding>inflateInternal(inflater, R.layout.weather_settings, null, false, component);
  }

  public static WeatherSettingsBinding bind(@NonNull View view) {
    // Binds a tree that is already inflated; the cast holds only for a view from weather_settings.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WeatherSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (WeatherSettingsBinding)bind(component, view, R.layout.weather_settings);
  }
}
