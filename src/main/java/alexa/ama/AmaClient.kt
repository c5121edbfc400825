/*
 * Sends AMA control envelopes to an accessory through an AmaPacketHandler and matches the replies
 * to pending requests. Commands that expect a reply become a Request placed in controlQueue. On
 * subscription a Request sends its envelope, then waits for an incoming envelope with the same
 * command. Commands without a reply complete as soon as the packet handler's send completes. Every
 * incoming responsePacket goes through handleResponse, and close stops that routing.
 */
package alexa.ama

import com.amazon.alexa.accessory.protocol.Accessories.Command
import com.amazon.alexa.accessory.protocol.Accessories.ControlEnvelope
import com.amazon.alexa.accessory.protocol.Speech.EndpointSpeech
import com.amazon.alexa.accessory.protocol.Speech.NotifySpeechState
import com.amazon.alexa.accessory.protocol.Speech.ProvideSpeech
import com.amazon.alexa.accessory.protocol.Speech.SpeechState
import com.amazon.alexa.accessory.protocol.System.SynchronizeSettings

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.SingleSubject

import java.io.Closeable
import java.util.Date
import java.util.LinkedList
import java.util.concurrent.TimeUnit

import sony.wena.alexa.protocol.Accounts.Logout
import sony.wena.alexa.protocol.Alerts
import sony.wena.alexa.protocol.Alerts.DeleteAlert
import sony.wena.alexa.protocol.Alerts.SetAlert
import sony.wena.alexa.protocol.Captions
import sony.wena.alexa.protocol.Captions.Caption
import sony.wena.alexa.protocol.Notifications.ClearIndicator
import sony.wena.alexa.protocol.Notifications.SetIndicator
import sony.wena.util.extension.split

import timber.log.Timber

class AmaClient(private val packetHandler: AmaPacketHandler) : Closeable {

    companion object {

        /**
         * Bounds the whole Request chain, from the send through the wait for the reply, not just
         * the wait.
         */
        private const val TIMEOUT_SECONDS = 20L
    }

    /**
     * Holds Requests in the order sendRequest was called. An entry is added at call time, not at
     * subscription, and removed in doFinally once its Single succeeds, fails, times out or is
     * disposed.
     */
    private val controlQueue = LinkedList<Request>()

    private val disposable = CompositeDisposable()

    init {
        Timber.d("init")
        // Routes every incoming envelope to the queue; the subscription is held in disposable so
        // close can stop it.
        packetHandler.responsePacket.subscribe {
            handleResponse(it)
        }.addTo(disposable)
    }

    /**
     * After this no replies are routed, so a Request still waiting ends only through its timeout
     * or disposal.
     */
    override fun close() {
        synchronized(controlQueue) { controlQueue.clear() }
        disposable.dispose()
    }

    /**
     * Splits the 64-bit epoch milliseconds into two 32-bit halves. For example, 0x0000019012345678
     * gives hi = 0x190 from ushr 32, and lo = 0x12345678 because toInt keeps the low 32 bits. Lo
     * can come out negative as a signed Int.
     */
    fun sendSynchronizeSettings(now: Date = Date()): Completable {
        val request = ControlEnvelope.newBuilder()
            .setCommand(Command.SYNCHRONIZE_SETTINGS)
            .setSynchronizeSettings(
                SynchronizeSettings.newBuilder()
                    .setTimestampHi((now.time ushr java.lang.Integer.SIZE).toInt())
                    .setTimestampLo(now.time.toInt())
                    .build()
            )
            .build()
        // Waits for the matching reply and its error-code check, then drops the reply's content.
        return sendRequest(request).ignoreElement()
    }

    /**
     * Not queued, so if the accessory answers this command, handleResponse logs the answer as
     * unknown.
     */
    fun sendSpeechState(speechState: SpeechState): Completable {
        val request = ControlEnvelope.newBuilder()
            .setCommand(Command.NOTIFY_SPEECH_STATE)
            .setNotifySpeechState(NotifySpeechState.newBuilder().setState(speechState))
            .build()
        return sendRequestWithoutResponse(request)
    }

    fun sendProvideSpeech(): Completable {
        val request = ControlEnvelope.newBuilder()
            .setCommand(Command.PROVIDE_SPEECH)
            .setProvideSpeech(ProvideSpeech.getDefaultInstance())
            .build()
        return sendRequest(request).ignoreElement()
    }

    fun sendEndpointSpeech(): Completable {
        val request = ControlEnvelope.newBuilder()
            .setCommand(Command.ENDPOINT_SPEECH)
            .setEndpointSpeech(EndpointSpeech.getDefaultInstance())
            .build()
        return sendRequest(request).ignoreElement()
    }

    /**
     * A newline is appended, then each piece from split, sized one below CAPTION_SIZE.MAX, becomes
     * its own CAPTION envelope. Merge subscribes every piece's send together rather than one after
     * another. It completes when all have completed and fails on the first error.
     */
    fun sendCaption(caption: String): Completable {
        return Completable.merge(
            (caption + "\n").split(Captions.CAPTION_SIZE.MAX.number - 1).map { substring ->
                val request = ControlEnvelope.newBuilder()
                    .setCommand(Command.CAPTION)
                    .setCaptions(Caption.newBuilder().setCaption(substring))
                    .build()
                sendRequestWithoutResponse(request)
                    .doOnSubscribe { Timber.d("Send caption $substring") }
            }
        )
    }

    fun sendSetAlert(
        alertToken: String,
        alertType: Alerts.Type,
        scheduledTime: Int,
        message: String
    ): Completable {
        val request = ControlEnvelope.newBuilder()
            .setCommand(Command.SET_ALERT)
            .setSetAlert(
                SetAlert.newBuilder()
                    .setAlertType(alertType)
                    .setAlertToken(alertToken)
                    .setScheduledTime(scheduledTime)
                    .setMessage(message)
            )
            .build()
        return sendRequest(request)
            .doOnSubscribe { Timber.d("Send set alert $alertType $message $scheduledTime $alertToken") }
            .ignoreElement()
    }


    fun sendDeleteAlert(alertToken: String): Completable {
        val request = ControlEnvelope.newBuilder()
            .setCommand(Command.DELETE_ALERT)
            .setDeleteAlert(DeleteAlert.newBuilder().setAlertToken(alertToken))
            .build()
        return sendRequest(request)
            .doOnSubscribe { Timber.d("Send delete alert $alertToken") }
            .ignoreElement()
    }

    fun sendSetIndicator(title: String): Completable {
        val request = ControlEnvelope.newBuilder()
            .setCommand(Command.SET_INDICATOR)
            .setSetIndicator(SetIndicator.newBuilder().setTitle(title))
            .build()
        return sendRequestWithoutResponse(request)
            .doOnSubscribe { Timber.d("Send set indicator $title") }
    }

    fun sendClearIndicator(): Completable {
        val request = ControlEnvelope.newBuilder()
            .setCommand(Command.CLEAR_INDICATOR)
            .setClearIndicator(ClearIndicator.newBuilder())
            .build()
        return sendRequestWithoutResponse(request)
            .doOnSubscribe { Timber.d("Send clear indicator") }
    }

    fun sendLogout(): Completable {
        val request = ControlEnvelope.newBuilder()
            .setCommand(Command.LOGOUT)
            .setLogout(Logout.getDefaultInstance())
            .build()
        return sendRequestWithoutResponse(request)
            .doOnSubscribe { Timber.d("Send logout") }
    }

    /**
     * The Request is queued before anyone subscribes, so a reply can be matched to it even before
     * its send has run.
     */
    private fun sendRequest(request: ControlEnvelope): Single<ControlEnvelope> {
        val req = Request(packetHandler, request)
        synchronized(controlQueue) { controlQueue.addLast(req) }
        return Completable.complete()
            .andThen(req.doFinally { synchronized(controlQueue) { controlQueue.remove(req) } })
    }

    /**
     * The envelope is sent without any wait for a reply, and the returned Completable reflects
     * only the packet handler's send.
     */
    private fun sendRequestWithoutResponse(request: ControlEnvelope): Completable {
        return Completable.complete()
            .doOnSubscribe { Timber.d("Send request ${request.command} ${request.identityHashCode()}") }
            .andThen(packetHandler.send(request))
            .doOnComplete { Timber.d("Sent request ${request.command} ${request.identityHashCode()}") }
            .doOnError { Timber.w(it, "Error in ${request.command} ${request.identityHashCode()}") }
    }

    /**
     * Any stops at the first request that accepts the reply. Matching uses the command alone, so
     * when two requests with the same command are pending, the older one gets the reply.
     */
    internal fun handleResponse(response: ControlEnvelope) {
        if (synchronized(controlQueue) { controlQueue.toList() }.any { it.onResponse(response) }.not()) {
            Timber.w("Received unknown response $response")
        }
    }

    /**
     * Its subscription performs the send and the wait. The reply arrives separately through
     * onResponse into receiver.
     */
    private class Request(
        private val packetHandler: AmaPacketHandler,
        private val request: ControlEnvelope
    ) : Single<ControlEnvelope>() {

        /**
         * A SingleSubject keeps its success value, so a reply delivered before the chain
         * subscribes to receiver is still received.
         */
        private val receiver = SingleSubject.create<ControlEnvelope>()

        /**
         * Returns true on a command match even if receiver already holds a value, so
         * handleResponse stops at this request either way.
         */
        fun onResponse(response: ControlEnvelope): Boolean {
            if (response.command == request.command) {
                receiver.onSuccess(response)
                return true
            }
            return false
        }

        override fun subscribeActual(observer: SingleObserver<in ControlEnvelope>) {
            // The receiver is subscribed only after packetHandler.send completes. Because
            // doOnSuccess rethrows what throwIfError raises, a reply carrying an error code turns
            // into an onError for the observer.
            return Completable.complete()
                .doOnSubscribe { Timber.d("Send request ${request.command} ${request.identityHashCode()}") }
                .andThen(packetHandler.send(request))
                .doOnComplete { Timber.d("Sent request ${request.identityHashCode()}") }
                .andThen(receiver)
                .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .doOnSuccess { Timber.d("Received response ${it.command} ${request.identityHashCode()}") }
                // fails the request when the response carries an error code
                .doOnSuccess { AmaException.throwIfError(it.response.errorCode) }
                .doOnError { Timber.w(it, "Error in ${request.command} ${request.identityHashCode()}") }
                .subscribe(observer)
        }
    }
}
