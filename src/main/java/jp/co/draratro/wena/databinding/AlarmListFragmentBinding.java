/*
 * Abstract binding for the alarm list layout, exposing its add button, the alarm recycler view and
 * the fragment bound as vc. Every inflate and bind overload reaches the base class with this
 * layout's resource id.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.ui.settings.night.AlarmListFragment;
import sony.wena.views.widget.WenaAlarmLabelRecyclerView;

public abstract class AlarmListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button addButton;

  /**
   * Typed as the custom recycler view class, so callers can use its own API without casting.
   */
  @NonNull
  public final WenaAlarmLabelRecyclerView recyclerView;

  @Bindable
  protected AlarmListFragment mVc;

  protected AlarmListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addButton, WenaAlarmLabelRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.recyclerView = recyclerView;
  }

  /**
   * The subclass sets mVc and schedules a rebind but re-wires nothing visible. The add button's
   * click reads vc only when it is tapped.
   */
  public abstract void setVc(AlarmListFragment Vc);

  public AlarmListFragment getVc() {
    return mVc;
  }

  @NonNull
  public static AlarmListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. Unless attachToRoot is true, the parent only supplies
    // layout params for the root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlarmListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlarmListFragmentBinding>inflateInternal(inflater, R.layout.alarm_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AlarmListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlarmListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the returned root gets no layout params from a container.
    return ViewDataBinding.<AlarmListFragmentBinding>inflateInternal(inflater, R.layout.alarm_list_fragment, null, false, component);
  }

  public static AlarmListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlarmListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (AlarmListFragmentBinding)bind(component, view, R.layout.alarm_list_fragment);
  }
}
