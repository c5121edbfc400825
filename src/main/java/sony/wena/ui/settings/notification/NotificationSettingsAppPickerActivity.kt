/*
 * Lets the user pick one installed app to add to the selected device's notification settings.
 * onCreate loads the installed apps into a ListView through InstalledAppAdapter. The search action
 * view sends every query change to the adapter's filter, which rebuilds the visible rows from the
 * unfiltered list. A tap checks the chosen package against the device's existing app entries, then
 * either shows a toast or finishes with a Result holding the package name.
 */
package sony.wena.ui.settings.notification

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.ListView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil

import java.util.Locale

import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.InstalledAppsListItemBinding

import sony.wena.models.entity.pm.AppInfo
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.DeviceUseCase
import sony.wena.models.usecase.settings.NotificationSettingsUseCase
import sony.wena.util.extension.finish
import sony.wena.util.viewutils.ActionBarTitleSetter

class NotificationSettingsAppPickerActivity : AppCompatActivity() {

    /**
     * Carries only the package name, written and read back as a single string in the same order.
     */
    data class Result(val packageName: String) : Parcelable {
        /**
         * readString can return null, and the !! makes such a parcel throw instead of building a
         * Result.
         */
        constructor(parcel: Parcel) : this(parcel.readString()!!)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(packageName)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Parcelable lookup needs a static field named CREATOR, which is why the companion object
         * has that name.
         */
        companion object CREATOR : Parcelable.Creator<Result> {
            override fun createFromParcel(parcel: Parcel): Result {
                return Result(parcel)
            }

            override fun newArray(size: Int): Array<Result?> {
                return arrayOfNulls(size)
            }
        }
    }

    private val deviceManager = DeviceManagementUseCase()

    private val useCase: DeviceUseCase

    private lateinit var searchView: SearchView

    private lateinit var appAdapter: InstalledAppAdapter

    /**
     * Runs at construction, before onCreate, so if no device is selected the !! throws and the
     * activity is never created.
     */
    init {
        useCase = deviceManager.selectedDeviceUseCase!!
    }

    /**
     * モデルの初期化に関する実装
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notification_settings_app_picker_activity)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)

        ActionBarTitleSetter.setToolBarBackColor(this, theme, toolbar)
        setTitle(R.string.add_app_title)

        // This local shadows the device field; it only lists installed apps, while the duplicate
        // check in onItemClick still uses the field.
        val useCase = NotificationSettingsUseCase()

        val installedApps = useCase.getInstalledApps()

        val listView = findViewById<ListView>(R.id.appListView)

        appAdapter = InstalledAppAdapter(this, R.layout.installed_apps_list_item, installedApps)
        listView.adapter = appAdapter
        // The method reference is adapted to the listener interface, so every tap goes to
        // onItemClick.
        listView.onItemClickListener = AdapterView.OnItemClickListener(::onItemClick)

        // The callback is tied to this activity's lifecycle and calls finish with no arguments, so
        // no Result is built on back.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up goes through the dispatcher, so the toolbar arrow ends the activity the same way as
        // the back button.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.main, menu)
        // The cast assumes action_search has a SearchView as its action view, and throws
        // otherwise; searchView is first assigned here.
        searchView = menu.findItem(R.id.action_search).actionView as SearchView
        searchView.setOnQueryTextListener(OnQueryTextListener())
        searchView.queryHint = getString(R.string.search_title)
        searchView.setOnCloseListener(::onClose)
        return true
    }

    private fun onItemClick(parent: AdapterView<*>, view: View, position: Int, l: Long) {
        // position indexes the adapter's current, possibly filtered, items; after filtering to
        // [Maps, Mail], position 1 is Mail, not the second app in the full list.
        val app = appAdapter.getItem(position)!!
        val packageName = app.packageName
        // The app map is keyed by package name, so an app that is already configured cannot be
        // added twice.
        if ( useCase.getNotificationSettings().appItemMap.containsKey(packageName) ) {
            Toast.makeText(this, R.string.notificationSettingsAlreadyExists, Toast.LENGTH_SHORT).show()
        }
        else {
            finish(Result(packageName))
        }
    }
    private inner class OnQueryTextListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            // Returning false leaves submit to SearchView's default handling, since filtering
            // already follows each keystroke.
            return false
        }

        override fun onQueryTextChange(newText: String): Boolean {
            appAdapter.filter.filter(newText)
            return false
        }
    }

    private fun onClose(): Boolean {
        if (searchView.query.isNotEmpty()) {
            // Clearing with submit set fires onQueryTextChange with an empty text, which refilters
            // and shows every app again; returning true overrides SearchView's default close
            // handling.
            searchView.setQuery(null, true)
        }
        return true
    }

    /**
     * The adapter gets its own ArrayList copy, so clear and addAll in publishResults never touch
     * original.
     */
    private class InstalledAppAdapter(context: Context, resourceId: Int, apps: List<AppInfo>) : ArrayAdapter<AppInfo>(context, resourceId, ArrayList(apps)) {
        private val inflater: LayoutInflater = LayoutInflater.from(context)
        private val original: List<AppInfo> = apps
        private val appFilter: Filter = AppFilter()

        override fun getFilter(): Filter {
            return appFilter
        }
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycled rows reuse the binding stored on their root; getBinding's !! assumes
            // convertView was inflated here.
            val binding: InstalledAppsListItemBinding = if (convertView == null ) {
                InstalledAppsListItemBinding.inflate(inflater, parent, false)
            }
            else {
                DataBindingUtil.getBinding(convertView)!!
            }
            val resultView = binding.root
            val info = getItem(position)!!
            binding.appIcon.setImageDrawable(info.icon)
            binding.appName.text = info.label

            return resultView
        }
        private inner class AppFilter : Filter()
        {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                // Lowercasing both sides with Locale.ROOT makes matching case-insensitive whatever
                // the device locale, so "MAP" matches "Maps".
                val keyword = constraint.toString().lowercase(Locale.ROOT)
                // An empty keyword returns the full original list, which restores every row.
                val filteredItemList =  if (keyword.isEmpty()) {
                    original
                }
                else {
                    original.filter { appInfo ->
                        appInfo.label.toString().lowercase(Locale.ROOT).contains(keyword)
                    }
                }
                val filterResults = FilterResults()
                // The list is copied into a mutable list because publishResults casts values to
                // MutableList.
                filterResults.values = filteredItemList.toMutableList()
                filterResults.count = filteredItemList.size

                return filterResults
            }

            /**
             * values is untyped, so the cast is unchecked; only performFiltering fills it.
             */
            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // Clearing before addAll replaces the rows instead of appending, and
                // notifyDataSetChanged then redraws the list.
                clear()
                val appItemList = results.values as MutableList<AppInfo>
                addAll(appItemList)
                notifyDataSetChanged()
            }
        }

    }
}
