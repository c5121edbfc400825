/*
 * Binds an AccountInfoFragment to the account_info_fragment views: the user profile's subject and
 * email-verified state, a caption with a progress bar, and click handlers for edit, logout and
 * deletion. Changes reach the views through mDirtyFlags, where bit 0x1 means the profile LiveData
 * changed, 0x2 the caption LiveData changed, 0x4 setVc ran and 0x8 a full invalidation. setVc, the
 * LiveData observers and invalidateAll only set bits and request a rebind. executeBindings later
 * takes and clears the bits and rewrites only the views whose masks match. Clicks go through
 * numbered OnClickListener callbacks into _internalCallbackOnClick, which forwards them to
 * whatever mVc holds at that moment.
 */
package jp.co.draratro.wena.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import jp.co.draratro.wena.BR;
import jp.co.draratro.wena.R;
import jp.co.draratro.wena.generated.callback.OnClickListener;

import sony.wena.models.entity.account.MdcimUserProfile;
import sony.wena.views.binding.adapters.CommonBindingAdapter;

public class AccountInfoFragmentBindingImpl extends AccountInfoFragmentBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Lists views that have an id but no expression, so mapBindings still finds them;
   * wenaAccountTitle takes slot 8, the last of the 9 slots.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.wenaAccountTitle, 8);
  }

  @NonNull
  private final ScrollView mboundView0;

  @NonNull
  private final ProgressBar mboundView1;

  @NonNull
  private final TextView mboundView2;

  @NonNull
  private final AppCompatTextView mboundView4;

  @Nullable
  private final android.view.View.OnClickListener mCallback87;

  @Nullable
  private final android.view.View.OnClickListener mCallback86;

  @Nullable
  private final android.view.View.OnClickListener mCallback85;

  /**
   * Starts with all bits set, so nothing counts as clean before the constructor's invalidateAll
   * replaces the value with 0x8.
   */
  private long mDirtyFlags = -1L;

  public AccountInfoFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private AccountInfoFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The indexes follow the slots filled by mapBindings: 3 is userId, 7 deletion, 5 edit, 6
    // logout and 8 the title; 2 is the count of LiveData slots used by onFieldChange.
    super(bindingComponent, root, 2
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.Button) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    // Clearing the tags removes the binding markers left on the inflated views, so the tag
    // property is free again after binding.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ProgressBar) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
    this.mboundView4.setTag(null);
    this.userId.setTag(null);
    this.wenaAccountDeletion.setTag(null);
    this.wenaAccountEdit.setTag(null);
    this.wenaAccountLogout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback87 = new OnClickListener(this, 3);
    // The numeric ids 1, 2 and 3 select the edit, logout and deletion branches of
    // _internalCallbackOnClick; the listeners must exist before invalidateAll so the first
    // executeBindings can attach them.
    mCallback86 = new OnClickListener(this, 2);
    mCallback85 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, which is enough because 0x8 is part of every mask in
        // executeBindings and so rebinds everything.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including one set while a binding pass is running, means another
        // executeBindings is still owed.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 18 is the variable id that setVc also reports; any other id is rejected with false so the
    // caller knows this layout has no such variable.
    if (BR.vc == variableId) {
      setVc((sony.wena.ui.settings.account.AccountInfoFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVc(@Nullable sony.wena.ui.settings.account.AccountInfoFragment Vc) {
    this.mVc = Vc;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    // Notifies observers of this binding before the rebind happens, so they see the new mVc while
    // the views still show the old one.
    notifyPropertyChanged(BR.vc);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 and slot 1 are the ones registered by updateLiveDataRegistration in
        // executeBindings, which is why the casts to the profile and caption LiveData types hold.
        return onChangeVcUserProfile((androidx.lifecycle.MutableLiveData<sony.wena.models.entity.account.MdcimUserProfile>) object, fieldId);
      case 1 :
        return onChangeVcCaption((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeVcUserProfile(MutableLiveData<MdcimUserProfile> VcUserProfile,
      int fieldId) {
    // Only fieldId 0 counts as a change; the method returns true so the base class schedules a
    // rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeVcCaption(MutableLiveData<String> VcCaption, int fieldId) {
    // Same rule as the profile slot, but sets bit 0x2 so only caption-dependent views are
    // rewritten.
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
    // Taking and clearing the flags under the lock means a change that arrives during this pass
    // sets fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean emailAddressVerifiedFlag = false;
    boolean showVerifiedEmailAddress = false;
    java.lang.String emailAddressVerifiedFlagMdcimUserProfileSu = null;
    java.lang.String subjectText = null;
    java.lang.String CaptionGetValue = null;
    sony.wena.ui.settings.account.AccountInfoFragment vc = mVc;
    android.graphics.drawable.Drawable emailVerifiedDraw = null;
    java.lang.String resourceVerifiedMessage = null;
    boolean CaptionIsEmpty = false;
    androidx.lifecycle.MutableLiveData<sony.wena.models.entity.account.MdcimUserProfile> vcUserProfile = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> vcCaption = null;
    sony.wena.models.entity.account.MdcimUserProfile vcUserProfileGetValue = null;

    // 0xf is every input bit, so with no bits set nothing is read; the view updates below then
    // also skip, since each of their masks lies inside 0xf.
    if ((dirtyFlags & 0xfL) != 0) {


        // 0xd is 0x1, 0x4 and 0x8. For example, a caption-only change gives 0x2, and 0x2 & 0xd is
        // 0, so the profile is not read again.
        if ((dirtyFlags & 0xdL) != 0) {

                if (vc != null) {
                    // read vc.userProfile
                    vcUserProfile = vc.getUserProfile();
                }
            // Moves the slot 0 observer to the current profile LiveData, so a new vc or a replaced
            // LiveData is followed from now on; with a null vc the slot observes nothing.
            updateLiveDataRegistration(0, vcUserProfile);


            if (vcUserProfile != null) {
                // read vc.userProfile.getValue()
                vcUserProfileGetValue = vcUserProfile.getValue();
            }


            // With no vc, no LiveData or no value, the subject stays null and the verified flag
            // stays false, so the not-verified text and drawable are still chosen below.
            if (vcUserProfileGetValue != null) {
                // read vc.userProfile.getValue().getSubject()
                emailAddressVerifiedFlagMdcimUserProfileSu = vcUserProfileGetValue.getSubject();
                // read vc.userProfile.getValue().getEmailVerifiedFlag()
                emailAddressVerifiedFlag = vcUserProfileGetValue.getEmailVerifiedFlag();
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if(emailAddressVerifiedFlag) {
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }


                // read vc.userProfile.getValue() != null
                showVerifiedEmailAddress = (vcUserProfileGetValue) != (null);


                // read (subject != null) ? subject.toString() : null
                subjectText = ((emailAddressVerifiedFlagMdcimUserProfileSu) != (null)) ? (emailAddressVerifiedFlagMdcimUserProfileSu.toString()) : (null);


                // read emailAddressVerifiedFlag ? @string/accountSettingsEmailAddressVerified : @string/accountSettingsEmailAddressNotVerified
                resourceVerifiedMessage = ((emailAddressVerifiedFlag) ? (mboundView4.getResources().getString(R.string.accountSettingsEmailAddressVerified)) : (mboundView4.getResources().getString(R.string.accountSettingsEmailAddressNotVerified)));


                // read getDrawable(mboundView4.getContext(), emailAddressVerifiedFlag ? R.drawable.ic_email_address_verified : R.drawable.ic_email_address_not_verified)
                emailVerifiedDraw = AppCompatResources.getDrawable(mboundView4.getContext(), ((emailAddressVerifiedFlag) ? (R.drawable.ic_email_address_verified) : (R.drawable.ic_email_address_not_verified)));
        }

        // 0xe is 0x2, 0x4 and 0x8. For example, after setVc the flags are 0x4, and both 0x4 & 0xd
        // and 0x4 & 0xe are nonzero, so both branches run.
        if ((dirtyFlags & 0xeL) != 0) {

                if (vc != null) {
                    // read vc.caption
                    vcCaption = vc.getCaption();
                }
            // Registers slot 1 on the caption LiveData, so caption updates set bit 0x2 through
            // onChangeVcCaption.
            updateLiveDataRegistration(1, vcCaption);


            if (vcCaption != null) {
                // read vc.caption.getValue()
                CaptionGetValue = vcCaption.getValue();
            }


                // read vc.caption.getValue() == null
                CaptionIsEmpty = (CaptionGetValue) == (null);
        }
    }

    // Caption views are written only when their inputs may have changed. A null caption passes
    // true to setVisibility for the progress bar and null text to mboundView2.
    if ((dirtyFlags & 0xeL) != 0) {

        CommonBindingAdapter.setVisibility(this.mboundView1, CaptionIsEmpty);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, CaptionGetValue);
    }
    // Writes the drawable, message, visibility flag and subject together, so the verified line and
    // userId always reflect the same profile value.
    if ((dirtyFlags & 0xdL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.mboundView4, emailVerifiedDraw);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, resourceVerifiedMessage);
        CommonBindingAdapter.setVisibility(this.mboundView4, showVerifiedEmailAddress);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userId, subjectText);
    }
    // Only a full invalidation reattaches the listeners; they call into whatever mVc holds at
    // click time, so a new vc needs no new listeners.
    if ((dirtyFlags & 0x8L) != 0) {

        this.wenaAccountDeletion.setOnClickListener(mCallback87);
        this.wenaAccountEdit.setOnClickListener(mCallback85);
        this.wenaAccountLogout.setOnClickListener(mCallback86);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // vc
        sony.wena.ui.settings.account.AccountInfoFragment vc = mVc;
        // vc != null
        boolean vcJavaLangObjectNull = false;



        vcJavaLangObjectNull = (vc) != (null);
        // A click that arrives before setVc, or after it was set to null, is ignored.
        if (vcJavaLangObjectNull) {
          vc.onEditProfileClick();
        }
        break;
      }
      case 2: {
        // vc
        sony.wena.ui.settings.account.AccountInfoFragment vc = mVc;
        // vc != null
        boolean vcJavaLangObjectNull = false;



        vcJavaLangObjectNull = (vc) != (null);
        if (vcJavaLangObjectNull) {
          vc.onLogoutClick();
        }
        break;
      }
      case 3: {
        // vc
        sony.wena.ui.settings.account.AccountInfoFragment vc = mVc;
        // vc != null
        boolean vcJavaLangObjectNull = false;



        vcJavaLangObjectNull = (vc) != (null);
        if (vcJavaLangObjectNull) {
          vc.onWenaAccountDeletionClick();
        }
        break;
      }
    }
  }
}
