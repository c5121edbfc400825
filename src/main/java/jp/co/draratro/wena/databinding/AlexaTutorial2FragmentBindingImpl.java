/*
 * Binds the alexa_tutorial2_fragment layout to AlexaTutorial2Fragment (vc): its button calls
 * vc.onContinueClick().
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;
import jp.co.draratro.wena.generated.callback.OnClickListener;

/**
 * Its single click callback, source id 1, goes to vc.onContinueClick().
 */
public class AlexaTutorial2FragmentBindingImpl extends AlexaTutorial2FragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view here is id-only, so only the tagged root and button are mapped.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public AlexaTutorial2FragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root ScrollView and continueButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AlexaTutorial2FragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.continueButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Flag 0x2 makes the first pass attach the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x2 is tested in executeBindings; setVc's flag 0x1 alone brings a pass
                // that changes no view.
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
        // Any variable id other than BR.vc returns false.
        if (BR.vc == variableId) {
            setVc((sony.wena.ui.settings.alexa.AlexaTutorial2Fragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVc(@Nullable sony.wena.ui.settings.alexa.AlexaTutorial2Fragment Vc) {
        // A null vc is allowed; the button then does nothing until a fragment is set.
        this.mVc = Vc;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change is ever handled and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock lets a change made during the pass schedule the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sony.wena.ui.settings.alexa.AlexaTutorial2Fragment vc = mVc;
        // The listener is attached once per full invalidation; later setVc calls need no
        // re-attach.
        if ((dirtyFlags & 0x2L) != 0) {
            this.continueButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Only id 1 exists; mVc is read when the click fires.
        switch(sourceId) {
            case 1: {
                sony.wena.ui.settings.alexa.AlexaTutorial2Fragment vc = mVc;
                if (vc != null) {
                    vc.onContinueClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vc
        flag 1 (0x2L): null
    flag mapping end*/
}
