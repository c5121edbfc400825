/*
 * Declares the views of a terms screen: three checkbox-and-label pairs, a message text and an
 * agree button, plus a bindable fragment reference in mVc. Callers get an instance from inflate or
 * bind, which pass R.layout.suica_terms_fragment to ViewDataBinding. They then supply the fragment
 * through setVc, which a subclass implements.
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

import sony.wena.ui.settings.payment.suica.SuicaTermsFragment;

public abstract class SuicaTermsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button agreeAndIssueCard;

  @NonNull
  public final TextView message;

  @NonNull
  public final CheckBox term1Check;

  @NonNull
  public final TextView term1Label;

  @NonNull
  public final CheckBox term2Check;

  @NonNull
  public final TextView term2Label;

  @NonNull
  public final CheckBox term3Check;

  @NonNull
  public final TextView term3Label;

  /**
   * Null until setVc is called; getVc returns it unchanged.
   */
  @Bindable
  protected SuicaTermsFragment mVc;

  protected SuicaTermsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button agreeAndIssueCard, TextView message, CheckBox term1Check, TextView term1Label,
      CheckBox term2Check, TextView term2Label, CheckBox term3Check, TextView term3Label) {
    // _localFieldCount sizes the base class's table of observed fields, which a subclass fills by
    // slot number.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeAndIssueCard = agreeAndIssueCard;
    this.message = message;
    this.term1Check = term1Check;
    this.term1Label = term1Label;
    this.term2Check = term2Check;
    this.term2Label = term2Label;
    this.term3Check = term3Check;
    this.term3Label = term3Label;
  }

  /**
   * The subclass must store vc in mVc and schedule a rebind for the layout to reflect it.
   */
  public abstract void setVc(@Nullable SuicaTermsFragment vc);

  @Nullable
  public SuicaTermsFragment getVc() {
    return mVc;
  }

  @NonNull
  public static SuicaTermsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static SuicaTermsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SuicaTermsFragmentBinding>inflateInternal(inflater, R.layout.suica_terms_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SuicaTermsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static SuicaTermsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<SuicaTermsFragmentBinding>inflateInternal(inflater, R.layout.suica_terms_fragment, null, false, component);
  }

  @NonNull
  public static SuicaTermsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static SuicaTermsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // bind checks the view against the suica_terms_fragment layout id, and the cast assumes that
    // layout's binding class.
    return (SuicaTermsFragmentBinding)bind(component, view, R.layout.suica_terms_fragment);
  }
}
