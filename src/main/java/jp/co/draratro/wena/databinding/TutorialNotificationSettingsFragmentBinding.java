/*
 * Defines the typed handle for the tutorial notification settings layout. It exposes the layout's
 * image view as a public final field and keeps the bound TutorialNotificationSettingsFragment in a
 * bindable field. Every static inflate and bind entry point ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.tutorial_notification_settings_fragment.
 * The short overloads fill in DataBindingUtil.getDefaultComponent() and forward to the overloads
 * that take a component, so all paths use the same layout id. Setting the fragment is abstract, so
 * the concrete subclass decides how a new value reaches the views.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.ui.tutorial.setup.TutorialNotificationSettingsFragment;

public abstract class TutorialNotificationSettingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView displayImageView;

  /**
   * Read through getVc and written by the subclass's setVc, which also marks the views for
   * refresh; assigning it directly would skip that.
   */
  @Bindable
  protected TutorialNotificationSettingsFragment mVc;

  protected TutorialNotificationSettingsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView displayImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.displayImageView = displayImageView;
  }

  public abstract void setVc(@Nullable TutorialNotificationSettingsFragment vc);

  @Nullable
  public TutorialNotificationSettingsFragment getVc() {
    return mVc;
  }

  @NonNull
  public static TutorialNotificationSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component makes this overload behave like the deprecated four-argument
    // one given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TutorialNotificationSettingsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<TutorialNotificationSettingsFragmentBinding>inflateInternal(inflater, R.layout.tutorial_notification_settings_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TutorialNotificationSettingsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TutorialNotificationSettingsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is inflated detached and the caller must add the returned
    // root itself.
    return ViewDataBinding.<TutorialNotificationSettingsFragmentBinding>inflateInternal(inflater, R.layout.tutorial_notification_settings_fragment, null, false, component);
  }

  public static TutorialNotificationSettingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TutorialNotificationSettingsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the lookup which binding type to build, and the result is cast to this
    // class.
    return (TutorialNotificationSettingsFragmentBinding)bind(component, view, R.layout.tutorial_notification_settings_fragment);
  }
}
