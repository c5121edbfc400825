/*
 * Two-way binds the disconnected-notification screen to a fragment. A switch mirrors the
 * fragment's enabled LiveData and also enables or disables the duration spinner, and the spinner
 * mirrors the durationSelection LiveData. In the forward direction, LiveData changes or setVc set
 * bits in mDirtyFlags, and executeBindings pushes values into the views. In the reverse direction,
 * two InverseBindingListener fields, installed only on a full rebind, write the user's changes
 * back into the same LiveData objects.
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import sony.wena.ui.settings.disconnectednotification.DisconnectedNotificationSettingsFragment;
import sony.wena.util.ReloadableLiveData;
import sony.wena.views.widget.WenaSpinner;
import sony.wena.views.widget.WenaSpinnerBindingAdapter;
import sony.wena.views.widget.WenaSpinnerBindingAdapterOld;
import jp.co.draratro.wena.BR;

public class DisconnectedNotificationSettingsFragmentBindingImpl extends DisconnectedNotificationSettingsFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Both bound views carry binding tags, so no views need to be found by id.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final Switch mboundView1;
  // Inverse Binding Event Handlers
  private InverseBindingListener durationbindSelectionChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of vc.durationSelection
          //         is vc.getDurationSelection().setValue(WenaSpinnerBindingAdapter.getSelection(duration))
          int vcDurationSelection = WenaSpinnerBindingAdapter.getSelection(duration);
          // localize variables for thread safety
          DisconnectedNotificationSettingsFragment vc = mVc;

          if (vc != null) {
              ReloadableLiveData<Integer> vcDurationSelection1 = vc.getDurationSelection();

              if (vcDurationSelection1 != null) {
                  vcDurationSelection1.setValue(vcDurationSelection);
              }
          }
      }
  };
  /**
   * Same pattern for the switch: its checked state goes into vc.enabled, and the rebind that
   * follows also updates whether the spinner is enabled.
   */
  private InverseBindingListener mboundView1androidCheckedAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of vc.enabled
          //         is vc.getEnabled().setValue(mboundView1.isChecked())
          boolean vcEnabled = mboundView1.isChecked();
          // localize variables for thread safety
          DisconnectedNotificationSettingsFragment vc = mVc;

          if (vc != null) {
              ReloadableLiveData<Boolean> vcEnabled1 = vc.getEnabled();

              if (vcEnabled1 != null) {
                  vcEnabled1.setValue(vcEnabled);
              }
          }
      }
  };
  private long mDirtyFlags = -1;
  public DisconnectedNotificationSettingsFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 is the root layout, 1 the switch, and 2 the duration spinner.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private DisconnectedNotificationSettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields are tracked, one for each observed LiveData.
    super(bindingComponent, root, 2
      , (WenaSpinner) bindings[2]
      );
    this.duration.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (Switch) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-rebind bit and the only one that makes executeBindings install the view
        // listeners.
        mDirtyFlags = 8L;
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
    // Variable id 18 is the only one handled; other ids return false.
    if (BR.vc == variableId) {
      setVc((DisconnectedNotificationSettingsFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVc(@Nullable DisconnectedNotificationSettingsFragment Vc) {
    this.mVc = Vc;
    synchronized(this) {
      // Only the fragment bit is set here, so both values are recomputed but the listeners are not
      // reinstalled.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.vc);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // These local ids match the updateLiveDataRegistration calls: 0 is the duration LiveData
        // and 1 the enabled LiveData.
        return onChangeVcDurationSelection((ReloadableLiveData<Integer>) object, fieldId);
      case 1 :
        return onChangeVcEnabled((ReloadableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeVcDurationSelection(ReloadableLiveData<Integer> VcDurationSelection, int fieldId) {
    // Only fieldId 0, a change of the whole value, counts; any other id leaves the flags
    // untouched.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
        return true;
    }
    return false;
  }

  private boolean onChangeVcEnabled(ReloadableLiveData<Boolean> VcEnabled, int fieldId) {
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing inside the lock lets updates that arrive mid-pass schedule a fresh pass instead
      // of being lost.
      mDirtyFlags = 0;
    }
    DisconnectedNotificationSettingsFragment vc = mVc;
    boolean vcEnabledValue = false;
    int vcDurationSelectionValue = 0;

    if ((dirtyFlags & 0xfL) != 0) {

        // 0xd joins the duration bit, the fragment bit and the full-rebind bit, so the selection
        // is recomputed when any of them is set; 0xe does the same for the enabled value.
        if ((dirtyFlags & 0xdL) != 0) {
            ReloadableLiveData<Integer> vcDurationSelection = null;
            if (vc != null) {
                // read vc.durationSelection
                vcDurationSelection = vc.getDurationSelection();
            }
            updateLiveDataRegistration(0, vcDurationSelection);

            // read vc.durationSelection.value.toInt()
            vcDurationSelectionValue = ViewDataBinding.safeUnbox(vcDurationSelection != null ? vcDurationSelection.getValue() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ReloadableLiveData<Boolean> vcEnabled = null;
            if (vc != null) {
                // read vc.enabled
                vcEnabled = vc.getEnabled();
            }
            updateLiveDataRegistration(1, vcEnabled);

            // read vc.enabled.value.toBoolean()
            vcEnabledValue = ViewDataBinding.safeUnbox(vcEnabled != null ? vcEnabled.getValue() : null);
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {
        // The spinner can be used only while the switch is on.
        this.duration.setEnabled(vcEnabledValue);
        CompoundButtonBindingAdapter.setChecked(this.mboundView1, vcEnabledValue);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        WenaSpinnerBindingAdapter.setSelection(this.duration, vcDurationSelectionValue);
    }
    // Listeners are attached only on a full rebind, at construction or after invalidateAll. They
    // read mVc when they fire, so they pick up a later fragment without being attached again.
    if ((dirtyFlags & 0x8L) != 0) {
        WenaSpinnerBindingAdapterOld.bindSelectionChanged(this.duration, durationbindSelectionChanged);
        CompoundButtonBindingAdapter.setListeners(this.mboundView1, null, mboundView1androidCheckedAttrChanged);
    }
  }
  /* flag mapping
      flag 0 (0x1L): vc.durationSelection
      flag 1 (0x2L): vc.enabled
      flag 2 (0x4L): vc
      flag 3 (0x8L): null
        flag mapping end*/
}
