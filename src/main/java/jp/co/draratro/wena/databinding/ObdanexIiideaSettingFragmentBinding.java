/*
 * Abstract binding for the obdanex_iiidea_setting_fragment layout, exposing its single
 * IiideaSettingWebView as webView and declaring no variables. The inflate overloads fill in the
 * default DataBindingComponent and pass into inflateInternal with this layout id, while bind wraps
 * a view that has already been inflated.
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

import obdanex.ui.IiideaSettingWebView;

public abstract class ObdanexIiideaSettingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final IiideaSettingWebView webView;

  /**
   * Subclasses pass in the view already resolved from the inflated layout; the local field count
   * is the number of observable fields the binding watches.
   */
  protected ObdanexIiideaSettingFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IiideaSettingWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static ObdanexIiideaSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ObdanexIiideaSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ObdanexIiideaSettingFragmentBinding>inflateInternal(inflater, R.layout.obdanex_iiidea_setting_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ObdanexIiideaSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ObdanexIiideaSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout attributes have nothing to resolve against until the
    // caller attaches the view.
    return ViewDataBinding.<ObdanexIiideaSettingFragmentBinding>inflateInternal(inflater, R.layout.obdanex_iiidea_setting_fragment, null, false, component);
  }

  public static ObdanexIiideaSettingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ObdanexIiideaSettingFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, since the result is cast to this binding type.
    return (ObdanexIiideaSettingFragmentBinding)bind(component, view, R.layout.obdanex_iiidea_setting_fragment);
  }
}
