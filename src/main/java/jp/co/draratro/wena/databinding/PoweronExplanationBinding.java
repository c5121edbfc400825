/*
 * Exposes the description text, the next button and the power-on image of the poweron_explanation
 * layout as typed fields. Callers get an instance by inflating the layout through an inflate
 * overload or by binding a view that was inflated from it. The overloads without a component
 * delegate to the deprecated ones with DataBindingUtil's default component, which call into
 * ViewDataBinding with R.layout.poweron_explanation. No bindable variable is declared, so click
 * handling for next is left to whoever holds the binding.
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

public abstract class PoweronExplanationBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final Button next;

  @NonNull
  public final ImageView powerOnImage;

  /**
   * The superclass receives the root first; the three views are then stored as final fields, each
   * marked non-null.
   */
  protected PoweronExplanationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, Button next, ImageView powerOnImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.next = next;
    this.powerOnImage = powerOnImage;
  }

  @NonNull
  public static PoweronExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PoweronExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null there is no parent to attach to, and the inflated view is returned
    // detached.
    return ViewDataBinding.<PoweronExplanationBinding>inflateInternal(inflater, R.layout.poweron_explanation, root, attachToRoot, component);
  }

  @NonNull
  public static PoweronExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PoweronExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the caller must add the root view to a container
    // itself.
    return ViewDataBinding.<PoweronExplanationBinding>inflateInternal(inflater, R.layout.poweron_explanation, null, false, component);
  }

  public static PoweronExplanationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PoweronExplanationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the runtime builds the binding that matches a view inflated from
    // poweron_explanation.
    return (PoweronExplanationBinding)bind(component, view, R.layout.poweron_explanation);
  }
}
