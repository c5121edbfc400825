/*
 * Holds typed references to the app bar, toolbar and fragment container of the
 * fragment_container_activity layout, and offers static factories that either inflate that layout
 * or bind a view that is already inflated. The overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one, so every path ends in
 * inflateInternal or bind with the same layout id.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;

import jp.co.draratro.wena.R;

public abstract class FragmentContainerActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The views arrive already resolved from the layout, and each one is stored once in a final
   * field; the local field count goes to the base class, which uses it to size its observable
   * slots.
   */
  protected FragmentContainerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, FragmentContainerView container, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.container = container;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentContainerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContainerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContainerActivityBinding>inflateInternal(inflater, R.layout.fragment_container_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContainerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContainerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root has no container layout parameters and the caller
    // must add it to a hierarchy itself.
    return ViewDataBinding.<FragmentContainerActivityBinding>inflateInternal(inflater, R.layout.fragment_container_activity, null, false, component);
  }

  public static FragmentContainerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContainerActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a fragment_container_activity layout, whose binding
    // class for this id is this type.
    return (FragmentContainerActivityBinding)bind(component, view, R.layout.fragment_container_activity);
  }
}
