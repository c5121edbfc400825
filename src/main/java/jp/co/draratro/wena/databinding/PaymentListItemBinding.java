/*
 * Gives typed access to the icon and label views of the payment_list_item layout, either by
 * inflating that layout or by attaching to a view already inflated from it. Every inflate and bind
 * overload ends in a ViewDataBinding call with R.layout.payment_list_item, and the overloads
 * without a component argument fill in DataBindingUtil's default component.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

/**
 * Declares no bindable variables, so holders only read the two view fields and set their content
 * themselves.
 */
public abstract class PaymentListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  /**
   * Receives views that were already looked up from the layout; the count of observed local fields
   * is passed straight to the superclass.
   */
  protected PaymentListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
  }

  @NonNull
  public static PaymentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned binding's
    // root view stays detached.
    return ViewDataBinding.<PaymentListItemBinding>inflateInternal(inflater, R.layout.payment_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the new view gets no parent layout parameters
    // and stays detached until the caller adds it.
    return ViewDataBinding.<PaymentListItemBinding>inflateInternal(inflater, R.layout.payment_list_item, null, false, component);
  }

  public static PaymentListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Nothing is inflated here; the layout id tells the runtime which binding to build for the
    // given view.
    return (PaymentListItemBinding)bind(component, view, R.layout.payment_list_item);
  }
}
