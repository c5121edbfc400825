/*
 * Lets the user pick a contact to add to the selected device's notification settings. onCreate
 * sets up the toolbar and places a NotificationSettingsContactPickerFragment in the container. A
 * selection arrives through onContactSelected, which checks the contact id against the device's
 * existing contact entries. It then shows a toast for a duplicate, or otherwise finishes with a
 * Result holding the id.
 */
package sony.wena.ui.settings.notification

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import jp.co.draratro.wena.R

import sony.wena.models.entity.contact.Contact
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.DeviceUseCase
import sony.wena.util.extension.finish
import sony.wena.util.viewutils.ActionBarTitleSetter

class NotificationSettingsContactPickerActivity : AppCompatActivity(),
    OnContactSelectedListener {
    /**
     * Carries only the contact id, written and read as one long in the same order.
     */
    data class Result(val contactId: Long) : Parcelable {
        constructor(parcel: Parcel) : this(parcel.readLong())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(contactId)
        }

        override fun describeContents(): Int {
            return 0
        }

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

    init {
        // Resolved at construction, so the !! throws and creation fails when no device is
        // selected.
        useCase = deviceManager.selectedDeviceUseCase!!
    }

    /**
     * モデルの初期化に関する実装
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notification_settings_contact_picker_activity)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        // The safe call skips the up arrow and the title when there is no action bar.
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.add_contact_title)
        }

        ActionBarTitleSetter.setToolBarBackColor(this, theme, toolbar)

        // Runs on every onCreate without checking savedInstanceState, so after recreation a new
        // fragment replaces any restored one.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, NotificationSettingsContactPickerFragment())
            .commit()
    }

    override fun onContactSelected(contact: Contact) {
        // The contact map is keyed by contact id, so a contact that is already configured cannot
        // be added twice.
        if ( useCase.getNotificationSettings().contactItemMap.containsKey(contact.id) ) {
            Toast.makeText(this, R.string.notificationSettingsAlreadyExists, Toast.LENGTH_SHORT).show()
        }
        else {
            finish(Result(contact.id))
        }
    }
}
