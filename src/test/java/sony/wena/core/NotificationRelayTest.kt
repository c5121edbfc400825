package sony.wena.core

import android.app.Notification
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Process
import android.service.notification.NotificationListenerService.RankingMap
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sony.wena.band.Band
import sony.wena.controller.notification.NotificationHandleService
import sony.wena.models.entity.device.notification.NotificationSettingsItem
import sony.wena.models.usecase.device.DeviceManagementUseCase

/** The notification listener forwards posted and removed notifications to the band. */
@RunWith(RobolectricTestRunner::class)
class NotificationRelayTest {

    private lateinit var band: Band
    private lateinit var service: NotificationHandleService
    private val noRanking = RankingMap(arrayOf())
    private var id = 0

    @Before
    fun pairedBandAndChatApp() {
        band = PairedBand.install()
        val app = RuntimeEnvironment.getApplication()
        // A chat app on the phone, switched on in the notification settings as the settings screen does.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = CHAT
            applicationInfo = ApplicationInfo().apply { packageName = CHAT; nonLocalizedLabel = "Chat" }
        })
        DeviceManagementUseCase().thirdDeviceUseCase
            .putNotificationSettings(NotificationSettingsItem.Application(CHAT)).test()
        PairedBand.idle()
        service = Robolectric.buildService(NotificationHandleService::class.java).create().get()
        PairedBand.idle()
    }

    private fun post(pkg: String, flags: Int = 0, configure: NotificationCompat.Builder.() -> Unit = {}): StatusBarNotification {
        val notification = NotificationCompat.Builder(RuntimeEnvironment.getApplication(), "chat")
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle("Alice").setContentText("Lunch at noon?")
            .apply(configure).build()
        notification.flags = notification.flags or flags
        val sbn = StatusBarNotification(pkg, pkg, ++id, null, 10001, 0, notification,
            Process.myUserHandle(), null, System.currentTimeMillis())
        service.onNotificationPosted(sbn, noRanking)
        PairedBand.idle(20)
        return sbn
    }

    private fun sent() = band.written(Band.NOTIFICATION_REPORT)

    @Test
    fun postedAndRemovedNotificationsReachTheBand() {
        val posted = post(CHAT)
        assertEquals(1, sent().size)
        val packet = String(sent()[0], Charsets.UTF_8)
        assertTrue(packet, packet.contains("Chat") && packet.contains("Alice:Lunch at noon?"))

        service.onNotificationRemoved(posted, noRanking)
        PairedBand.idle(20)
        assertEquals(2, sent().size)
        assertEquals(1, sent()[1][0].toInt())

        // Not forwarded: ongoing and no-clear notifications, group summaries, apps not switched on.
        post(CHAT) { setOngoing(true) }
        post(CHAT) { setGroup("g").setGroupSummary(true) }
        post(CHAT, Notification.FLAG_NO_CLEAR)
        post("com.example.other")
        assertEquals(2, sent().size)
    }

    companion object {
        const val CHAT = "com.example.chat"
    }
}
