/*
 * Copies four CharSequence values into the label, supplement, unit and value text views of a log
 * card. Each setter sets its own bit in mDirtyFlags: label 0x1, unit 0x2, value 0x4 and supplement
 * 0x8. invalidateAll sets 0x10. executeBindings then takes and clears the bits and rewrites only
 * the views whose bit, or 0x10, is set. No LiveData or observable fields are tracked, so only the
 * setters and setVariable start a rebind.
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.co.draratro.wena.BR;

public class ActivityLogCardItemBindingImpl extends ActivityLogCardItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because every view that has an id is also bound to an expression.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ActivityLogCardItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityLogCardItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order from mapBindings: 1 is label, 2 supplement, 4 unit and 3 value, with 0 as the
    // root ConstraintLayout.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.labelView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.supplementView.setTag(null);
    this.unitView.setTag(null);
    this.valueView.setTag(null);
    setRootTag(root);
    // The first pass sets every text view, since 0x10 is part of each mask in executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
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
    // The ids 9, 15, 17 and 13 are the same ones the setters report through notifyPropertyChanged;
    // an unknown id returns false.
    if (BR.label == variableId) {
      setLabel((java.lang.CharSequence) variable);
    }
    else if (BR.unit == variableId) {
      setUnit((java.lang.CharSequence) variable);
    }
    else if (BR.value == variableId) {
      setValue((java.lang.CharSequence) variable);
    }
    else if (BR.supplement == variableId) {
      setSupplement((java.lang.CharSequence) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLabel(@Nullable java.lang.CharSequence Label) {
    this.mLabel = Label;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.label);
    super.requestRebind();
  }

  @Override
  public void setUnit(@Nullable java.lang.CharSequence Unit) {
    this.mUnit = Unit;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.unit);
    super.requestRebind();
  }

  @Override
  public void setValue(@Nullable java.lang.CharSequence Value) {
    this.mValue = Value;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.value);
    super.requestRebind();
  }

  @Override
  public void setSupplement(@Nullable java.lang.CharSequence Supplement) {
    this.mSupplement = Supplement;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.supplement);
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
      dirtyFlags = mDirtyFlags;
      // Clearing the flags under the lock means a setter called during binding schedules another
      // pass rather than being lost.
      mDirtyFlags = 0;
    }
    // The fields are copied before the checks, so each view receives the value current at the
    // start of this pass.
    java.lang.CharSequence label = mLabel;
    java.lang.CharSequence unit = mUnit;
    java.lang.CharSequence value = mValue;
    java.lang.CharSequence supplement = mSupplement;

    // For example, a setUnit call after the first bind leaves only 0x2, and 0x2 & 0x11 is 0, so
    // the label is not rewritten; only the 0x12 check below matches.
    if ((dirtyFlags & 0x11L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, label);
    }
    if ((dirtyFlags & 0x18L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.supplementView, supplement);
    }
    if ((dirtyFlags & 0x12L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitView, unit);
    }
    if ((dirtyFlags & 0x14L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, value);
    }
  }
}
