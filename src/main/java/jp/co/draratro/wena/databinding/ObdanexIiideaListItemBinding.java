/*
 * Declares the list row binding for obdanex_iiidea_list_item. It holds handles for the title,
 * image, toggle switch and two TextViews, plus two variables: the home fragment and the Iiidea
 * shown in the row. Static inflate and bind methods pass the layout id and DataBindingUtil's
 * default component to ViewDataBinding. The concrete subclass fills the fields and implements both
 * setters.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import obdanex.models.Iiidea;

import sony.wena.ui.settings.obdanex.ObdanexHomeFragment;

public abstract class ObdanexIiideaListItemBinding extends androidx.databinding.ViewDataBinding {
  /**
   * deleteButton and detailButton are declared as TextViews, not Buttons.
   */
  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView detailButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView title;

  /**
   * SwitchCompat from AppCompat, held so the subclass can set or read its checked state.
   */
  @NonNull
  public final SwitchCompat toggle;

  @Bindable
  protected ObdanexHomeFragment mVc;

  @Bindable
  protected Iiidea mIiidea;

  protected ObdanexIiideaListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deleteButton, TextView detailButton, ImageView imageView, TextView title,
      SwitchCompat toggle) {
    // _localFieldCount is the number of observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.detailButton = detailButton;
    this.imageView = imageView;
    this.title = title;
    this.toggle = toggle;
  }

  /**
   * Implementations store the fragment, flag it dirty and schedule a rebind.
   */
  public abstract void setVc(@Nullable ObdanexHomeFragment Vc);

  @Nullable
  public ObdanexHomeFragment getVc() {
    return mVc;
  }

  /**
   * Implementations store the item and schedule a rebind, so the row updates in the next binding
   * pass rather than at once.
   */
  public abstract void setIiidea(@Nullable Iiidea Iiidea);

  @Nullable
  public Iiidea getIiidea() {
    return mIiidea;
  }

  @NonNull
  public static ObdanexIiideaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged, together with the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ObdanexIiideaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ObdanexIiideaListItemBinding>inflateInternal(inflater, R.layout.obdanex_iiidea_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ObdanexIiideaListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ObdanexIiideaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is not attached and no container layout params are applied.
    return ViewDataBinding.<ObdanexIiideaListItemBinding>inflateInternal(inflater, R.layout.obdanex_iiidea_list_item, null, false, component);
  }

  public static ObdanexIiideaListItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ObdanexIiideaListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Gets the binding for a view that was already inflated from obdanex_iiidea_list_item.
    return (ObdanexIiideaListItemBinding)bind(component, view, R.layout.obdanex_iiidea_list_item);
  }
}
