/*
 * Schedules repeating AlarmManager broadcasts and routes each one back to a callback held in
 * memory. setRepeatingOnRtc stores the callback under a request code, and that code also serves as
 * the PendingIntent request code and as an intent extra. AlarmReceiver hands the fired intent to
 * onAlarm, which looks the code up. The returned Cancellable removes the callback and cancels both
 * the alarm and the PendingIntent.
 */
package sony.wena.models.repository.time

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import io.reactivex.functions.Cancellable

import java.util.Date

import sony.wena.App
import sony.wena.models.repository.Repository
import sony.wena.util.extension.alarmManager

import timber.log.Timber

class AlarmRepository(private val app: App) {
    private val alarmManager = app.alarmManager

    private val alarmListeners = mutableMapOf<Int, () -> Unit>()

    class AlarmReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Repository.instance.alarm.onAlarm(intent)
        }
    }

    private fun onAlarm(intent: Intent) {
        // Bundle.getInt yields 0 for a missing key, so this value is null only when the intent
        // carries no extras.
        val requestCode = intent.extras?.getInt(REQUEST_CODE)
        if (requestCode == null) {
            Timber.w("No request code")
            return
        }
        Timber.d("onAlarm $requestCode}")
        // A missing IS_ONCE extra counts as one-shot, so the listener is removed before it runs,
        // while repeating alarms keep theirs.
        val listener = if (intent.getBooleanExtra(IS_ONCE, true)) {
            alarmListeners.remove(requestCode)
        } else {
            alarmListeners[requestCode]
        }
        if (listener == null) {
            Timber.w("No listener $requestCode")
            return
        }
        listener()
    }

    fun setRepeatingOnRtc(
        trigger: Date,
        intervalMillis: Long,
        wakeup: Boolean = false,
        flags: Int = PendingIntent.FLAG_IMMUTABLE,
        onAlarm: () -> Unit
    ): Cancellable {

        val requestCode = System.identityHashCode(onAlarm)

        // isOnce is false, so onAlarm leaves the listener in place for every later firing.
        val pendingIntent = createPendingIntent(requestCode, false, flags)

        val type = if (wakeup) {
            AlarmManager.RTC_WAKEUP
        } else {
            AlarmManager.RTC
        }

        Timber.d("setRepeating $requestCode trigger:$trigger interval:$intervalMillis wakeup:$wakeup flags:$flags")

        // The listener is stored before scheduling so that the first broadcast finds it.
        alarmListeners[requestCode] = onAlarm
        alarmManager.setRepeating(type, trigger.time, intervalMillis, pendingIntent)

        return Cancellable {
            Timber.d("Alarm cancelled $requestCode")
            alarmListeners.remove(requestCode)
            alarmManager.cancel(pendingIntent)
            pendingIntent.cancel()
        }
    }

    private fun createPendingIntent(requestCode: Int, isOnce: Boolean, flags: Int): PendingIntent {
        val intent = Intent(app, AlarmReceiver::class.java)
                .putExtra(REQUEST_CODE, requestCode)
                .putExtra(IS_ONCE, isOnce)

        return PendingIntent.getBroadcast(app, requestCode, intent, flags)
    }

    companion object {
        private const val REQUEST_CODE = "REQUEST_CODE"
        private const val IS_ONCE = "IS_ONCE"
    }
}
