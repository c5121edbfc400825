/*
 * Binding for the mamorio_settings_fragment layout: the tutorial carousel and its indicator,
 * the login, Mamorio switch and open-app controls, and the note shown once the service has ended.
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
 * Abstract type that inflate and bind return; MamorioSettingsFragmentBindingImpl extends it and
 * supplies setVc and the expression logic, so callers need only these view fields and the vc
 * variable.
 */
public abstract class MamorioSettingsFragmentBinding extends ViewDataBinding {
  /**
   * Each public view field is assigned once in the constructor from the mapped view array, so it
   * is non-null for the binding's lifetime.
   */
  @NonNull
  public final com.synnapps.carouselview.CarouselView carouselView;

  @NonNull
  public final android.widget.LinearLayout container;

  @NonNull
  public final android.widget.TextView mamorioFinished;

  @NonNull
  public final sony.wena.views.viewpager.ViewPagerIndicator pagerIndicator;

  @Bindable
  protected sony.wena.ui.settings.mamorio.MamorioSettingsFragment mVc;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the Impl passes 2,
   * one for each LiveData it watches.
   */
  protected MamorioSettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.synnapps.carouselview.CarouselView carouselView,
      android.widget.LinearLayout container,
      android.widget.TextView mamorioFinished,
      sony.wena.views.viewpager.ViewPagerIndicator pagerIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carouselView = carouselView;
    this.container = container;
    this.mamorioFinished = mamorioFinished;
    this.pagerIndicator = pagerIndicator;
  }

  public abstract void setVc(@Nullable sony.wena.ui.settings.mamorio.MamorioSettingsFragment Vc);

  @Nullable
  public sony.wena.ui.settings.mamorio.MamorioSettingsFragment getVc() {
    return mVc;
  }

  @NonNull
  public static MamorioSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered through DataBindingUtil as the default, if one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MamorioSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the usual LayoutInflater rules for root and
    // attachToRoot and returns the binding created for its root view.
    return ViewDataBinding.<MamorioSettingsFragmentBinding>inflateInternal(inflater, R.layout.mamorio_settings_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MamorioSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MamorioSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, layout params declared on the layout's root element are not
    // applied until the caller adds the view to a parent.
    return ViewDataBinding.<MamorioSettingsFragmentBinding>inflateInternal(inflater, R.layout.mamorio_settings_fragment, null, false, component);
  }

  public static MamorioSettingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MamorioSettingsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated mamorio_settings_fragment layout; the cast
    // relies on the binding made for that layout being this type.
    return (MamorioSettingsFragmentBinding)bind(component, view, R.layout.mamorio_settings_fragment);
  }
}
