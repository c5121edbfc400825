/*
 * Declares the typed binding for the task_progress_activity layout and exposes its message
 * TextView and progress ProgressBar as final fields. The constructor receives both views from a
 * subclass that has already located them. The static inflate and bind overloads all resolve to
 * that layout id, and the overloads without a component use DataBindingUtil's default component.
 * The layout declares no variables, so this type has no setters.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

public abstract class TaskProgressActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar progress;

  /**
   * The views are passed in, so this constructor does no lookups. _localFieldCount sizes the
   * observer slots in ViewDataBinding.
   */
  protected TaskProgressActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView message, ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.progress = progress;
  }

  @NonNull
  public static TaskProgressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskProgressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating and binding happen in one call. The result is cast to this type according to the
    // layout id.
    return ViewDataBinding.<TaskProgressActivityBinding>inflateInternal(inflater, R.layout.task_progress_activity, root, attachToRoot, component);
  }

  @NonNull
  public static TaskProgressActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskProgressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent view, so the caller has to attach the root itself.
    return ViewDataBinding.<TaskProgressActivityBinding>inflateInternal(inflater, R.layout.task_progress_activity, null, false, component);
  }

  public static TaskProgressActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaskProgressActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from task_progress_activity, or the returned binding will not match this
    // type.
    return (TaskProgressActivityBinding)bind(component, view, R.layout.task_progress_activity);
  }
}
