/*
 * Gives typed access to the label TextView and the Spinner of the wena_spinner layout, held in
 * final fields that the constructor sets once. The layout has no bindable variables, so the
 * binding only exposes these two views to the code that hosts them. The inflate overloads create
 * the layout along with its binding, and the bind overloads wrap a view already inflated from it.
 * All of them pass this layout's id to ViewDataBinding, and the shorter forms supply
 * DataBindingUtil.getDefaultComponent().
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

public abstract class WenaSpinnerBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelView;

  @NonNull
  public final Spinner spinner;

  /**
   * Subclasses hand over the label and spinner found in the layout. The field count is forwarded
   * to ViewDataBinding.
   */
  protected WenaSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelView, Spinner spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
    this.spinner = spinner;
  }

  @NonNull
  public static WenaSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the spinner layout is added to root directly. Otherwise root only
    // lends its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WenaSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WenaSpinnerBinding>inflateInternal(inflater, R.layout.wena_spinner, root, attachToRoot, component);
  }

  @NonNull
  public static WenaSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WenaSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached view, so the caller decides where it is placed.
    return ViewDataBinding.<WenaSpinnerBinding>inflateInternal(inflater, R.layout.wena_spinner, null, false, component);
  }

  public static WenaSpinnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WenaSpinnerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on ViewDataBinding returning the binding registered for wena_spinner.
    return (WenaSpinnerBinding)bind(component, view, R.layout.wena_spinner);
  }
}
