/*
 * Abstract binding for obdanex_web_view_fragment that exposes its single WebView and declares no
 * variables. The inflate overloads fill in the default DataBindingComponent and reach
 * inflateInternal with this layout id. bind wraps a view that was inflated elsewhere.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

public abstract class ObdanexWebViewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  /**
   * The concrete subclass passes in the WebView it resolved from the inflated layout.
   */
  protected ObdanexWebViewFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static ObdanexWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ObdanexWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ObdanexWebViewFragmentBinding>inflateInternal(inflater, R.layout.obdanex_web_view_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ObdanexWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ObdanexWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout attributes stay unresolved until the caller attaches the
    // view.
    return ViewDataBinding.<ObdanexWebViewFragmentBinding>inflateInternal(inflater, R.layout.obdanex_web_view_fragment, null, false, component);
  }

  public static ObdanexWebViewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ObdanexWebViewFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of obdanex_web_view_fragment, since the result is cast to this
    // binding type.
    return (ObdanexWebViewFragmentBinding)bind(component, view, R.layout.obdanex_web_view_fragment);
  }
}
