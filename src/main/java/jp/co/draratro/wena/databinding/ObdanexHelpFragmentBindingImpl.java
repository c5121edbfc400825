/*
 * Concrete binding for the help screen that turns state changes into view updates through one long
 * of dirty bits. A full invalidation sets bit 0x400, and the next executeBindings then wires ten
 * click listeners and sets each list item's icon and title once. Nine included item bindings are
 * registered as observed local fields 0 to 8, and each owns one low dirty bit. setVc owns bit
 * 0x200. Every click goes to _internalCallbackOnClick with a numeric source id, which forwards it
 * to a method on the current mVc if one is set. Lifecycle owner, invalidation and pending-state
 * checks are passed on to every child binding.
 */
package jp.co.draratro.wena.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;
import jp.co.draratro.wena.generated.callback.OnClickListener;

public class ObdanexHelpFragmentBindingImpl extends ObdanexHelpFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve binding slots: 0 is the ScrollView, 1 the LinearLayout, 2 detailButton, and 3 to
        // 11 the nine included list items.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Declares that all nine includes sit inside the view in slot 1 and are stored in slots 3
        // to 11, each inflated from R.layout.obdanex_help_list_item.
        sIncludes.setIncludes(1, 
            new String[] {"obdanex_help_list_item", "obdanex_help_list_item", "obdanex_help_list_item", "obdanex_help_list_item", "obdanex_help_list_item", "obdanex_help_list_item", "obdanex_help_list_item", "obdanex_help_list_item", "obdanex_help_list_item"},
            new int[] {3, 4, 5, 6, 7, 8, 9, 10, 11},
            new int[] {R.layout.obdanex_help_list_item,
                R.layout.obdanex_help_list_item,
                R.layout.obdanex_help_list_item,
                R.layout.obdanex_help_list_item,
                R.layout.obdanex_help_list_item,
                R.layout.obdanex_help_list_item,
                R.layout.obdanex_help_list_item,
                R.layout.obdanex_help_list_item,
                R.layout.obdanex_help_list_item});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback79;
    /**
     * Callback ids map as follows: 75→1 accountSettings, 76→2 deviceButtonSettings, 77→3
     * displaySettings, 78→4 aboutObdanex, 79→5 helpGuide, 80→6 privacyPolicy, 81→7 userTerms, 82→8
     * terms, 83→9 library, 84→10 detailButton.
     */
    private final android.view.View.OnClickListener mCallback77;
    private final android.view.View.OnClickListener mCallback84;
    private final android.view.View.OnClickListener mCallback82;
    private final android.view.View.OnClickListener mCallback80;
    private final android.view.View.OnClickListener mCallback78;
    private final android.view.View.OnClickListener mCallback76;
    private final android.view.View.OnClickListener mCallback75;
    private final android.view.View.OnClickListener mCallback83;
    private final android.view.View.OnClickListener mCallback81;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ObdanexHelpFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills the 12-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ObdanexHelpFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots do not follow field order; for example aboutObdanex comes from slot 6, library
        // from 11 and detailButton from 2. Moving an include in the layout changes these indices.
        super(bindingComponent, root, 9
            , (jp.co.draratro.wena.databinding.ObdanexHelpListItemBinding) bindings[6]
            , (jp.co.draratro.wena.databinding.ObdanexHelpListItemBinding) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (jp.co.draratro.wena.databinding.ObdanexHelpListItemBinding) bindings[4]
            , (jp.co.draratro.wena.databinding.ObdanexHelpListItemBinding) bindings[5]
            , (jp.co.draratro.wena.databinding.ObdanexHelpListItemBinding) bindings[7]
            , (jp.co.draratro.wena.databinding.ObdanexHelpListItemBinding) bindings[11]
            , (jp.co.draratro.wena.databinding.ObdanexHelpListItemBinding) bindings[8]
            , (jp.co.draratro.wena.databinding.ObdanexHelpListItemBinding) bindings[10]
            , (jp.co.draratro.wena.databinding.ObdanexHelpListItemBinding) bindings[9]
            );
        // Registers each child so its pending state and lifecycle are tracked together with this
        // binding.
        setContainedBinding(this.aboutObdanex);
        setContainedBinding(this.accountSettings);
        // Clearing the tag stops later tag-based scans from treating this view as still unbound.
        this.detailButton.setTag(null);
        setContainedBinding(this.deviceButtonSettings);
        setContainedBinding(this.displaySettings);
        setContainedBinding(this.helpGuide);
        setContainedBinding(this.library);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.privacyPolicy);
        setContainedBinding(this.terms);
        setContainedBinding(this.userTerms);
        setRootTag(root);
        // listeners
        mCallback79 = new OnClickListener(this, 5);
        mCallback77 = new OnClickListener(this, 3);
        mCallback84 = new OnClickListener(this, 10);
        mCallback82 = new OnClickListener(this, 8);
        mCallback80 = new OnClickListener(this, 6);
        mCallback78 = new OnClickListener(this, 4);
        mCallback76 = new OnClickListener(this, 2);
        mCallback75 = new OnClickListener(this, 1);
        mCallback83 = new OnClickListener(this, 9);
        mCallback81 = new OnClickListener(this, 7);
        // Runs last, after every field and listener exists, so the first executeBindings can
        // attach listeners, icons and titles without reading null references.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced; only 0x400 causes
                // view work in executeBindings, so nothing is lost.
                mDirtyFlags = 0x400L;
        }
        // Children are invalidated as well so that their icon and title bindings run again in the
        // same pass.
        accountSettings.invalidateAll();
        deviceButtonSettings.invalidateAll();
        displaySettings.invalidateAll();
        aboutObdanex.invalidateAll();
        helpGuide.invalidateAll();
        privacyPolicy.invalidateAll();
        userTerms.invalidateAll();
        terms.invalidateAll();
        library.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits first and only then asks each child, returning true at
        // the first one with pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (accountSettings.hasPendingBindings()) {
            return true;
        }
        if (deviceButtonSettings.hasPendingBindings()) {
            return true;
        }
        if (displaySettings.hasPendingBindings()) {
            return true;
        }
        if (aboutObdanex.hasPendingBindings()) {
            return true;
        }
        if (helpGuide.hasPendingBindings()) {
            return true;
        }
        if (privacyPolicy.hasPendingBindings()) {
            return true;
        }
        if (userTerms.hasPendingBindings()) {
            return true;
        }
        if (terms.hasPendingBindings()) {
            return true;
        }
        if (library.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the variable id for vc; any other id is ignored and reported back as false so
        // callers can tell that it was not accepted.
        if (BR.vc == variableId) {
            setVc((sony.wena.ui.settings.obdanex.ObdanexHelpFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVc(@Nullable sony.wena.ui.settings.obdanex.ObdanexHelpFragment Vc) {
        // Written outside the lock; click handlers read mVc directly, so a click that arrives
        // after this line already reaches the new fragment.
        this.mVc = Vc;
        synchronized(this) {
            // Bit 0x200 marks vc as changed; executeBindings does no view work for it, so setting
            // vc alone binds only the children.
            mDirtyFlags |= 0x200L;
        }
        // Lets observers of property 18 react before the rebind has run.
        notifyPropertyChanged(BR.vc);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to each child so their observers follow the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.accountSettings.setLifecycleOwner(lifecycleOwner);
        this.deviceButtonSettings.setLifecycleOwner(lifecycleOwner);
        this.displaySettings.setLifecycleOwner(lifecycleOwner);
        this.aboutObdanex.setLifecycleOwner(lifecycleOwner);
        this.helpGuide.setLifecycleOwner(lifecycleOwner);
        this.privacyPolicy.setLifecycleOwner(lifecycleOwner);
        this.userTerms.setLifecycleOwner(lifecycleOwner);
        this.terms.setLifecycleOwner(lifecycleOwner);
        this.library.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the order of the child's field registration, not its slot; for example,
        // id 0 is displaySettings although it is stored in slot 5.
        switch (localFieldId) {
            case 0 :
                return onChangeDisplaySettings((jp.co.draratro.wena.databinding.ObdanexHelpListItemBinding) object, fieldId);
            case 1 :
                return onChangeHelpGuide((jp.co.draratro.wena.databinding.ObdanexHelpListItemBinding) object, fieldId);
            case 2 :
                return onChangeUserTerms((jp.co.draratro.wena.databinding.ObdanexHelpListItemBinding) object, fieldId);
            case 3 :
                return onChangeAccountSettings((jp.co.draratro.wena.databinding.ObdanexHelpListItemBinding) object, fieldId);
            case 4 :
                return onChangeLibrary((jp.co.draratro.wena.databinding.ObdanexHelpListItemBinding) object, fieldId);
            case 5 :
                return onChangePrivacyPolicy((jp.co.draratro.wena.databinding.ObdanexHelpListItemBinding) object, fieldId);
            case 6 :
                return onChangeAboutObdanex((jp.co.draratro.wena.databinding.ObdanexHelpListItemBinding) object, fieldId);
            case 7 :
                return onChangeDeviceButtonSettings((jp.co.draratro.wena.databinding.ObdanexHelpListItemBinding) object, fieldId);
            case 8 :
                return onChangeTerms((jp.co.draratro.wena.databinding.ObdanexHelpListItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDisplaySettings(jp.co.draratro.wena.databinding.ObdanexHelpListItemBinding DisplaySettings, int fieldId) {
        // Field id 0 stands for a whole-object change; any other field id returns false, so no
        // rebind is requested for it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 belongs to displaySettings; the other handlers use 0x2 to 0x100 in
                    // localFieldId order.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHelpGuide(jp.co.draratro.wena.databinding.ObdanexHelpListItemBinding HelpGuide, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserTerms(jp.co.draratro.wena.databinding.ObdanexHelpListItemBinding UserTerms, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 belongs to userTerms, local field 2, following the 1 << localFieldId
                    // pattern.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountSettings(jp.co.draratro.wena.databinding.ObdanexHelpListItemBinding AccountSettings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLibrary(jp.co.draratro.wena.databinding.ObdanexHelpListItemBinding Library, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrivacyPolicy(jp.co.draratro.wena.databinding.ObdanexHelpListItemBinding PrivacyPolicy, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAboutObdanex(jp.co.draratro.wena.databinding.ObdanexHelpListItemBinding AboutObdanex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceButtonSettings(jp.co.draratro.wena.databinding.ObdanexHelpListItemBinding DeviceButtonSettings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTerms(jp.co.draratro.wena.databinding.ObdanexHelpListItemBinding Terms, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x100 is the highest child bit, for terms at local field 8; 0x200 and
                    // 0x400 are kept for vc and full invalidation.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the bits and clearing them under one lock means that changes arriving during
            // this pass set fresh bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sony.wena.ui.settings.obdanex.ObdanexHelpFragment vc = mVc;

        // static listeners, icons and titles are bound once after invalidateAll()
        if ((dirtyFlags & 0x400L) != 0) {
            // Example: after invalidateAll, dirtyFlags is 0x400, so this block runs. After only
            // setVc, dirtyFlags is 0x200, so the block is skipped and only the child bindings
            // execute.
            aboutObdanex.getRoot().setOnClickListener(mCallback78);
            aboutObdanex.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.external_link));
            aboutObdanex.setTitle(getRoot().getResources().getString(R.string.obdanexSettingsHelpAboutObdanex));
            accountSettings.getRoot().setOnClickListener(mCallback75);
            // accountSettings, deviceButtonSettings and displaySettings get end_arrow; all the
            // other items get external_link.
            accountSettings.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.end_arrow));
            accountSettings.setTitle(getRoot().getResources().getString(R.string.obdanexSettingsHelpAccountSettings));
            // detailButton is the only plain view bound here; its listener has id 10 and ends in
            // onLogoutButtonClicked.
            detailButton.setOnClickListener(mCallback84);
            deviceButtonSettings.getRoot().setOnClickListener(mCallback76);
            deviceButtonSettings.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.end_arrow));
            deviceButtonSettings.setTitle(getRoot().getResources().getString(R.string.obdanexSettingsHelpDeviceButtonSettings));
            displaySettings.getRoot().setOnClickListener(mCallback77);
            displaySettings.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.end_arrow));
            displaySettings.setTitle(getRoot().getResources().getString(R.string.obdanexSettingsHelpDisplaySettings));
            helpGuide.getRoot().setOnClickListener(mCallback79);
            helpGuide.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.external_link));
            helpGuide.setTitle(getRoot().getResources().getString(R.string.obdanexSettingsHelpHelpGuide));
            library.getRoot().setOnClickListener(mCallback83);
            library.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.external_link));
            library.setTitle(getRoot().getResources().getString(R.string.obdanexSettingsHelpLibrary));
            privacyPolicy.getRoot().setOnClickListener(mCallback80);
            privacyPolicy.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.external_link));
            privacyPolicy.setTitle(getRoot().getResources().getString(R.string.obdanexSettingsHelpPrivacyPolicy));
            terms.getRoot().setOnClickListener(mCallback82);
            terms.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.external_link));
            terms.setTitle(getRoot().getResources().getString(R.string.obdanexSettingsHelpTerms));
            userTerms.getRoot().setOnClickListener(mCallback81);
            userTerms.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.external_link));
            userTerms.setTitle(getRoot().getResources().getString(R.string.obdanexSettingsHelpUserTerms));
        }
        // Runs each child's pending bindings at once, so icons and titles set above appear in this
        // same pass rather than on a later frame.
        executeBindingsOn(accountSettings);
        executeBindingsOn(deviceButtonSettings);
        executeBindingsOn(displaySettings);
        executeBindingsOn(aboutObdanex);
        executeBindingsOn(helpGuide);
        executeBindingsOn(privacyPolicy);
        executeBindingsOn(userTerms);
        executeBindingsOn(terms);
        executeBindingsOn(library);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor; an unknown id
        // matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                sony.wena.ui.settings.obdanex.ObdanexHelpFragment vc = mVc;
                boolean vcJavaLangObjectNull = false;

                // When mVc is null, for example before setVc, the click is dropped silently.
                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {

                    vc.onAccountSettingsItemClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                sony.wena.ui.settings.obdanex.ObdanexHelpFragment vc = mVc;
                boolean vcJavaLangObjectNull = false;

                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {

                    // Id 2 comes from deviceButtonSettings through mCallback76.
                    vc.onDeviceButtonSettingsItemClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                sony.wena.ui.settings.obdanex.ObdanexHelpFragment vc = mVc;
                boolean vcJavaLangObjectNull = false;

                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {

                    vc.onDisplaySettingsItemClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                sony.wena.ui.settings.obdanex.ObdanexHelpFragment vc = mVc;
                boolean vcJavaLangObjectNull = false;

                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {

                    vc.onAboutObdanexItemClicked();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                sony.wena.ui.settings.obdanex.ObdanexHelpFragment vc = mVc;
                boolean vcJavaLangObjectNull = false;

                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {

                    vc.onHelpGuideItemClicked();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                sony.wena.ui.settings.obdanex.ObdanexHelpFragment vc = mVc;
                boolean vcJavaLangObjectNull = false;

                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {

                    vc.onPrivacyPolicyItemClicked();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                sony.wena.ui.settings.obdanex.ObdanexHelpFragment vc = mVc;
                boolean vcJavaLangObjectNull = false;

                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {

                    vc.onUserTermsItemClicked();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                sony.wena.ui.settings.obdanex.ObdanexHelpFragment vc = mVc;
                boolean vcJavaLangObjectNull = false;

                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {

                    // Id 8 comes from terms through mCallback82; note that userTerms uses id 7.
                    vc.onTermsItemClicked();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                sony.wena.ui.settings.obdanex.ObdanexHelpFragment vc = mVc;
                boolean vcJavaLangObjectNull = false;

                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {

                    vc.onLibraryItemClicked();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                sony.wena.ui.settings.obdanex.ObdanexHelpFragment vc = mVc;
                boolean vcJavaLangObjectNull = false;

                vcJavaLangObjectNull = (vc) != (null);
                if (vcJavaLangObjectNull) {

                    // Id 10 is detailButton; it is the only source here that does not come from a
                    // list item's root view.
                    vc.onLogoutButtonClicked();
                }
                break;
            }
        }
    }

}
