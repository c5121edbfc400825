/*
 * Answers control requests that arrive on the packet handler's request stream. Each envelope is
 * dispatched on its command, either to the callback or answered directly, and the resulting work
 * is turned into a response envelope sent back through the same handler. The request subscription
 * and every in-flight response share one CompositeDisposable, so close stops both intake and
 * pending sends. If the callback's work fails, the peer is still sent a response carrying an error
 * code, while a failed send is only logged.
 */
package alexa.ama

import alexa.TimestampUtil
import android.os.Build
import com.amazon.alexa.accessory.protocol.Accessories.Command
import com.amazon.alexa.accessory.protocol.Accessories.Command.ALERT_STARTED
import com.amazon.alexa.accessory.protocol.Accessories.Command.ALERT_STOPPED
import com.amazon.alexa.accessory.protocol.Accessories.Command.GET_CENTRAL_INFORMATION
import com.amazon.alexa.accessory.protocol.Accessories.Command.GET_STATE
import com.amazon.alexa.accessory.protocol.Accessories.Command.START_SPEECH
import com.amazon.alexa.accessory.protocol.Accessories.Command.STOP_SPEECH
import com.amazon.alexa.accessory.protocol.Accessories.ControlEnvelope
import com.amazon.alexa.accessory.protocol.Accessories.Response
import com.amazon.alexa.accessory.protocol.Central.CentralInformation
import com.amazon.alexa.accessory.protocol.Central.Platform
import com.amazon.alexa.accessory.protocol.Common.ErrorCode
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.io.Closeable
import timber.log.Timber

internal class AmaServer(
    private val packetHandler: AmaPacketHandler,
    private val callback: AmaCallback
) : Closeable {
    /**
     * Holds the request subscription and every response subscription, so disposing it cancels all
     * of them together.
     */
    private val disposable = CompositeDisposable()
    /**
     * Because the subscription is made in the constructor, requests are handled as soon as the
     * server exists, with no separate start call.
     */
    init {
        Timber.d("init")
        packetHandler.requestPacket
            .subscribe(::handleRequest)
            .addTo(disposable)
    }

    override fun close() = disposable.dispose()

    /**
     * Builds one Completable per request and subscribes it at the end; branches that return early
     * send nothing back.
     */
    private fun handleRequest(request: ControlEnvelope) {
        val responseCompletable: Completable = when (request.command) {
            // Central information needs no asynchronous work, so it is answered with an
            // already-completed Completable carrying the platform and device model.
            GET_CENTRAL_INFORMATION -> respondComplete(request.command) {
                it.setCentralInformation(
                    CentralInformation.newBuilder()
                        .setPlatform(Platform.ANDROID)
                        .setName(Build.MODEL)
                        .build()
                )
            }
            START_SPEECH -> request.startSpeech.let {
                // 発話開始
                if(TimestampUtil.isInAlexaTerminationPhase()) {
                    // 終了フェーズ中は期限切れとして応答する
                    respond(callback.onAlexaExpired(), request.command) {s->
                        s.setDialog(it.dialog)
                    }
                } else {
                    respond(callback.onStartSpeech(it),request.command){s->
                        s.setDialog(it.dialog)
                    }
                }
            }
            // Alert notifications run the callback's Completable without sending any response
            // envelope.
            ALERT_STARTED -> callback.onAlertStarted(request.alertStarted)
            ALERT_STOPPED -> callback.onAlertStopped(request.alertStopped)
            STOP_SPEECH -> request.stopSpeech.let {
                respond(callback.onStopSpeech(it),request.command) { s->
                    s.setDialog(it.dialog)
                }
            }
            // GET_STATE is ignored and gets no response.
            GET_STATE -> return
            else -> {
                // Unknown commands are logged as errors and get no response.
                Timber.e(NotImplementedError("未実装 ${request.command}"))
                return
            }
        }
        // Supplying an error handler keeps a failed send from surfacing as an unhandled Rx error;
        // the failure was already logged in sendResponse.
        val observer = object : DisposableCompletableObserver() {
            override fun onComplete() { disposable.delete(this) }
            override fun onError(e: Throwable) { disposable.delete(this) }
        }
        disposable.add(observer)
        responseCompletable.subscribe(observer)
    }

    private fun respond(
        completable: Completable,
        command: Command,
        configure: (Response.Builder) -> Response.Builder
    ): Completable {
        // configure runs when respond is called, before the completable is subscribed, so it can
        // only set fields that do not depend on the outcome.
        return Response.newBuilder()
            .let { configure(it) }
            .let { sendResponse(completable, command, it) }
    }

    private fun respondComplete(
        command: Command,
        configure: (Response.Builder) -> Response.Builder
    ): Completable {
        val completable = Completable.complete()
        return respond(completable, command, configure)
    }

    private fun sendResponse(
        completable: Completable,
        command: Command,
        responseBuilder: Response.Builder
    ): Completable {
        // On success the completable becomes the configured builder; on any error the same builder
        // gets an error code instead, so a response is always attempted.
        return completable
            .doOnComplete { Timber.d("Processed request $command") }
            .doOnError { Timber.w(it, "Error in processing request $command") }
            .toSingle { responseBuilder }
            .onErrorReturn { responseBuilder.setErrorCode(findErrorCode(it)) }
            .flatMapCompletable { builder ->
                ControlEnvelope.newBuilder()
                    .setCommand(command)
                    .setResponse(builder)
                    .build()
                    .let { response -> packetHandler.send(response)
                        .doOnSubscribe { Timber.d("Send response $command ${response.identityHashCode()}") }
                        .doOnComplete { Timber.d("Sent response $command ${response.identityHashCode()}") }
                        .doOnError { e -> Timber.w(e, "Error in $command ${response.identityHashCode()}") }
                    }
            }
    }

    /**
     * Walks the cause chain to the first AmaException. For example, a RuntimeException wrapping an
     * AmaException yields that exception's code, and a chain without one ends in UNKNOWN.
     */
    private fun findErrorCode(e: Throwable): ErrorCode? {
        return when (e) {
            is AmaException -> e.errorCode
            else -> e.cause?.let { findErrorCode(it) } ?: ErrorCode.UNKNOWN
        }
    }
}
