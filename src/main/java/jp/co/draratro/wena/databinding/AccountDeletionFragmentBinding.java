/*
 * Exposes the sixteen views in the account_deletion_fragment layout that have ids as public final
 * fields, along with the AccountDeletionFragment variable. It also provides factories that inflate
 * the layout or attach to an existing view. The constructor only stores views passed in by the
 * subclass, which finds them in the view tree. All inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout id, and bind calls the base bind with the same
 * id. setVc is left to the subclass, and getVc returns the protected mVc field that it writes.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.ui.settings.account.AccountDeletionFragment;

public abstract class AccountDeletionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountDeletionAlertTitleNotRemoved;

  @NonNull
  public final TextView accountDeletionAlertTitleRemoved;

  @NonNull
  public final TextView accountDeletionDescription1Content;

  @NonNull
  public final TextView accountDeletionDescription1Title;

  @NonNull
  public final TextView accountDeletionDescription2Content;

  @NonNull
  public final TextView accountDeletionDescriptionActivityLogContent;

  @NonNull
  public final TextView accountDeletionDescriptionActivityLogTitle;

  @NonNull
  public final TextView accountDeletionDescriptionAmazonTitle;

  @NonNull
  public final TextView accountDeletionDescriptionMamorioContent;

  @NonNull
  public final TextView accountDeletionDescriptionMamorioTitle;

  @NonNull
  public final TextView accountDeletionDescriptionQrioTitle;

  @NonNull
  public final TextView accountDeletionDescriptionObdanexTitle;

  @NonNull
  public final TextView accountDeletionDescriptionSuicaContent1;

  @NonNull
  public final TextView accountDeletionDescriptionSuicaTitle;

  /**
   * This is the only one of these fields that the subclass also gives a click listener; it calls
   * the withdrawal handler.
   */
  @NonNull
  public final Button accountDeletionWenaAccountWithdrawal;

  /**
   * The binding sets neither a listener nor a checked state on this checkbox.
   */
  @NonNull
  public final CheckBox allChecked;

  @Bindable
  protected AccountDeletionFragment mVc;

  /**
   * The parameter order must match the subclass's call, which passes array slots by position.
   * Swapping two TextView arguments would still compile but would bind the wrong views.
   */
  protected AccountDeletionFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView accountDeletionAlertTitleNotRemoved,
      TextView accountDeletionAlertTitleRemoved, TextView accountDeletionDescription1Content,
      TextView accountDeletionDescription1Title, TextView accountDeletionDescription2Content,
      TextView accountDeletionDescriptionActivityLogContent,
      TextView accountDeletionDescriptionActivityLogTitle,
      TextView accountDeletionDescriptionAmazonTitle,
      TextView accountDeletionDescriptionMamorioContent,
      TextView accountDeletionDescriptionMamorioTitle,
      TextView accountDeletionDescriptionQrioTitle,
      TextView accountDeletionDescriptionObdanexTitle,
      TextView accountDeletionDescriptionSuicaContent1,
      TextView accountDeletionDescriptionSuicaTitle,
      Button accountDeletionWenaAccountWithdrawal, CheckBox allChecked) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountDeletionAlertTitleNotRemoved = accountDeletionAlertTitleNotRemoved;
    this.accountDeletionAlertTitleRemoved = accountDeletionAlertTitleRemoved;
    this.accountDeletionDescription1Content = accountDeletionDescription1Content;
    this.accountDeletionDescription1Title = accountDeletionDescription1Title;
    this.accountDeletionDescription2Content = accountDeletionDescription2Content;
    this.accountDeletionDescriptionActivityLogContent = accountDeletionDescriptionActivityLogContent;
    this.accountDeletionDescriptionActivityLogTitle = accountDeletionDescriptionActivityLogTitle;
    this.accountDeletionDescriptionAmazonTitle = accountDeletionDescriptionAmazonTitle;
    this.accountDeletionDescriptionMamorioContent = accountDeletionDescriptionMamorioContent;
    this.accountDeletionDescriptionMamorioTitle = accountDeletionDescriptionMamorioTitle;
    this.accountDeletionDescriptionQrioTitle = accountDeletionDescriptionQrioTitle;
    this.accountDeletionDescriptionObdanexTitle = accountDeletionDescriptionObdanexTitle;
    this.accountDeletionDescriptionSuicaContent1 = accountDeletionDescriptionSuicaContent1;
    this.accountDeletionDescriptionSuicaTitle = accountDeletionDescriptionSuicaTitle;
    this.accountDeletionWenaAccountWithdrawal = accountDeletionWenaAccountWithdrawal;
    this.allChecked = allChecked;
  }

  /**
   * The implementing class stores the fragment, sets its dirty bit and requests a rebind.
   */
  public abstract void setVc(@Nullable AccountDeletionFragment Vc);

  @Nullable
  public AccountDeletionFragment getVc() {
    // This may return null before setVc is called or after it is given null.
    return mVc;
  }

  @NonNull
  public static AccountDeletionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component means callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountDeletionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type of inflateInternal, so no cast is needed
    // here, unlike in bind.
    return ViewDataBinding.<AccountDeletionFragmentBinding>inflateInternal(inflater, R.layout.account_deletion_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AccountDeletionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountDeletionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach set to false gives a detached view tree, which the caller can add to
    // a parent later.
    return ViewDataBinding.<AccountDeletionFragmentBinding>inflateInternal(inflater, R.layout.account_deletion_fragment, null, false, component);
  }

  public static AccountDeletionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountDeletionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to build for the view; its general result is
    // cast to this type.
    return (AccountDeletionFragmentBinding)bind(component, view, R.layout.account_deletion_fragment);
  }
}
