/*
 * Binding for the alexa_tutorial2_fragment layout: step 2 of the Alexa tutorial, with the
 * fragment as the vc variable. AlexaTutorial2FragmentBindingImpl fills it in.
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
 * Type handed out by inflate and bind for step 2; it holds the continue button and the vc field,
 * and the Impl subclass fills in setVc and the bindings.
 */
public abstract class AlexaTutorial2FragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button continueButton;

  @Bindable
  protected sony.wena.ui.settings.alexa.AlexaTutorial2Fragment mVc;

  /**
   * The local field count sets how many observable slots the base class keeps; the Impl passes 0.
   */
  protected AlexaTutorial2FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button continueButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
  }

  public abstract void setVc(@Nullable sony.wena.ui.settings.alexa.AlexaTutorial2Fragment Vc);

  @Nullable
  public sony.wena.ui.settings.alexa.AlexaTutorial2Fragment getVc() {
    return mVc;
  }

  /**
   * Adds the view to root only when attachToRoot is true; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static AlexaTutorial2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlexaTutorial2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.alexa_tutorial2_fragment and returns its binding, typed by the generic
    // argument.
    return ViewDataBinding.<AlexaTutorial2FragmentBinding>inflateInternal(inflater, R.layout.alexa_tutorial2_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so XML layout parameters on the root are not applied.
   */
  @NonNull
  public static AlexaTutorial2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlexaTutorial2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AlexaTutorial2FragmentBinding>inflateInternal(inflater, R.layout.alexa_tutorial2_fragment, null, false, component);
  }

  /**
   * Binds an existing view from this layout rather than inflating a new one.
   */
  public static AlexaTutorial2FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlexaTutorial2FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind chooses the binding from the layout id; the result is cast to this type.
    return (AlexaTutorial2FragmentBinding)bind(component, view, R.layout.alexa_tutorial2_fragment);
  }
}
