/*
 * Shows a list of settings for one SettingList.Type. start() wraps the Type in the Parcelable Args
 * and puts it on the Intent. The activity reads it back lazily and builds the adapter from
 * SettingList.getItems. onCreate sets up the toolbar and title and attaches the list. onResume
 * reloads the items so the list is current whenever the screen returns, and clicks are handed to
 * each item's onClick.
 */
package sony.wena.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.SettingsActivityBinding
import sony.wena.controller.activities.base.SingleAppCompatActivity
import sony.wena.models.viewrepository.SettingList
import sony.wena.models.viewrepository.SettingList.Type
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.setArgs
import sony.wena.util.viewutils.ActionBarTitleSetter
import sony.wena.views.adapters.SettingListAdapter

class SettingsActivity : SingleAppCompatActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, type: Type) {
            context.startActivity(Intent(context, SettingsActivity::class.java).setArgs(Args(type)))
        }
    }

    data class Args(val type: Type) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The enum is written by name; createFromParcel reverses it with valueOf, which throws
            // if the name is not a constant of Type.
            parcel.writeString(type.name)
        }
        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Args> {
            override fun createFromParcel(parcel: Parcel): Args = Args(SettingList.Type.valueOf(parcel.readString()!!))
            override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
        }
    }

    private lateinit var binding: SettingsActivityBinding

    /**
     * Resolved on first access, which happens during onCreate through the title and the adapter;
     * the cast throws if the Intent holds a different kind of args.
     */
    val args : Args by lazy {
        getArgs() as Args
    }

    private val type : Type
        get() {
            return args.type
        }

    /**
     * Created on first use in loadList, with an initial item list that onResume replaces straight
     * away.
     */
    private val adapter by lazy { SettingListAdapter(this, SettingList.getItems(this, type)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inside apply, root belongs to the binding; setContentView, setSupportActionBar,
        // findViewById, theme and setTitle resolve to the activity.
        binding = SettingsActivityBinding.inflate(LayoutInflater.from(this)).apply {
            setContentView(root)
            setSupportActionBar(findViewById(R.id.toolbar))
            // Non-null because setSupportActionBar has just installed the toolbar.
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            ActionBarTitleSetter.setToolBarBackColor(
                    this@SettingsActivity,
                    theme,
                    findViewById(R.id.toolbar)
            )

            setTitle(type.getTitle(this@SettingsActivity))
        }

        loadList()
    }

    override fun onResume() {
        super.onResume()

        // onResume also runs right after onCreate, so items are fetched twice at launch, and again
        // each time the user comes back.
        adapter.setItems(SettingList.getItems(this, type))
        adapter.notifyDataSetChanged()
    }

    private fun loadList() {
        binding.listView.adapter = adapter
        // The click position indexes straight into the adapter's items.
        binding.listView.setOnItemClickListener { _, _, position, _ ->
            adapter.getItem(position).onClick(this)
        }
    }
}
