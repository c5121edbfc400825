/*
 * Declares the views of qrio_settings_activity that have ids, namely the app bar, toolbar, scroll
 * container and the qrioFinished block, plus one bindable variable, the QrioSettingsActivity held
 * in mVc. The concrete subclass implements setVc and reads the stored activity when the layout's
 * clickable views are tapped. A caller therefore inflates or binds first and then calls setVc;
 * taps made before that reach no activity. Every inflate and bind overload goes through
 * ViewDataBinding with R.layout.qrio_settings_activity.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import jp.co.draratro.wena.R;

import sony.wena.ui.settings.qrio.QrioSettingsActivity;

public abstract class QrioSettingsActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final LinearLayout qrioFinished;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected QrioSettingsActivity mVc;

  protected QrioSettingsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ScrollView container, LinearLayout qrioFinished, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.container = container;
    this.qrioFinished = qrioFinished;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the value, marks it dirty, notifies property listeners and requests
   * a rebind.
   */
  public abstract void setVc(@Nullable QrioSettingsActivity Vc);

  @Nullable
  public QrioSettingsActivity getVc() {
    // Null until setVc has been called, or after setVc(null).
    return mVc;
  }

  @NonNull
  public static QrioSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QrioSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout parameters unless attachToRoot is true.
    return ViewDataBinding.<QrioSettingsActivityBinding>inflateInternal(inflater, R.layout.qrio_settings_activity, root, attachToRoot, component);
  }

  @NonNull
  public static QrioSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QrioSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view stays detached.
    return ViewDataBinding.<QrioSettingsActivityBinding>inflateInternal(inflater, R.layout.qrio_settings_activity, null, false, component);
  }

  public static QrioSettingsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QrioSettingsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from qrio_settings_activity; the layout id picks the matching
    // binding.
    return (QrioSettingsActivityBinding)bind(component, view, R.layout.qrio_settings_activity);
  }
}
