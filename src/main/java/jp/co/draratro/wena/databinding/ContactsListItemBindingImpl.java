/*
 * Binds one contact row: the Contact's display name is written into the displayName text view,
 * while the disposable and phone-number list are only stored. setContact sets dirty bit 0x4 and
 * requests a rebind. executeBindings later takes and clears the flags under the lock, and writes
 * the text when bit 0x4 or the invalidate-all bit 0x8 is set. The constructor must end with
 * invalidateAll so that the first pass runs.
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;

public class ContactsListItemBindingImpl extends ContactsListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // phoneNumber has no binding expression, so it is found by its id and placed in slot 2 of
        // the bindings array.
        sViewsWithIds.put(R.id.phoneNumber, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ContactsListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 is displayName and 2 is phoneNumber; the
        // private constructor casts them in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContactsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed fields, so onFieldChange has nothing to track and always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.displayName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: it replaces the all-ones initial value with just
                // 0x8, which the 0xc mask in executeBindings still matches.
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
        boolean variableSet = true;
        // Any other id returns false, which tells the caller this layout has no such variable.
        if (BR.disposable == variableId) {
            setDisposable((io.reactivex.disposables.Disposable) variable);
        }
        else if (BR.phoneNumbers == variableId) {
            setPhoneNumbers((java.util.List<sony.wena.models.entity.contact.PhoneNumber>) variable);
        }
        else if (BR.contact == variableId) {
            setContact((sony.wena.models.entity.contact.Contact) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDisposable(@Nullable io.reactivex.disposables.Disposable Disposable) {
        // No dirty bit is set and no rebind is requested here, so a new value never refreshes any
        // view.
        this.mDisposable = Disposable;
    }

    @Override
    public void setPhoneNumbers(@Nullable java.util.List<sony.wena.models.entity.contact.PhoneNumber> PhoneNumbers) {
        this.mPhoneNumbers = PhoneNumbers;
    }

    @Override
    public void setContact(@Nullable sony.wena.models.entity.contact.Contact Contact) {
        this.mContact = Contact;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.contact);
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
            // Copying and clearing under the lock means a setContact call made during binding sets
            // a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        sony.wena.models.entity.contact.Contact contact = mContact;
        java.lang.String contactDisplayName = null;

        if ((dirtyFlags & 0xcL) != 0) {



                // With a null contact the name stays null, and null is passed to the text view.
                if (contact != null) {
                    // read contact.displayName
                    contactDisplayName = contact.getDisplayName();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.displayName, contactDisplayName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 2 (0x4L): contact
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
