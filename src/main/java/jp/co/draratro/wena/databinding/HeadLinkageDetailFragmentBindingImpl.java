/*
 * Connects a HeadLinkageDetailFragment controller to the detail layout: the switch mirrors one
 * LiveData, the upper-limit edit text and its invalid label change visibility with another, the
 * note label shows or hides from its own text, and two views forward clicks to the controller.
 * Changes arrive through setVc, the LiveData observers, the note's text listener or invalidateAll;
 * each one sets bits in mDirtyFlags under a lock and then requests a rebind. executeBindings later
 * takes and clears those bits and updates only the views whose bits are set, while
 * _internalCallbackOnClick routes clicks by source id.
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;
import jp.co.draratro.wena.generated.callback.OnClickListener;

import sony.wena.controller.activities.setting.headlinkage.HeadLinkageDetailFragment;
import sony.wena.util.ReloadableLiveData;
import sony.wena.util.extension.BooleanKt;
import sony.wena.views.widget.NumberInputEditText;
import sony.wena.views.widget.WenaSpinner;

public class HeadLinkageDetailFragmentBindingImpl extends HeadLinkageDetailFragmentBinding implements OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * These views have ids but no expressions and are mapped to slots 7 to 15 of the bindings array;
   * slots 0 to 6 hold the views that are tied to expressions.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.headImage, 7);
    sViewsWithIds.put(R.id.negativeMargin, 8);
    sViewsWithIds.put(R.id.smallHandSpinner, 9);
    sViewsWithIds.put(R.id.Button1, 10);
    sViewsWithIds.put(R.id.button1Short, 11);
    sViewsWithIds.put(R.id.button1Long, 12);
    sViewsWithIds.put(R.id.Button2, 13);
    sViewsWithIds.put(R.id.button2Short, 14);
    sViewsWithIds.put(R.id.button2Long, 15);
  }

  /**
   * This is the view in slot 6, which has no public field; it is kept only so the cancel click
   * listener can be attached to it.
   */
  @NonNull
  private final TextView mboundView6;

  /**
   * It is created once with source id 2, and mCallback95 with source id 1; these ids select the
   * branch in _internalCallbackOnClick.
   */
  @NonNull
  private final View.OnClickListener mCallback96;

  @NonNull
  private final View.OnClickListener mCallback95;

  // Re-evaluates the note's visibility whenever its text changes
  private InverseBindingListener smallHandUpperLimitNoteandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      synchronized(HeadLinkageDetailFragmentBindingImpl.this) {
        mDirtyFlags |= 0x8L;
      }
      requestRebind();
    }
  };

  /* flag mapping
      flag 0 (0x1L): vc.handActionByNotificationLiveData
      flag 1 (0x2L): vc.smallHandUpperLimitEnabled
      flag 2 (0x4L): vc
      flag 3 (0x8L): smallHandUpperLimitNote text
      flag 4 (0x10L): invalidate all
    flag mapping end*/
  private long mDirtyFlags = -1L;

  public HeadLinkageDetailFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 is the size of the slot array, covering slots 0 to 15 from both groups of views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private HeadLinkageDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 2 reserves two observable slots: slot 0 for the notification LiveData and slot 1 for the
    // upper-limit-enabled LiveData, matching onFieldChange and updateLiveDataRegistration.
    super(bindingComponent, root, 2
        , (TextView) bindings[10]
        , (TextView) bindings[13]
        , (WenaSpinner) bindings[12]
        , (WenaSpinner) bindings[11]
        , (WenaSpinner) bindings[15]
        , (WenaSpinner) bindings[14]
        , (SwitchCompat) bindings[4]
        , (ImageView) bindings[7]
        , (Space) bindings[8]
        , (TextView) bindings[5]
        , (ScrollView) bindings[0]
        , (WenaSpinner) bindings[9]
        , (NumberInputEditText) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    // Clears the tags that were used to locate the bound views while the slots were mapped.
    this.handActionByNotification.setTag(null);
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.reset.setTag(null);
    this.scroll.setTag(null);
    this.smallHandUpperLimitEditText.setTag(null);
    this.smallHandUpperLimitInvalid.setTag(null);
    this.smallHandUpperLimitNote.setTag(null);
    // Stores this binding on the root view, so a later lookup from that view returns this
    // instance.
    setRootTag(root);
    // listeners
    mCallback96 = new OnClickListener(this, 2);
    mCallback95 = new OnClickListener(this, 1);
    // Sets only the invalidate-all bit 0x10. The first executeBindings therefore runs every
    // branch, including the listener setup that no other bit reaches.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The value is assigned rather than ORed, because 0x10 is in every branch mask and any
      // earlier bits become redundant.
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
    // Only the id that setVc also passes to notifyPropertyChanged is accepted; any other id
    // returns false and leaves mVc unchanged.
    if (BR.vc == variableId) {
      setVc((sony.wena.controller.activities.setting.headlinkage.HeadLinkageDetailFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVc(@Nullable sony.wena.controller.activities.setting.headlinkage.HeadLinkageDetailFragment Vc) {
    this.mVc = Vc;
    synchronized(this) {
      // Bit 0x4 is in both masks 0x15 and 0x16, so a new controller causes both LiveData getters
      // to be read again and both observers to be re-registered.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.vc);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVcHandActionByNotificationLiveData((sony.wena.util.ReloadableLiveData) object, fieldId);
      case 1 :
        return onChangeVcSmallHandUpperLimitEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVcHandActionByNotificationLiveData(ReloadableLiveData<Boolean> VcHandActionByNotificationLiveData, int fieldId) {
    // Only fieldId 0 sets the bit. Returning true tells the base class to rebind, and returning
    // false drops the event.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVcSmallHandUpperLimitEnabled(LiveData<Boolean> VcSmallHandUpperLimitEnabled, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the same lock the setters use. A change that arrives
    // during this pass then sets fresh bits and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean VcHandActionByNotificationLiveDataGetValueUnboxed = false;
    int smallHandUpperLimitEditTextVisibility = 0;
    int smallHandUpperLimitInvalidVisibility = 0;
    int smallHandUpperLimitNoteVisibility = 0;
    // Vc.handActionByNotificationLiveData
    ReloadableLiveData<Boolean> VcHandActionByNotificationLiveData = null;
    // Vc.smallHandUpperLimitEnabled
    LiveData<Boolean> VcSmallHandUpperLimitEnabled = null;
    // Vc.smallHandUpperLimitEnabled.getValue()
    Boolean VcSmallHandUpperLimitEnabledGetValue = null;
    // Vc
    HeadLinkageDetailFragment Vc = mVc;

    // 0x17 covers bits 0, 1, 2 and 4, which need values from Vc; a change that touches only the
    // note (0x8) skips every LiveData read.
    if ((dirtyFlags & 0x17L) != 0) {
        if ((dirtyFlags & 0x15L) != 0) {
          if (Vc != null) {
            VcHandActionByNotificationLiveData = Vc.getHandActionByNotificationLiveData();
          }
          // This runs even when Vc is null, so slot 0 then observes nothing and the previous
          // LiveData no longer triggers rebinds.
          updateLiveDataRegistration(0, VcHandActionByNotificationLiveData);

          // A missing LiveData or a null value unboxes to false, which leaves the switch
          // unchecked.
          VcHandActionByNotificationLiveDataGetValueUnboxed = ViewDataBinding.safeUnbox(
              VcHandActionByNotificationLiveData != null ? VcHandActionByNotificationLiveData.getValue() : null);
        }
        // Example: when only smallHandUpperLimitEnabled changes, dirtyFlags is 0x2. 0x2 & 0x15 is
        // 0, so the switch is left alone, while 0x2 & 0x16 is nonzero, so both visibilities are
        // recomputed.
        if ((dirtyFlags & 0x16L) != 0) {
          if (Vc != null) {
            VcSmallHandUpperLimitEnabled = Vc.getSmallHandUpperLimitEnabled();
          }
          updateLiveDataRegistration(1, VcSmallHandUpperLimitEnabled);

          if (VcSmallHandUpperLimitEnabled != null) {
            VcSmallHandUpperLimitEnabledGetValue = VcSmallHandUpperLimitEnabled.getValue();
          }
          boolean VcSmallHandUpperLimitEnabledGetValueUnboxed = ViewDataBinding.safeUnbox(VcSmallHandUpperLimitEnabledGetValue);

          // The edit text gets the raw Boolean, which may be null, while the invalid label gets
          // the negated unboxed value, so for the label a null value counts as false.
          smallHandUpperLimitEditTextVisibility = BooleanKt.getVisibleOrGone(VcSmallHandUpperLimitEnabledGetValue);
          smallHandUpperLimitInvalidVisibility = BooleanKt.getVisibleOrGone(!VcSmallHandUpperLimitEnabledGetValueUnboxed);
        }
    }

    if ((dirtyFlags & 0x18L) != 0) {
        // The note's text is read from the view itself and not from Vc, so this branch depends
        // only on bit 0x8 or a full invalidation.
        CharSequence smallHandUpperLimitNoteGetText = this.smallHandUpperLimitNote.getText();
        String smallHandUpperLimitNoteGetTextToString = null;
        if (smallHandUpperLimitNoteGetText != null) {
          smallHandUpperLimitNoteGetTextToString = smallHandUpperLimitNoteGetText.toString();
        }
        // the note is shown unless its text is empty
        boolean smallHandUpperLimitNoteIsEmpty = smallHandUpperLimitNoteGetTextToString != null
            ? smallHandUpperLimitNoteGetTextToString.isEmpty() : false;

        // A null text is handled like a non-empty one, because isEmpty is only called on a
        // non-null string.
        smallHandUpperLimitNoteVisibility = BooleanKt.getVisibleOrGone(!smallHandUpperLimitNoteIsEmpty);
    }
    if ((dirtyFlags & 0x15L) != 0) {
        CompoundButtonBindingAdapter.setChecked(this.handActionByNotification, VcHandActionByNotificationLiveDataGetValueUnboxed);
    }
    // Listeners are attached only on a full invalidation, that is, from the constructor or an
    // explicit invalidateAll, and they stay in place across later passes.
    if ((dirtyFlags & 0x10L) != 0) {
        this.mboundView6.setOnClickListener(mCallback96);
        this.reset.setOnClickListener(mCallback95);
        // Registers the inverse listener as the text callback. An edit to the note then sets bit
        // 0x8, and the next pass updates the note's visibility.
        TextViewBindingAdapter.setTextWatcher(this.smallHandUpperLimitNote, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, smallHandUpperLimitNoteandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x16L) != 0) {
        this.smallHandUpperLimitEditText.setVisibility(smallHandUpperLimitEditTextVisibility);
        this.smallHandUpperLimitInvalid.setVisibility(smallHandUpperLimitInvalidVisibility);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        this.smallHandUpperLimitNote.setVisibility(smallHandUpperLimitNoteVisibility);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    HeadLinkageDetailFragment Vc = mVc;

    switch(sourceId) {
      // Source id 2 belongs to the listener on mboundView6, and source id 1 to the one on reset.
      case 2: {
        if (Vc != null) {
          // A click that arrives while no controller is set is ignored.
          Vc.onCancelLinkageClick();
        }
        break;
      }
      case 1: {
        if (Vc != null) {
          Vc.onResetClick();
        }
        break;
      }
    }
  }
}
