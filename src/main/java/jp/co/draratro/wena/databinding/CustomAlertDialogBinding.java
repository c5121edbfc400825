/*
 * Binding for the custom_alert_dialog layout: a title, an explanation image and its text,
 * filled in by the code that shows the dialog.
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

/**
 * Base type for the dialog layout: it holds the three views and gives static inflate and bind
 * entry points that return the concrete binding built by the data binding library.
 */
public abstract class CustomAlertDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView explanationImage;

  @NonNull
  public final android.widget.TextView explanationText;

  @NonNull
  public final android.widget.TextView title;

  protected CustomAlertDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView explanationImage,
      android.widget.TextView explanationText,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    // Views are assigned once here and are final, so the fields can be read right after inflate or
    // bind returns.
    this.explanationImage = explanationImage;
    this.explanationText = explanationText;
    this.title = title;
  }

  @NonNull
  public static CustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; the parent supplies layout parameters and is added to
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.custom_alert_dialog and returns the binding built for it.
    return ViewDataBinding.<CustomAlertDialogBinding>inflateInternal(inflater, R.layout.custom_alert_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the view is created without being attached and without parent layout
    // parameters.
    return ViewDataBinding.<CustomAlertDialogBinding>inflateInternal(inflater, R.layout.custom_alert_dialog, null, false, component);
  }

  public static CustomAlertDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomAlertDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, passing this layout's id so the library builds the binding
    // for custom_alert_dialog.
    return (CustomAlertDialogBinding)bind(component, view, R.layout.custom_alert_dialog);
  }
}
