/*
 * Turns incoming transport bytes into packets and frames outgoing control messages. A received
 * chunk either announces the accessory version or is appended to a buffer. Each complete packet is
 * cut from that buffer by its transport header and goes to the voice relay, or as a
 * ControlEnvelope to the request or response relay. The receive subscription starts in init and
 * lasts until close.
 */
package alexa.ama

import alexa.ama.entity.AccessoryVersion
import alexa.ama.entity.Stream
import alexa.ama.entity.TransportHeader
import com.amazon.alexa.accessory.protocol.Accessories.ControlEnvelope
import com.google.protobuf.MessageLite
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.io.Closeable
import java.util.concurrent.TimeUnit
import okio.Buffer
import okio.BufferedSource
import sony.wena.util.extension.retryAfter
import timber.log.Timber

class AmaPacketHandler(
        private val transporter: AmaTransporter
) : Closeable {
    /**
     * Publish relays keep nothing: a value accepted while no one subscribes is lost.
     */
    val accessoryVersion: PublishRelay<AccessoryVersion> = PublishRelay.create<AccessoryVersion>()
    val requestPacket: PublishRelay<ControlEnvelope> = PublishRelay.create()
    val responsePacket: PublishRelay<ControlEnvelope> = PublishRelay.create()
    val audioStream: PublishRelay<ByteArray> = PublishRelay.create()
    private val receivedBuffer = Buffer()
    private val disposable = CompositeDisposable()

    init {
        Timber.d("init")
        observeRx()
                .addTo(disposable)
    }

    override fun close() {
        receivedBuffer.clear()
        disposable.dispose()
    }

    /**
     * Serialization runs only when the returned Completable is subscribed, and a failure there or
     * in tx reaches the subscriber as an error.
     */
    fun send(message: ControlEnvelope): Completable {
        return Single.fromCallable { message.toPacket() }
                .doOnSuccess { Timber.d("Send ${message.identityHashCode()} ${it.dumpIfDebug()} $message") }
                .flatMapCompletable { transporter.tx(it) }
                .doOnComplete { Timber.d("Sent ${message.command} ${message.identityHashCode()}") }
                .doOnError { Timber.w("Error in ${message.command} ${message.identityHashCode()}") }
    }

    private fun observeRx(): Disposable {
        return Completable.complete()
                .andThen(transporter.rx())
                .doOnNext { bytes ->
                    AccessoryVersion.parse(bytes)?.let {
                        accessoryVersion.accept(it)
                        return@doOnNext
                    }
                    receivedBuffer.write(bytes)
                    // Consume every complete packet currently in the buffer
                    while (true) {
                        val consume = receivedBuffer.handlePacket()
                        if (!consume) break
                    }
                }
                .doOnComplete { throw IllegalStateException("Do not complete.") }
                .doOnError { Timber.w(it, "Received buffer ${receivedBuffer.readByteArray().dump()}}") }
                .retryAfter(1, TimeUnit.SECONDS)
                .subscribe()
    }

    private fun BufferedSource.handlePacket(): Boolean {
        // peek parses without consuming, so a header that cannot be read yet leaves the buffer
        // intact until more bytes arrive.
        val header = TransportHeader.parse(peek()) ?: return false
        // request is true only once the whole packet is buffered, e.g. a 3-byte header with a
        // 100-byte payload needs 103 bytes.
        if (!request((header.size + header.payloadSize).toLong())) return false
        skip(header.size.toLong())
        val payload = readByteArray(header.payloadSize.toLong())
        // Other streams are skipped; their bytes are already consumed, and true is still returned.
        when (header.stream) {
            Stream.CONTROL -> ControlEnvelope.parseFrom(payload).also(::handleControlStream)
            Stream.VOICE -> handleVoiceStream(payload)
            else -> {
            }
        }
        return true
    }

    private fun handleVoiceStream(payload: ByteArray) {
        audioStream.accept(payload)
    }

    private fun handleControlStream(control: ControlEnvelope) {
        Timber.d("Received control packet $control")
        if (control.payloadCase == ControlEnvelope.PayloadCase.RESPONSE) {
            responsePacket.accept(control)
        } else {
            requestPacket.accept(control)
        }
    }

    private fun MessageLite.toPacket(): ByteArray =
            toByteArray()
                    .let { payload -> TransportHeader.control(payload.size).array + payload }

    private fun ByteArray.dumpIfDebug(): String =
            ""

    private fun ByteArray.dump(): String =
            joinToString(separator = ",", prefix = "[", postfix = "]") String@ { it.toHexString() }

    private fun Byte.toHexString() =
            String.format("%02X", this)
}
