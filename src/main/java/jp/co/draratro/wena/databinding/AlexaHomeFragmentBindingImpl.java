/*
 * Binds the alexa_home_fragment layout to AlexaHomeFragment (vc): the language spinner follows
 * vc.languageSelection both ways, the next and logout buttons take their visibility from vc and
 * call vc.onNextClick() and vc.onLogoutClick().
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;
import jp.co.draratro.wena.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that both buttons share one dispatch method,
 * _internalCallbackOnClick, which tells them apart by the source id given to each OnClickListener.
 */
public class AlexaHomeFragmentBindingImpl extends AlexaHomeFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression go to fixed slots 4 to 6 of the bindings
        // array, after the root, spinner and two buttons in slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alexaContent, 4);
        sViewsWithIds.put(R.id.alexaEndContent, 5);
        sViewsWithIds.put(R.id.forMoreInformation, 6);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Attached to the spinner only in the 0x4 pass of executeBindings; if vc or its
     * languageSelection is null when the user picks an entry, the new position is dropped.
     */
    private InverseBindingListener alexaLanguagebindSelectionChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vc.languageSelection: write the spinner position back
            int callbackArg_0 = sony.wena.views.widget.WenaSpinnerBindingAdapter.getSelection(alexaLanguage);
            sony.wena.ui.settings.alexa.AlexaHomeFragment vc = mVc;
            if (vc != null) {
                sony.wena.util.ReloadableLiveData<java.lang.Integer> vcLanguageSelection = vc.getLanguageSelection();
                if (vcLanguageSelection != null) {
                    // While this binding observes the LiveData, setting it leads to
                    // onChangeVcLanguageSelection, which marks flag 0x2 and schedules a pass that
                    // sets the spinner to this same position.
                    vcLanguageSelection.setValue(callbackArg_0);
                }
            }
        }
    };

    public AlexaHomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: four tagged views (0 to 3) plus the three id-only views from sViewsWithIds
        // (4 to 6).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AlexaHomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; slot 0 is vc.languageSelection, registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (sony.wena.views.widget.WenaSpinner) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag that mapBindings used to find this view; the spinner and buttons below
        // get the same treatment.
        this.mboundView0.setTag(null);
        this.alexaLanguage.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Sets flag 0x4 so the first pass also attaches the click and spinner listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone still passes the 0x7 test in executeBindings,
                // so the pass recomputes every value and re-attaches the listeners.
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
        // Only the vc variable is known; any other id changes nothing and returns false.
        if (BR.vc == variableId) {
            setVc((sony.wena.ui.settings.alexa.AlexaHomeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVc(@Nullable sony.wena.ui.settings.alexa.AlexaHomeFragment Vc) {
        // The field is set before the flag, so the pass scheduled by requestRebind reads the new
        // fragment; a null vc is accepted and moves the spinner to position 0 on that pass.
        this.mVc = Vc;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the languageSelection LiveData registered in executeBindings;
                // any other id is ignored.
                return onChangeVcLanguageSelection((sony.wena.util.ReloadableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVcLanguageSelection(sony.wena.util.ReloadableLiveData<java.lang.Integer> VcLanguageSelection, int fieldId) {
        // Only a whole-object change (BR._all), which is how a LiveData update arrives, marks flag
        // 0x2; returning true lets the base class schedule a rebind.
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
            // Flags are read and cleared under the lock, so a change that arrives while the pass
            // runs sets them again and brings another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sony.wena.ui.settings.alexa.AlexaHomeFragment vc = mVc;
        int vcLanguageSelectionValue = 0;
        // Any of the three flags recomputes everything; for example flags 0x2 from a new language
        // still re-reads both button visibilities.
        if ((dirtyFlags & 0x7L) != 0) {
            sony.wena.util.ReloadableLiveData<java.lang.Integer> vcLanguageSelection = null;
            if (vc != null) {
                vcLanguageSelection = vc.getLanguageSelection();
            }
            // Registering slot 0 again moves observation to the current LiveData; with vc null it
            // gets null, so the earlier LiveData is no longer observed.
            updateLiveDataRegistration(0, vcLanguageSelection);
            // safeUnbox turns a null LiveData or a null value into 0, so the spinner then shows
            // its first entry.
            vcLanguageSelectionValue = ViewDataBinding.safeUnbox(vcLanguageSelection != null ? vcLanguageSelection.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            sony.wena.views.widget.WenaSpinnerBindingAdapter.setSelection(this.alexaLanguage, vcLanguageSelectionValue);
            // With vc null the buttons keep whatever visibility they had before.
            if (vc != null) {
                this.mboundView2.setVisibility(vc.getNextButtonVisibility());
                this.mboundView3.setVisibility(vc.getLogoutButtonVisibility());
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners are attached only on the 0x4 pass; they read mVc when clicked, so a later
            // setVc needs no re-attach.
            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
            sony.wena.views.widget.WenaSpinnerBindingAdapter.bindSelectionChanged(this.alexaLanguage, alexaLanguagebindSelectionChanged);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 is the next button (mCallback1) and 2 the logout button (mCallback2); with no
        // vc set a click does nothing.
        switch(sourceId) {
            case 1: {
                sony.wena.ui.settings.alexa.AlexaHomeFragment vc = mVc;
                if (vc != null) {
                    vc.onNextClick();
                }
                break;
            }
            case 2: {
                sony.wena.ui.settings.alexa.AlexaHomeFragment vc = mVc;
                if (vc != null) {
                    vc.onLogoutClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vc
        flag 1 (0x2L): vc.languageSelection
        flag 2 (0x4L): null
    flag mapping end*/
}
