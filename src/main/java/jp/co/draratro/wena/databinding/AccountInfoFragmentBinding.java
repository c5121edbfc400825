/*
 * Gives typed access to the views of the account_info_fragment layout and to the
 * AccountInfoFragment it displays, held as the bindable variable mVc. The static inflate and bind
 * methods all resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout
 * id. The overloads without a component pass DataBindingUtil.getDefaultComponent(). A concrete
 * subclass such as AccountInfoFragmentBindingImpl supplies setVc and the binding logic, and the
 * views it passes to the constructor stay fixed for the binding's life.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.ui.settings.account.AccountInfoFragment;

public abstract class AccountInfoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView wenaAccountDeletion;

  @NonNull
  public final Button wenaAccountEdit;

  @NonNull
  public final TextView wenaAccountLogout;

  @NonNull
  public final TextView wenaAccountTitle;

  /**
   * Read by the subclass when it binds and when a click arrives, so it may be null until setVc
   * runs; the subclass must set it only through setVc so that a rebind is scheduled.
   */
  @Bindable
  protected AccountInfoFragment mVc;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks;
   * AccountInfoFragmentBindingImpl passes 2, one for the user profile LiveData and one for the
   * caption.
   */
  protected AccountInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView userId, TextView wenaAccountDeletion, Button wenaAccountEdit,
      TextView wenaAccountLogout, TextView wenaAccountTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userId = userId;
    this.wenaAccountDeletion = wenaAccountDeletion;
    this.wenaAccountEdit = wenaAccountEdit;
    this.wenaAccountLogout = wenaAccountLogout;
    this.wenaAccountTitle = wenaAccountTitle;
  }

  /**
   * Implementations store the value in mVc, mark it dirty and request a rebind; null is allowed
   * and leaves the bound views in their empty state.
   */
  public abstract void setVc(@Nullable AccountInfoFragment Vc);

  @Nullable
  public AccountInfoFragment getVc() {
    return mVc;
  }

  @NonNull
  public static AccountInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
    // layout parameters for the top view.
    return ViewDataBinding.<AccountInfoFragmentBinding>inflateInternal(inflater, R.layout.account_info_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AccountInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the top view's layout parameters are not resolved against a
    // parent, so the caller must add the view somewhere itself.
    return ViewDataBinding.<AccountInfoFragmentBinding>inflateInternal(inflater, R.layout.account_info_fragment, null, false, component);
  }

  public static AccountInfoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountInfoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated account_info_fragment layout; the
    // resulting binding then owns that view tree.
    return (AccountInfoFragmentBinding)bind(component, view, R.layout.account_info_fragment);
  }
}
