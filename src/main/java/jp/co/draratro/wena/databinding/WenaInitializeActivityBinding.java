/*
 * Gives typed access to the app bar, toolbar, message text and progress bar of the
 * wena_initialize_activity layout, plus a bindable slot holding the WenaInitializeActivity that
 * the layout reads. Callers get an instance through inflate or bind, then pass the activity to
 * setVc. The concrete subclass stores the activity in mVc and schedules a rebind, and getVc
 * returns that field. All overloads route to ViewDataBinding with this layout's id, and the
 * shorter forms add DataBindingUtil.getDefaultComponent().
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import jp.co.draratro.wena.R;

import sony.wena.ui.tutorial.initialize.WenaInitializeActivity;

public abstract class WenaInitializeActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written only through setVc and null until then. The binding pass and the click callback both
   * check it for null before use.
   */
  @Bindable
  protected WenaInitializeActivity mVc;

  /**
   * The local field count lets the subclass observe data exposed by the activity. The four view
   * arguments come from the mapped layout.
   */
  protected WenaInitializeActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, TextView message, ProgressBar progress,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.message = message;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the value in mVc, marks it dirty and requests a rebind. The views
   * therefore refresh on the next binding pass, not during this call.
   */
  public abstract void setVc(@Nullable WenaInitializeActivity Vc);

  @Nullable
  public WenaInitializeActivity getVc() {
    // Returns whatever setVc last stored, or null before the first call.
    return mVc;
  }

  @NonNull
  public static WenaInitializeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WenaInitializeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WenaInitializeActivityBinding>inflateInternal(inflater, R.layout.wena_initialize_activity, root, attachToRoot, component);
  }

  @NonNull
  public static WenaInitializeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WenaInitializeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is returned unattached, so the caller decides where it goes in the hierarchy.
    return ViewDataBinding.<WenaInitializeActivityBinding>inflateInternal(inflater, R.layout.wena_initialize_activity, null, false, component);
  }

  public static WenaInitializeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WenaInitializeActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from wena_initialize_activity. The cast depends on
    // ViewDataBinding producing the binding for that layout id.
    return (WenaInitializeActivityBinding)bind(component, view, R.layout.wena_initialize_activity);
  }
}
