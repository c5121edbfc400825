/*
 * Gives typed access to the app bar, progress bar and toolbar of redirect_processing_activity and
 * declares one bindable variable, a RedirectUriReceiverActivity kept in mVc. Storing that variable
 * is left to a subclass through the abstract setVc, and getVc returns whatever was last stored.
 * Callers inflate the layout or bind an existing view through the static overloads, which all
 * reach ViewDataBinding with R.layout.redirect_processing_activity, and then set the variable.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import jp.co.draratro.wena.R;

import sony.wena.ui.settings.account.RedirectUriReceiverActivity;

public abstract class RedirectProcessingActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected RedirectUriReceiverActivity mVc;

  protected RedirectProcessingActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, ProgressBar progress, Toolbar toolbar) {
    // The superclass receives the root before the three views are stored as final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  /**
   * Abstract here; nothing in this class writes mVc.
   */
  public abstract void setVc(@Nullable RedirectUriReceiverActivity Vc);

  @Nullable
  public RedirectUriReceiverActivity getVc() {
    // Null until a subclass has stored an activity through setVc.
    return mVc;
  }

  @NonNull
  public static RedirectProcessingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RedirectProcessingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters; the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<RedirectProcessingActivityBinding>inflateInternal(inflater, R.layout.redirect_processing_activity, root, attachToRoot, component);
  }

  @NonNull
  public static RedirectProcessingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RedirectProcessingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the root view is returned detached.
    return ViewDataBinding.<RedirectProcessingActivityBinding>inflateInternal(inflater, R.layout.redirect_processing_activity, null, false, component);
  }

  public static RedirectProcessingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RedirectProcessingActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from redirect_processing_activity; the layout id selects the
    // matching binding.
    return (RedirectProcessingActivityBinding)bind(component, view, R.layout.redirect_processing_activity);
  }
}
