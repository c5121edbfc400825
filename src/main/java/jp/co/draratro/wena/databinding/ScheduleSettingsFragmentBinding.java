/*
 * Abstract binding for schedule_settings_fragment that holds a ListView and one variable, vc, of
 * type ScheduleSettingsFragment. The concrete class implements setVc, and getVc returns whatever
 * was last stored in mVc, or null before that. The inflate and bind overloads supply the default
 * DataBindingComponent and pass to inflateInternal or bind with this layout id.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.ui.settings.schedule.ScheduleSettingsFragment;

public abstract class ScheduleSettingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  @Bindable
  protected ScheduleSettingsFragment mVc;

  protected ScheduleSettingsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The concrete subclass passes in the ListView it resolved from the inflated layout.
    this.listView = listView;
  }

  public abstract void setVc(@Nullable ScheduleSettingsFragment vc);

  @Nullable
  public ScheduleSettingsFragment getVc() {
    return mVc;
  }

  @NonNull
  public static ScheduleSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ScheduleSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScheduleSettingsFragmentBinding>inflateInternal(inflater, R.layout.schedule_settings_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ScheduleSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ScheduleSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout attributes stay unresolved until the caller attaches the
    // view.
    return ViewDataBinding.<ScheduleSettingsFragmentBinding>inflateInternal(inflater, R.layout.schedule_settings_fragment, null, false, component);
  }

  public static ScheduleSettingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ScheduleSettingsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of schedule_settings_fragment, since the result is cast to this
    // binding type.
    return (ScheduleSettingsFragmentBinding)bind(component, view, R.layout.schedule_settings_fragment);
  }
}
