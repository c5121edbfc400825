/*
 * Binds an AboutOsaifuLinkActivity to its layout. Two buttons forward clicks to the activity, and
 * a TextView shows the activity's idm LiveData value formatted through the edyIdmFormat string.
 * Each change sets bits in mDirtyFlags under a lock, and requestRebind schedules executeBindings.
 * executeBindings takes and clears those bits and updates only the views the set bits cover. The
 * idm LiveData is registered as local field 0, so when it emits, onFieldChange sets bit 0x1 and
 * the text is recomputed. Click callbacks carry a source id that _internalCallbackOnClick maps to
 * an activity method.
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;

import sony.wena.ui.settings.payment.edy.AboutOsaifuLinkActivity;

public class AboutOsaifuLinkActivityBindingImpl extends AboutOsaifuLinkActivityBinding implements jp.co.draratro.wena.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression go to slots 4 and 5 of the bindings array.
        // Slots 0 to 3 hold the tagged views that the binding updates.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;

    public AboutOsaifuLinkActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 6-slot array, one slot for each view this
        // binding references.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AboutOsaifuLinkActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable fields; only the idm LiveData is watched, as local
        // field 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing each tag after mapping removes the marker used to find the bound view, so the
        // view's tag is free again.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback58 = new jp.co.draratro.wena.generated.callback.OnClickListener(this, 2);
        mCallback57 = new jp.co.draratro.wena.generated.callback.OnClickListener(this, 1);
        // Setting every bit at the end of construction makes the first executeBindings pass run
        // all of its branches.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 belongs to no variable. It alone causes the listeners to be set, and because
                // 0x7 includes it, it also causes the text to be refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vc id is accepted. Any other id leaves the state unchanged and returns false.
        if (BR.vc == variableId) {
            setVc((AboutOsaifuLinkActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVc(@Nullable AboutOsaifuLinkActivity Vc) {
        this.mVc = Vc;
        synchronized(this) {
            // Bit 0x2 marks vc as changed, so the next pass reads idm again from the new activity.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast holds because only idm is ever registered under local id 0.
                return onChangeVcIdm((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVcIdm(androidx.lifecycle.MutableLiveData<java.lang.String> VcIdm, int fieldId) {
        switch (fieldId) {
            // Only the _all id sets bit 0x1. A change reported under any other field id returns
            // false and triggers no rebind.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means changes that arrive during the
            // pass set fresh bits and start another pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vcIdmGetValueJavaLangStringMboundView3ResourcesGetStringRStringEdyIdmFormatVcIdmGetValue = null;
        AboutOsaifuLinkActivity vc = mVc;
        java.lang.String vcIdmGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vcIdm = null;

        // Any of the three bits recomputes the text, because a new vc, a new idm value or the
        // initial pass can each change it.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vc != null) {
                    // read vc.idm
                    vcIdm = vc.getIdm();
                }
                // This call runs even when vcIdm is null, so the previously observed LiveData is
                // dropped when vc is cleared or replaced.
                updateLiveDataRegistration(0, vcIdm);


                // When vc or its idm is null, vcIdmGetValue stays null and that null is passed as
                // the format argument.
                if (vcIdm != null) {
                    // read vc.idm.getValue()
                    vcIdmGetValue = vcIdm.getValue();
                }


                // read @string/edyIdmFormat(vc.idm.getValue())
                vcIdmGetValueJavaLangStringMboundView3ResourcesGetStringRStringEdyIdmFormatVcIdmGetValue = mboundView3.getResources().getString(R.string.edyIdmFormat, vcIdmGetValue);
        }
        // Listeners are set only on the full pass. Later vc changes need no reassignment, because
        // the callbacks read mVc when the click happens.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback57);
            this.mboundView2.setOnClickListener(mCallback58);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vcIdmGetValueJavaLangStringMboundView3ResourcesGetStringRStringEdyIdmFormatVcIdmGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 comes from the button in slot 1 and source 2 from the button in slot 2, as
        // assigned in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                AboutOsaifuLinkActivity vc = mVc;
                // vc != null
                boolean vcJavaLangObjectNull = false;



                vcJavaLangObjectNull = (vc) != (null);
                // If no activity is set, the click does nothing; the handler called is whichever
                // activity is set when the click happens.
                if (vcJavaLangObjectNull) {
                    vc.onGoToEdyWebClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                AboutOsaifuLinkActivity vc = mVc;
                // vc != null
                boolean vcJavaLangObjectNull = false;



                vcJavaLangObjectNull = (vc) != (null);
                // The same null guard as case 1 applies: the button in slot 2 calls
                // onGoToEdyMyPageClick only while a vc is set.
                if (vcJavaLangObjectNull) {
                    vc.onGoToEdyMyPageClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vc.idm
        flag 1 (0x2L): vc
        flag 2 (0x4L): null
    flag mapping end*/
}
