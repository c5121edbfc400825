/*
 * Describes one row of a contacts list: two TextViews for the name and phone number, and three
 * bindable values, a Contact, its list of PhoneNumber entries and an RxJava Disposable. Each value
 * lives in a protected field that its getter returns. The matching setter is abstract so the
 * concrete subclass can flag the binding dirty and rebind the row. Rows come from the inflate
 * overloads or from bind on a view inflated from R.layout.contacts_list_item.
 */
package jp.co.draratro.wena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.Disposable;

import java.util.List;

import jp.co.draratro.wena.R;

import sony.wena.models.entity.contact.Contact;
import sony.wena.models.entity.contact.PhoneNumber;

public abstract class ContactsListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView displayName;

  @NonNull
  public final TextView phoneNumber;

  /**
   * Each of these three fields is written only through its abstract setter's implementation, and
   * its getter returns null before the first set.
   */
  @Bindable
  protected Contact mContact;

  @Bindable
  protected List<PhoneNumber> mPhoneNumbers;

  /**
   * Kept with the row's data so whoever binds the row can reach it later through getDisposable;
   * nothing in this class disposes it.
   */
  @Bindable
  protected Disposable mDisposable;

  protected ContactsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView displayName, TextView phoneNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.displayName = displayName;
    this.phoneNumber = phoneNumber;
  }

  public abstract void setContact(@Nullable Contact Contact);

  @Nullable
  public Contact getContact() {
    return mContact;
  }

  /**
   * Separate from setContact, so a row's numbers can be replaced without touching the contact, and
   * each setter marks only its own value as changed.
   */
  public abstract void setPhoneNumbers(@Nullable List<PhoneNumber> PhoneNumbers);

  @Nullable
  public List<PhoneNumber> getPhoneNumbers() {
    return mPhoneNumbers;
  }

  public abstract void setDisposable(@Nullable Disposable Disposable);

  @Nullable
  public Disposable getDisposable() {
    return mDisposable;
  }

  @NonNull
  public static ContactsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the row to root right away; passing false only borrows root's
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContactsListItemBinding>inflateInternal(inflater, R.layout.contacts_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ContactsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContactsListItemBinding>inflateInternal(inflater, R.layout.contacts_list_item, null, false, component);
  }

  public static ContactsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from contacts_list_item; the layout id selects the binding type the cast
    // expects.
    return (ContactsListItemBinding)bind(component, view, R.layout.contacts_list_item);
  }
}
