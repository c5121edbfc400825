/*
 * Exposes the date text and the previous and next image buttons of the activity_log_date_picker
 * layout, and offers inflate and bind factories that resolve to ViewDataBinding with that layout
 * id. No bindable variables are declared, so callers set the date text and button listeners on
 * these views directly. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

public abstract class ActivityLogDatePickerBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityDate;

  @NonNull
  public final ImageButton next;

  @NonNull
  public final ImageButton previous;

  /**
   * The views come from the subclass after it maps the inflated tree and stay fixed for the
   * binding's life.
   */
  protected ActivityLogDatePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityDate, ImageButton next, ImageButton previous) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityDate = activityDate;
    this.next = next;
    this.previous = previous;
  }

  @NonNull
  public static ActivityLogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the picker is added to root; otherwise root only shapes the top
    // view's layout parameters.
    return ViewDataBinding.<ActivityLogDatePickerBinding>inflateInternal(inflater, R.layout.activity_log_date_picker, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must place the returned view.
    return ViewDataBinding.<ActivityLogDatePickerBinding>inflateInternal(inflater, R.layout.activity_log_date_picker, null, false, component);
  }

  public static ActivityLogDatePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogDatePickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_log_date_picker.
    return (ActivityLogDatePickerBinding)bind(component, view, R.layout.activity_log_date_picker);
  }
}
