/*
 * Notifications to a paired band and requests from it: a posted notification of an app the user
 * chose is sent to the band's notification report as the packet the code builds, its removal
 * follows with the same id, and the band's own request to remove it reaches the app through
 * observeNotifications and drops it from the notifications the app tracks.
 */
package sony.wena.models.usecase.device

import android.app.Notification
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Process
import android.service.notification.StatusBarNotification
import io.reactivex.schedulers.Schedulers
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sony.wena.band.Band
import sony.wena.models.entity.device.notification.NotificationSettingsItem
import sony.wena.models.entity.device.notification.NotificationType
import sony.wena.models.entity.device.v3.ThirdNotifications
import sony.wena.models.repository.Repository
import sony.wena.models.usecase.BandSupport.await
import sony.wena.models.usecase.BandSupport.idleUntil
import sony.wena.models.usecase.BandSupport.pairBand

/**
 * Every test starts with pairBand, because all the use cases called here belong to the
 * ThirdDeviceUseCase that the pairing returns.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    /**
     * This package name is the posted notification's package and op package, the app that
     * installChatApp registers, and the app the tests put into the notification settings.
     */
    private val chat = "com.example.chat"

    /**
     * The label set here is what the first test expects to see as the notification's title on the
     * band.
     */
    private fun installChatApp() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = chat
            applicationInfo = ApplicationInfo().apply { packageName = chat; name = "Chat"; nonLocalizedLabel = "Chat" }
        })
    }

    /**
     * The id parameter lets a test post a second notification with a different key, because a
     * StatusBarNotification's key includes its id. The post time is fixed.
     */
    private fun posted(title: String, text: String, id: Int = 7) = StatusBarNotification(
        chat, chat, id, null, Process.myUid(), 0, 0,
        Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
            .setContentTitle(title).setContentText(text).build(),
        Process.myUserHandle(), 1_700_000_000_000L
    )

    /** The frames that reached the notification report while [send] ran, joined. */
    private fun Band.receives(send: () -> Unit): ByteBuffer {
        // written returns every frame received so far, so counting them first lets receives return
        // only the frames this call added.
        val before = written(Band.NOTIFICATION_REPORT).size
        send()
        // Joining the frames gives one offset space even if a packet is split across writes. For
        // example, a 12-byte frame and an 8-byte frame become one 20-byte buffer, in which offset
        // 15 is the fourth byte of the second frame.
        val bytes = written(Band.NOTIFICATION_REPORT).drop(before).fold(ByteArray(0)) { all, frame -> all + frame }
        // Little-endian order makes getInt read the ids the same way the removal request below is
        // built.
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
    }

    @Test
    fun aNotificationIsSentRemovedAndRemovedAgainAtTheBandsRequest() {
        val (band, useCase) = pairBand()
        installChatApp()
        useCase.putNotificationSettings(NotificationSettingsItem.Application(chat)).await()
        val sbn = posted("Anna", "Lunch at noon?")

        val sent = band.receives { useCase.sendNotification(sbn).await() }
        assertEquals(0x00.toByte(), sent.get(0))                       // Notification
        // The band knows this notification by the little-endian int at offset 10. The removal
        // packet must carry the same value at offset 3.
        val id = sent.getInt(10)
        // Byte 5 holds the title's length and byte 6 the text's length. The title starts at offset
        // 18 and the text follows it directly, so with the four-byte title "Chat" the text starts
        // at offset 22.
        val titleLength = sent.get(5).toInt()
        assertEquals("Chat", String(sent.array(), 18, titleLength))   // the app's name as title
        // Only a prefix is compared: the text starts with the notification's title, a colon, and
        // then its body.
        assertTrue(String(sent.array(), 18 + titleLength, sent.get(6).toInt()).startsWith("Anna:Lunch"))

        val removed = band.receives { useCase.sendRemoveNotification(sbn).await() }
        assertEquals(0x01.toByte(), removed.get(0))                    // NotificationRemove
        assertEquals(id, removed.getInt(3))

        useCase.sendNotification(sbn).await()
        // The wenaNotificationId stored for this key is the id the band's request must name.
        // subscribeOn moves the query to an io thread, and await runs the looper until the query
        // ends.
        val again = Repository.instance.db.sentNotification().findByKey(sbn.key).subscribeOn(Schedulers.io()).await().first().wenaNotificationId
        val requests = useCase.observeNotifications().test()
        val removeRequest = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(again).array()
        // The band asks until the app's subscription hears it.
        idleUntil("the band's request") { requests.valueCount() > 0 || band.request(0x0A, *removeRequest).let { false } }
        // The first value emitted must be a removal request; any other kind throws
        // ClassCastException and fails the test.
        val request = requests.values().first() as ThirdNotifications.NotificationRemoveRequest
        assertEquals(again, request.notificationId)

        // Handling the band's request must leave the app's tracked list of status-bar
        // notifications empty.
        useCase.removeNotification(request).await()
        assertTrue(Repository.instance.wenaNotification.statusBarNotificationList.isEmpty())
        // Disposing ends the observeNotifications subscription, so it does not stay open after the
        // test.
        requests.dispose()
    }

    @Test
    fun aNotificationSentAfterTheTableWasEmptiedIsRemovedByItsOwnId() {
        val (band, useCase) = pairBand()
        installChatApp()
        useCase.putNotificationSettings(NotificationSettingsItem.Application(chat)).await()
        useCase.sendNotification(posted("Anna", "Hi")).await()
        // Emptying the table means no stored row exists for the next notification. The test then
        // checks that sending and removing still agree on an id without one.
        Repository.instance.db.sentNotification().deleteAll().subscribeOn(Schedulers.io()).await()
        // A new id gives a key that was never stored.
        val sbn = posted("Ben", "Hello", id = 8)

        val sent = band.receives { useCase.sendNotification(sbn).await() }
        val removed = band.receives { useCase.sendRemoveNotification(sbn).await() }

        // The id sent at offset 10 must come back at offset 3 of the removal.
        assertEquals(sent.getInt(10), removed.getInt(3))
    }

    @Test
    fun aCallIsSentAndEndedWithTheSameId() {
        val (band, useCase) = pairBand()

        // A call has no StatusBarNotification key. It goes out as a notification packet with the
        // phone type at offset 8, and its end goes out as a removal packet with the type at offset
        // 2.
        val call = band.receives { useCase.sendIncoming("0312345678").await() }
        assertEquals(0x00.toByte(), call.get(0))
        assertEquals(NotificationType.PHONE.value.toByte(), call.get(8))
        val ended = band.receives { useCase.sendEndOfIncoming("0312345678").await() }

        assertEquals(0x01.toByte(), ended.get(0))
        assertEquals(NotificationType.PHONE.value.toByte(), ended.get(2))
        // Both calls are identified only by the number, so the ids must still match.
        assertEquals(call.getInt(10), ended.getInt(3))
    }
}
