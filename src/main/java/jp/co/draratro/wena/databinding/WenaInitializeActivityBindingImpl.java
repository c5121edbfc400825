/*
 * Binds the wena_initialize_activity layout to a WenaInitializeActivity. It shows one of two
 * LinearLayout sections depending on the activity's isInitializing LiveData, and it routes Button
 * clicks to the activity's onStartClick. State lives in mDirtyFlags: bit 0x1 marks a LiveData
 * change, 0x2 a new activity from setVc, and 0x4 a full invalidation. Setters and observers only
 * set bits and request a rebind; executeBindings later reads and clears the bits under the same
 * lock before it touches any view. The LiveData is observed through local field slot 0, which
 * onFieldChange maps back to bit 0x1.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;
import jp.co.draratro.wena.generated.callback.OnClickListener;

import sony.wena.ui.tutorial.initialize.WenaInitializeActivity;

public class WenaInitializeActivityBindingImpl extends WenaInitializeActivityBinding implements jp.co.draratro.wena.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no expressions fill slots 4 to 7. Slots 0 to 3 are left for the
        // root and the three views that carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.message, 6);
        sViewsWithIds.put(R.id.progress, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback41;

    public WenaInitializeActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover the four expression views and the four id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WenaInitializeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot, which is used for the
        // isInitializing LiveData.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback41 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning, rather than OR-ing, leaves only the full-invalidation bit set. That
                // is the one bit that also attaches the click listener.
                mDirtyFlags = 0x4L;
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
        // Only variable id 18 is accepted. Any other id leaves the binding unchanged and returns
        // false.
        if (BR.vc == variableId) {
            setVc((WenaInitializeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVc(@Nullable WenaInitializeActivity Vc) {
        this.mVc = Vc;
        synchronized(this) {
            // Setting the bit under the lock keeps it from being lost while executeBindings clears
            // the flags on another thread.
            mDirtyFlags |= 0x2L;
        }
        // Id 18 matches the id setVariable accepts, so listeners for that property learn of the
        // new activity.
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field and is registered in executeBindings. Any
                // other slot reports no change.
                return onChangeVcIsInitializing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVcIsInitializing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VcIsInitializing, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Other ids return false, and no rebind follows.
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
            // The copy and the clear happen in one synchronized block, so a change that arrives
            // during the rest of this method sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean vcIsInitializingGetValue = null;
        // The flag unboxed through safeUnbox, so a null value, or no activity at all, counts as
        // false.
        boolean vcIsInitializingGetValueBooleanUnboxVcIsInitializingGetValueBooleanGetValueVisibleInt0VcIsInitializingGetValueVisibleGoneInt1VcIsInitializingGetValueVisibleInt0VcIsInitializingGetValueVisibleGoneInt1 = false;
        // Visibility for mboundView3: getVisibleOrGone applied to the raw Boolean, which may be
        // null.
        int vcIsInitializingGetValueVisibleInt0VcIsInitializingGetValueVisibleGoneInt1 = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vcIsInitializing = null;
        sony.wena.ui.tutorial.initialize.WenaInitializeActivity vc = mVc;
        // Visibility for mboundView1, computed from the negated unboxed flag, so it is driven
        // opposite to mboundView3.
        int vcIsInitializingGetValueVisibleInt0VcIsInitializingGetValueVisibleGoneInt1VcIsInitializingGetValueVisibleInt0VcIsInitializingGetValueVisibleGoneInt1Int0 = 0;

        // Any of the three bits forces a fresh read, because a new activity, a new value or an
        // invalidation can each change what is shown.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vc != null) {
                    // read vc.isInitializing
                    vcIsInitializing = vc.isInitializing();
                }
                // Registering on every pass makes slot 0 follow the LiveData of the current
                // activity, so its value changes reach onFieldChange with local field id 0.
                updateLiveDataRegistration(0, vcIsInitializing);


                // Example: if isInitializing holds true, mboundView3 gets getVisibleOrGone(true)
                // and mboundView1 gets getVisibleOrGone(false). With no activity, mboundView3
                // receives the null value and mboundView1 the negation of false.
                if (vcIsInitializing != null) {
                    // read vc.isInitializing.getValue()
                    vcIsInitializingGetValue = vcIsInitializing.getValue();
                }


                // read vc.isInitializing.getValue() == null ? false : vc.isInitializing.getValue()
                vcIsInitializingGetValueBooleanUnboxVcIsInitializingGetValueBooleanGetValueVisibleInt0VcIsInitializingGetValueVisibleGoneInt1VcIsInitializingGetValueVisibleInt0VcIsInitializingGetValueVisibleGoneInt1 = androidx.databinding.ViewDataBinding.safeUnbox(vcIsInitializingGetValue);
                // visible or gone from vc.isInitializing.getValue()
                vcIsInitializingGetValueVisibleInt0VcIsInitializingGetValueVisibleGoneInt1 = sony.wena.util.extension.BooleanKt.getVisibleOrGone(vcIsInitializingGetValue);


            // visible or gone from the negated vc.isInitializing.getValue()
            vcIsInitializingGetValueVisibleInt0VcIsInitializingGetValueVisibleGoneInt1VcIsInitializingGetValueVisibleInt0VcIsInitializingGetValueVisibleGoneInt1Int0 = sony.wena.util.extension.BooleanKt.getVisibleOrGone(!vcIsInitializingGetValueBooleanUnboxVcIsInitializingGetValueBooleanGetValueVisibleInt0VcIsInitializingGetValueVisibleGoneInt1VcIsInitializingGetValueVisibleInt0VcIsInitializingGetValueVisibleGoneInt1);
        }
        // The listener is attached only on full invalidation, which the constructor triggers.
        // setVc needs no reattach, because the callback reads mVc when the click happens.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback41);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both sections are updated in the same pass from values computed together.
            this.mboundView1.setVisibility(vcIsInitializingGetValueVisibleInt0VcIsInitializingGetValueVisibleGoneInt1VcIsInitializingGetValueVisibleInt0VcIsInitializingGetValueVisibleGoneInt1Int0);
            this.mboundView3.setVisibility(vcIsInitializingGetValueVisibleInt0VcIsInitializingGetValueVisibleGoneInt1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vc != null
        boolean vcJavaLangObjectNull = false;
        // vc
        sony.wena.ui.tutorial.initialize.WenaInitializeActivity vc = mVc;



        // A click before setVc has stored an activity does nothing. sourceId is not checked
        // because only one callback exists.
        vcJavaLangObjectNull = (vc) != (null);
        if (vcJavaLangObjectNull) {




            vc.onStartClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
