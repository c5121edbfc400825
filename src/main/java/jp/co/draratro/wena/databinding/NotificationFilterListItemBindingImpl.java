/*
 * Pushes a Filter onto a row of three views: the root LinearLayout, a TextView, and a second
 * TextView. The first TextView shows the match target label, a colon and the match string, with
 * the filter's LED color drawable at its start. The second TextView is shown only while the filter
 * is disabled. State lives in mDirtyFlags under the object's lock: setFilter and invalidateAll set
 * bits and request a rebind, and executeBindings later takes and clears them, reads the filter
 * once and writes all three view properties. Bit 0x1 marks a new filter and 0x2 a full refresh; no
 * observable fields are bound, so onFieldChange never reports a change.
 */
package jp.co.draratro.wena.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import sony.wena.models.entity.device.notification.NotificationSettingsItem;
import jp.co.draratro.wena.BR;

public class NotificationFilterListItemBindingImpl extends NotificationFilterListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView2;

  public NotificationFilterListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree and fills an array of size 3 indexed by tag number, with
    // index 0 being the root and 1 and 2 the two TextViews.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private NotificationFilterListItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
    );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Each view's binding tag is cleared once it has been mapped, and setRootTag then tags the
    // root with this binding so a later bind on the same view can find it.
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings writes the views even if setFilter is
    // never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning instead of OR-ing replaces any pending bits; 0x2 alone still passes the 0x3 mask
      // test in executeBindings, so every property is rewritten.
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
    // Only id 3, the same id that setFilter passes to notifyPropertyChanged, is accepted; any
    // other id returns false so the caller knows this layout has no such variable.
    if (BR.filter == variableId) {
      setFilter((NotificationSettingsItem.Application.Filter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFilter(@Nullable NotificationSettingsItem.Application.Filter Filter) {
    this.mFilter = Filter;
    synchronized(this) {
      // Bit 0x1 records the new filter before listeners on property 3 are notified, and
      // requestRebind then schedules executeBindings to apply it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.filter);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // The layout observes no fields, so no change ever marks it dirty this way.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a setFilter that arrives during this pass sets
      // fresh bits for the next pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean mFilterEnable = false;
    String mboundView1AndroidTextMatchTargetGetLabelViewGetContextColon = null;
    String mFilterMatchTargetGetLabel = null;
    String mboundView1AndroidTextMatchTargetGetLabelView = null;
    NotificationSettingsItem.Application.Filter.Target mFilterMatchTarget = null;
    int mboundView2AndroidVisibility = 0;
    NotificationSettingsItem.Application.Filter mFilter = this.mFilter;
    String mFilterMatchString = null;
    Drawable mFilterLedColorDrawable = null;

    // Mask 0x3 covers both the filter bit 0x1 and the refresh bit 0x2, so either one recomputes
    // every value from the current filter.
    if ((dirtyFlags & 0x3L) != 0) {

      if (mFilter != null) {
        // read mFilter.matchTarget
        mFilterMatchTarget = mFilter.getMatchTarget();
        // read mFilter.enable
        mFilterEnable = mFilter.getEnable();
        // read mFilter.getLedColorDrawable(getRoot().getContext())
        mFilterLedColorDrawable = mFilter.getLedColorDrawable(getRoot().getContext());
        // read mFilter.matchString
        mFilterMatchString = mFilter.getMatchString();
      }
      // Bits 0x8 and 0x4 record which enable branch was taken, but only in the local copy, and
      // nothing below reads them.
      if((dirtyFlags & 0x3L) != 0) {
        if(mFilterEnable) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }

        // Example: a target whose label is "Sender" and a match string "news" give the text
        // "Sender:news"; an enabled filter then sets the second view to GONE, and a disabled one
        // sets it to VISIBLE.
        if (mFilterMatchTarget != null) {
            // read mFilter.matchTarget.getLabel(getRoot().getContext())
            mFilterMatchTargetGetLabel = mFilterMatchTarget.getLabel(getRoot().getContext());
        }

        // read mFilter.matchTarget.getLabel(getRoot().getContext()) + ':'
        mboundView1AndroidTextMatchTargetGetLabelViewGetContextColon = mFilterMatchTargetGetLabel + ':';
        // read ((mFilter.enable) ? View.GONE : View.VISIBLE)
        mboundView2AndroidVisibility = ((mFilterEnable) ? (View.GONE) : (View.VISIBLE));

        // read (mFilter.matchTarget.getLabel(getRoot().getContext()) + ':') + (mFilter.matchString)
        mboundView1AndroidTextMatchTargetGetLabelView = (mboundView1AndroidTextMatchTargetGetLabelViewGetContextColon) + (mFilterMatchString);
      }
    if ((dirtyFlags & 0x3L) != 0) {
      // When the filter is null, the drawable stays null, and the start drawable is set to null.
      TextViewBindingAdapter.setDrawableStart(this.mboundView1, mFilterLedColorDrawable);
      TextViewBindingAdapter.setText(this.mboundView1, mboundView1AndroidTextMatchTargetGetLabelView);
      // With a null filter, mFilterEnable stays false, so the second view is shown.
      this.mboundView2.setVisibility(mboundView2AndroidVisibility);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
