/*
 * Declares the typed binding for the help screen layout. It holds the layout's nine included
 * list-item bindings, one text button and the bindable fragment variable mVc. Static inflate and
 * bind factories all end in ViewDataBinding.inflateInternal or bind with
 * R.layout.obdanex_help_fragment, so they always produce a binding for that layout. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). A concrete subclass fills the
 * fields through the constructor and implements setVc, which is the only way mVc is written.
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

import sony.wena.ui.settings.obdanex.ObdanexHelpFragment;

public abstract class ObdanexHelpFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ObdanexHelpListItemBinding aboutObdanex;

  @NonNull
  public final ObdanexHelpListItemBinding accountSettings;

  @NonNull
  public final TextView detailButton;

  @NonNull
  public final ObdanexHelpListItemBinding deviceButtonSettings;

  @NonNull
  public final ObdanexHelpListItemBinding displaySettings;

  @NonNull
  public final ObdanexHelpListItemBinding helpGuide;

  @NonNull
  public final ObdanexHelpListItemBinding library;

  @NonNull
  public final ObdanexHelpListItemBinding privacyPolicy;

  @NonNull
  public final ObdanexHelpListItemBinding terms;

  @NonNull
  public final ObdanexHelpListItemBinding userTerms;

  /**
   * Receives every click from this layout; stays null until setVc is called, and getVc returns
   * null until then.
   */
  @Bindable
  protected ObdanexHelpFragment mVc;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the implementation
   * passes 9, one per included list item, and never counts detailButton.
   */
  protected ObdanexHelpFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ObdanexHelpListItemBinding aboutObdanex, ObdanexHelpListItemBinding accountSettings,
      TextView detailButton, ObdanexHelpListItemBinding deviceButtonSettings,
      ObdanexHelpListItemBinding displaySettings, ObdanexHelpListItemBinding helpGuide,
      ObdanexHelpListItemBinding library, ObdanexHelpListItemBinding privacyPolicy,
      ObdanexHelpListItemBinding terms, ObdanexHelpListItemBinding userTerms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutObdanex = aboutObdanex;
    this.accountSettings = accountSettings;
    this.detailButton = detailButton;
    this.deviceButtonSettings = deviceButtonSettings;
    this.displaySettings = displaySettings;
    this.helpGuide = helpGuide;
    this.library = library;
    this.privacyPolicy = privacyPolicy;
    this.terms = terms;
    this.userTerms = userTerms;
  }

  /**
   * Implementations store the fragment, mark the binding dirty and request a rebind, so a call
   * here does not update views synchronously.
   */
  public abstract void setVc(@Nullable ObdanexHelpFragment vc);

  @Nullable
  public ObdanexHelpFragment getVc() {
    return mVc;
  }

  @NonNull
  public static ObdanexHelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so behaviour matches the deprecated overload called
    // with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ObdanexHelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ObdanexHelpFragmentBinding>inflateInternal(inflater, R.layout.obdanex_help_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ObdanexHelpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ObdanexHelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attachToRoot is false, so the returned root view is detached and the
    // caller must add it to a container.
    return ViewDataBinding.<ObdanexHelpFragmentBinding>inflateInternal(inflater, R.layout.obdanex_help_fragment, null, false, component);
  }

  @NonNull
  public static ObdanexHelpFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ObdanexHelpFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from R.layout.obdanex_help_fragment; the cast assumes bind returns this
    // layout's binding type.
    return (ObdanexHelpFragmentBinding)bind(component, view, R.layout.obdanex_help_fragment);
  }
}
