/*
 * Gives typed access to four views of layout start_alexa_fragment and holds a bindable
 * StartAlexaFragment reference, mVc, for the layout's expressions. The static factories inflate or
 * bind R.layout.start_alexa_fragment. The subclass implements setVc and decides how the stored
 * value reaches the views. getVc only returns the stored reference, which is null until setVc is
 * called.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.ui.settings.alexa.StartAlexaFragment;

public abstract class StartAlexaFragmentBinding extends ViewDataBinding {
  /**
   * The view fields are final and are set once by the constructor from the mapped views.
   */
  @NonNull
  public final ScrollView alexaContent;

  @NonNull
  public final LinearLayout alexaEndContent;

  @NonNull
  public final LinearLayout alexaGuide;

  @NonNull
  public final LinearLayout alexaStart;

  /**
   * Written only by the subclass's setVc and null until then.
   */
  @Bindable
  protected StartAlexaFragment mVc;

  /**
   * The view parameters must match the subclass's argument order. The three LinearLayouts share a
   * type, so a swap would still compile.
   */
  protected StartAlexaFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView alexaContent, LinearLayout alexaEndContent, LinearLayout alexaGuide,
      LinearLayout alexaStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alexaContent = alexaContent;
    this.alexaEndContent = alexaEndContent;
    this.alexaGuide = alexaGuide;
    this.alexaStart = alexaStart;
  }

  /**
   * Callers set this after inflating, so the layout's expressions read a non-null value.
   */
  public abstract void setVc(@Nullable StartAlexaFragment Vc);

  @Nullable
  public StartAlexaFragment getVc() {
    return mVc;
  }

  @NonNull
  public static StartAlexaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StartAlexaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding is created. The result is cast because
    // inflateInternal is generic.
    return ViewDataBinding.<StartAlexaFragmentBinding>inflateInternal(inflater, R.layout.start_alexa_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static StartAlexaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StartAlexaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<StartAlexaFragmentBinding>inflateInternal(inflater, R.layout.start_alexa_fragment, null, false, component);
  }

  /**
   * The view must be the root of an inflated start_alexa_fragment layout.
   */
  public static StartAlexaFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StartAlexaFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so the cast recovers the typed binding.
    return (StartAlexaFragmentBinding)bind(component, view, R.layout.start_alexa_fragment);
  }
}
