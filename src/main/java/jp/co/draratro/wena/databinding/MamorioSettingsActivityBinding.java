/*
 * Binding for the mamorio_settings_activity layout: a tool bar and the container that holds
 * MamorioSettingsFragment.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

/**
 * Exposes the app bar, tool bar and fragment container by id, with no variables.
 */
public abstract class MamorioSettingsActivityBinding extends ViewDataBinding {
  /**
   * The app bar that holds the tool bar.
   */
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  /**
   * The container whose fragment is set up by the layout or by the activity.
   */
  @NonNull
  public final androidx.fragment.app.FragmentContainerView container;

  /**
   * Callers can hand this tool bar to the activity as its action bar.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * The parameter order is appBarLayout, container, toolbar, which does not match the Impl's slot
   * numbers.
   */
  protected MamorioSettingsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appBarLayout,
      androidx.fragment.app.FragmentContainerView container,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.container = container;
    this.toolbar = toolbar;
  }

  @NonNull
  public static MamorioSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MamorioSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates mamorio_settings_activity, and attachToRoot decides whether root receives the view
    // or only lends layout parameters.
    return ViewDataBinding.<MamorioSettingsActivityBinding>inflateInternal(inflater, R.layout.mamorio_settings_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MamorioSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MamorioSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view is not attached anywhere.
    return ViewDataBinding.<MamorioSettingsActivityBinding>inflateInternal(inflater, R.layout.mamorio_settings_activity, null, false, component);
  }

  public static MamorioSettingsActivityBinding bind(@NonNull View view) {
    // Binds an existing view of this layout, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MamorioSettingsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for the given view without inflating a new one.
    return (MamorioSettingsActivityBinding)bind(component, view, R.layout.mamorio_settings_activity);
  }
}
