/*
 * Shows contacts from NotificationSettingsUseCase in a fast-scroll list indexed by letter,
 * re-queries as the search text changes, and passes the tapped contact to the host activity.
 * onViewCreated builds the disposable container and the adapter, then runs the first search with
 * no filter text. Each search result cursor goes to the adapter, which rebuilds its letter index,
 * and bindView starts a separate phone-number lookup for every row it binds. All subscriptions go
 * into compositeDisposable, which is disposed when the view is destroyed.
 */
package sony.wena.ui.settings.notification

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AlphabetIndexer
import android.widget.ListView
import android.widget.ResourceCursorAdapter
import android.widget.SectionIndexer

import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.ListFragment

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.ContactsListItemBinding

import sony.wena.models.entity.contact.Contact
import sony.wena.models.usecase.settings.NotificationSettingsUseCase
import sony.wena.util.extension.contentValues

import timber.log.Timber

class NotificationSettingsContactPickerFragment : ListFragment() {

    private lateinit var adapter: IndexedListAdapter
    private lateinit var compositeDisposable: CompositeDisposable
    private lateinit var contactsListener: OnContactSelectedListener
    private var searchString: String? = null
    private var searchView: SearchView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OnContactSelectedListener; any other host fails here at
        // attach time with ClassCastException.
        contactsListener = context as? OnContactSelectedListener ?: throw ClassCastException("$activity must implement OnContactSelectedListener")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.notification_settings_contact_picker_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        // A new container is made for each view, because the one disposed in onDestroyView would
        // at once dispose anything added to it later.
        compositeDisposable = CompositeDisposable()

        adapter = IndexedListAdapter(requireContext())
        listAdapter = adapter
        listView.isFastScrollEnabled = true

        // The first load passes null as the search string, the same value an emptied search box
        // maps to.
        searchContacts()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.dispose()
        adapter.changeCursor(null)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.main, menu)
        val item = menu.findItem(R.id.action_search)
        val sv = item.actionView as SearchView

        sv.setOnQueryTextListener(OnQueryTextListener())
        // Closing the search view clears any query, which in turn re-runs the search through
        // onQueryTextChange.
        sv.setOnCloseListener(this::onClose)

        searchView = sv
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home && activity != null) {
            activity!!.finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onListItemClick(l: ListView, v: View, position: Int, id: Long) {
        // The row view was bound in bindView, so this returns that row's binding and the contact
        // stored in it.
        val b = DataBindingUtil.bind<ContactsListItemBinding>(v)!!
        contactsListener.onContactSelected(b.contact!!)
    }

    private fun onClose(): Boolean {
        searchView!!.apply {
            if (!query.isNullOrEmpty()) {
                setQuery(null, true)
            }
        }
        return true
    }

    private inner class OnQueryTextListener : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String): Boolean {
            // Empty text becomes null, so clearing the box after the first load compares null with
            // null and triggers no new query.
            val tmp = if (newText.isEmpty()) null else newText
            if (searchString != tmp) {
                searchString = tmp
                searchContacts(tmp)
            }
            return true
        }

        override fun onQueryTextSubmit(s: String): Boolean = true
    }

    private fun searchContacts(searchString: String? = null) {
        val disposable = NotificationSettingsUseCase()
                .searchContacts(searchString)
                .subscribe({ cursor ->
                    adapter.changeCursor(cursor)
                }, { e ->
                    Timber.w(e)
                })
        compositeDisposable.add(disposable)
    }

    inner class IndexedListAdapter(context: Context) : ResourceCursorAdapter(context, R.layout.contacts_list_item, null, 0), SectionIndexer {

        private var alphaIndexer: AlphabetIndexer? = null

        override fun swapCursor(c: Cursor?): Cursor? {
            if (c != null) {
                // The index is rebuilt for each new non-null cursor from its display_name column,
                // with a space as the first section; swapping in null keeps the old index.
                alphaIndexer = AlphabetIndexer(c, c.getColumnIndex("display_name"), " ABCDEFGHIJKLMNOPQRSTUVWXYZ")
            }
            return super.swapCursor(c)
        }

        override fun bindView(view: View, context: Context, cursor: Cursor) {
            val b = DataBindingUtil.bind<ContactsListItemBinding>(view)!!
                    .apply {
                        lifecycleOwner = this@NotificationSettingsContactPickerFragment.viewLifecycleOwner
                    }
            // Row views are reused, so the phone lookup still running for the row's previous
            // contact is disposed and removed here, and cannot write its number into this row.
            b.disposable?.apply {
                dispose()
                compositeDisposable.remove(this)
            }
            b.contact = Contact(cursor.contentValues)
            // Cleared so a reused row does not show the previous contact's number until the new
            // lookup emits.
            b.phoneNumber.text = null
            val disposable = NotificationSettingsUseCase()
                    .getPhoneNumbersByContactId(b.contact!!.id)
                    .subscribe { l ->
                        b.phoneNumber.text = l.singleOrNull()?.let {
                            getString(R.string.notificationSettingsPhoneNumberWithLabel, it.getTypeLabel(resources), it.number) ?: getString(R.string.notificationSettingsMultipleNumbers)
                        } ?: getString(R.string.notificationSettingsMultipleNumbers)
                    }
            // The subscription is kept on the binding so the next bind of this view can cancel it.
            b.disposable = disposable
                    .addTo(compositeDisposable)
        }

        override fun getPositionForSection(section: Int): Int = alphaIndexer!!.getPositionForSection(section)

        override fun getSectionForPosition(position: Int): Int = alphaIndexer!!.getSectionForPosition(position)

        /**
         * Before any cursor has arrived there is no index, so an empty section array is returned.
         */
        override fun getSections(): Array<Any> = alphaIndexer?.sections ?: arrayOf()
    }
}
