/*
 * Concrete tutorial binding whose only dynamic behavior is sending start button clicks to
 * vc.onStartButtonClicked. The constructor creates one generated OnClickListener with source id 1,
 * which calls back into _internalCallbackOnClick. That handler reads mVc at click time, so vc can
 * be set or replaced after the listener is attached. executeBindings attaches the listener only on
 * a full invalidation (bit 0x2). setVc sets bit 0x1, which no view depends on.
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import jp.co.draratro.wena.BR;

public class ObdanexTutorialFragmentBindingImpl extends ObdanexTutorialFragmentBinding implements jp.co.draratro.wena.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 are views found only by id; slot 0 is the ScrollView root and slot 1 is the
        // start button, which the layout tags because it carries an expression.
        sViewsWithIds.put(jp.co.draratro.wena.R.id.logo, 2);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.imageView, 3);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.title, 4);
        sViewsWithIds.put(jp.co.draratro.wena.R.id.description, 5);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback21;

    public ObdanexTutorialFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, one past the highest index 5 in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ObdanexTutorialFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.startButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new jp.co.draratro.wena.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit, the one executeBindings checks before
                // attaching the click listener.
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
            setVc((sony.wena.ui.settings.obdanex.ObdanexTutorialFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVc(@Nullable sony.wena.ui.settings.obdanex.ObdanexTutorialFragment Vc) {
        this.mVc = Vc;
        synchronized(this) {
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
        sony.wena.ui.settings.obdanex.ObdanexTutorialFragment vc = mVc;
        // A later setVc alone (flags 0x1) skips this step and needs no reattach, because the
        // listener reads the current mVc when clicked.
        if ((dirtyFlags & 0x2L) != 0) {

                this.startButton.setOnClickListener(mCallback21);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vc
        sony.wena.ui.settings.obdanex.ObdanexTutorialFragment vc = mVc;
        // vc != null
        boolean vcNotNull = false;



        // Reading mVc once into a local keeps the null check and the call on the same reference; a
        // click before setVc does nothing.
        vcNotNull = (vc) != (null);
        if (vcNotNull) {


            vc.onStartButtonClicked();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so this never asks for a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
