/*
 * Abstract binding for obdanex_setting_activity that holds its app bar, toolbar, a fragment
 * container and a LinearLayout named obdanexFinished, and declares no variables. The static
 * inflate and bind overloads all end in inflateInternal or bind with this layout id. They use the
 * default DataBindingComponent when the caller gives none.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;

import jp.co.draratro.wena.R;

public abstract class ObdanexSettingActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * This is a FragmentContainerView, so fragment transactions that target this view's id place
   * their fragments here.
   */
  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final LinearLayout obdanexFinished;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The concrete subclass resolves each view from the inflated layout and passes them in this
   * order.
   */
  protected ObdanexSettingActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, FragmentContainerView container,
      LinearLayout obdanexFinished, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.container = container;
    this.obdanexFinished = obdanexFinished;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ObdanexSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root is used only to
    // build layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ObdanexSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ObdanexSettingActivityBinding>inflateInternal(inflater, R.layout.obdanex_setting_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ObdanexSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ObdanexSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view's layout attributes stay unresolved until the caller attaches
    // it somewhere.
    return ViewDataBinding.<ObdanexSettingActivityBinding>inflateInternal(inflater, R.layout.obdanex_setting_activity, null, false, component);
  }

  public static ObdanexSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ObdanexSettingActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Assumes the view is the root of obdanex_setting_activity, since the result is cast to this
    // binding type.
    return (ObdanexSettingActivityBinding)bind(component, view, R.layout.obdanex_setting_activity);
  }
}
