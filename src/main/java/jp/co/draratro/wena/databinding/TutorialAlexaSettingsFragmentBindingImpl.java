/*
 * Connects the tutorial_alexa_settings_fragment views to a TutorialAlexaSettingsFragment. The
 * constructor locates the views, builds one click callback per clickable view, and calls
 * invalidateAll, whose dirty bit makes the next executeBindings attach those callbacks. Each
 * callback carries a source id that _internalCallbackOnClick turns into a call on the current vc.
 * Setting vc only records a dirty bit and requests a rebind; the handlers read mVc when a click
 * happens, so no view has to change.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;

/**
 * Implementation of the DataBinding class linking XML layout to ViewModel layer (VC)
 * for alexa setting.
 */
public class TutorialAlexaSettingsFragmentBindingImpl extends TutorialAlexaSettingsFragmentBinding implements jp.co.draratro.wena.generated.callback.OnClickListener.Listener {

    @SuppressWarnings("FieldCanBeLocal")
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps the two id-bearing LinearLayouts to slots 4 and 5 of the bindings array. Slots 0 to
        // 3 are filled from view tags, which is why mapBindings is asked for 6 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.alexa_content, 4);
        sViewsWithIds.put(R.id.alexa_end_content, 5);
    }

    private final android.widget.ScrollView mboundView0;

    private final android.widget.Button mboundView1;

    private final android.widget.TextView mboundView2;

    private final android.widget.Button mboundView3;

    /**
     * Bit 0x1 means vc changed and bit 0x2 means a full invalidate; every read and write happens
     * inside synchronized(this).
     */
    private long mDirtyFlags = -1;

    private final android.view.View.OnClickListener mCallback45;

    private final android.view.View.OnClickListener mCallback46;

    private final android.view.View.OnClickListener mCallback44;

    public TutorialAlexaSettingsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TutorialAlexaSettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
        );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new jp.co.draratro.wena.generated.callback.OnClickListener(this, 2);
        // These source ids come back in _internalCallbackOnClick. Id 1 (mCallback44, first button)
        // reaches onSetupClick. Id 2 (the TextView) and id 3 (second button) both reach
        // onLaterClick.
        mCallback46 = new jp.co.draratro.wena.generated.callback.OnClickListener(this, 3);
        mCallback44 = new jp.co.draratro.wena.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites the flags rather than ORing into them, so a pending 0x1 is dropped.
            // Nothing is lost, because executeBindings never tests 0x1.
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
        // Only variable id 18 is accepted and routed to setVc; any other id returns false, so the
        // caller knows the variable was not applied.
        if (BR.vc == variableId) {
            setVc((sony.wena.ui.tutorial.setup.TutorialAlexaSettingsFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVc(@Nullable sony.wena.ui.tutorial.setup.TutorialAlexaSettingsFragment Vc) {
        this.mVc = Vc;
        synchronized (this) {
            // executeBindings never tests 0x1, so this bit only makes hasPendingBindings true and
            // lets the rebind run. The click handlers pick up the new vc on their own.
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
        sony.wena.ui.tutorial.setup.TutorialAlexaSettingsFragment vc = mVc;
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // Listeners are attached only when 0x2 is set, which only invalidateAll does; once
            // attached, they stay in place across later vc changes.
            this.mboundView1.setOnClickListener(mCallback44);
            this.mboundView2.setOnClickListener(mCallback45);
            this.mboundView3.setOnClickListener(mCallback46);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // vc
                sony.wena.ui.tutorial.setup.TutorialAlexaSettingsFragment vc = mVc;
                // vc != null
                boolean vcJavaLangObjectNull = false;


                // mVc is read once into a local, so the null check and the call use the same
                // object even if setVc runs in between. A null vc makes the click a no-op.
                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {


                    vc.onSetupClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vc
                sony.wena.ui.tutorial.setup.TutorialAlexaSettingsFragment vc = mVc;
                // vc != null
                boolean vcJavaLangObjectNull = false;


                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {


                    vc.onLaterClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // vc
                sony.wena.ui.tutorial.setup.TutorialAlexaSettingsFragment vc = mVc;
                // vc != null
                boolean vcJavaLangObjectNull = false;


                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {


                    // Source id 3 calls the same handler as source id 2.
                    vc.onLaterClick();
                }
                break;
            }
        }
    }
}
