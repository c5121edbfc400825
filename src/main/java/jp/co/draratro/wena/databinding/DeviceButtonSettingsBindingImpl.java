/*
 * Keeps the long-press and double-click spinners of the device-button layout pointing at the
 * entries of the fragment's display list that match the current settings value. A call to setVc,
 * or a change of the observed settings LiveData, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, re-reads the fragment, registers the LiveData
 * again as local field 0, and pushes two indexes into the spinners. The flag mapping at the end
 * names each bit.
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;

import sony.wena.models.entity.device.v3.devicebutton.DeviceButtonSettings;
import sony.wena.ui.settings.devicebutton.DeviceButtonSettingsFragment;
import sony.wena.views.widget.WenaSpinner;
import sony.wena.views.widget.WenaSpinnerBindingAdapterOld;

public class DeviceButtonSettingsBindingImpl extends DeviceButtonSettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // displayImageView has no binding expression, so it is only found by id and placed in slot 3
    // of the bindings array.
    sViewsWithIds.put(R.id.displayImageView, 3);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to the full-rebind
   * bit.
   */
  private long mDirtyFlags = -1;
  public DeviceButtonSettingsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a four-slot array: slot 0 is the root layout, 1 the long-press spinner, 2
    // the double-click spinner, and 3 the image view found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DeviceButtonSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 means one observable, the settings LiveData, is tracked.
    super(bindingComponent, root, 1
      , (ImageView) bindings[3]
      , (WenaSpinner) bindings[2]
      , (WenaSpinner) bindings[1]
      );
    this.doubleClickSpinner.setTag(null);
    this.longPressSpinner.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-rebind bit. executeBindings masks with 0x7, so any one of the three bits
        // leads to the same full recompute.
        mDirtyFlags = 4L;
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
    // 18 is the only variable id this binding accepts; any other id returns false so the caller
    // knows nothing was applied.
    if (BR.vc == variableId) {
      setVc((DeviceButtonSettingsFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVc(@Nullable DeviceButtonSettingsFragment Vc) {
    this.mVc = Vc;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Observers of property 18 are notified before the rebind that will read the new fragment is
    // requested.
    notifyPropertyChanged(BR.vc);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the only one registered, always with the fragment's settings LiveData.
        return onChangeVcDeviceButtonSettingsLiveData((MutableLiveData<DeviceButtonSettings>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeVcDeviceButtonSettingsLiveData(MutableLiveData<DeviceButtonSettings> VcDeviceButtonSettingsLiveData, int fieldId) {
    // Only fieldId 0, a change of the whole LiveData value, sets flag 0x1; other ids report no
    // change, so no rebind follows.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are taken and cleared under the lock, so a change that arrives during this pass
    // sets fresh bits and schedules another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int vcDeviceButtonSettingsDoubleClickIndexOf = 0;
    int vcDeviceButtonSettingsLongPressIndexOf = 0;
    DeviceButtonSettingsFragment vc = mVc;
    List<DeviceButtonSettings.Operation> vcOperationListForDisplay = null;
    MutableLiveData<DeviceButtonSettings> vcDeviceButtonSettingsLiveData = null;
    DeviceButtonSettings vcDeviceButtonSettings = null;
    DeviceButtonSettings.Operation vcDeviceButtonSettingsLongPress = null;
    DeviceButtonSettings.Operation vcDeviceButtonSettingsDoubleClick = null;

    if ((dirtyFlags & 0x7L) != 0) {
      if (vc != null) {
        // read vc.operationListForDisplay
        vcOperationListForDisplay = vc.getOperationListForDisplay();
        // read vc.deviceButtonSettingsLiveData
        vcDeviceButtonSettingsLiveData = vc.getDeviceButtonSettingsLiveData();
      }
      // Registering on every pass follows the fragment if it returns a different LiveData; passing
      // null drops the earlier registration.
      updateLiveDataRegistration(0, vcDeviceButtonSettingsLiveData);

      if (vcDeviceButtonSettingsLiveData != null) {
        // read vc.deviceButtonSettingsLiveData.getValue()
        vcDeviceButtonSettings = vcDeviceButtonSettingsLiveData.getValue();
      }

      if (vcDeviceButtonSettings != null) {
        // read vc.deviceButtonSettingsLiveData.getValue().getLongPress()
        vcDeviceButtonSettingsLongPress = vcDeviceButtonSettings.getLongPress();
        // read vc.deviceButtonSettingsLiveData.getValue().getDoubleClick()
        vcDeviceButtonSettingsDoubleClick = vcDeviceButtonSettings.getDoubleClick();
      }

      // Example: with display list [A, B, C], long press C and double click A, the indexes are 2
      // and 0. An operation absent from the list gives -1, and a null list leaves both indexes at
      // 0.
      if (vcOperationListForDisplay != null) {
        // position of the long press operation in the displayed list
        vcDeviceButtonSettingsLongPressIndexOf = vcOperationListForDisplay.indexOf(vcDeviceButtonSettingsLongPress);
        // position of the double click operation in the displayed list
        vcDeviceButtonSettingsDoubleClickIndexOf = vcOperationListForDisplay.indexOf(vcDeviceButtonSettingsDoubleClick);
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      WenaSpinnerBindingAdapterOld.setSelection(this.doubleClickSpinner, vcDeviceButtonSettingsDoubleClickIndexOf);
      WenaSpinnerBindingAdapterOld.setSelection(this.longPressSpinner, vcDeviceButtonSettingsLongPressIndexOf);
    }
  }
  /* flag mapping
      flag 0 (0x1L): vc.deviceButtonSettingsLiveData
      flag 1 (0x2L): vc
      flag 2 (0x4L): null
        flag mapping end*/
}
