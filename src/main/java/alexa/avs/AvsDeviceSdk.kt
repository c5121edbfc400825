/*
 * Wraps the native AVS device library, which is loaded when the class initializes, and exposes
 * setup, authorization, locale, time zone, audio and alert calls through external functions. init
 * has to run first: it installs the configuration, registers a JniCallback and throws unless the
 * native result is OK. JniCallback sits between the native code and AvsCallback; it maps integer
 * codes to enums by ordinal and alert type strings to Alerts.Type, and it logs every event. close
 * only logs out through the native layer.
 */
package alexa.avs

import amazon.lwa.LwaException
import android.app.Application
import io.reactivex.Completable
import java.io.Closeable
import java.util.Locale
import java.util.TimeZone
import sony.wena.alexa.protocol.Alerts
import timber.log.Timber

class AvsDeviceSdk(private val app: Application) : Closeable {

    fun init(config: AvsConfig, callback: AvsCallback) {
        Timber.i("init alexa")
        // The result of config.install is passed to native init as the configuration path.
        val configPath = config.install(app).toString()
        val logLevel = "INFO"
        // The native return code is an ordinal into Result, so 0 is OK, 1 is ERROR and 2 is
        // RESTART; RESTART also counts as a failure here.
        val result = Result.valueOf(init(logLevel, configPath, JniCallback(callback)))
        if (result != Result.OK) {
            throw IllegalStateException("Failed to init:$result")
        }
    }

    /**
     * The native call runs only when the Completable is subscribed, and a false result is
     * delivered as an AuthErrorException error.
     */
    fun authorize(authorizationCode: String, redirectUri: String, clientId: String, codeVerifier: String): Completable =
        Completable.fromRunnable {
            if (!authorizeJni(authorizationCode, redirectUri, clientId, codeVerifier)) {
                throw LwaException.AuthErrorException(null)
            }
        }

    fun setLocale(locale: Locale) {
        // Example: English in the United States is sent to the native layer as the tag en-US.
        val languageTag = locale.toLanguageTag()
        Timber.d("setLocale:$languageTag")
        setLocale(languageTag)
    }

    fun setTimeZone(timeZone: TimeZone) {
        val id = timeZone.id
        Timber.d("setTimeZone:$id")
        setTimeZone(id)
    }

    override fun close() {
        Timber.d("close start")
        // The native logout is the only teardown called here.
        logout()
        Timber.d("close finish")
    }

    private external fun init(logLevel: String, configPath: String, callback: AvsSdkNativeCallback): Int
    private external fun authorizeJni(
        authorizationCode: String,
        redirectUri: String,
        clientId: String,
        codeVerifier: String
    ): Boolean

    external fun isLoggedIn(): Boolean
    private external fun logout()
    private external fun setLocale(locale: String)
    private external fun setTimeZone(timeZone: String)
    external fun notifyOfTapToTalk()
    external fun notifyOfTapToTalkEnd()
    external fun sendAudio(bytes: ByteArray)

    external fun startAlert(alertToken: String)
    external fun stopAlert(alertToken: String)

    private enum class Result {
        OK,
        ERROR,
        RESTART;

        companion object {
            /**
             * A code outside 0..2 throws ArrayIndexOutOfBoundsException.
             */
            fun valueOf(ordinal: Int) = values()[ordinal]
        }
    }

    private class JniCallback(private val delegate: AvsCallback) : AvsSdkNativeCallback {

        override fun onAuthStateChanged(state: Int, error: Int) {
            // Example: state 1 and error 0 map to REFRESHED and SUCCESS; an out-of-range integer
            // throws inside the native callback.
            val mappedState = AvsAuth.State.values()[state]
            val mappedError = AvsAuth.Error.values()[error]
            Timber.d("onAuthStateChanged($mappedState, $mappedError)")
            delegate.onAuthStateChanged(mappedState, mappedError)
        }

        override fun onRequestProcessingStarted() {
            Timber.d("onRequestProcessingStarted()")
            delegate.onRequestProcessingStarted()
        }

        override fun onRequestProcessingCompleted() {
            Timber.d("onRequestProcessingCompleted()")
            delegate.onRequestProcessingCompleted()
        }

        override fun onUnsupportedFeature(message: String) {
            Timber.d("onUnsupportedFeature($message)")
            delegate.onUnsupportedFeature(message)
        }

        override fun onDialogUxStateChanged(state: Int) {
            val mappedState = DialogUxState.values()[state]
            Timber.d("onDialogUxStateChanged($mappedState)")
            delegate.onDialogUxStateChanged(mappedState)
        }

        override fun onCaptionReceived(caption: String) {
            Timber.d("onCaptionReceived($caption)")
            delegate.onCaptionReceived(caption)
        }

        override fun onSetAlert(
            alertToken: String,
            alertType: String,
            scheduledTime: String,
            label: String
        ): Boolean {
            Timber.d("onSetAlert($alertToken, $alertType, $scheduledTime, $label)")
            // Upper-casing with Locale.US matches enum names whatever the device locale is; a name
            // with no matching entry makes valueOf throw IllegalArgumentException.
            return delegate.onSetAlert(alertToken, Alerts.Type.valueOf(alertType.uppercase(Locale.US)), scheduledTime, label)
        }

        override fun onDeleteAlert(alertToken: String): Boolean {
            Timber.d("onDeleteAlert($alertToken)")
            return delegate.onDeleteAlert(alertToken)
        }

        override fun onDeleteAlerts(alertTokens: Array<String>): Boolean {
            // The native array is copied into a List before it is logged and delegated.
            val list = alertTokens.toList()
            Timber.d("onDeleteAlerts($list)")
            return delegate.onDeleteAlerts(list)
        }

        override fun onIndicatorStateChanged(on: Boolean) {
            Timber.d("onIndicatorStateChanged($on)")
            delegate.onIndicatorStateChanged(on)
        }
    }

    companion object {
        /**
         * Runs when the class is initialized, so the native methods are linked before any external
         * call.
         */
        init {
            System.loadLibrary("AvsDeviceSdk")
        }
    }
}
