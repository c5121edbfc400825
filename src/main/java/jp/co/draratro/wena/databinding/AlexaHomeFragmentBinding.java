/*
 * Abstract binding for a settings home layout. It holds two content containers, a spinner and an
 * information text view, along with the fragment bound as vc. The static inflate and bind
 * overloads all resolve to this layout's resource id in the base class, and the subclass supplies
 * setVc.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.ui.settings.alexa.AlexaHomeFragment;
import sony.wena.views.widget.WenaSpinner;

public abstract class AlexaHomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout alexaContent;

  @NonNull
  public final LinearLayout alexaEndContent;

  @NonNull
  public final WenaSpinner alexaLanguage;

  @NonNull
  public final TextView forMoreInformation;

  @Bindable
  protected AlexaHomeFragment mVc;

  /**
   * The subclass passes in the four views it found in the inflated tree, along with the local
   * field count for the base class.
   */
  protected AlexaHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout alexaContent, LinearLayout alexaEndContent, WenaSpinner alexaLanguage,
      TextView forMoreInformation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alexaContent = alexaContent;
    this.alexaEndContent = alexaEndContent;
    this.alexaLanguage = alexaLanguage;
    this.forMoreInformation = forMoreInformation;
  }

  public abstract void setVc(AlexaHomeFragment Vc);

  /**
   * Returns null until setVc has been called.
   */
  public AlexaHomeFragment getVc() {
    return mVc;
  }

  @NonNull
  public static AlexaHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, the parent only shapes the root's
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlexaHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument form below, and both name the same
    // layout.
    return ViewDataBinding.<AlexaHomeFragmentBinding>inflateInternal(inflater, R.layout.alexa_home_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AlexaHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlexaHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AlexaHomeFragmentBinding>inflateInternal(inflater, R.layout.alexa_home_fragment, null, false, component);
  }

  public static AlexaHomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlexaHomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the general binding type, which the cast narrows to this class.
    return (AlexaHomeFragmentBinding)bind(component, view, R.layout.alexa_home_fragment);
  }
}
