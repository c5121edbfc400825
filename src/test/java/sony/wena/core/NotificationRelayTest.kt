package sony.wena.core

import android.app.Notification
import android.os.Process
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationCompat
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sony.wena.band.Band
import sony.wena.controller.notification.NotificationHandleService
import sony.wena.models.entity.device.notification.NotificationSettingsItem
import sony.wena.models.usecase.device.DeviceManagementUseCase

@RunWith(RobolectricTestRunner::class)
class NotificationRelayTest {

    @Test
    fun explore() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        timber.log.Timber.plant(timber.log.Timber.DebugTree())
        val band = PairedBand.install()
        PairedBand.idle()
        val put = DeviceManagementUseCase().thirdDeviceUseCase.putNotificationSettings(NotificationSettingsItem.Application("com.example.chat")).test()
        PairedBand.idle(30)
        println("PUT complete=" + put.completions() + " errors=" + put.errors())
        println("WRITTEN before: " + listOf(Band.NOTIFICATION, Band.NOTIFICATION_REPORT, Band.DEVICE_CONTROL, Band.DEVICE_MODE).map { it.toString().substring(4,8) + "=" + band.written(it).size })
        val service = Robolectric.buildService(NotificationHandleService::class.java).create().get()
        PairedBand.idle()
        val app = RuntimeEnvironment.getApplication()
        val n = NotificationCompat.Builder(app, "chat").setContentTitle("Alice").setContentText("Lunch at noon?").setSmallIcon(android.R.drawable.ic_dialog_info).setWhen(System.currentTimeMillis()).build()
        val sbn = StatusBarNotification("com.example.chat", "com.example.chat", 7, null, 10001, 0, n, Process.myUserHandle(), null, System.currentTimeMillis())
        service.onNotificationPosted(sbn, NotificationListenerService.RankingMap(arrayOf()))
        PairedBand.idle(40)
        println("WRITTEN after: " + listOf(Band.NOTIFICATION, Band.NOTIFICATION_REPORT).map { it.toString().substring(4,8) + "=" + band.written(it).size })
        band.written(Band.NOTIFICATION).forEach { println("  " + it.joinToString(" ") { b -> "%02X".format(b) }) }
        service.onNotificationRemoved(sbn, NotificationListenerService.RankingMap(arrayOf()))
        PairedBand.idle(40)
        println("WRITTEN removed: " + band.written(Band.NOTIFICATION).size)
        band.written(Band.NOTIFICATION).forEach { println("  " + it.joinToString(" ") { b -> "%02X".format(b) }) }
    }
}
