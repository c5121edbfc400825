/*
 * Binds the Suica secession consent screen, sending clicks on the agree button and the cancel text
 * to onAgreeClick and onCancelClick of the SecessionSuicaFragment set through setVc. No view
 * content depends on the fragment, so the only bind step attaches the two listeners, and that
 * happens only after a full invalidate. Each click reads the current fragment when it fires and
 * does nothing if none is set.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import jp.co.draratro.wena.BR;

public class SecessionSuicaFragmentBindingImpl extends SecessionSuicaFragmentBinding implements jp.co.draratro.wena.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * terms has an id but no binding expression; it is mapped to slot 3 so that mapBindings
     * returns it for the superclass field.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.draratro.wena.R.id.terms, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Both listeners target this binding and differ only in the source id given when they are
     * built: 2 for cancel and 1 for agree.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback92;
    @Nullable
    private final android.view.View.OnClickListener mCallback91;

    public SecessionSuicaFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SecessionSuicaFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means nothing here is observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.agree.setTag(null);
        this.cancel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback92 = new jp.co.draratro.wena.generated.callback.OnClickListener(this, 2);
        mCallback91 = new jp.co.draratro.wena.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x2 and schedules the first bind, which
        // attaches the listeners.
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
        if (BR.vc == variableId) {
            setVc((sony.wena.ui.settings.payment.suica.secession.SecessionSuicaFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 and requests a rebind, but executeBindings acts only on 0x2, so a new fragment
     * changes no views; clicks still reach it because the callback reads mVc when it fires.
     */
    @Override
    public void setVc(@Nullable sony.wena.ui.settings.payment.suica.secession.SecessionSuicaFragment Vc) {
        this.mVc = Vc;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vc);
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
            mDirtyFlags = 0;
        }
        sony.wena.ui.settings.payment.suica.secession.SecessionSuicaFragment vc = mVc;
        // The listeners are attached only when bit 0x2, set by invalidateAll, is present.
        if ((dirtyFlags & 0x2L) != 0) {
            this.agree.setOnClickListener(mCallback91);
            this.cancel.setOnClickListener(mCallback92);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Vc
        sony.wena.ui.settings.payment.suica.secession.SecessionSuicaFragment vc = mVc;
        // Vc != null
        boolean vcJavaLangObjectNull = false;



        // sourceId is the id each listener was built with: 1 from agree calls onAgreeClick, 2 from
        // cancel calls onCancelClick, and any other id does nothing.
        switch(sourceId) {
            case 1: {
                // Vc != null
                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {
                    vc.onAgreeClick();
                }
                break;
            }
            case 2: {
                // Vc != null
                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {
                    vc.onCancelClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
