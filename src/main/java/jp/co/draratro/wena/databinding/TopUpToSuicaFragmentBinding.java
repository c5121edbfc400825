/*
 * Base binding for the top_up_to_suica_fragment layout: it holds one public final reference for
 * each view that has an id, plus the TopUpToSuicaFragment in mVc that the layout's expressions
 * read. The subclass supplies the views from its bindings array and implements setVc. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this layout id,
 * using DataBindingUtil's default component when none is given.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.ui.settings.payment.suica.TopUpToSuicaFragment;

public abstract class TopUpToSuicaFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView balance;

  @NonNull
  public final ConstraintLayout balanceItem;

  @NonNull
  public final TextView balanceLabel;

  /**
   * It is typed as a plain View, so a caller that needs a specific widget type must cast it.
   */
  @NonNull
  public final View buyWithGooglePay;

  @NonNull
  public final TextView remarks;

  @NonNull
  public final ImageView suicaCardArt;

  /**
   * Two-way bound: the subclass writes vc's top-up amount into this field and copies each edit
   * back into that LiveData.
   */
  @NonNull
  public final EditText topUpAmount;

  @NonNull
  public final LinearLayout topUpAmountBox;

  @NonNull
  public final TextView topUpAmountCurrency;

  @NonNull
  public final TextView topUpAmountLabel;

  /**
   * Change it only through setVc; assigning the field directly sets no dirty bit and schedules no
   * rebind.
   */
  @Bindable
  protected TopUpToSuicaFragment mVc;

  /**
   * The view arguments must arrive in exactly this order; the subclass picks each one by binding
   * slot, not by declaration order.
   */
  protected TopUpToSuicaFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView balance, ConstraintLayout balanceItem, TextView balanceLabel,
      View buyWithGooglePay, TextView remarks, ImageView suicaCardArt, EditText topUpAmount,
      LinearLayout topUpAmountBox, TextView topUpAmountCurrency, TextView topUpAmountLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balance = balance;
    this.balanceItem = balanceItem;
    this.balanceLabel = balanceLabel;
    this.buyWithGooglePay = buyWithGooglePay;
    this.remarks = remarks;
    this.suicaCardArt = suicaCardArt;
    this.topUpAmount = topUpAmount;
    this.topUpAmountBox = topUpAmountBox;
    this.topUpAmountCurrency = topUpAmountCurrency;
    this.topUpAmountLabel = topUpAmountLabel;
  }

  public abstract void setVc(@Nullable TopUpToSuicaFragment Vc);

  @Nullable
  public TopUpToSuicaFragment getVc() {
    return mVc;
  }

  @NonNull
  public static TopUpToSuicaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopUpToSuicaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TopUpToSuicaFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.top_up_to_suica_fragment, null, false, component);
  }

  @NonNull
  public static TopUpToSuicaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopUpToSuicaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TopUpToSuicaFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.top_up_to_suica_fragment, root, attachToRoot, component);
  }

  public static TopUpToSuicaFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopUpToSuicaFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated top_up_to_suica_fragment layout; that layout id is
    // passed so the matching binding is created.
    return (TopUpToSuicaFragmentBinding)bind(component, view, R.layout.top_up_to_suica_fragment);
  }
}
