/*
 * Notification settings: the user adds an app from the picker, edits its item (LED colour,
 * only filtered notifications; every control on the screen or reached by scrolling), adds a
 * keyword filter (in the body, anywhere) and tries a test notification; the band then gets the
 * app's notifications that match the keyword and no others.
 */
package sony.wena.ui.settings

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Process
import android.service.notification.NotificationListenerService.RankingMap
import android.service.notification.StatusBarNotification
import android.widget.EditText
import android.widget.ListView
import androidx.core.app.NotificationCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import jp.co.draratro.wena.R
import sony.wena.band.Band
import sony.wena.controller.notification.NotificationHandleService
import sony.wena.models.entity.device.notification.LedColor
import sony.wena.models.entity.device.notification.NotificationSettingsItem.Application.Filter
import sony.wena.models.entity.pm.AppInfo
import sony.wena.ui.settings.notification.NotificationSettingsAdapter.NotificationItem
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.ui.settings.notification.NotificationFilterEditActivity
import sony.wena.ui.settings.notification.NotificationSettingsActivity
import sony.wena.ui.settings.notification.NotificationSettingsAppPickerActivity
import sony.wena.ui.settings.notification.NotificationSettingsEditActivity
import sony.wena.views.widget.WenaSpinner

/**
 * Robolectric supplies the Android framework on the JVM, so each test builds screens, records
 * started activities and reads what the paired band was sent without a device.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {

    /**
     * The same package name installs the app, keys appItemMap in appSettings and is the poster of
     * the test notifications, so those three places stay in step.
     */
    private val chat = "com.example.chat"

    /**
     * Registers the app with Robolectric's package manager under the label "Chat", the name that
     * the list rows and the edit screen's title are checked against later.
     */
    private fun installChatApp() {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = chat
            applicationInfo = ApplicationInfo().apply { packageName = chat; nonLocalizedLabel = "Chat" }
        })
        val main = ComponentName(chat, "$chat.Main")
        pm.addActivityIfNotPresent(main)
        // The MAIN action with the LAUNCHER category makes the activity resolvable as a launchable
        // app, so a query for launcher activities returns it.
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /**
     * Evaluated anew on every call, so each idleUntil poll reads the store as it is then; it is
     * null while the map has no entry for the package.
     */
    private fun appSettings() =
        DeviceManagementUseCase().thirdDeviceUseCase.getNotificationSettings().appItemMap[chat]

    @Test
    fun anAppItemEditedWithAKeywordFilterReachesTheBand() {
        // Pairing comes first so that the band's recorded writes exist for the checks at the end.
        val band = pairBand()
        installChatApp()

        // The list, as the device settings list opens it: add an app through the picker.
        val list = Robolectric.buildActivity(NotificationSettingsActivity::class.java, NotificationSettingsActivity.intent()).setup().get()
        // The adapter fills after setup, so the test waits for a first row before tapping add.
        idleUntil("the list") { list.findViewById<ListView>(R.id.listView).adapter.count > 0 }
        list.findViewById<android.view.View>(R.id.addNotification).performClick()
        // The add button opens a choice dialog; the test takes the first entry of its list, which
        // is the one that leads to the app picker, as the next line shows.
        val choice = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        choice.listView.performItemClick(null, 0, 0)
        // The list started the picker for a result; reusing that recorded intent gives the picker
        // the same extras and lets the result be matched back to this request.
        val pick = shadowOf(list).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(NotificationSettingsAppPickerActivity::class.java, pick.intent).setup().get()
        val apps = picker.findViewById<ListView>(R.id.appListView)
        // first throws when no row has the package, so the test fails here if the picker does not
        // list the installed app.
        val row = (0 until apps.adapter.count).first { (apps.adapter.getItem(it) as AppInfo).packageName == chat }
        apps.performItemClick(null, row, row.toLong())
        // Choosing an app finishes the picker with a result.
        assertTrue(picker.isFinishing)
        // Robolectric does not pass results between separately built activities, so the picker's
        // result code and intent are handed to the list's onActivityResult by hand.
        shadowOf(list).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The app is stored asynchronously after the result, hence the poll.
        idleUntil("the app in the settings") { appSettings() != null }

        // Tap the app's row: its edit screen.
        val rows = list.findViewById<ListView>(R.id.listView)
        // Scans the rows anew on each call; as? gives null for a row of any other type, so such
        // rows are skipped instead of throwing.
        fun chatRow() = (0 until rows.adapter.count).firstOrNull { (rows.adapter.getItem(it) as? NotificationItem)?.displayName == "Chat" }
        idleUntil("the app's row") { chatRow() != null }
        // idleUntil has just seen the row, so the non-null assertion holds unless the list changed
        // in between.
        val chatRow = chatRow()!!
        rows.performItemClick(null, chatRow, chatRow.toLong())
        // The edit screen is started plainly, not for a result, so it is taken with
        // nextStartedActivity.
        val editIntent = shadowOf(list).nextStartedActivity
        val edit = Robolectric.buildActivity(NotificationSettingsEditActivity::class.java, editIntent).setup().get()
        assertEquals("Chat", edit.title)
        // Spinner positions are assumed to follow LedColor.values() order: if RED were the third
        // constant, position 2 would be selected.
        edit.findViewById<WenaSpinner>(R.id.ledColorSpinner).setSelection(LedColor.values().indexOf(LedColor.RED))
        // The colour is saved asynchronously; the poll waits until the store holds RED.
        idleUntil("the LED colour kept") { appSettings()!!.ledColor == LedColor.RED }

        // A keyword filter: "urgent" in the notification.
        edit.findViewById<android.view.View>(R.id.addFilter).performClick()
        val filterIntent = shadowOf(edit).nextStartedActivity
        // Built from the intent that the edit screen's add-filter button started, so the filter
        // screen gets the item it belongs to.
        val filter = Robolectric.buildActivity(NotificationFilterEditActivity::class.java, filterIntent).setup().get()
        // In the body, anywhere.
        filter.findViewById<android.widget.Spinner>(R.id.matchTargetSpinner).setSelection(Filter.Target.values().indexOf(Filter.Target.BODY))
        // As with the LED spinner, the position is the enum's index in Filter.Pattern.values().
        filter.findViewById<WenaSpinner>(R.id.matchPatternSpinner).setSelection(Filter.Pattern.values().indexOf(Filter.Pattern.PARTIAL))
        filter.findViewById<EditText>(R.id.matchStringView).setText("urgent")
        // Spinner selections are delivered through posted messages, so the main looper is run
        // before OK is tapped, letting the screen see both spinners and the text.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // OK is found by its shown words, not by an id.
        filter.window.decorView.withText(filter.getString(R.string.generalOk)).performClick()
        // singleOrNull is null while the item has no filter or more than one, so this waits for
        // exactly one filter with the keyword.
        idleUntil("the filter kept") { appSettings()!!.filter.singleOrNull()?.matchString == "urgent" }
        // single also throws unless exactly one filter is stored.
        assertEquals(Filter.Pattern.PARTIAL, appSettings()!!.filter.single().matchPattern)
        // Saving the filter closes its screen.
        assertTrue(filter.isFinishing)

        // Only filtered notifications, then a test notification to the band.
        idleUntil("the filter listed") { edit.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.filters).adapter!!.itemCount == 1 }
        // Every control of the item shows on the screen or is reached by scrolling.
        for (id in listOf(R.id.addFilter, R.id.filters, R.id.filteredOnly, R.id.ledColorSpinner)) assertTrue(edit.findViewById<android.view.View>(id).reachable())
        // The delete button is found by its words and must also be reachable.
        assertTrue(edit.window.decorView.withText(edit.getString(R.string.generalDelete)).reachable())
        // One click must turn filtered-only on, as the next line expects, so the item is taken to
        // start with it off.
        edit.findViewById<android.view.View>(R.id.filteredOnly).performClick()
        idleUntil("filtered only kept") { appSettings()!!.isFilteredOnly }
        // Tapping the try-send text asks for a test notification to the band.
        edit.window.decorView.withText(edit.getString(R.string.notificationSettingsTrySend)).performClick()
        // Only a write to the band's notification characteristic shows that the test notification
        // went out.
        idleUntil("the test notification") { band.written(Band.NOTIFICATION_REPORT).isNotEmpty() }

        // The app's notifications: the one with the keyword reaches the band, the other does not.
        val service = Robolectric.buildService(NotificationHandleService::class.java).create().get()
        // The count is taken here so that only the writes caused by the two posted notifications
        // are checked below.
        val before = band.written(Band.NOTIFICATION_REPORT).size
        // Two notifications with distinct ids; only the second contains the keyword "urgent".
        for ((id, text) in listOf(1 to "lunch at noon?", 2 to "urgent: call me")) {
            // The builder takes the channel id "chat"; the small icon is one of the platform's
            // stock drawables.
            val notification = NotificationCompat.Builder(RuntimeEnvironment.getApplication(), "chat")
                .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle("Alice").setContentText(text).build()
            // The listener callback is called directly, as the system would call it when a
            // notification is posted, with an empty ranking map.
            service.onNotificationPosted(
                StatusBarNotification(chat, chat, id, null, 10001, 0, notification, Process.myUserHandle(), null, System.currentTimeMillis()),
                RankingMap(arrayOf())
            )
            // A notification that is filtered out leaves nothing to poll for, so each one gets a
            // fixed wait of about 600 ms in 30 ms steps, with the main looper run after each step.
            repeat(20) { Thread.sleep(30); org.robolectric.shadows.ShadowLooper.idleMainLooper() }
        }
        // The writes after the count are decoded as UTF-8 so they can be searched for the
        // notification text.
        val forwarded = band.written(Band.NOTIFICATION_REPORT).drop(before).map { String(it, Charsets.UTF_8) }
        // Exactly one write means the notification without the keyword was held back.
        assertEquals(1, forwarded.size)
        // The forwarded text doubles as the failure message, so a failing run shows what reached
        // the band.
        assertTrue(forwarded[0], forwarded[0].contains("urgent: call me"))
    }

    @Test
    fun aTapOnTheHeaderOrFooterRowOpensNothing() {
        pairBand()
        val list = Robolectric.buildActivity(NotificationSettingsActivity::class.java, NotificationSettingsActivity.intent()).setup().get()
        val rows = list.findViewById<ListView>(R.id.listView)
        // More than two rows are needed so that the first and last positions are distinct rows
        // with at least one row between them.
        idleUntil("the list") { rows.adapter.count > 2 }
        // Position 0 and the last position are tapped; neither should start a screen.
        rows.performItemClick(null, 0, 0)
        rows.performItemClick(null, rows.adapter.count - 1, 0)
        // nextStartedActivity is null when no activity was started, so this holds only if neither
        // tap opened anything.
        assertEquals(null, shadowOf(list).nextStartedActivity)
    }
}
