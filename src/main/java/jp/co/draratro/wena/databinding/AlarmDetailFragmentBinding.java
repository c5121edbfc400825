/*
 * Abstract binding for the alarm detail layout. It exposes the delete link view and the fragment
 * bound as the variable vc. All of its static inflate and bind methods funnel into the base class
 * with this layout's resource id, and the concrete subclass does the view wiring.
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

import sony.wena.ui.settings.night.AlarmDetailFragment;

public abstract class AlarmDetailFragmentBinding extends ViewDataBinding {
  /**
   * Non-null once constructed. The subclass passes it from the mapped view array and wires its
   * click to the fragment's delete handler.
   */
  @NonNull
  public final TextView deleteLink;

  @Bindable
  protected AlarmDetailFragment mVc;

  protected AlarmDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deleteLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteLink = deleteLink;
  }

  /**
   * Implemented by the subclass, which also marks the bindings dirty and schedules a rebind.
   * Assigning mVc directly skips both steps.
   */
  public abstract void setVc(AlarmDetailFragment Vc);

  public AlarmDetailFragment getVc() {
    return mVc;
  }

  @NonNull
  public static AlarmDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlarmDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlarmDetailFragmentBinding>inflateInternal(inflater, R.layout.alarm_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AlarmDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlarmDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AlarmDetailFragmentBinding>inflateInternal(inflater, R.layout.alarm_detail_fragment, null, false, component);
  }

  public static AlarmDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlarmDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because binding with this layout id yields this class's concrete subtype.
    return (AlarmDetailFragmentBinding)bind(component, view, R.layout.alarm_detail_fragment);
  }
}
