/*
 * Declares the typed binding for the number input layout: a label TextView, a unit TextView and an
 * EditText for the value. It also holds a bindable NumberInputEditText variable that subclasses
 * apply in setV. The inflate and bind methods all target R.layout.number_input_edit_text and
 * differ only in the parent, attach flag and component they pass.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.views.widget.NumberInputEditText;

public abstract class NumberInputEditTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView unitView;

  @NonNull
  public final EditText valueView;

  /**
   * Set only through setV; getV returns it as is, possibly null.
   */
  @Bindable
  protected NumberInputEditText mV;

  protected NumberInputEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelView, TextView unitView, EditText valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
    this.unitView = unitView;
    this.valueView = valueView;
  }

  public abstract void setV(@Nullable NumberInputEditText v);

  @Nullable
  public NumberInputEditText getV() {
    return mV;
  }

  @NonNull
  public static NumberInputEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent on to the deprecated overload that takes a
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NumberInputEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NumberInputEditTextBinding>inflateInternal(inflater, R.layout.number_input_edit_text, root, attachToRoot, component);
  }

  @NonNull
  public static NumberInputEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NumberInputEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root must be added to a container by the caller.
    return ViewDataBinding.<NumberInputEditTextBinding>inflateInternal(inflater, R.layout.number_input_edit_text, null, false, component);
  }

  public static NumberInputEditTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NumberInputEditTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an existing view of this layout; the cast assumes the view came from
    // it.
    return (NumberInputEditTextBinding)bind(component, view, R.layout.number_input_edit_text);
  }
}
