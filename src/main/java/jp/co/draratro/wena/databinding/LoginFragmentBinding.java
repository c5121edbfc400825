/*
 * Binding for the login_fragment layout: the login button and the note shown once login has
 * ended, with the fragment as the vc variable. LoginFragmentBindingImpl fills it in.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

/**
 * Exposes the button and the finished-note view by id, and holds the fragment that receives button
 * clicks.
 */
public abstract class LoginFragmentBinding extends ViewDataBinding {
  /**
   * The button whose click is routed to the fragment in vc.
   */
  @NonNull
  public final android.widget.Button login;

  /**
   * Exposed only so callers can show or change the note, since no binding expression touches it.
   */
  @NonNull
  public final android.widget.TextView loginFinished;

  /**
   * Holds the fragment set through setVc, and stays null until then.
   */
  @Bindable
  protected sony.wena.ui.settings.account.LoginFragment mVc;

  /**
   * The two views arrive from the Impl's mapBindings slots 1 and 2.
   */
  protected LoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button login,
      android.widget.TextView loginFinished) {
    super(_bindingComponent, _root, _localFieldCount);
    this.login = login;
    this.loginFinished = loginFinished;
  }

  /**
   * Implementations store the fragment and request a rebind.
   */
  public abstract void setVc(@Nullable sony.wena.ui.settings.account.LoginFragment Vc);

  @Nullable
  public sony.wena.ui.settings.account.LoginFragment getVc() {
    // Returns the fragment last passed to setVc, or null.
    return mVc;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes layout
    // parameters from it.
    return ViewDataBinding.<LoginFragmentBinding>inflateInternal(inflater, R.layout.login_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add getRoot() to a container.
    return ViewDataBinding.<LoginFragmentBinding>inflateInternal(inflater, R.layout.login_fragment, null, false, component);
  }

  public static LoginFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated login_fragment view, creating no new views.
    return (LoginFragmentBinding)bind(component, view, R.layout.login_fragment);
  }
}
