/*
 * Exposes the charge explanation layout's image, description text and next Button as typed fields.
 * There are no bindable variables, so any behaviour, such as a click on next, is attached by
 * whoever creates the binding. The static inflate and bind helpers all resolve
 * R.layout.charge_explanation and delegate to ViewDataBinding. The overloads without a component
 * substitute DataBindingUtil.getDefaultComponent().
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

public abstract class ChargeExplanationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chargeImage;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button next;

  /**
   * The views are assigned once and exposed as public final fields; the concrete subclass decides
   * which mapped view goes to each parameter.
   */
  protected ChargeExplanationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chargeImage, TextView description, Button next) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chargeImage = chargeImage;
    this.description = description;
    this.next = next;
  }

  @NonNull
  public static ChargeExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChargeExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChargeExplanationBinding>inflateInternal(inflater, R.layout.charge_explanation, root, attachToRoot, component);
  }

  @NonNull
  public static ChargeExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no container layout params until it is
    // added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChargeExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChargeExplanationBinding>inflateInternal(inflater, R.layout.charge_explanation, null, false, component);
  }

  public static ChargeExplanationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChargeExplanationBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid for a view inflated from charge_explanation; the layout id selects the binding
    // type the cast expects.
    return (ChargeExplanationBinding)bind(component, view, R.layout.charge_explanation);
  }
}
