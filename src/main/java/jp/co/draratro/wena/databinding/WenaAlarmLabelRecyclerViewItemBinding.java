/*
 * Gives typed access to the views of the wena_alarm_label_recycler_view_item layout: a
 * RelativeLayout container and the repeat and time TextViews, held in final fields that the
 * constructor fills once. The static inflate overloads create the layout and its binding in one
 * step. The bind overloads attach a binding to a view that was already inflated from that layout.
 * Every overload ends in ViewDataBinding, and the forms without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

public abstract class WenaAlarmLabelRecyclerViewItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout alarmContainer;

  @NonNull
  public final TextView repeat;

  @NonNull
  public final TextView time;

  /**
   * Subclasses pass in the views found in the layout. The local field count goes to
   * ViewDataBinding as the number of observable fields this binding can track.
   */
  protected WenaAlarmLabelRecyclerViewItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout alarmContainer, TextView repeat, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmContainer = alarmContainer;
    this.repeat = repeat;
    this.time = time;
  }

  @NonNull
  public static WenaAlarmLabelRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view. With
    // true, the view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WenaAlarmLabelRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WenaAlarmLabelRecyclerViewItemBinding>inflateInternal(inflater, R.layout.wena_alarm_label_recycler_view_item, root, attachToRoot, component);
  }

  @NonNull
  public static WenaAlarmLabelRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WenaAlarmLabelRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the view detached, so no parent resolves the
    // layout parameters declared on its root element.
    return ViewDataBinding.<WenaAlarmLabelRecyclerViewItemBinding>inflateInternal(inflater, R.layout.wena_alarm_label_recycler_view_item, null, false, component);
  }

  public static WenaAlarmLabelRecyclerViewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WenaAlarmLabelRecyclerViewItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses an existing view instead of inflating a new one. The layout id tells ViewDataBinding
    // which binding to build, and that binding is then cast to this type.
    return (WenaAlarmLabelRecyclerViewItemBinding)bind(component, view, R.layout.wena_alarm_label_recycler_view_item);
  }
}
