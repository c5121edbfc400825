/*
 * Binds the mamorio_settings_fragment layout to MamorioSettingsFragment (vc). The login button
 * shows while vc.loggedInState is false, the Mamorio switch while it is true; the switch shows
 * vc.isMamorioEnabled and a tap on it calls vc.onEnableClick(), which asks the band for the opposite.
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
 * Implementing OnClickListener.Listener lets the three generated click listeners route back into
 * _internalCallbackOnClick, each with its own source id.
 */
public class MamorioSettingsFragmentBindingImpl extends MamorioSettingsFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expressions get fixed slots 4 to 7 in the bindings
        // array; slots 0 to 3 are the tagged views kept in the fields below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.carouselView, 5);
        sViewsWithIds.put(R.id.pagerIndicator, 6);
        sViewsWithIds.put(R.id.mamorioFinished, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Slot 1: its visibility follows the negated loggedInState value and its click calls
     * onLoginClick.
     */
    @NonNull
    private final android.widget.Button mboundView1;
    /**
     * Slot 2: its visibility follows loggedInState directly, its checked state follows
     * isMamorioEnabled, and its click calls onEnableClick.
     */
    @NonNull
    private final android.widget.Switch mboundView2;
    /**
     * Slot 3: no bound state; its only binding is the click that calls onOpenMamorioAppClick.
     */
    @NonNull
    private final android.widget.Button mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public MamorioSettingsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an 8-slot array: tagged views at 0 to 3
        // and the views listed in sViewsWithIds at 4 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MamorioSettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count: slot 0 holds vc.loggedInState and slot 1
        // vc.isMamorioEnabled, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.synnapps.carouselview.CarouselView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (sony.wena.views.viewpager.ViewPagerIndicator) bindings[6]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the marker tag that mapBindings used to locate the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Switch) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root so later bind and getBinding calls on that view find it.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        // Schedules the first pass with only flag 0x8 set; since 0x8 is inside the 0xf mask, that
        // pass reads both LiveData values and also attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones initial value; no pending change
                // is lost because executeBindings treats 0x8 as a full update.
                mDirtyFlags = 0x8L;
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
        // Returns true only for BR.vc; any other id leaves the binding untouched and reports
        // false.
        boolean variableSet = true;
        if (BR.vc == variableId) {
            setVc((sony.wena.ui.settings.mamorio.MamorioSettingsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVc(@Nullable sony.wena.ui.settings.mamorio.MamorioSettingsFragment Vc) {
        this.mVc = Vc;
        synchronized(this) {
            // Flag 0x1 makes the next pass fetch both LiveData objects from the new vc and move
            // the observer registrations onto them.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged announces the new vc to observers of this binding, then
        // requestRebind schedules the pass instead of running it now.
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot numbers match those given to updateLiveDataRegistration: 0 for
                // loggedInState, 1 for isMamorioEnabled; any other slot returns false and requests
                // no rebind.
                return onChangeVcLoggedInState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVcIsMamorioEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVcLoggedInState(androidx.lifecycle.LiveData<java.lang.Boolean> VcLoggedInState, int fieldId) {
        // LiveData changes arrive with fieldId BR._all; returning true makes the base class
        // request a rebind, and flag 0x2 marks the dependent views for refresh.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVcIsMamorioEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VcIsMamorioEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under one lock means a change that arrives during the
            // pass sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mVc is read once so the whole pass uses a single instance even if it is replaced
        // mid-pass.
        sony.wena.ui.settings.mamorio.MamorioSettingsFragment vc = mVc;
        boolean vcLoggedInStateValue = false;
        boolean vcIsMamorioEnabledValue = false;
        // Any of the four flags triggers a full refresh: with mask 0xf, a change only in
        // isMamorioEnabled (0x4) still re-fetches loggedInState and resets both visibilities.
        if ((dirtyFlags & 0xfL) != 0) {
            androidx.lifecycle.LiveData<java.lang.Boolean> vcLoggedInState = null;
            if (vc != null) {
                vcLoggedInState = vc.getLoggedInState();
            }
            // Observes the current LiveData in slot 0 and drops the observer on any earlier
            // object; a null vc passes null, which leaves slot 0 unobserved.
            updateLiveDataRegistration(0, vcLoggedInState);
            // safeUnbox turns a null LiveData or a null value into false, so before loggedInState
            // holds a value, mboundView1 gets getVisibleOrGone(true) and mboundView2
            // getVisibleOrGone(false).
            vcLoggedInStateValue = ViewDataBinding.safeUnbox(vcLoggedInState != null ? vcLoggedInState.getValue() : null);
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> vcIsMamorioEnabled = null;
            if (vc != null) {
                vcIsMamorioEnabled = vc.isMamorioEnabled();
            }
            updateLiveDataRegistration(1, vcIsMamorioEnabled);
            // Same null handling: with no vc or no value yet, the switch is bound as unchecked.
            vcIsMamorioEnabledValue = ViewDataBinding.safeUnbox(vcIsMamorioEnabled != null ? vcIsMamorioEnabled.getValue() : null);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // The two views always receive opposite inputs, since one is passed the value and the
            // other its negation.
            this.mboundView1.setVisibility(sony.wena.util.extension.BooleanKt.getVisibleOrGone(!vcLoggedInStateValue));
            this.mboundView2.setVisibility(sony.wena.util.extension.BooleanKt.getVisibleOrGone(vcLoggedInStateValue));
            // The adapter sets the state only when it differs from the current one, so an
            // unchanged value causes no extra checked-change callback.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, vcIsMamorioEnabledValue);
        }
        // Only flag 0x8, set by invalidateAll, reattaches listeners; setVc and LiveData changes
        // leave them alone because the callbacks look up mVc at click time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener got in the constructor: 1 for mboundView1, 2 for
        // the switch, 3 for mboundView3.
        switch(sourceId) {
            case 1: {
                // While no vc is set, a click is ignored.
                sony.wena.ui.settings.mamorio.MamorioSettingsFragment vc = mVc;
                if (vc != null) {
                    vc.onLoginClick();
                }
                break;
            }
            case 2: {
                sony.wena.ui.settings.mamorio.MamorioSettingsFragment vc = mVc;
                if (vc != null) {
                    vc.onEnableClick();
                }
                break;
            }
            case 3: {
                sony.wena.ui.settings.mamorio.MamorioSettingsFragment vc = mVc;
                if (vc != null) {
                    vc.onOpenMamorioAppClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vc
        flag 1 (0x2L): vc.loggedInState
        flag 2 (0x4L): vc.isMamorioEnabled
        flag 3 (0x8L): null
    flag mapping end*/
}
