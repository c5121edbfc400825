/*
 * Builds one AmaPacketHandler over the transporter and shares it between a client and a server,
 * exposing its audio relay. Each accessory version report triggers a settings sync through the
 * client.
 */
package alexa.ama

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.io.Closeable
import timber.log.Timber

class Ama(
        callback: AmaCallback,
        transporter: AmaTransporter
) : Closeable {
    private val packetHandler: AmaPacketHandler = AmaPacketHandler(transporter)
    val client: AmaClient = AmaClient(packetHandler)
    internal val server: AmaServer = AmaServer(packetHandler, callback)
    val audioStream: PublishRelay<ByteArray> = packetHandler.audioStream
    private val disposable: CompositeDisposable = CompositeDisposable()

    init {
        Timber.d("init")
        packetHandler.accessoryVersion
                .flatMapCompletable {
                    client.sendSynchronizeSettings().onErrorComplete()
                }
                .subscribeBy(onError = Timber::w)
                .addTo(disposable)
    }

    override fun close() {
        disposable.dispose()
        client.close()
        server.close()
        packetHandler.close()
    }
}
