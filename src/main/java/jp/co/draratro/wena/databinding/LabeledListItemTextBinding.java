/*
 * Declares the typed binding for the labeled_list_item_text layout: one TextView, paymentMethod,
 * taken from the layout, plus two bindable strings, label and value, whose setters are left to the
 * concrete subclass. The inflate overloads all call ViewDataBinding.inflateInternal with this
 * layout id, either into a given parent or detached. bind wraps a view already inflated from that
 * layout. Forms without a component pass DataBindingUtil.getDefaultComponent().
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

public abstract class LabeledListItemTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView paymentMethod;

  @Bindable
  protected String mLabel;

  @Bindable
  protected String mValue;

  /**
   * _localFieldCount is how many observed fields the subclass tracks. paymentMethod arrives
   * already cast from the subclass's bindings array.
   */
  protected LabeledListItemTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView paymentMethod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paymentMethod = paymentMethod;
  }

  public abstract void setLabel(@Nullable String label);

  @Nullable
  public String getLabel() {
    // Returns the label last stored by the subclass's setLabel, or null if none.
    return mLabel;
  }

  public abstract void setValue(@Nullable String value);

  @Nullable
  public String getValue() {
    // Returns the value last stored by the subclass's setValue, or null if none.
    return mValue;
  }

  @NonNull
  public static LabeledListItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LabeledListItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LabeledListItemTextBinding>inflateInternal(inflater, R.layout.labeled_list_item_text, root, attachToRoot, component);
  }

  @NonNull
  public static LabeledListItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LabeledListItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so a parent's layout params are not applied.
    return ViewDataBinding.<LabeledListItemTextBinding>inflateInternal(inflater, R.layout.labeled_list_item_text, null, false, component);
  }

  @NonNull
  public static LabeledListItemTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LabeledListItemTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a labeled_list_item_text layout, since the
    // lookup is keyed by that layout id.
    return (LabeledListItemTextBinding)bind(component, view, R.layout.labeled_list_item_text);
  }
}
