/*
 * Base binding for the top_up_to_suica_confirmation_fragment layout: it exposes the executeTopUp
 * button and holds the TopUpToSuicaConfirmationFragment that the layout's expressions read. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this
 * layout id, using DataBindingUtil's default component when none is given, and the concrete
 * subclass implements setVc to store the fragment and schedule a rebind.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.ui.settings.payment.suica.TopUpToSuicaConfirmationFragment;

public abstract class TopUpToSuicaConfirmationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button executeTopUp;

  /**
   * Read by the subclass's executeBindings and click handler; change it only through setVc,
   * because assigning the field directly sets no dirty bit and schedules no rebind.
   */
  @Bindable
  protected TopUpToSuicaConfirmationFragment mVc;

  protected TopUpToSuicaConfirmationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button executeTopUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.executeTopUp = executeTopUp;
  }

  public abstract void setVc(@Nullable TopUpToSuicaConfirmationFragment Vc);

  @Nullable
  public TopUpToSuicaConfirmationFragment getVc() {
    return mVc;
  }

  @NonNull
  public static TopUpToSuicaConfirmationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopUpToSuicaConfirmationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root view has no parent until the
    // caller adds it somewhere.
    return (TopUpToSuicaConfirmationFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.top_up_to_suica_confirmation_fragment, null, false, component);
  }

  @NonNull
  public static TopUpToSuicaConfirmationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopUpToSuicaConfirmationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (TopUpToSuicaConfirmationFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.top_up_to_suica_confirmation_fragment, root, attachToRoot, component);
  }

  public static TopUpToSuicaConfirmationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopUpToSuicaConfirmationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated top_up_to_suica_confirmation_fragment layout; that
    // layout id is passed so the matching binding is created for it.
    return (TopUpToSuicaConfirmationFragmentBinding)bind(component, view, R.layout.top_up_to_suica_confirmation_fragment);
  }
}
