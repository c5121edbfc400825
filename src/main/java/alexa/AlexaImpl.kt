/*
 * Bridges an accessory link (ama) and a voice-service SDK (avs). Microphone audio from ama is
 * forwarded to avs. Speech, alert and expiry events from ama are turned into avs calls. avs
 * callbacks for dialog state, captions, alerts and indicators are relayed back through ama.client.
 * Captions that arrive while avs is processing a request are held in responseBuffer and sent
 * together when the request completes or avs starts expecting more speech. Subscriptions tied to a
 * login session live in disposableInLoggedIn, and authorize rebuilds them; instance-wide ones live
 * in disposable and end only on close.
 */
package alexa

import alexa.ama.Ama
import alexa.ama.AmaException
import alexa.ama.AmaTransporter
import alexa.avs.AvsAuth
import alexa.avs.AvsConfig
import alexa.avs.AvsDeviceSdk
import alexa.avs.DialogUxState
import amazon.lwa.LwaException
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.amazon.alexa.R
import com.amazon.alexa.accessory.protocol.Common
import com.amazon.alexa.accessory.protocol.Speech
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import sony.wena.alexa.protocol.Alerts
import sony.wena.util.extension.find
import sony.wena.util.extension.split
import timber.log.Timber

class AlexaImpl(
    private val app: Application,
    amaTransporter: AmaTransporter,
    private val config: AvsConfig
) : Alexa {

    private val connectivityManager = app.getSystemService(
        Context.CONNECTIVITY_SERVICE
    ) as ConnectivityManager

    /**
     * Returns true as soon as any known network reports the internet capability; networks whose
     * capabilities come back null are skipped, and no networks gives false.
     */
    private fun isOnline(): Boolean {
        connectivityManager.allNetworks.forEach { net ->
            connectivityManager.getNetworkCapabilities(net)?.apply {
                if (hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) return true
            }
        }
        return false
    }

    /**
     * Non-null only between onRequestProcessingStarted and the next sendBufferedAlexaResponse;
     * while set, captions are collected here instead of being sent.
     */
    internal var responseBuffer: AlexaResponse? = null

    private val ama = Ama(AmaCallback(), amaTransporter)

    private val avs = AvsDeviceSdk(app)

    /**
     * Starts at UNINITIALIZED until avs reports a state through AvsCallback.onAuthStateChanged.
     */
    private val mutableAuthState = MutableLiveData(AvsAuth.State.UNINITIALIZED)
    override val authState: LiveData<AvsAuth.State> get() = mutableAuthState

    override fun isLoggedIn(): Boolean = avs.isLoggedIn()

    /**
     * Begins with the configured default locale and is replaced only by setLocale while logged in.
     */
    internal var alexaStrings = AlexaStrings.get(
        config.deviceSettings.defaultLocale
    )

    private val disposable = CompositeDisposable()

    /**
     * Reassigned by authorize, because a disposed CompositeDisposable cannot be reused.
     */
    private var disposableInLoggedIn = CompositeDisposable()

    init {
        Timber.i("initialize $this")

        // avs must be initialised before connectAudioStream, since every audio chunk is handed to
        // avs.sendAudio.
        avs.init(config, AvsCallback())

        connectAudioStream(ama)
    }

    /**
     * Shuts ama down first so no more audio or events arrive, then drops all subscriptions, and
     * only then closes avs.
     */
    override fun close() {
        Timber.i("close $this")
        ama.close()
        disposable.dispose()

        disposableInLoggedIn.dispose()

        avs.close()
    }

    override fun authorize(
        authorizeResult: AuthorizeResult,
        codeVerifier: String
    ): Completable {
        Timber.i("authorize $this")

        // Drops the previous session's audio and dialog subscriptions before avs is rebuilt, so
        // old subscribers cannot feed a closed SDK.
        disposableInLoggedIn.dispose()
        disposableInLoggedIn = CompositeDisposable()

        avs.close()
        avs.init(config, AvsCallback())

        return avs.authorize(
            authorizeResult.authorizationCode,
            authorizeResult.redirectURI,
            authorizeResult.clientId,
            codeVerifier
        ).doOnComplete {
            // Audio is reconnected only after authorization succeeds; if it fails, ama audio stays
            // unforwarded.
            connectAudioStream(ama)
        }
    }

    override fun logout() {
        Timber.i("logout $this")

        // The logout message goes into the instance-wide disposable, so it keeps running after the
        // session subscriptions are disposed below; a 10 second timeout or other failure is only
        // logged.
        ama.client.sendLogout()
            .timeout(10, TimeUnit.SECONDS)
            .subscribeBy(
                onError = { Timber.w(it) }
            )
            .addTo(disposable)

        disposableInLoggedIn.dispose()

        // avs stays closed until authorize calls init on it again.
        avs.close()
    }

    /**
     * Runs on the io scheduler only when subscribed; when not logged in, neither avs nor the
     * caption strings change.
     */
    override fun setLocale(locale: Locale): Completable =
        Completable.fromRunnable {
            val isLoggedIn = isLoggedIn()
            Timber.d("setLocale($locale) isLoggedIn:$isLoggedIn")
            if (isLoggedIn) {
                avs.setLocale(locale)
                alexaStrings = AlexaStrings.get(locale)
            }
        }.subscribeOn(Schedulers.io())

    override fun setTimeZone(timeZone: TimeZone): Completable =
        Completable.fromRunnable {
            val isLoggedIn = isLoggedIn()
            Timber.d("setTimeZone($timeZone) isLoggedIn:$isLoggedIn")
            if (isLoggedIn) avs.setTimeZone(timeZone)
        }.subscribeOn(Schedulers.io())

    /**
     * Subscriptions join disposableInLoggedIn, so disposing that set stops forwarding.
     */
    private fun connectAudioStream(ama: Ama) {
        ama.audioStream
            .subscribe { audio ->
                avs.sendAudio(audio)
            }.addTo(disposableInLoggedIn)
    }

    private fun sendCaption(@StringRes caption: Int) {
        sendCaption(app.getString(caption))
    }

    private fun sendCaption(caption: String) {
        ama.client.sendCaption(caption)
            .subscribe(
                { Timber.d("success") },
                { Timber.w(it) }
            ).addTo(disposable)
    }

    /**
     * The elvis also calls sendCaption if addCaption ever returns false, but a list add always
     * returns true.
     */
    internal fun bufferingOrSendCaption(caption: String) {
        responseBuffer?.addCaption(caption) ?: sendCaption(caption)
    }

    /**
     * Clears the field before sending so a second call, such as EXPECTING followed by completion,
     * finds nothing. An unsupported flag replaces all buffered captions with the single
     * unsupported message.
     */
    private fun sendBufferedAlexaResponse() = responseBuffer?.apply {
        responseBuffer = null
        if (unsupported) sendCaption(alexaStrings.errorUnsupported)
        else captions.forEach { sendCaption(it) }
    }

    inner class AmaCallback : alexa.ama.AmaCallback {

        /**
         * The online and login checks throw inside doOnComplete, turning the completion into an
         * error before the main-thread tap-to-talk call runs. Because observeOn comes after them,
         * they run on the subscribing thread, while the avs call and the error mapping run on the
         * main thread.
         */
        override fun onStartSpeech(startSpeech: Speech.StartSpeech): Completable =
            Completable.complete()
                .doOnComplete {
                    if (!isOnline()) {
                        throw IOException("The internet is offline.")
                    }
                }
                .doOnComplete {
                    if (!isLoggedIn()) {
                        throw LwaException.NotLoggedIn()
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .andThen(
                    Completable.fromRunnable {
                        avs.notifyOfTapToTalk()
                    }
                )
                .onErrorResumeNext { e ->
                    when (e) {
                        is IOException -> {
                            sendCaption(alexaStrings.errorConnection)
                        }
                        is LwaException.AlexaExpired -> {
                            sendCaption(alexaStrings.alexaExpired)
                        }
                        is LwaException -> {
                            sendCaption(R.string.alexaErrorNeedSetup)
                        }
                        else -> {
                            return@onErrorResumeNext Completable.error(e)
                        }
                    }
                    Completable.error(
                        AmaException(
                            Common.ErrorCode.INVALID,
                            e
                        )
                    )
                }

        override fun onStopSpeech(stopSpeech: Speech.StopSpeech): Completable =
            Completable.fromRunnable {
                avs.notifyOfTapToTalkEnd()
            }

        override fun onAlertStarted(alertStarted: Alerts.AlertStarted): Completable =
            Completable.fromRunnable {
                avs.startAlert(alertStarted.alertToken)
            }

        override fun onAlertStopped(alertStopped: Alerts.AlertStopped): Completable =
            Completable.fromRunnable {
                avs.stopAlert(alertStopped.alertToken)
            }

        /**
         * Always fails: it sends the expired caption and reports AmaException INVALID so the ama
         * side sees a rejection.
         */
        override fun onAlexaExpired(): Completable {
            return Completable.complete()
                .doOnComplete {
                    throw LwaException.AlexaExpired()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext { e ->
                    sendCaption(alexaStrings.alexaExpired)
                    Completable.error(
                        AmaException(
                            Common.ErrorCode.INVALID,
                            e
                        )
                    )
                }
        }
    }

    /**
     * captions is the same list viewed read-only, so it reflects later adds and clears.
     */
    internal class AlexaResponse(
        private val mutableCaptions: MutableList<String> = mutableListOf(),
        var unsupported: Boolean = false
    ) {
        val captions = mutableCaptions as List<String>

        fun addCaption(caption: String): Boolean = mutableCaptions.add(caption)

        fun clearCaptions() = mutableCaptions.clear()
    }

    inner class AvsCallback : alexa.avs.AvsCallback {

        override fun onAuthStateChanged(state: AvsAuth.State, error: AvsAuth.Error) {
            if (error != AvsAuth.Error.SUCCESS) {
                val exception = Exception("AVS Authorization error:$error state:$state")
                Timber.w(exception)
            }
            // postValue lets avs call from any thread; observers receive the value later on the
            // main thread, and only the last of several quick posts may be delivered.
            mutableAuthState.postValue(state)
        }

        override fun onRequestProcessingStarted() {
            responseBuffer = AlexaResponse()
        }

        override fun onRequestProcessingCompleted() {
            sendBufferedAlexaResponse()
        }

        override fun onUnsupportedFeature(message: String) {
            // Ignored when no request is in progress, because there is no buffer to flag.
            responseBuffer?.unsupported = true
        }

        /**
         * The when yields the Completable to subscribe; FINISHED returns early, so nothing is sent
         * for it. All sends join disposableInLoggedIn.
         */
        override fun onDialogUxStateChanged(state: DialogUxState) {
            val client = ama.client
            when (state) {
                DialogUxState.IDLE -> {
                    client.sendSpeechState(Speech.SpeechState.IDLE)
                }

                DialogUxState.LISTENING -> {
                    client.sendSpeechState(Speech.SpeechState.LISTENING)
                }

                DialogUxState.EXPECTING -> {
                    // Flushes captions before asking the accessory for more speech, so the user
                    // sees the reply first.
                    sendBufferedAlexaResponse()

                    client.sendProvideSpeech()
                }

                DialogUxState.THINKING -> {
                    // Both messages are subscribed together; completion waits for both, and the
                    // first error ends the pair.
                    client.sendEndpointSpeech()
                        .mergeWith(
                            client.sendSpeechState(Speech.SpeechState.PROCESSING)
                        )
                }

                DialogUxState.SPEAKING -> {
                    client.sendSpeechState(Speech.SpeechState.SPEAKING)
                }

                DialogUxState.FINISHED -> {
                    Timber.i("FINISHED")
                    return
                }
            }.subscribe(
                { Timber.d("success") },
                { Timber.w(it) }
            ).addTo(disposableInLoggedIn)
        }

        override fun onCaptionReceived(caption: String) {
            bufferingOrSendCaption(caption)
        }

        /**
         * Blocks the calling thread until the send finishes. blockingGet on a Completable returns
         * null on success and the Throwable on failure, so true means the alert was set. parseDate
         * runs before the chain exists, so a parse failure is thrown directly rather than handled
         * by doOnError.
         */
        override fun onSetAlert(
            alertToken: String,
            alertType: Alerts.Type,
            scheduledTime: String,
            label: String
        ): Boolean {
            val client = ama.client
            return client.sendSetAlert(
                alertToken,
                alertType,
                parseDate(scheduledTime).toWenaDate(),
                createAlertsMessage(alertType, label)
            ).doOnError { Timber.w(it) }
                .doOnError { e ->
                    responseBuffer?.clearCaptions()
                    e.find(AmaException::class)?.errorCode?.let {
                        if (it == Common.ErrorCode.UPPER_LIMIT) {
                            bufferingOrSendCaption(alexaStrings.errorReminderLimit)
                        }
                    }
                }
                .blockingGet() == null
        }

        override fun onDeleteAlert(alertToken: String): Boolean {
            val client = ama.client
            return client.sendDeleteAlert(alertToken)
                .doOnError { Timber.w(it) }
                .blockingGet() == null
        }

        /**
         * concatMapCompletable deletes tokens one at a time in order and stops at the first
         * failure; an empty list completes at once and returns true.
         */
        override fun onDeleteAlerts(alertTokens: List<String>): Boolean {
            return Flowable.fromIterable(alertTokens)
                .concatMapCompletable { alertToken ->
                    ama.client.sendDeleteAlert(alertToken)
                }
                .doOnError { Timber.w(it) }
                .blockingGet() == null
        }

        /**
         * Uses the instance-wide disposable, so indicator updates are not cancelled by logout or
         * re-authorization.
         */
        override fun onIndicatorStateChanged(on: Boolean) {
            val client = ama.client
            (if (on) client.sendSetIndicator(alexaStrings.notificationMessage)
            else client.sendClearIndicator())
                .subscribe(
                    { Timber.d("success") },
                    { Timber.w(it) }
                ).addTo(disposable)
        }

        /**
         * A timer with an empty label gets the plain timer message, while a reminder is always
         * formatted, so its label must be non-empty for truncateLabelAndFormat. Alarms ignore the
         * label, and any other type throws IllegalStateException.
         */
        private fun createAlertsMessage(alertType: Alerts.Type, label: String): String =
            when (alertType) {
                Alerts.Type.TIMER -> {
                    if (label.isEmpty()) alexaStrings.timerMessage
                    else truncateLabelAndFormat(alexaStrings.timerMessageFormat, label)
                }
                Alerts.Type.ALARM -> alexaStrings.alarmMessage
                Alerts.Type.REMINDER -> {
                    truncateLabelAndFormat(alexaStrings.reminderMessageFormat, label)
                }
                else -> error("Unknown type: $alertType")
            }

        /**
         * Sizes are byte counts of the platform default encoding, not characters.
         */
        private fun truncateLabelAndFormat(
            format: String,
            label: String,
            maxBytes: Int = 116
        ): String {
            require(format.isNotEmpty())
            require(label.isNotEmpty())
            // Bytes left for the label once the format text is counted
            val maxLabelBytes = maxBytes - format.toByteArray().size + 1
            val labelBytes = label.toByteArray()
            // Example: a 10-byte format gives maxLabelBytes 116 - 10 + 1 = 107. A 120-byte label
            // is then cut to the first piece split returns for 105 bytes, and two dots are
            // appended.
            val truncatedLabel = if (labelBytes.size > maxLabelBytes) {
                val maxLabelTextBytesByChars = maxLabelBytes -
                    "..".toByteArray().size
                label.split(maxLabelTextBytesByChars).first() + ".."
            } else label
            return String.format(format, truncatedLabel)
        }
    }

    companion object {

        private const val offset = 1577836800000L

        /**
         * A fresh SimpleDateFormat per call avoids sharing that non-thread-safe class. The Z
         * pattern expects a numeric zone offset such as +0000, and the US locale keeps digit
         * parsing independent of the device locale.
         */
        private fun parseDate(date: String): Date =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(date)

        /**
         * Subtracts offset from epoch milliseconds, then converts to whole seconds, truncating
         * toward zero: time = offset + 90500 gives 90. The result is then narrowed to Int.
         */
        private fun Date.toWenaDate() =
            TimeUnit.SECONDS.convert(time - offset, TimeUnit.MILLISECONDS).toInt()
    }
}
