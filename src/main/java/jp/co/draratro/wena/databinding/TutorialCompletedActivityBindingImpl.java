/*
 * Connects the tutorial_completed_activity views to a TutorialCompletedActivity. The constructor
 * locates the root and the button, builds a single click callback, and invalidates, so the first
 * executeBindings attaches the callback. A click reaches _internalCallbackOnClick, which calls
 * onCompleteClick on whatever vc is current. Setting vc marks a dirty bit but changes no view,
 * since the handler looks vc up at click time.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;

import sony.wena.ui.tutorial.TutorialCompletedActivity;

/**
 * Implementation of the DataBinding class linking layout to ViewModel.
 */
public class TutorialCompletedActivityBindingImpl extends TutorialCompletedActivityBinding implements jp.co.draratro.wena.generated.callback.OnClickListener.Listener {

    @SuppressWarnings("FieldCanBeLocal")
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 2 and 3 come from these ids and slots 0 and 1 from view tags, which gives
        // mapBindings its count of 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private final android.widget.Button mboundView1;

    /**
     * 0x1 records a vc change and 0x2 a full invalidate; the constructor's invalidateAll replaces
     * the initial -1 with 0x2.
     */
    private long mDirtyFlags = -1;

    private final android.view.View.OnClickListener mCallback69;

    public TutorialCompletedActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TutorialCompletedActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback69 = new jp.co.draratro.wena.generated.callback.OnClickListener(this, 1);
        // The only callback uses source id 1. The 0x2 bit set here makes the first executeBindings
        // attach it to the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 18 maps to setVc; any other id returns false.
        if (BR.vc == variableId) {
            setVc((sony.wena.ui.tutorial.TutorialCompletedActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVc(@Nullable TutorialCompletedActivity Vc) {
        this.mVc = Vc;
        synchronized (this) {
            // Only hasPendingBindings sees this bit; executeBindings acts on 0x2 alone.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sony.wena.ui.tutorial.TutorialCompletedActivity vc = mVc;
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // This runs only after invalidateAll, so the listener is attached then and stays
            // attached through later vc changes.
            this.mboundView1.setOnClickListener(mCallback69);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // vc
        sony.wena.ui.tutorial.TutorialCompletedActivity vc = mVc;
        // vc != null
        boolean vcJavaLangObjectNull = false;


        // mVc is read once, so the check and the call see the same object. With no vc set, the
        // click is ignored, and the source id is never examined.
        vcJavaLangObjectNull = (vc) != (null);
        if (vcJavaLangObjectNull) {


            vc.onCompleteClick();
        }
    }
}
