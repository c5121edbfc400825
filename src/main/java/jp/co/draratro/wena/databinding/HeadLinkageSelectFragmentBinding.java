/*
 * Exposes the connect button of the head_linkage_select_fragment layout, with static factories
 * that inflate that layout or bind a root view that already exists. The overloads without a
 * binding component pass the default one, so every path reaches inflateInternal or bind with the
 * same layout id. No variables or observables are declared here.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

public abstract class HeadLinkageSelectFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button connect;

  /**
   * The button is assigned once and never replaced; the local field count is passed on so the base
   * class can size its observable slots.
   */
  protected HeadLinkageSelectFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button connect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connect = connect;
  }

  @NonNull
  public static HeadLinkageSelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeadLinkageSelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded unchanged together with this layout id.
    return ViewDataBinding.<HeadLinkageSelectFragmentBinding>inflateInternal(inflater, R.layout.head_linkage_select_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HeadLinkageSelectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeadLinkageSelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<HeadLinkageSelectFragmentBinding>inflateInternal(inflater, R.layout.head_linkage_select_fragment, null, false, component);
  }

  public static HeadLinkageSelectFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeadLinkageSelectFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of a head_linkage_select_fragment layout.
    return (HeadLinkageSelectFragmentBinding)bind(component, view, R.layout.head_linkage_select_fragment);
  }
}
