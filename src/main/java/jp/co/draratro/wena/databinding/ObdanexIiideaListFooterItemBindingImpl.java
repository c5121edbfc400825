/*
 * Connects the footer's two buttons to the Obdanex home fragment. The constructor creates two
 * click listeners with source ids 1 and 2 that call back into _internalCallbackOnClick on this
 * binding. executeBindings attaches them once, on the full-invalidate pass. Each click reads the
 * current fragment and calls its app or store handler if one is set, so setVc only has to store
 * the fragment and the listeners never change.
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import jp.co.draratro.wena.BR;

public class ObdanexIiideaListFooterItemBindingImpl extends ObdanexIiideaListFooterItemBinding implements jp.co.draratro.wena.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback94;
    /**
     * Routes clicks with source id 1 (the first button) to onObdanexAppButtonClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback93;

    public ObdanexIiideaListFooterItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root LinearLayout and the two buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ObdanexIiideaListFooterItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback94 = new jp.co.draratro.wena.generated.callback.OnClickListener(this, 2);
        mCallback93 = new jp.co.draratro.wena.generated.callback.OnClickListener(this, 1);
        // Sets 0x2 so the listeners are attached in the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 18: vc
        if (BR.vc == variableId) {
            setVc((sony.wena.ui.settings.obdanex.ObdanexHomeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVc(@Nullable sony.wena.ui.settings.obdanex.ObdanexHomeFragment Vc) {
        this.mVc = Vc;
        synchronized(this) {
            // Sets 0x1, which executeBindings does not test; the listeners read mVc directly when
            // clicked, so the new fragment takes effect without rebinding the buttons.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sony.wena.ui.settings.obdanex.ObdanexHomeFragment vc = mVc;

        // Only the full-invalidate bit is tested, because the listeners hold this binding rather
        // than the fragment.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback93);
            this.mboundView2.setOnClickListener(mCallback94);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 comes from the first button and 2 from the second, matching the ids given in
        // the constructor.
        switch(sourceId) {
            case 1: {
                // vc != null
                boolean vcJavaLangObjectNull = false;
                // vc
                sony.wena.ui.settings.obdanex.ObdanexHomeFragment vc = mVc;



                // mVc is read at click time; with no fragment set, the click is ignored.
                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {


                    vc.onObdanexAppButtonClicked();
                }
                break;
            }
            case 2: {
                // vc != null
                boolean vcJavaLangObjectNull = false;
                // vc
                sony.wena.ui.settings.obdanex.ObdanexHomeFragment vc = mVc;



                // Same null guard as case 1, so a store click without a fragment does nothing.
                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {


                    vc.onObdanexStoreButtonClicked();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vc
        flag 1 (0x2L): null
    flag mapping end*/
}
