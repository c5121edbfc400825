/*
 * Turns Android GATT connections into RxJava streams: each notification subscription, read or
 * write opens its own connection through the repository and closes it when the stream ends or is
 * disposed. Each connection goes through the same steps: connect, negotiate the MTU if one was
 * requested and the current MTU is lower, discover services once, then run the single operation
 * from onServicesDiscovered. The inner Callback takes platform callbacks and posts them to the
 * main looper. It turns non-success statuses into GattStatusException and hands results or errors
 * to the operation's GattCallback. The negotiated MTU lives in the repository and is read when
 * writes split packets into frames.
 */
package sony.wena.models.repository.bluetooth

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Observer

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Cancellable

import java.io.IOException

import sony.wena.models.entity.device.Packet
import sony.wena.models.repository.bluetooth.uuid.Gatt
import sony.wena.models.repository.device.DeviceRepository
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.util.bluetooth.readCharacteristic
import sony.wena.util.bluetooth.requestMtuOrError
import sony.wena.util.bluetooth.discoverServicesOrError
import sony.wena.util.bluetooth.setCharacteristicNotification
import sony.wena.util.bluetooth.writeCharacteristic
import sony.wena.util.bluetooth.NotificationType
import sony.wena.util.extension.dump

import timber.log.Timber

/**
 * autoConnect and transport are passed unchanged to repo.connectGatt for every connection;
 * requestMtu, when not null, is the MTU asked for before service discovery.
 */
class GattClient @JvmOverloads constructor(
    private val repo: DeviceRepository,
    private val autoConnect: Boolean = true,
    private val transport: Int = BluetoothDevice.TRANSPORT_LE,
    private val requestMtu: Int? = null
) {

    init {
        if (requestMtu != null) {
            // Rejects a requested MTU outside 23..243 with IllegalArgumentException at
            // construction, so 512 fails here while null just skips negotiation.
            require(MIN_MTU <= requestMtu && requestMtu <= MAX_MTU)
        }
    }

    companion object {

        private const val ATT_OPCODE_SIZE = 1
        private const val ATTRIBUTE_HANDLE_SIZE = 2

        /** ATT_MTU - ATT_OPCODE - ATTRIBUTE_HANDLE  */
        const val FRAME_HEADER_SIZE = ATT_OPCODE_SIZE + ATTRIBUTE_HANDLE_SIZE

        /**
         * Each write frame carries currentMtu minus FRAME_HEADER_SIZE bytes, so the allowed range
         * gives 23 - 3 = 20 up to 243 - 3 = 240 bytes per frame.
         */
        const val MIN_MTU = 23
        const val MAX_MTU = 243

        /**
         * Used by read and write when the caller passes no timeout; it is handed to repo.gattOffer
         * together with the characteristic.
         */
        const val DEFAULT_TIMEOUT_MILLIS: Int = 20 * 1_000
    }

    /**
     * Delegates to repo.currentMtu, so every GattClient sharing the repository sees the same
     * value; only onMtuChanged assigns it.
     */
    var currentMtu by repo::currentMtu
        private set

    /**
     * Every call opens a new connection with the callback wrapped in Callback; the returned
     * Cancellable is the only thing here that closes that BluetoothGatt, so callers must cancel
     * it.
     */
    @Throws(IOException::class)
    fun connectGatt(callback: GattCallback): Cancellable {
        val gatt = repo.connectGatt(Callback(callback), autoConnect, transport)

        Timber.d("connectGatt $gatt ${javaClass.simpleName}@${hashCode()}")
        return Cancellable {
            Timber.d("close $gatt ${javaClass.simpleName}@${hashCode()}")
            gatt.close()
        }
    }

    /**
     * The Flowable never completes by itself: it ends with an error on disconnect or GATT failure,
     * or when disposed. BUFFER keeps every notification until downstream requests it.
     */
    @JvmOverloads
    fun observeNotification(
        char: Gatt.Characteristic,
        notificationType: NotificationType = NotificationType.NOTIFICATION
    ): Flowable<ByteArray> = Flowable.create<ByteArray>({ emitter ->
        Timber.d("observe $char ${javaClass.simpleName}@${hashCode()}")
        // Cancellation can happen on any thread, so observer removal and gatt.cancel are posted to
        // the main looper, where the callbacks also run.
        val handler = Handler(Looper.getMainLooper())
        val cancels = mutableListOf<Cancellable>()

        val gatt = connectGatt(object : GattCallback {
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
                // Only the switch to CONNECTED registers the disconnect watcher; a failing status
                // never gets here because Callback reports it through onError instead.
                if (ConnectionState.valueOf(newState) != ConnectionState.CONNECTED) return
                val observer = Observer<ConnectionState> { connectionState ->
                    if (connectionState == ConnectionState.DISCONNECTED)
                        emitter.tryOnError(IOException("Disconnected"))
                }
                // observeForever needs the main thread; this callback runs inside Callback's
                // handler.post, so the requirement is met.
                repo.connectionState.observeForever(observer)
                // The watcher's removal joins the list only after connection, so cancelling before
                // then just closes the gatt.
                cancels.add(Cancellable {
                    handler.post { repo.connectionState.removeObserver(observer) }
                })
                if (emitter.isCancelled) repo.connectionState.removeObserver(observer)
            }

            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
                // Runs once services are known, because the characteristic must be found through
                // discovery before notifications can be turned on.
                gatt.setCharacteristicNotification(char, notificationType)
            }

            override fun onCharacteristicChanged(
                gatt: BluetoothGatt,
                characteristic: BluetoothGattCharacteristic,
                value: ByteArray
            ) {
                emitter.onNext(value)
            }

            override fun onError(gatt: BluetoothGatt, cause: Throwable) {
                emitter.tryOnError(cause)
            }
        })
        cancels.add(Cancellable { handler.post { gatt.cancel() } })
        // RxJava runs this cancellable both on dispose and after onError, so an error also removes
        // the observer and closes the connection.
        emitter.setCancellable { cancels.forEach(Cancellable::cancel) }
    }, BackpressureStrategy.BUFFER)

    /**
     * The Single runs only when subscribed, through repo.gattOffer. It connects, waits for
     * discovery, reads once and succeeds with the value from onCharacteristicRead.
     */
    @JvmOverloads
    fun read(
        char: Gatt.Characteristic,
        timeout: Int = DEFAULT_TIMEOUT_MILLIS
    ): Single<ByteArray> = repo.gattOffer(char, timeout, Single.create<ByteArray> { em ->
        Timber.d("read $char")

        val handler = Handler(Looper.getMainLooper())
        val gatt = connectGatt(object : sony.wena.models.repository.bluetooth.GattCallback {
            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
                gatt.readCharacteristic(char)
            }

            override fun onCharacteristicRead(
                gatt: BluetoothGatt,
                characteristic: BluetoothGattCharacteristic,
                status: Int,
                value: ByteArray
            ) {
                // value was taken from the characteristic in Callback before posting, so it is the
                // value from the moment the read callback fired.
                em.onSuccess(value)
            }

            override fun onError(gatt: BluetoothGatt, cause: Throwable) {
                em.onError(cause)
            }
        })
        // Success, error and dispose all run this cancellable, so each read closes its own
        // connection.
        em.setCancellable { handler.post { gatt.cancel() } }
    })

    @JvmOverloads
    fun write(
        char: Gatt.Characteristic,
        packet: Packet,
        timeout: Int = DEFAULT_TIMEOUT_MILLIS
    ): Completable = write(char, listOf(packet), timeout)

    /**
     * Writes frames one at a time: each frame after the first starts only from the previous
     * onCharacteristicWrite, so at most one write is outstanding. The Completable finishes after
     * the last frame is acknowledged.
     */
    @JvmOverloads
    fun write(
        char: Gatt.Characteristic,
        packets: Iterable<Packet>,
        timeout: Int = DEFAULT_TIMEOUT_MILLIS
    ): Completable {
        return repo.gattOffer(char, timeout, Completable.create { em ->
            val handler = Handler(Looper.getMainLooper())
            // The iterator is created per subscription, so resubscribing starts again from the
            // first packet.
            val packetsIterator = packets.iterator()
            // An empty packet list throws here, and Completable.create turns the exception into
            // onError before any connection is opened.
            require(packetsIterator.hasNext()) { "values is empty." }

            Timber.d("write $char")
            // Two-level iteration: packetsIterator walks packets and valuesIterator walks the
            // frames of the current packet; starting empty makes the first call pull the first
            // packet.
            var valuesIterator: Iterator<ByteArray> = emptyList<ByteArray>().iterator()
            var value: ByteArray? = null

            // With currentMtu 23 each packet is asked for frames of 23 - 3 = 20 bytes; after a
            // negotiated MTU of 185 the size is 182.
            fun BluetoothGatt.writeNextOrComplete(gatt: BluetoothGatt) {
                if (value != null) {
                    Timber.d("writeNext onNext $gatt $this")
                }
                // Checked before writing, so the acknowledgement of the final frame reaches this
                // branch and completes the stream.
                if (!packetsIterator.hasNext() && !valuesIterator.hasNext()) {
                    Timber.d("writeNext onComplete $gatt $this")
                    em.onComplete()
                } else {
                    Timber.d("writeNext packetsIterator.hasNext || valuesIterator.hasNext")
                    if (!valuesIterator.hasNext()) {
                        Timber.d("writeNext valuesIterator.hasNext")
                        // The frame size is computed when each packet is started; MTU negotiation
                        // finishes before discovery, so the first packet already uses the
                        // negotiated value.
                        valuesIterator =
                            packetsIterator.next().getValuesSeparatedBy(currentMtu - FRAME_HEADER_SIZE).iterator()
                    }
                    value = valuesIterator.next()
                    Timber.d("writeNext value ${value?.dump()}")
                    // value was assigned just above, so the non-null assertion holds; the lambda
                    // puts the frame bytes on the characteristic.
                    this.writeCharacteristic(char, value!!) { it.value = value }
                }
            }
            val gatt = connectGatt(object : GattCallback {
                override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
                    gatt.writeNextOrComplete(gatt)
                }

                override fun onCharacteristicWrite(
                    gatt: BluetoothGatt,
                    characteristic: BluetoothGattCharacteristic,
                    status: Int
                ) {
                    // A failed write status never arrives here because Callback turns it into
                    // onError, which stops the sequence.
                    gatt.writeNextOrComplete(gatt)
                }

                override fun onError(gatt: BluetoothGatt, cause: Throwable) {
                    em.onError(cause)
                }
            })
            em.setCancellable { handler.post { gatt.cancel() } }
        })
    }

    /**
     * The platform calls these methods on its own thread. Each override posts to the main looper,
     * so repository updates, delegate calls and errors happen on the main thread in arrival order.
     */
    private inner class Callback constructor(private val delegate: GattCallback) :
        BluetoothGattCallback() {
        private val handler = Handler(Looper.getMainLooper())

        @Throws(GattException::class)
        private fun BluetoothGatt.requestMtuOrDiscoverServices() {
            val current = currentMtu
            val request = requestMtu
            Timber.d("requestMtuOrDiscoverServices current:$current request:$request $this")

            if (request != null && current < request && isNotRequestMtu) {
                Timber.d("requestMtu current:$current request:$request $this")
                // The OrError helpers throw on failure; every caller catches the exception and
                // routes it to onError.
                requestMtuOrError(request)
                isNotRequestMtu = false
            } else if (isNotDiscover) {
                Timber.d("discoverServices ${this@Callback}")
                (discoverServicesOrError())
                // Cleared after the first discovery request, so later MTU callbacks on this
                // Callback don't discover again.
                isNotDiscover=false

            }
        }

        /**
         * Every caller invokes this from inside a handler.post block, which keeps delegate.onError
         * on the main thread.
         */
        private fun onError(gatt: BluetoothGatt, cause: Throwable) {
            /*
            this method need to run on handler thread.
             */
            delegate.onError(gatt, cause)
        }

        /**
         * The status check runs inside the posted block, so the delegate gets both success and
         * failure on the main thread.
         */
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            handler.post {
                try {
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        throw GattStatusException("onServicesDiscovered", status)
                    }
                    delegate.onServicesDiscovered(gatt, status)
                } catch (cause: Throwable) {
                    onError(gatt, cause)
                }
            }
        }

        /**
         * These fields hold the latest connection change that arrived while rePairingRequestFlag
         * was true; -1 and null mean nothing is pending.
         */
        var pendingGatt: BluetoothGatt? = null
        var pendingStatus = -1
        var pendingNewState = -1
        var hasPendingObserver = false
        private var isNotDiscover = true
        private var isNotRequestMtu = true


        /**
         * Records the held-back change and registers at most one flag observer at a time through
         * hasPendingObserver. When the flag turns false, it replays onConnectionStateChange 20000
         * ms later with the latest pending gatt, status and state, then clears the pending
         * fields.
         */
        fun pendingOnConnectionStateChange(
            gatt: BluetoothGatt,
            status: Int,
            newState: Int
        ) {
            Timber.d("pending state change.  ${gatt.device}, $status, $newState")

            // onConnectionStateChange calls this only after finding selectedDeviceUseCase
            // non-null.
            val usecase = DeviceManagementUseCase().selectedDeviceUseCase!!
            pendingGatt = gatt
            pendingStatus = status
            pendingNewState = newState
            if (!hasPendingObserver) {
                hasPendingObserver = true
                Timber.d("register pending state change observer. ${gatt.device}, $status, $newState")
                // Registration is posted because LiveData.observeForever must be called on the
                // main thread.
                handler.post {
                    val observer = object : Observer<Boolean> {
                        override fun onChanged(value: Boolean) {
                            Timber.d("ReRun pending onConnectionStateChange. $value, ${gatt.device}, $status, $newState")

                            // observeForever sends the current value right away, so if the flag is
                            // already false the replay is scheduled at once.
                            if (!value) {
                                handler.postDelayed({
                                    Timber.d("post onConnectionStateChange. $value, ${gatt.device}, $status, $newState")
                                    pendingGatt?.let { onConnectionStateChange(it, pendingStatus, pendingNewState) }
                                    pendingGatt = null
                                    pendingStatus = -1
                                    pendingNewState = -1
                                }, 20000)
                                // Removing the observer inside onChanged is allowed by LiveData;
                                // resetting hasPendingObserver lets a later re-pairing register
                                // again.
                                usecase.rePairingRequestFlag.removeObserver(this)
                                hasPendingObserver = false
                            }
                        }
                    }
                    usecase.rePairingRequestFlag.observeForever(observer)
                }
            }
        }

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            // While re-pairing is requested, connection changes are held back rather than
            // reported, so operations don't see them until the flag clears.
            if (DeviceManagementUseCase().selectedDeviceUseCase != null) {
                val usecase = DeviceManagementUseCase().selectedDeviceUseCase!!
                if (usecase.rePairingRequestFlag.value == true) {
                    pendingOnConnectionStateChange(
                        gatt,
                        status,
                        newState
                    )
                    Timber.d("Re-Pairing request. Ignore onConnectionStateChange.")
                    return
                }
            }

            // valueOf can return null for a state it does not map; then the repository is not
            // updated but the delegate still gets the raw newState.
            val connectionState = ConnectionState.valueOf(newState)
            val message = "onConnectionStateChange $connectionState"
            handler.post {
                try {
                    // The repository state is updated before the status check, so observers of
                    // connectionState see the change even when the status is an error.
                    if (connectionState != null) repo.setConnectionState(connectionState)

                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        throw GattStatusException(
                            message,
                            status
                        )
                    }
                    if (connectionState == ConnectionState.CONNECTED) {
                        // The nested post runs after this block, so
                        // delegate.onConnectionStateChange, such as the disconnect watcher in
                        // observeNotification, runs before MTU negotiation or discovery starts.
                        handler.post {
                            try {
                                gatt.requestMtuOrDiscoverServices()
                            } catch (cause: Throwable) {
                                onError(gatt, cause)
                            }
                        }
                    }
                    delegate.onConnectionStateChange(gatt, status, newState)
                } catch (cause: Throwable) {
                    onError(gatt, cause)
                }
            }
        }

        override fun onCharacteristicWrite(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            handler.post {
                try {
                    if (status != BluetoothGatt.GATT_SUCCESS) throw GattStatusException(
                        "onCharacteristicWrite",
                        status
                    )
                    delegate.onCharacteristicWrite(gatt, characteristic, status)
                } catch (cause: Throwable) {
                    onError(gatt, cause)
                }
            }
        }

        override fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            // The value is read on the callback thread before posting, so the delegate gets the
            // value from the moment this callback fired.
            val value = characteristic.value
            handler.post {
                try {
                    if (status != BluetoothGatt.GATT_SUCCESS) throw GattStatusException(
                        "onCharacteristicRead",
                        status
                    )
                    delegate.onCharacteristicRead(gatt, characteristic, status, value)
                } catch (cause: Throwable) {
                    onError(gatt, cause)
                }
            }
        }

        /**
         * Notifications carry no status, so only an exception thrown by the delegate is turned
         * into onError.
         */
        override fun onCharacteristicChanged(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic
        ) {
            val value = characteristic.value
            handler.post {
                try {
                    delegate.onCharacteristicChanged(gatt, characteristic, value)
                } catch (cause: Throwable) {
                    onError(gatt, cause)
                }
            }
        }

        /**
         * Descriptor writes follow turning on notifications; a failed status here ends
         * observeNotification with GattStatusException.
         */
        override fun onDescriptorWrite(
            gatt: BluetoothGatt,
            descriptor: BluetoothGattDescriptor,
            status: Int
        ) {
            handler.post {
                try {
                    if (status != BluetoothGatt.GATT_SUCCESS) throw GattStatusException(
                        "onDescriptorWrite",
                        status
                    )
                    delegate.onDescriptorWrite(gatt, descriptor, status)
                } catch (cause: Throwable) {
                    onError(gatt, cause)
                }
            }
        }

        override fun onDescriptorRead(
            gatt: BluetoothGatt,
            descriptor: BluetoothGattDescriptor,
            status: Int
        ) {
            // Taken before posting for the same reason as the characteristic value in
            // onCharacteristicRead.
            val value = descriptor.value
            handler.post {
                try {
                    if (status != BluetoothGatt.GATT_SUCCESS) throw GattStatusException(
                        "onDescriptorRead",
                        status
                    )
                    delegate.onDescriptorRead(gatt, descriptor, status, value)
                } catch (cause: Throwable) {
                    onError(gatt, cause)
                }
            }
        }

        override fun onReliableWriteCompleted(gatt: BluetoothGatt, status: Int) {
            handler.post {
                try {
                    if (status != BluetoothGatt.GATT_SUCCESS) throw GattStatusException(
                        "onReliableWriteCompleted",
                        status
                    )
                    delegate.onReliableWriteCompleted(gatt, status)
                } catch (cause: Throwable) {
                    onError(gatt, cause)
                }
            }
        }

        override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) {
            handler.post {
                try {
                    if (status != BluetoothGatt.GATT_SUCCESS) throw GattStatusException(
                        "onReadRemoteRssi",
                        status
                    )

                    delegate.onReadRemoteRssi(gatt, rssi, status)
                } catch (cause: Throwable) {
                    onError(gatt, cause)
                }
            }
        }

        /**
         * currentMtu is stored before the delegate runs and before requestMtuOrDiscoverServices,
         * so the next step and later frame sizes use the new MTU.
         */
        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            val message = "onMtuChanged $mtu"
            handler.post {
                try {
                    if (status != BluetoothGatt.GATT_SUCCESS) throw GattStatusException(
                        message,
                        status
                    )

                    currentMtu = mtu

                    delegate.onMtuChanged(gatt, mtu, status)
                    gatt.requestMtuOrDiscoverServices()
                } catch (cause: Throwable) {
                    onError(gatt, cause)
                }
            }
        }

        /**
         * Like the other overrides, a non-success status becomes GattStatusException and reaches
         * the delegate's onError rather than onPhyUpdate.
         */
        override fun onPhyUpdate(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) {
            handler.post {
                try {
                    if (status != BluetoothGatt.GATT_SUCCESS) throw GattStatusException(
                        "onPhyUpdate",
                        status
                    )

                    delegate.onPhyUpdate(gatt, txPhy, rxPhy, status)
                } catch (cause: Throwable) {
                    onError(gatt, cause)
                }
            }
        }

        /**
         * The delegate sees onPhyRead only on GATT_SUCCESS; any exception it throws is caught and
         * reported through onError.
         */
        override fun onPhyRead(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) {
            handler.post {
                try {
                    if (status != BluetoothGatt.GATT_SUCCESS) throw GattStatusException(
                        "onPhyRead",
                        status
                    )

                    delegate.onPhyRead(gatt, txPhy, rxPhy, status)
                } catch (cause: Throwable) {
                    onError(gatt, cause)
                }
            }
        }
    }
}
