/*
 * Gives typed access to the AppBarLayout and Toolbar of the wena_initialize_check_activity layout,
 * kept in final fields that the constructor assigns once. The layout declares no bindable
 * variables, so the binding only exposes views. The inflate overloads create the layout and
 * binding together, and the bind overloads wrap an existing view. Each overload passes this
 * layout's id to ViewDataBinding, and the shorter forms supply
 * DataBindingUtil.getDefaultComponent().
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

import com.google.android.material.appbar.AppBarLayout;

import jp.co.draratro.wena.R;

public abstract class WenaInitializeCheckActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Subclasses pass the app bar and toolbar found in the layout. The local field count is
   * forwarded unchanged to ViewDataBinding.
   */
  protected WenaInitializeCheckActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static WenaInitializeCheckActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root at once. With false, root only
    // provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WenaInitializeCheckActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WenaInitializeCheckActivityBinding>inflateInternal(inflater, R.layout.wena_initialize_check_activity, root, attachToRoot, component);
  }

  @NonNull
  public static WenaInitializeCheckActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WenaInitializeCheckActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container.
    return ViewDataBinding.<WenaInitializeCheckActivityBinding>inflateInternal(inflater, R.layout.wena_initialize_check_activity, null, false, component);
  }

  public static WenaInitializeCheckActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WenaInitializeCheckActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses the view's existing hierarchy instead of inflating again. The cast depends on
    // ViewDataBinding returning the binding for wena_initialize_check_activity.
    return (WenaInitializeCheckActivityBinding)bind(component, view, R.layout.wena_initialize_check_activity);
  }
}
