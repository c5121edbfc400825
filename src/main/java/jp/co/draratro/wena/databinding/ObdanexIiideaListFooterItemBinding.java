/*
 * Declares the footer layout's binding: one fragment variable and static factories that inflate
 * obdanex_iiidea_list_footer_item or bind a view already inflated from it. Overloads without a
 * component use DataBindingUtil's default component. The concrete subclass implements setVc and
 * wires the buttons.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

import sony.wena.ui.settings.obdanex.ObdanexHomeFragment;

public abstract class ObdanexIiideaListFooterItemBinding extends androidx.databinding.ViewDataBinding {
  /**
   * The fragment that receives the footer's button clicks; it is read when a click happens, so
   * clicks before it is set do nothing.
   */
  @Bindable
  protected ObdanexHomeFragment mVc;

  protected ObdanexIiideaListFooterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // There are no view fields, because the footer's buttons are held only by the subclass.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the fragment and schedule a rebind.
   */
  public abstract void setVc(@Nullable ObdanexHomeFragment Vc);

  @Nullable
  public ObdanexHomeFragment getVc() {
    return mVc;
  }

  @NonNull
  public static ObdanexIiideaListFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged, together with the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ObdanexIiideaListFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ObdanexIiideaListFooterItemBinding>inflateInternal(inflater, R.layout.obdanex_iiidea_list_footer_item, root, attachToRoot, component);
  }

  @NonNull
  public static ObdanexIiideaListFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ObdanexIiideaListFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is not attached to anything.
    return ViewDataBinding.<ObdanexIiideaListFooterItemBinding>inflateInternal(inflater, R.layout.obdanex_iiidea_list_footer_item, null, false, component);
  }

  public static ObdanexIiideaListFooterItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ObdanexIiideaListFooterItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Gets the binding for a view that was already inflated from the footer layout.
    return (ObdanexIiideaListFooterItemBinding)bind(component, view, R.layout.obdanex_iiidea_list_footer_item);
  }
}
