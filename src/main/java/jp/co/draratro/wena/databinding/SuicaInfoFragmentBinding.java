/*
 * Binding for the suica_info_fragment layout, which no screen inflates.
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

public abstract class SuicaInfoFragmentBinding extends ViewDataBinding {
  /**
   * Subclasses pass the number of observable fields they track, and the Impl passes 0.
   */
  protected SuicaInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the app-wide default DataBindingComponent, which is null unless one was set.
   */
  @NonNull
  public static SuicaInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuicaInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates suica_info_fragment into root when attachToRoot is true and returns
    // the binding for the new view tree.
    return ViewDataBinding.<SuicaInfoFragmentBinding>inflateInternal(inflater, R.layout.suica_info_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SuicaInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout is inflated unattached, so the root's layout params are not
    // resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuicaInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SuicaInfoFragmentBinding>inflateInternal(inflater, R.layout.suica_info_fragment, null, false, component);
  }

  /**
   * The view should be the root of a suica_info_fragment layout, because the lookup is keyed by
   * that layout id.
   */
  public static SuicaInfoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuicaInfoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the generic binding that the layout id resolves to.
    return (SuicaInfoFragmentBinding)bind(component, view, R.layout.suica_info_fragment);
  }
}
