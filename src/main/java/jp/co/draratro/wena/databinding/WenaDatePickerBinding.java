/*
 * Gives typed access to the day, month and year WenaSpinner views of the wena_date_picker layout,
 * each held in a final field set once by the constructor. The inflate overloads build the layout
 * together with its binding. The bind overloads wrap a view that is already inflated. All of them
 * call into ViewDataBinding with this layout's id, and the shorter forms pass
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.views.widget.WenaSpinner;

public abstract class WenaDatePickerBinding extends ViewDataBinding {
  @NonNull
  public final WenaSpinner day;

  @NonNull
  public final WenaSpinner month;

  @NonNull
  public final WenaSpinner year;

  /**
   * The three spinners arrive in day, month, year order. Subclasses must supply them in that order
   * because the fields are assigned by position.
   */
  protected WenaDatePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WenaSpinner day, WenaSpinner month, WenaSpinner year) {
    super(_bindingComponent, _root, _localFieldCount);
    this.day = day;
    this.month = month;
    this.year = year;
  }

  @NonNull
  public static WenaDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated picker is added to root at once. Otherwise root only
    // lends its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WenaDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WenaDatePickerBinding>inflateInternal(inflater, R.layout.wena_date_picker, root, attachToRoot, component);
  }

  @NonNull
  public static WenaDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WenaDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating without a parent returns a detached view that the caller must add to a container
    // itself.
    return ViewDataBinding.<WenaDatePickerBinding>inflateInternal(inflater, R.layout.wena_date_picker, null, false, component);
  }

  public static WenaDatePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WenaDatePickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding returning the binding registered for wena_date_picker.
    return (WenaDatePickerBinding)bind(component, view, R.layout.wena_date_picker);
  }
}
