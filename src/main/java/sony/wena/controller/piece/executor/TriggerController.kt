/*
 * Fires a trigger block whenever the currently selected device sends a notification that a
 * subclass accepts. enable observes the selected-device LiveData, and for each device it replaces
 * the notification subscription with a new one. That subscription calls the delegate's didTrigger
 * with the subclass's getOutput pair whenever isMatched returns true, and retries after errors.
 * disable cancels the subscription and detaches the observer. Preferences from createTrigger and
 * updatePreferences go through onPreferenceUpdated.
 */
package sony.wena.controller.piece.executor

import android.content.Context
import androidx.lifecycle.Observer
import com.obdanex.sdk.ersdk.ERApplet
import com.obdanex.sdk.ersdk.ERTriggerBlockDelegate
import com.obdanex.sdk.ersdk.executor.ERTriggerBlockExecutor
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject
import sony.wena.models.entity.device.DeviceNotification
import sony.wena.models.usecase.bluetooth.BluetoothUseCase
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.DeviceUseCase
import timber.log.Timber

@Suppress("TooGenericExceptionCaught")
abstract class TriggerController(context: Context) : ERTriggerBlockExecutor {
    companion object {
        /**
         * Keyed by simple class name, so getTriggerType maps a name such as
         * "ObdanexTriggerHomeIcon1" to its class and returns null for any other name.
         */
        private val executorMap: Map<String, Class<out TriggerController>> = listOf(
            ObdanexTriggerDeviceButtonDoubleClick::class.java,
            ObdanexTriggerDeviceButtonLongPress::class.java,
            ObdanexTriggerHomeIcon1::class.java,
            ObdanexTriggerBalanceDecline::class.java
        ).associateBy {
            it.simpleName
        }

        @Suppress("MemberVisibilityCanBePrivate")
        fun getTriggerType(executorName: String): Class<out TriggerController>? =
            executorMap[executorName]
    }

    /*
     * Variables
     */

    protected val context: Context = context.applicationContext

    /**
     * Shared by enable and disable: enable attaches the observer here, and disable removes it and
     * disposes the current subscription.
     */
    private val selectedDeviceUseCase = DeviceManagementUseCase().selectedDeviceUseCaseLiveData
    private var observer: Observer<DeviceUseCase?>? = null
    private var disposable: Disposable? = null

    /*
     * Create
     */

    override fun createTrigger(blockJsonString: String?, preference: JSONObject?, applet: ERApplet) {
        Timber.d("createTrigger in ${javaClass.simpleName} preference $preference")
        // TODO: should check based on old value?
        try {
            // Here a JSONException is only logged and creation goes on, whereas updatePreferences
            // reports it by returning false.
            preference?.also(::onPreferenceUpdated)
        } catch (e: JSONException) {
            Timber.w(e)
        }
    }

    /*
     * Enable
     */

    override fun enable(delegate: ERTriggerBlockDelegate): Boolean {
        Timber.d("enable in ${javaClass.simpleName}")
        // Disposing first keeps at most one notification subscription alive when the selected
        // device changes.
        val observer = Observer<DeviceUseCase?> { deviceUseCase ->
            disposable?.dispose()
            disposable = observeNotifications(deviceUseCase!!, delegate)
        }
        // observeForever has no lifecycle owner, so the observer stays attached until disable
        // removes it.
        selectedDeviceUseCase.observeForever(observer)
        this.observer = observer
        return true
    }

    /*
     * Disable
     */

    override fun disable() {
        Timber.d("disable in ${javaClass.simpleName}")
        disposable?.dispose()
        // Removing the observer stops a later device change from starting a new subscription after
        // the one above is disposed.
        observer?.also(selectedDeviceUseCase::removeObserver)
    }

    /*
     * Preference Update
     */

    override fun updatePreferences(
        blockJsonString: String?,
        triggerPreference: JSONObject?,
        applet: ERApplet?
    ): Boolean {
        try {
            // TODO: should check based on old value?
            triggerPreference?.also(::onPreferenceUpdated)
        } catch (e: JSONException) {
            Timber.w(e)
            return false
        }
        return true
    }

    /*
     * Other
     */

    private fun observeNotifications(
        deviceUseCase: DeviceUseCase,
        delegate: ERTriggerBlockDelegate
    ): Disposable = deviceUseCase
        .observeNotifications()
        .doOnSubscribe {
            Timber.i("Subscribe Notifications")
        }
        .doOnNext {
            // Notifications that isMatched rejects are dropped without any output.
            if (isMatched(it)) {
                // The delegate receives a one-entry map built from the pair, for example ("key" to
                // value).
                delegate.didTrigger(context, mapOf(getOutput(it)))
            }
        }
        .doOnCancel {
            Timber.i("Unsubscribe Notifications")
        }

        .doOnError {
            Timber.w(it)
        }

        .retryWhen { error ->
            val bluetoothUseCase = BluetoothUseCase()
            // Each error becomes a retry signal. With Bluetooth on, the retry comes after one
            // second. With Bluetooth off, it waits until the Bluetooth status LiveData reports
            // true.
            error
                .flatMap {
                    if (bluetoothUseCase.isBluetoothEnabled()) Flowable.timer(1, TimeUnit.SECONDS) else {
                        // Wait until Bluetooth is turned on again before retrying
                        Single.create<Boolean> { emitter ->
                            val liveData = bluetoothUseCase.bluetoothStatusLiveData
                            val observer = Observer<Boolean> { enabled ->
                                if (enabled) {
                                    // False values are ignored, so the Single keeps waiting until
                                    // Bluetooth is reported on.
                                    emitter.onSuccess(enabled)
                                }
                            }
                            // LiveData observers must be added on the main thread, which the
                            // subscribeOn(mainThread) below ensures.
                            liveData.observeForever(observer)
                            // Detaches the observer if the chain is disposed before Bluetooth
                            // comes back, for example by disable.
                            emitter.setCancellable { liveData.removeObserver(observer) }
                        }.subscribeOn(AndroidSchedulers.mainThread()).toFlowable()
                    }
                }
                .doOnNext {
                    Timber.i("Retry Subscribe Notifications")
                }
        }
        .ignoreElements()
        .subscribeBy(
            onError = Timber::w,
            // The notification stream is not expected to complete
            onComplete = { error("Completed") }
        )

    /**
     * Decides whether a notification should fire this trigger.
     */
    abstract fun isMatched(notification: DeviceNotification): Boolean

    /**
     * Supplies the single key and value passed to didTrigger.
     */
    abstract fun getOutput(notification: DeviceNotification): Pair<String, Any?>

    /**
     * Does nothing by default. Subclasses read their settings here and may throw JSONException,
     * which the callers catch.
     */
    @Throws(JSONException::class)
    open fun onPreferenceUpdated(preference: JSONObject) {
    }
}
