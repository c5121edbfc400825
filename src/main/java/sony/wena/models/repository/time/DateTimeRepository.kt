/*
 * Exposes the device clock as LiveData that emits whenever the system time or time zone changes. A
 * receiver registered on the app context for both broadcasts sets a fresh Date, and the LiveData
 * subclass returns the current time on every read.
 */
package sony.wena.models.repository.time

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import java.util.Date

import sony.wena.App

import timber.log.Timber

class DateTimeRepository(app: App) {
    val deviceTimeSettings: LiveData<Date>

    init {
        deviceTimeSettings = DateTimeLiveData().apply {
            // A permanent observer keeps the LiveData active and logs each change.
            observeForever { Timber.d("deviceTimeChanged:$it") }
        }

        // The cast holds because DateTimeLiveData extends MutableLiveData.
        val receiver: BroadcastReceiver = TimeChangedReceiver(deviceTimeSettings as MutableLiveData<Date>)
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
        }
        app.registerReceiver(receiver, filter)
    }

    class TimeChangedReceiver(private val deviceTime: MutableLiveData<Date>) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.d("onReceive $intent ${intent.extras}")
            deviceTime.value = Date()
        }
    }

    // Always reports the current time instead of a stored value
    private class DateTimeLiveData : MutableLiveData<Date>(Date()) {
        override fun getValue(): Date? {
            return Date()
        }
    }
}
