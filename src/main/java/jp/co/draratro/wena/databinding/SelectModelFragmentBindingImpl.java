/*
 * Binds a SelectModelFragment controller (mVc) to a scrolling layout that holds a pager, a region
 * spinner and three buttons. Three things each set a bit in mDirtyFlags and request a rebind:
 * setting the controller, an emission from the controller's region-selection LiveData, or
 * invalidateAll. executeBindings later drains those bits and pushes the current region index into
 * the spinner. The spinner writes user changes back into the same LiveData through an inverse
 * listener. The three buttons are routed by numeric source id through _internalCallbackOnClick to
 * the controller's prev, next and start handlers. Every read of mVc allows it to be null, in which
 * case clicks do nothing and the spinner is set to index 0.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;
import jp.co.draratro.wena.generated.callback.OnClickListener;

import sony.wena.ui.tutorial.pairing.SelectModelFragment;
import sony.wena.views.widget.WenaSpinner;

public class SelectModelFragmentBindingImpl extends SelectModelFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expression, mapped to their slots 5 to 8 in the
        // bindings array built by mapBindings; slots 0 to 4 hold the expression-bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.productModelPager, 5);
        sViewsWithIds.put(R.id.loginFinished, 6);
        sViewsWithIds.put(R.id.aboutLegacy, 7);
        sViewsWithIds.put(R.id.aboutEditProfile, 8);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    /**
     * Created once in the constructor; the number in each name differs from the source id it
     * carries: mCallback70 is id 1, mCallback71 is id 2 and mCallback72 is id 3.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback72;
    @NonNull
    private final android.view.View.OnClickListener mCallback70;
    @NonNull
    private final android.view.View.OnClickListener mCallback71;
    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SelectModelFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, one more than the highest index (8) read in the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SelectModelFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields; only the region-selection LiveData, slot 0, is
        // tracked.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            , (WenaSpinner) bindings[1]
            );
        // Tags on the bound views are cleared once mapBindings has located them, so the views
        // carry no leftover tag.
        this.loginButton.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.regionSpinner.setTag(null);
        setRootTag(root);
        // listeners
        mCallback72 = new OnClickListener(this, 3);
        mCallback70 = new OnClickListener(this, 1);
        mCallback71 = new OnClickListener(this, 2);
        // Narrows the all-ones starting value to the single 0x4 bit, so the first executeBindings
        // both attaches the listeners and reads the region selection, because 0x4 also lies inside
        // the 0x7 mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means full rebind; it overwrites rather than ORs, because the 0x4 branch
                // plus the 0x7 mask already redo everything bits 0x1 and 0x2 would.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, 0x1, 0x2 or 0x4, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 18 is the only one this layout accepts; any other id changes nothing and
        // returns false, so the caller can tell it was not taken.
        if (BR.vc == variableId) {
            setVc((SelectModelFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVc(@Nullable SelectModelFragment Vc) {
        this.mVc = Vc;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x7 mask, so the next pass re-reads getRegionSelection()
            // from the new controller and moves the LiveData observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the region-selection LiveData registered in executeBindings; any other
        // slot is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVcRegionSelection((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVcRegionSelection(androidx.lifecycle.MutableLiveData<java.lang.Integer> VcRegionSelection, int fieldId) {
        // fieldId 0 is a whole-value change reported by the LiveData; returning true after setting
        // bit 0x1 makes the base class schedule a rebind.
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
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so a change arriving while views are
            // being updated sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer vcRegionSelectionGetValue = null;
        sony.wena.ui.tutorial.pairing.SelectModelFragment vc = mVc;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vcRegionSelection = null;
        int vcRegionSelectionGetValueUnboxIntNpe = 0;

        // Any of the three bits means the region value may differ: a new controller, a new
        // emission, or a full rebind.
        if ((dirtyFlags & 0x7L) != 0) {

                if (vc != null) {
                    // read vc.getRegionSelection()
                    vcRegionSelection = vc.getRegionSelection();
                }
            // Runs even when vcRegionSelection is null, which drops any observer still attached to
            // a previous controller's LiveData.
            updateLiveDataRegistration(0, vcRegionSelection);

                // A null LiveData or a null value leaves vcRegionSelectionGetValue null, and the
                // safeUnbox below turns that into 0; a controller with no region yet therefore
                // puts the spinner on item 0.
                if (vcRegionSelection != null) {
                    // read vc.getRegionSelection().getValue()
                    vcRegionSelectionGetValue = vcRegionSelection.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(vc.getRegionSelection().getValue())
                vcRegionSelectionGetValueUnboxIntNpe = androidx.databinding.ViewDataBinding.safeUnbox(vcRegionSelectionGetValue);
        }
        // Listeners are attached only on a full rebind (0x4); a later controller change needs no
        // reattachment, because each callback reads mVc when it fires.
        if ((dirtyFlags & 0x4L) != 0) {

            this.loginButton.setOnClickListener(mCallback72);
            this.mboundView2.setOnClickListener(mCallback70);
            this.mboundView3.setOnClickListener(mCallback71);
            // Attaches the inverse listener declared below, so that user selections on the spinner
            // flow back into the LiveData.
            sony.wena.views.widget.WenaSpinnerBindingAdapterOld.bindSelectionChanged(this.regionSpinner, regionSpinnerbindSelectionChanged);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Applied for any of 0x1, 0x2 and 0x4 using the unboxed index; for example, flags 0x2
            // with a null controller set selection 0.
            sony.wena.views.widget.WenaSpinnerBindingAdapter.setSelection(this.regionSpinner, vcRegionSelectionGetValueUnboxIntNpe);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor: 1 is
        // mboundView2, 2 is mboundView3 and 3 is loginButton. Each case reads mVc at click time
        // and does nothing when it is null.
        switch(sourceId) {
            case 1: {
                boolean vcJavaLangObjectNull = false;
                sony.wena.ui.tutorial.pairing.SelectModelFragment vc = mVc;

                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {

                    vc.onPrevClick();
                }
                break;
            }
            case 2: {
                boolean vcJavaLangObjectNull = false;
                sony.wena.ui.tutorial.pairing.SelectModelFragment vc = mVc;

                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {

                    vc.onNextClick();
                }
                break;
            }
            case 3: {
                boolean vcJavaLangObjectNull = false;
                sony.wena.ui.tutorial.pairing.SelectModelFragment vc = mVc;

                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {

                    vc.onStartClick();
                }
                break;
            }
        }
    }
    // Writes the spinner selection back to vc.getRegionSelection()
    private InverseBindingListener regionSpinnerbindSelectionChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The spinner's index is stored with setValue, which LiveData requires on the main
            // thread. The resulting emission sets bit 0x1, and the next pass pushes the same index
            // back into the spinner. Nothing is written when mVc or its LiveData is null.
            int regionSpinnerselection1 = sony.wena.views.widget.WenaSpinnerBindingAdapter.getSelection(regionSpinner);
            sony.wena.ui.tutorial.pairing.SelectModelFragment vc = mVc;
            boolean regionSpinnerselectioniNvc = false;
            androidx.lifecycle.MutableLiveData<java.lang.Integer> vcRegionSelection = null;
            regionSpinnerselectioniNvc = (vc) != (null);
            if (regionSpinnerselectioniNvc) {
                    vcRegionSelection = vc.getRegionSelection();
                if (vcRegionSelection != null) {
                    vcRegionSelection.setValue((regionSpinnerselection1));
                }
            }
        }
    };
}
