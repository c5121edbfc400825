/*
 * Declares the binding for the notification settings edit screen. It exposes twelve views as final
 * fields, among them an enable switch, a filtered-only switch, three WenaSpinners, a filter list,
 * an add-filter button and the toolbar. The screen object is held as the bindable variable mVc,
 * set through the abstract setVc that a concrete subclass implements. The static inflate and bind
 * factories resolve R.layout.notification_settings_edit_activity through ViewDataBinding, with the
 * component-less overloads passing DataBindingUtil's default component on to the deprecated ones.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import jp.co.draratro.wena.R;

import sony.wena.ui.settings.notification.NotificationSettingsEditActivity;
import sony.wena.views.widget.WenaSpinner;

public abstract class NotificationSettingsEditActivityBinding extends ViewDataBinding {
  /**
   * Each public view field is assigned once in the constructor, from the views a subclass maps out
   * of the inflated tree.
   */
  @NonNull
  public final Button addFilter;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed only as View, so callers get just the base View API for it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SwitchCompat enable;

  @NonNull
  public final TextView filterDescription;

  @NonNull
  public final TextView filterHeading;

  @NonNull
  public final SwitchCompat filteredOnly;

  @NonNull
  public final RecyclerView filters;

  /**
   * The three spinners share the WenaSpinner type; they are told apart only by their field names
   * and the layout ids behind them.
   */
  @NonNull
  public final WenaSpinner ledColorSpinner;

  @NonNull
  public final WenaSpinner notificationCountSpinner;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WenaSpinner vibTypeSpinner;

  /**
   * Holds the screen object the layout's expressions read; it is null until setVc is called.
   */
  @Bindable
  protected NotificationSettingsEditActivity mVc;

  /**
   * The subclass supplies _localFieldCount together with the twelve views, in the same order as
   * the fields.
   */
  protected NotificationSettingsEditActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addFilter, AppBarLayout appBarLayout, View divider,
      SwitchCompat enable, TextView filterDescription, TextView filterHeading,
      SwitchCompat filteredOnly, RecyclerView filters, WenaSpinner ledColorSpinner,
      WenaSpinner notificationCountSpinner, Toolbar toolbar, WenaSpinner vibTypeSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFilter = addFilter;
    this.appBarLayout = appBarLayout;
    this.divider = divider;
    this.enable = enable;
    this.filterDescription = filterDescription;
    this.filterHeading = filterHeading;
    this.filteredOnly = filteredOnly;
    this.filters = filters;
    this.ledColorSpinner = ledColorSpinner;
    this.notificationCountSpinner = notificationCountSpinner;
    this.toolbar = toolbar;
    this.vibTypeSpinner = vibTypeSpinner;
  }

  /**
   * Implementations store the object and request a rebind, so the layout's expressions see it only
   * when pending bindings execute.
   */
  public abstract void setVc(@Nullable NotificationSettingsEditActivity vc);

  @Nullable
  public NotificationSettingsEditActivity getVc() {
    return mVc;
  }

  @NonNull
  public static NotificationSettingsEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the result is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static NotificationSettingsEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload and the other deprecated one take the component as an Object.
    return ViewDataBinding.<NotificationSettingsEditActivityBinding>inflateInternal(inflater, R.layout.notification_settings_edit_activity, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationSettingsEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static NotificationSettingsEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and no attachment, so the returned view has no parent.
    return ViewDataBinding.<NotificationSettingsEditActivityBinding>inflateInternal(inflater, R.layout.notification_settings_edit_activity, null, false, component);
  }

  public static NotificationSettingsEditActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static NotificationSettingsEditActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be this layout's root; the result from the base lookup is cast to this type.
    return (NotificationSettingsEditActivityBinding)bind(component, view, R.layout.notification_settings_edit_activity);
  }
}
