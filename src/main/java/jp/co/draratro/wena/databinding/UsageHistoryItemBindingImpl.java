/*
 * Fills one usage history row from a SuicaUsageHistoryFragment.ViewItem. setItem stores the item
 * and sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings takes and clears the
 * flags under the lock, then copies the item's formatted amount, formatted balance, date and
 * subject into the four text views. No field observers exist, so changes inside an item show up
 * only after setItem or invalidateAll is called again.
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import sony.wena.ui.settings.payment.suica.SuicaUsageHistoryFragment;
import jp.co.draratro.wena.BR;

public class UsageHistoryItemBindingImpl extends UsageHistoryItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Both bits inside mask 0x3 lead to the same text update, so replacing the flags with 0x2
        // loses nothing.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Other ids are refused with false.
    if (BR.item == variableId) {
      setItem((SuicaUsageHistoryFragment.ViewItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable SuicaUsageHistoryFragment.ViewItem Item) {
    this.mItem = Item;
    synchronized(this) {
      // This only marks the row dirty; the text is written at the next executeBindings, not here.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a setItem that arrives during the update marks a
      // fresh pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemSubject = null;
    java.lang.String itemDate = null;
    java.lang.String itemFormattedAmount = null;
    SuicaUsageHistoryFragment.ViewItem item = mItem;
    java.lang.String itemFormattedBalance = null;
    // A null item leaves all four strings null, so the row's text views get null text; for
    // example, setItem(null) gives flags 0x1, which matches mask 0x3.
    if ((dirtyFlags & 0x3L) != 0) {
      // read item.subject
      itemSubject = (item!=null) ? item.getSubject() : null;
      // read item.date
      itemDate = (item!=null) ? item.getDate() : null;
      // read item.formattedAmount
      itemFormattedAmount = (item!=null) ? item.getFormattedAmount() : null;
      // read item.formattedBalance
      itemFormattedBalance = (item!=null) ? item.getFormattedBalance() : null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.amount, itemFormattedAmount);
      TextViewBindingAdapter.setText(this.balance, itemFormattedBalance);
      TextViewBindingAdapter.setText(this.date, itemDate);
      TextViewBindingAdapter.setText(this.summary, itemSubject);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public UsageHistoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Five views are mapped: the root layout at index 0 and the four text views at indices 1 to
      // 4.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private UsageHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // By binding index, summary is 1, date is 2, amount is 3 and balance is 4; the views are
      // reordered here to match the base constructor's parameter order.
      super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.amount.setTag(null);
        this.balance.setTag(null);
        this.date.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.summary.setTag(null);
        setRootTag(root);
        // Setting the flags to 0x2 makes the first pass write all four text views, even before any
        // item is set.
        invalidateAll();
  }

}
