/*
 * Typed holder for the home_setting layout: three ImageViews, four WenaSpinner selectors, the
 * RelativeLayout progressHud and the bindable HomeSettingFragment variable mVc. The static inflate
 * and bind overloads all resolve to ViewDataBinding.inflateInternal or the base bind with
 * R.layout.home_setting, filling in DataBindingUtil.getDefaultComponent() when no component is
 * passed. A subclass provides the located views through the protected constructor and implements
 * setVc, whose stored value getVc returns.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.ui.settings.display.HomeSettingFragment;
import sony.wena.views.widget.WenaSpinner;

public abstract class HomeSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView center;

  @NonNull
  public final WenaSpinner centerIconSelectSpinner;

  @NonNull
  public final WenaSpinner designSelectSpinner;

  @NonNull
  public final ImageView displayImageView;

  @NonNull
  public final WenaSpinner leftIconSelectSpinner;

  @NonNull
  public final RelativeLayout progressHud;

  @NonNull
  public final WenaSpinner rightIconSelectSpinner;

  @NonNull
  public final ImageView statusBar;

  /**
   * Null until setVc runs; getVc simply returns whatever the last setVc stored here.
   */
  @Bindable
  protected HomeSettingFragment mVc;

  /**
   * _localFieldCount is forwarded unchanged to ViewDataBinding; the eight views arrive already
   * resolved and are only stored.
   */
  protected HomeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView center, WenaSpinner centerIconSelectSpinner, WenaSpinner designSelectSpinner,
      ImageView displayImageView, WenaSpinner leftIconSelectSpinner, RelativeLayout progressHud,
      WenaSpinner rightIconSelectSpinner, ImageView statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.center = center;
    this.centerIconSelectSpinner = centerIconSelectSpinner;
    this.designSelectSpinner = designSelectSpinner;
    this.displayImageView = displayImageView;
    this.leftIconSelectSpinner = leftIconSelectSpinner;
    this.progressHud = progressHud;
    this.rightIconSelectSpinner = rightIconSelectSpinner;
    this.statusBar = statusBar;
  }

  /**
   * getVc reads mVc directly, so an implementation that does not assign mVc leaves getVc returning
   * null.
   */
  public abstract void setVc(@Nullable HomeSettingFragment vc);

  @Nullable
  public HomeSettingFragment getVc() {
    return mVc;
  }

  /**
   * attachToRoot has the usual LayoutInflater meaning: when true the inflated tree is added to
   * root.
   */
  @NonNull
  public static HomeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the variant without the component parameter instead.
   */
  @Deprecated
  @NonNull
  public static HomeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeSettingBinding>inflateInternal(inflater, R.layout.home_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * until it is added to one.
   */
  @NonNull
  public static HomeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the variant without the component parameter instead.
   */
  @Deprecated
  @NonNull
  public static HomeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeSettingBinding>inflateInternal(inflater, R.layout.home_setting, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from home_setting.
   */
  public static HomeSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the variant without the component parameter instead.
   */
  @Deprecated
  public static HomeSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning a binding for this layout id.
    return (HomeSettingBinding)bind(component, view, R.layout.home_setting);
  }
}
