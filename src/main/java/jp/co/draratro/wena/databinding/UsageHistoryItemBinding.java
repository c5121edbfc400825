/*
 * Defines the typed handle for one usage history row. It exposes four public text views for
 * amount, balance, date and summary, plus a bindable SuicaUsageHistoryFragment.ViewItem that
 * carries the row's data. The static inflate and bind methods all resolve
 * R.layout.usage_history_item through ViewDataBinding, and the shorter overloads fill in
 * DataBindingUtil.getDefaultComponent(). setItem is abstract, so the concrete subclass decides how
 * an item reaches the text views.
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

import sony.wena.ui.settings.payment.suica.SuicaUsageHistoryFragment;

public abstract class UsageHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView summary;

  /**
   * Exposed by getItem and written through the subclass's setItem.
   */
  @Bindable
  protected SuicaUsageHistoryFragment.ViewItem mItem;

  /**
   * The subclass passes in views already found in the inflated layout, and they are stored as
   * given in amount, balance, date, summary order.
   */
  protected UsageHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amount, TextView balance, TextView date, TextView summary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.balance = balance;
    this.date = date;
    this.summary = summary;
  }

  public abstract void setItem(@Nullable SuicaUsageHistoryFragment.ViewItem item);

  @Nullable
  public SuicaUsageHistoryFragment.ViewItem getItem() {
    return mItem;
  }

  @NonNull
  public static UsageHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UsageHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params, and attachToRoot decides whether the row is also added to
    // it.
    return ViewDataBinding.<UsageHistoryItemBinding>inflateInternal(inflater, R.layout.usage_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static UsageHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UsageHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row comes back detached, and its root layout params are not applied
    // until it is added somewhere.
    return ViewDataBinding.<UsageHistoryItemBinding>inflateInternal(inflater, R.layout.usage_history_item, null, false, component);
  }

  public static UsageHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UsageHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result to this type.
    return (UsageHistoryItemBinding)bind(component, view, R.layout.usage_history_item);
  }
}
