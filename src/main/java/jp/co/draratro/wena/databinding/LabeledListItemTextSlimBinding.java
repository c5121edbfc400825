/*
 * Binding for the labeled_list_item_text_slim layout: a slim row showing a label and a value.
 * LabeledListItemTextSlimBindingImpl fills it in.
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
 * Exposes no views as fields, so callers reach the row only through label, value and getRoot().
 */
public abstract class LabeledListItemTextSlimBinding extends ViewDataBinding {
  @Bindable
  protected java.lang.String mLabel;

  @Bindable
  protected java.lang.String mValue;

  /**
   * _localFieldCount is the number of observable fields a subclass watches, and the Impl passes 0.
   */
  protected LabeledListItemTextSlimBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLabel(@Nullable java.lang.String Label);

  @Nullable
  public java.lang.String getLabel() {
    // Returns the last string passed to setLabel, which is null until one is set.
    return mLabel;
  }

  public abstract void setValue(@Nullable java.lang.String Value);

  @Nullable
  public java.lang.String getValue() {
    return mValue;
  }

  @NonNull
  public static LabeledListItemTextSlimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LabeledListItemTextSlimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root, while with false root only
    // supplies layout parameters.
    return ViewDataBinding.<LabeledListItemTextSlimBinding>inflateInternal(inflater, R.layout.labeled_list_item_text_slim, root, attachToRoot, component);
  }

  @NonNull
  public static LabeledListItemTextSlimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LabeledListItemTextSlimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row gets no layout parameters from a container until it is added to one.
    return ViewDataBinding.<LabeledListItemTextSlimBinding>inflateInternal(inflater, R.layout.labeled_list_item_text_slim, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static LabeledListItemTextSlimBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LabeledListItemTextSlimBinding bind(@NonNull View view, @Nullable Object component) {
    return (LabeledListItemTextSlimBinding)bind(component, view, R.layout.labeled_list_item_text_slim);
  }
}
