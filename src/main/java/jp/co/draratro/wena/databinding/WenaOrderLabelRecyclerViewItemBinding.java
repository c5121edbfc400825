/*
 * Gives typed access to the reorder icon and text view of the wena_order_label_recycler_view_item
 * layout, plus a bindable String label that the layout displays. Callers inflate or bind the
 * layout, then call setItemLabel. The subclass stores the label in mItemLabel and schedules a
 * rebind that writes it into textView, and getItemLabel returns the stored field. Every factory
 * overload passes the layout id to ViewDataBinding, and the shorter ones add
 * DataBindingUtil.getDefaultComponent().
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.R;

public abstract class WenaOrderLabelRecyclerViewItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView reorderIcon;

  @NonNull
  public final TextView textView;

  /**
   * Set only through setItemLabel, so it is null until the first call.
   */
  @Bindable
  protected String mItemLabel;

  /**
   * The view arguments arrive in reorder icon, text view order and are stored in those fields.
   */
  protected WenaOrderLabelRecyclerViewItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView reorderIcon, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reorderIcon = reorderIcon;
    this.textView = textView;
  }

  /**
   * The implementation records the label, marks the binding dirty and requests a rebind. The text
   * changes on the next binding pass, not during this call.
   */
  public abstract void setItemLabel(@Nullable String ItemLabel);

  @Nullable
  public String getItemLabel() {
    // Returns the label last passed to setItemLabel, not the text currently shown, which can lag
    // until the rebind runs.
    return mItemLabel;
  }

  @NonNull
  public static WenaOrderLabelRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WenaOrderLabelRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, which list adapters typically use, root only contributes layout
    // parameters.
    return ViewDataBinding.<WenaOrderLabelRecyclerViewItemBinding>inflateInternal(inflater, R.layout.wena_order_label_recycler_view_item, root, attachToRoot, component);
  }

  @NonNull
  public static WenaOrderLabelRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WenaOrderLabelRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WenaOrderLabelRecyclerViewItemBinding>inflateInternal(inflater, R.layout.wena_order_label_recycler_view_item, null, false, component);
  }

  public static WenaOrderLabelRecyclerViewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WenaOrderLabelRecyclerViewItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that was already inflated, such as a recycled list item, without inflating
    // anything new.
    return (WenaOrderLabelRecyclerViewItemBinding)bind(component, view, R.layout.wena_order_label_recycler_view_item);
  }
}
