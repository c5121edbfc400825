/*
 * Gives a card row in the activity_log_card_item layout four text views and four bindable
 * CharSequence values for label, supplement, value and unit. Callers set the values through the
 * abstract setters; a subclass such as ActivityLogCardItemBindingImpl stores them, marks them
 * dirty and copies them to the matching view on the next rebind. The getters return the last value
 * set, not the text currently shown. The inflate and bind overloads all end in ViewDataBinding
 * calls for this one layout id, with the component-less ones using
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityLogCardItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView supplementView;

  @NonNull
  public final TextView unitView;

  @NonNull
  public final TextView valueView;

  /**
   * Null until setLabel runs; the same holds for mSupplement, mValue and mUnit, and a null value
   * is passed on to the view's text as null.
   */
  @Bindable
  protected CharSequence mLabel;

  @Bindable
  protected CharSequence mSupplement;

  @Bindable
  protected CharSequence mValue;

  @Bindable
  protected CharSequence mUnit;

  /**
   * ActivityLogCardItemBindingImpl passes 0 for _localFieldCount because none of the four values
   * is observable; each change arrives through a setter.
   */
  protected ActivityLogCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelView, TextView supplementView, TextView unitView, TextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
    this.supplementView = supplementView;
    this.unitView = unitView;
    this.valueView = valueView;
  }

  /**
   * Implementations must schedule a rebind, since assigning mLabel alone does not change
   * labelView.
   */
  public abstract void setLabel(@Nullable CharSequence Label);

  @Nullable
  public CharSequence getLabel() {
    return mLabel;
  }

  public abstract void setSupplement(@Nullable CharSequence Supplement);

  @Nullable
  public CharSequence getSupplement() {
    return mSupplement;
  }

  /**
   * The value is shown in valueView, which sits apart from unitView, so a number and its unit can
   * be set independently.
   */
  public abstract void setValue(@Nullable CharSequence Value);

  @Nullable
  public CharSequence getValue() {
    return mValue;
  }

  public abstract void setUnit(@Nullable CharSequence Unit);

  @Nullable
  public CharSequence getUnit() {
    return mUnit;
  }

  @NonNull
  public static ActivityLogCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root parameter supplies layout parameters, and attachToRoot decides whether the card is
    // added to it at once.
    return ViewDataBinding.<ActivityLogCardItemBinding>inflateInternal(inflater, R.layout.activity_log_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller adds the card itself.
    return ViewDataBinding.<ActivityLogCardItemBinding>inflateInternal(inflater, R.layout.activity_log_card_item, null, false, component);
  }

  public static ActivityLogCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated activity_log_card_item layout.
    return (ActivityLogCardItemBinding)bind(component, view, R.layout.activity_log_card_item);
  }
}
