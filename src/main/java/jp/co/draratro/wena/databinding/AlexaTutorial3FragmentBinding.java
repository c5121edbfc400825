/*
 * Binding for the alexa_tutorial3_fragment layout: step 3 of the Alexa tutorial, with the
 * fragment as the vc variable. AlexaTutorial3FragmentBindingImpl fills it in.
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
 * Type handed out by inflate and bind for step 3; it exposes the complete button and the vc field,
 * while the Impl writes setVc and the bindings.
 */
public abstract class AlexaTutorial3FragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button completeButton;

  @Bindable
  protected sony.wena.ui.settings.alexa.AlexaTutorial3Fragment mVc;

  /**
   * The local field count is the number of observable slots; the Impl passes 0.
   */
  protected AlexaTutorial3FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button completeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completeButton = completeButton;
  }

  public abstract void setVc(@Nullable sony.wena.ui.settings.alexa.AlexaTutorial3Fragment Vc);

  @Nullable
  public sony.wena.ui.settings.alexa.AlexaTutorial3Fragment getVc() {
    return mVc;
  }

  /**
   * When attachToRoot is false the view is not added to root, which only supplies layout
   * parameters.
   */
  @NonNull
  public static AlexaTutorial3FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlexaTutorial3FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.alexa_tutorial3_fragment and returns its binding, typed by the generic
    // argument.
    return ViewDataBinding.<AlexaTutorial3FragmentBinding>inflateInternal(inflater, R.layout.alexa_tutorial3_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so layout parameters on the XML root are not applied.
   */
  @NonNull
  public static AlexaTutorial3FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlexaTutorial3FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AlexaTutorial3FragmentBinding>inflateInternal(inflater, R.layout.alexa_tutorial3_fragment, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout.
   */
  public static AlexaTutorial3FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlexaTutorial3FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding by layout id; the result is cast to this type.
    return (AlexaTutorial3FragmentBinding)bind(component, view, R.layout.alexa_tutorial3_fragment);
  }
}
