/*
 * Binding for the login_processing_activity layout: a progress bar shown while a login is
 * processed.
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
 * Exposes the progress bar found by id, and declares no variables.
 */
public abstract class LoginProcessingActivityBinding extends ViewDataBinding {
  /**
   * The bar itself, which callers show, hide or update directly.
   */
  @NonNull
  public final android.widget.ProgressBar progress;

  /**
   * The bar comes from the Impl's mapBindings slot 1.
   */
  protected LoginProcessingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
  }

  @NonNull
  public static LoginProcessingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginProcessingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates login_processing_activity, and attachToRoot decides whether the view joins root or
    // only takes layout parameters from it.
    return ViewDataBinding.<LoginProcessingActivityBinding>inflateInternal(inflater, R.layout.login_processing_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LoginProcessingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginProcessingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the view, which suits
    // setContentView(binding.getRoot()).
    return ViewDataBinding.<LoginProcessingActivityBinding>inflateInternal(inflater, R.layout.login_processing_activity, null, false, component);
  }

  public static LoginProcessingActivityBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginProcessingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for login_processing_activity on the view, so no new views are
    // inflated.
    return (LoginProcessingActivityBinding)bind(component, view, R.layout.login_processing_activity);
  }
}
