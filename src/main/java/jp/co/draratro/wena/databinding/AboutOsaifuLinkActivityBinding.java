/*
 * Holds the views and the AboutOsaifuLinkActivity variable for the about_osaifu_link_activity
 * layout, and offers static factories that inflate that layout or bind an existing view to it.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id; the shorter
 * overloads only add the default component from DataBindingUtil. The two bind methods go through
 * the base bind with the same layout id. setVc is left to a concrete subclass, and getVc reads the
 * protected mVc field that the subclass writes.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import jp.co.draratro.wena.R;

import sony.wena.ui.settings.payment.edy.AboutOsaifuLinkActivity;

public abstract class AboutOsaifuLinkActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected AboutOsaifuLinkActivity mVc;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass may watch. The
   * two views arrive already found in the inflated tree.
   */
  protected AboutOsaifuLinkActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
  }

  /**
   * The implementing class stores the value, marks it dirty and schedules a rebind.
   */
  public abstract void setVc(@Nullable AboutOsaifuLinkActivity Vc);

  @Nullable
  public AboutOsaifuLinkActivity getVc() {
    return mVc;
  }

  @NonNull
  public static AboutOsaifuLinkActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component means callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutOsaifuLinkActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.about_osaifu_link_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AboutOsaifuLinkActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutOsaifuLinkActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach set to false gives a detached view tree, so no parent's layout
    // params are applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.about_osaifu_link_activity, null, false, component);
  }

  public static AboutOsaifuLinkActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutOsaifuLinkActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding, which is cast here; the layout id tells it which
    // binding to build for the view.
    return (AboutOsaifuLinkActivityBinding)bind(component, view, R.layout.about_osaifu_link_activity);
  }
}
