/*
 * Keeps a status notification for the selected watch up to date while this foreground service
 * runs. Connection state, battery level and last sync time come from the selected device's use
 * case, and today's steps come from the activity log. Every observer in onCreate rebuilds the
 * whole notification from the latest values of all four sources. The observers are tied to the
 * service's lifecycle, so they stop at onDestroy. The companion functions start, stop or restart
 * the service from any Context.
 */
package sony.wena.controller.services

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.format.DateFormat

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleService

import java.util.Date

import sony.wena.models.entity.activitylog.DateUnit
import sony.wena.models.entity.activitylog.sumValues
import sony.wena.models.entity.notification.WenaNotification
import sony.wena.models.repository.bluetooth.ConnectionState
import sony.wena.models.usecase.device.ActivityLogUseCase
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.ui.main.MainActivity
import sony.wena.util.extension.defaultCalendarOf
import sony.wena.util.extension.addDay
import sony.wena.util.extension.isToday
import sony.wena.util.extension.startServiceAsForeground
import sony.wena.util.extension.getIntent
import sony.wena.util.extension.switchMapNotNull

import jp.co.draratro.wena.R

import timber.log.Timber

class BluetoothTaskHandleService : LifecycleService() {

    private val deviceManager = DeviceManagementUseCase()

    private val deviceUseCaseLiveData = deviceManager.selectedDeviceUseCaseLiveData

    /**
     * Each of these follows whichever device use case is currently selected, and switches to the
     * new device's source when the selection changes.
     */
    private val deviceConnectionState = deviceUseCaseLiveData.switchMapNotNull { it.connectionState }

    private val batteryLevel = deviceUseCaseLiveData.switchMapNotNull { it.battery }

    private val syncedAt = deviceUseCaseLiveData.switchMapNotNull { it.lastSyncTime }

    private val activityLogUseCase = ActivityLogUseCase()

    private val dateChanged = activityLogUseCase.liveDayStartTime

    /**
     * Asks for the day's steps again each time the day start time emits, so the count starts over
     * when a new day begins.
     */
    private val todaysSteps =
        dateChanged.switchMapNotNull {
            activityLogUseCase.getStepsLiveData(DateUnit.DAY, defaultCalendarOf(it))
        }

    override fun onCreate() {
        Timber.d("onCreate() @${this}")
        super.onCreate()
        // startForeground and every later notify call use the same notification ID, so updates
        // replace the foreground notification rather than adding new ones.
        startForeground(NOTIFICATION_ID, createNotification().also { setNotification(it) })

        deviceConnectionState.observe(this) { state ->
            Timber.d("Connection state changed $state")
            updateNotification()
        }

        batteryLevel.observe(this) { batteryLevel ->
            Timber.d("Battery level changed $batteryLevel")
            updateNotification()
        }

        syncedAt.observe(this) { syncedAt ->
            Timber.d("Synced at $syncedAt")
            updateNotification()
        }

        dateChanged.observe(this) { date ->
            Timber.d("Today is started $date")
        }

        // The step data is a pair, and its first element's values are summed to give the day's
        // total, just as createNotification does.
        todaysSteps.observe(this) {
            Timber.d("Update today's steps ${it.first.data.sumValues()}")
            updateNotification()
        }

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("onStartCommand($intent, $flags, $startId) @${this}")
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        Timber.d("onDestroy() @${this}")
        super.onDestroy()
    }

    private fun updateNotification() {
        setNotification(createNotification())
    }

    private fun setNotification(notification: Notification) {
        NotificationManagerCompat.from(this)
            .notify(NOTIFICATION_ID, notification)
    }

    /**
     * Reads the current values directly, so a source that has not emitted yet gives null. The
     * title then shows the not-connected text and no sync time. The body text stays empty until a
     * sync time exists, and battery and steps are each left out when they have no value.
     */
    private fun createNotification(): Notification {

        val lastSyncedAt = syncedAt.value
        val isConnected = deviceConnectionState.value == ConnectionState.CONNECTED
        val title = getString(if (isConnected) R.string.notificationWenaStateConnected else R.string.notificationWenaStateNotConnected) +
                ' ' + getLastSyncedTimeAsString(lastSyncedAt)
        val text =
            if (lastSyncedAt == null) {
                ""
            } else {
                "${batteryLevel.value?.let { getString(R.string.notificationBatteryFormat, it) } ?: ""} " +
                        "${todaysSteps.value?.let { getString(R.string.notificationStepsFormat, it.first.data.sumValues()) } ?: ""} " +
                        DateFormat.format(getString(R.string.notificationDateTimeFormat), lastSyncedAt)
            }

        // Tapping the notification opens MainActivity through an immutable PendingIntent with
        // request code 0.
        return PendingIntent.getActivity(
            this,
            0,
            Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE
        ).let { pendingIntent ->
            WenaNotification.Channel.WENA_STATUS.newNotificationBuilder(this)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_notification)
                .build()
        }
    }

    /**
     * Returns an empty string when there is no sync time. A sync dated today uses the today
     * format. If adding one day to the sync date gives today (synced Monday, now Tuesday), it uses
     * the yesterday format. Anything older uses the general format.
     */
    private fun getLastSyncedTimeAsString(lastSyncedAt: Date?): String {
        return lastSyncedAt?.let { defaultCalendarOf(it) }?.let { calendar ->
            val formatRes = when {
                calendar.isToday() -> R.string.notificationSyncedAtTodayFormat
                calendar.addDay(1).isToday() -> R.string.notificationSyncedAtYesterdayFormat
                else -> R.string.notificationSyncedAtFormat
            }
            DateFormat.format(getString(formatRes), lastSyncedAt).toString()
        } ?: ""
    }

    companion object {
        /**
         * Shared by startForeground and every notify call, so there is only ever one status
         * notification.
         */
        private val NOTIFICATION_ID = WenaNotification.Id.BLUETOOTH_SERVICE.value
        fun startService(context: Context) {
            context.startServiceAsForeground(getIntent(BluetoothTaskHandleService::class))
        }

        fun stopService(context: Context) {
            context.stopService(getIntent(BluetoothTaskHandleService::class))
        }

        fun restartService(context: Context) {
            stopService(context)
            startService(context)
        }
    }
}
