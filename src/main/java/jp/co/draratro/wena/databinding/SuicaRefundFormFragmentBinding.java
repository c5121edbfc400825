/*
 * Binding for the suica_refund_form_fragment layout: the bank account form of a Suica refund
 * and its refund button, bound to the SuicaRefundFormFragment (Vc). SuicaRefundFormFragmentBindingImpl
 * fills the views in and writes the edits back.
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

public abstract class SuicaRefundFormFragmentBinding extends ViewDataBinding {
  /**
   * accountName is the field for the account holder's name.
   */
  @NonNull
  public final android.widget.EditText accountName;

  @NonNull
  public final android.widget.EditText accountNumber;

  /**
   * WenaSpinner is the app's own spinner widget, and here it holds the account type.
   */
  @NonNull
  public final sony.wena.views.widget.WenaSpinner accountType;

  /**
   * bankCode is the field for the bank code, and bankCodeSupplement1 and bankCodeSupplement2 are
   * the two text views that go with it.
   */
  @NonNull
  public final android.widget.EditText bankCode;

  @NonNull
  public final android.widget.TextView bankCodeSupplement1;

  @NonNull
  public final android.widget.TextView bankCodeSupplement2;

  @NonNull
  public final android.widget.EditText branchCode;

  /**
   * refund is the button that submits the refund form.
   */
  @NonNull
  public final android.widget.Button refund;

  @Bindable
  protected sony.wena.ui.settings.payment.suica.secession.SuicaRefundFormFragment mVc;

  /**
   * The subclass resolves each view from the mapBindings array and passes them in this order, and
   * every view is kept as a final field.
   */
  protected SuicaRefundFormFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText accountName,
      android.widget.EditText accountNumber,
      sony.wena.views.widget.WenaSpinner accountType,
      android.widget.EditText bankCode,
      android.widget.TextView bankCodeSupplement1,
      android.widget.TextView bankCodeSupplement2,
      android.widget.EditText branchCode,
      android.widget.Button refund) {
    // _localFieldCount is the number of observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountName = accountName;
    this.accountNumber = accountNumber;
    this.accountType = accountType;
    this.bankCode = bankCode;
    this.bankCodeSupplement1 = bankCodeSupplement1;
    this.bankCodeSupplement2 = bankCodeSupplement2;
    this.branchCode = branchCode;
    this.refund = refund;
  }

  /**
   * The Impl stores the fragment in mVc, marks vc dirty and requests a rebind.
   */
  public abstract void setVc(@Nullable sony.wena.ui.settings.payment.suica.secession.SuicaRefundFormFragment Vc);

  @Nullable
  public sony.wena.ui.settings.payment.suica.secession.SuicaRefundFormFragment getVc() {
    // Returns null until setVc has been called.
    return mVc;
  }

  @NonNull
  public static SuicaRefundFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuicaRefundFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects suica_refund_form_fragment, and the binding is created by
    // inflateInternal.
    return ViewDataBinding.<SuicaRefundFormFragmentBinding>inflateInternal(inflater, R.layout.suica_refund_form_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SuicaRefundFormFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuicaRefundFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SuicaRefundFormFragmentBinding>inflateInternal(inflater, R.layout.suica_refund_form_fragment, null, false, component);
  }

  /**
   * The view must be the root of a suica_refund_form_fragment layout, because the binding is
   * looked up by that layout id.
   */
  public static SuicaRefundFormFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuicaRefundFormFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SuicaRefundFormFragmentBinding)bind(component, view, R.layout.suica_refund_form_fragment);
  }
}
