/*
 * Streams a firmware image to a device over GATT as length-prefixed, CRC-checked command packets,
 * each split into frames that fit the negotiated MTU. start opens the connection, and the
 * descriptor write that enables notifications on tx starts amotaStart. amotaStart runs header,
 * offset skip, data, verify and reset in that order on a worker thread. That thread blocks on two
 * semaphores: onCharacteristicWrite releases dataWriteSemaphore once per frame, and
 * otaCommandResponse releases commandResponseSemaphore once per successful reply. Progress,
 * completion and errors are posted to the main looper and passed on to the Flowable emitter.
 */
package sony.wena.models.device.ambiq

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.os.Handler
import android.os.Looper

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

import java.io.EOFException
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.zip.CRC32

import kotlin.properties.Delegates

import okio.BufferedSource
import okio.buffer
import okio.Source

import sony.wena.models.device.update.FirmwareUpdateCallback
import sony.wena.models.repository.bluetooth.GattCallback
import sony.wena.models.repository.bluetooth.GattClient
import sony.wena.models.repository.bluetooth.uuid.Gatt
import sony.wena.models.repository.device.DeviceRepository
import sony.wena.util.bluetooth.NotificationType
import sony.wena.util.bluetooth.requestConnectionPriorityOrError
import sony.wena.util.bluetooth.setCharacteristicNotification
import sony.wena.util.bluetooth.writeCharacteristic
import sony.wena.util.extension.dump

import timber.log.Timber

/**
 * The firmware Source is consumed and closed by the single startOtaUpdate pass, so the same source
 * cannot feed a second transfer.
 */
class Amota(
    private val firmware: Source
) {

    companion object {
        // ota datapackets size contains package size and crc size
        private const val AMOTA_LENGTH_SIZE_IN_PKT = 2
        private const val AMOTA_COMMAND_SIZE_IN_PKT = 1
        private const val AMOTA_CRC_SIZE_IN_PKT = 4
        /**
         * Three bytes (two length bytes and one command byte) come before the payload, and the
         * four CRC bytes follow it.
         */
        private const val AMOTA_HEADER_SIZE_IN_PKT = AMOTA_LENGTH_SIZE_IN_PKT + AMOTA_COMMAND_SIZE_IN_PKT
        private const val AMOTA_PACKET_SIZE = 528
        /**
         * Payload per DATA command is at most 512 bytes, so the largest DATA packet is 3 + 512 + 4
         * = 519 bytes.
         */
        private const val AMOTA_FIRMWARE_PACKET_SIZE = 512
        /**
         * Shared by both waits; a missing write callback or reply fails the whole update after
         * this long.
         */
        private const val DEFAULT_TIMEOUT_MILLIS: Long = 10 * 1000 // 10 seconds
    }

    /**
     * Count of firmware bytes after the 48-byte header that the device reports in its HEADER
     * reply; data sending resumes from here.
     */
    private var fileOffset: Int = 0
    /**
     * Read from byte 8 of the header; the data loop runs until the offset reaches it.
     */
    private var fileSize: Int = 0

    /**
     * Reading this before onMtuChanged or amotaStart sets it throws IllegalStateException.
     */
    private var mtu: Int by Delegates.notNull()
    private lateinit var write: (ByteArray) -> Unit
    private var isOtaCancelled:Boolean = false


    /**
     * Both semaphores start with zero permits, so every acquire waits for a matching release from
     * a callback.
     */
    private var dataWriteSemaphore = Semaphore(0)
    private var commandResponseSemaphore = Semaphore(0)

    /**
     * Listener callbacks are posted here so they run on the main thread, not on the worker thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private lateinit var amotaCallback: FirmwareUpdateCallback;

    /**
     * Emits 0 on start, then percentages; LATEST keeps only the newest value when the subscriber
     * lags behind progress.
     */
    fun start(device: DeviceRepository, tx: Gatt.Characteristic, rx: Gatt.Characteristic): Flowable<Int> {
        return Flowable.create<Int>({ em ->
            Timber.d(Exception("start"))
            val client = GattClient(device, requestMtu = 243)
            val cancellable = client.connectGatt(object: GattCallback{
                override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
                    // Recorded in case MTU negotiation happens first; amotaStart later replaces it
                    // with client.currentMtu.
                    this@Amota.mtu = mtu
                }
                override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
                    // Enabling notifications ends in a descriptor write, and that callback is what
                    // starts the transfer.
                    gatt.requestConnectionPriorityOrError(BluetoothGatt.CONNECTION_PRIORITY_HIGH)
                    // Start Notifications on TX
                    gatt.setCharacteristicNotification(tx, NotificationType.NOTIFICATION)
                }
                override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
                    this@Amota.setGattWriteComplete()
                }
                override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
                    // Every notification goes to the reply parser, which decides from its bytes
                    // whether it is a command response.
                    this@Amota.otaCommandResponse(value)
                }
                override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
                    // Frames go out on rx, and replies come back as notifications on tx.
                    this@Amota.amotaStart(client.currentMtu, { data: ByteArray ->
                        gatt.writeCharacteristic(rx, data) { it.setValue(data) }
                    }, object:FirmwareUpdateCallback{
                        override fun onStart() {
                            em.onNext(0)
                        }

                        override fun onProgressChanged(progress: Int) {
                            em.onNext(progress)
                        }

                        override fun onError(e: Throwable) {
                            em.onError(e)
                        }

                        override fun onCompleted() {
                            em.onComplete()
                        }
                    })
                }
                override fun onError(gatt: BluetoothGatt, cause: Throwable) {
                    em.onError(cause)
                }
            })
            // Disposal sets the cancel flag, which isDisposed then reports, and tears down the
            // GATT connection.
            em.setDisposable(object: Disposable{
                override fun isDisposed(): Boolean {
                    return this@Amota.isOtaCancelled
                }

                override fun dispose() {
                    Timber.d("dispose")
                    this@Amota.amotaStop()
                    cancellable.cancel()
                }

            })
        }, BackpressureStrategy.LATEST)
    }

    /**
     * Ordinals are the wire codes, UNKNOWN 0, HEADER 1, DATA 2, VERIFY 3, RESET 4; sendOtaCommand
     * sends the ordinal as the command byte.
     */
    enum class Command {
        UNKNOWN,
        HEADER,
        DATA,
        VERIFY,
        RESET;
        companion object {
            fun valueOf(ordinal: Byte): Command {
                // Masking keeps the byte unsigned, so 0xFF maps to 255 and then to UNKNOWN instead
                // of a negative index.
                return this.valueOf(ordinal.toInt() and 0xff)
            }

            fun valueOf(ordinal: Int): Command {
                val values =  values()
                return if (ordinal >= 0 && ordinal <= values.lastIndex)
                    values[ordinal]
                else
                    UNKNOWN
            }
        }
    }

    /**
     * Decoded from byte 3 of a reply; only ordinal 0, SUCCESS, lets the worker go on.
     */
    enum class Status {
        SUCCESS,
        CRC_ERROR,
        INVALID_HEADER_INFO,
        INVALID_PKT_LENGTH,
        INSUFFICIENT_BUFFER,
        INSUFFICIENT_FLASH,
        UNKNOWN_ERROR,
        FLASH_WRITE_ERROR;
        companion object {
            fun valueOf(ordinal: Byte): Status {
                return valueOf(ordinal.toInt() and 0xff)
            }

            fun valueOf(ordinal: Int): Status {
                val values = Status.values()
                // Any code past FLASH_WRITE_ERROR (7) maps to UNKNOWN_ERROR.
                return if (ordinal >= 0 && ordinal <= values.lastIndex) {
                    values[ordinal]
                } else {
                    UNKNOWN_ERROR
                }
            }
        }
    }

    /**
     * Resets all per-run state, including fresh semaphores, so no permit left from an earlier run
     * can satisfy a wait.
     */
    fun amotaStart(mtu:Int, writer:(ByteArray)->Unit, amotaCallback: FirmwareUpdateCallback) {
        this.mtu = mtu
        this.write = writer
        this.isOtaCancelled = false
        this.amotaCallback = amotaCallback
        dataWriteSemaphore = Semaphore(0)
        commandResponseSemaphore = Semaphore(0)
        fileOffset = 0

        // Blocking waits run on their own thread, so the GATT callbacks that release the
        // semaphores can still arrive.
        Thread { this.startOtaUpdate() }.start()
    }

    fun amotaStop() {
        this.isOtaCancelled = true
    }

    fun setGattWriteComplete() {
        this.dataWriteSemaphore.release()
    }

    /**
     * Reads byte 2 as the command and byte 3 as the status; a reply shorter than four bytes makes
     * ByteBuffer.get throw.
     */
    fun otaCommandResponse(response: ByteArray) {
        val buffer = ByteBuffer.wrap(response).order(ByteOrder.LITTLE_ENDIAN)
        val command = Command.valueOf(buffer.get(2))
        if (command == Command.UNKNOWN) {
            Timber.i("got unknown response${response.dump()}" )
            return
        }

        val rspStatus = Status.valueOf(buffer.get(3))
        // A failed status releases nothing, so the worker's pending wait ends in a
        // TimeoutException and the update fails.
        if (Status.SUCCESS != rspStatus) {
            val s = response.dump()
            Timber.w("error occurred, status:$rspStatus response:${s} ")
            return
        }

        when (command) {
            Command.HEADER -> {
                // For HEADER, bytes 4 to 7 hold the resume offset, little-endian, and it must be
                // stored before the permit is released.
                fileOffset = buffer.getInt(4)
                Timber.v("get HEADER response, fileOffset = $fileOffset")
                this.commandResponseArrived()
            }
            Command.DATA -> {
                Timber.v("get DATA response")
                this.commandResponseArrived()
            }
            Command.VERIFY -> {
                Timber.v("get VERIFY response")
                this.commandResponseArrived()
            }
            Command.RESET -> {
                Timber.v("get RESET response")
                this.commandResponseArrived()
            }
            else -> {
                Timber.d("get response from unknown command")
            }
        }
    }

    private fun startOtaUpdate() {
        mainHandler.post {
            this@Amota.amotaCallback.onStart()
        }
        try {
            // use closes the buffered source whether the steps finish or throw.
            firmware.buffer().use {
                this@Amota.sendFirmwareHeader(it)
                this@Amota.setFileOffset(it)
                this@Amota.sendFirmwareData(it)
                this@Amota.sendVerifyCommand()
                this@Amota.sendResetCommand()
                mainHandler.post { this@Amota.amotaCallback.onCompleted() }
            }
        } catch (e: Exception) {
            Timber.i(e)
            if (!isOtaCancelled) {
                mainHandler.post { this@Amota.amotaCallback.onError(e) }
            }
        }
        Timber.d("exit startOtaUpdate")
    }

    private fun commandResponseArrived() {
        this.commandResponseSemaphore.release()
    }

    /**
     * send firmware header
     *
     */
    private fun sendFirmwareHeader(buffer: BufferedSource) {
        val header = ByteBuffer.allocate(48)
        header.order(ByteOrder.LITTLE_ENDIAN)
        // Reads through the buffered source's channel into the buffer; getInt below uses an
        // absolute index, so the buffer position does not matter.
        val readed = buffer.read(header)
        if (readed < 48) {
            throw EOFException("invalid packed firmware length")
        }

        // firmware length is stored at byte 8 of the header
        this.fileSize = header.getInt(8)

        // Waiting here ensures the HEADER reply has set fileOffset before setFileOffset reads it.
        sendOtaCommand(Command.HEADER, header.array(), readed)
        this.waitCommandResponse()
    }

    /**
     * send firmware data
     *
     */
    private fun sendFirmwareData(buffer: BufferedSource) {
        val ds = this.fileSize
        // Starts at the device's resume offset, so already stored bytes count toward progress.
        var offset = this.fileOffset
        Timber.d("file size = " + ds)
        while (offset < ds) {
            val sz = this.sendFirmwareDataPacket(buffer)
            this.waitCommandResponse()
            offset += sz
            // For example, fileSize 10000 after one 512-byte packet gives 512 * 100 / 10000 = 5
            // percent.
            val percent = offset * 100 / ds
            mainHandler.post { this@Amota.amotaCallback.onProgressChanged(percent) }
        }

        Timber.d("send firmware data complete")
    }

    /**
     * Returns the bytes actually read, which the last packet may make fewer than 512; only those
     * are framed and checksummed.
     */
    private fun sendFirmwareDataPacket(buffer: BufferedSource): Int {
        val sz = AMOTA_FIRMWARE_PACKET_SIZE
        val firmwarePacket = ByteArray(sz)

        //Todo when data length is not enough
        val readed = buffer.read(firmwarePacket)
        // Okio returns -1 at end of stream, so a file shorter than the header's length ends the
        // update here.
        if (readed <= 0) {
            throw EOFException("no data read from mFsInput")
        }

        Timber.v("send firmware data len = $readed")
        sendOtaCommand(Command.DATA, firmwarePacket, readed)
        return readed
    }

    private fun sendVerifyCommand() {

        Timber.v("send firmware verify command")
        // With no payload the packet is 7 bytes: length field 5, command byte, and a CRC field of
        // zero.
        sendOtaCommand(Command.VERIFY, null, 0)
        this.waitCommandResponse()
    }

    private fun sendResetCommand() {

        Timber.v("send firmware reset command")
        sendOtaCommand(Command.RESET, null, 0)
        this.waitCommandResponse()
    }

    /**
     * packet layout: length (2, little endian), command (1), data (len), crc32 (4)
     */
    private fun sendOtaCommand(command: Command, data: ByteArray?, len: Int) {
        val code = command.ordinal.toByte()

        var crcValue = 0
        // The length field covers command, payload and CRC but not itself; for a 512-byte DATA
        // payload it is 517, sent as 0x05 0x02.
        val lengthField = AMOTA_COMMAND_SIZE_IN_PKT + len + AMOTA_CRC_SIZE_IN_PKT
        val packetLength = AMOTA_HEADER_SIZE_IN_PKT + len + AMOTA_CRC_SIZE_IN_PKT

        val outBuffer = ByteArray(packetLength)
        outBuffer[0] = lengthField.toByte()
        outBuffer[1] = (lengthField shr 8).toByte()
        outBuffer[2] = code
        if (len != 0) {
            val crc = CRC32()
            crc.update(data, 0, len)
            // CRC32 covers only the payload; its low 32 bits are appended little-endian after the
            // data.
            crcValue = crc.value.toInt()
            System.arraycopy(data!!, 0, outBuffer, 3, len)

        }
        outBuffer[3 + len] = crcValue.toByte()
        outBuffer[3 + len + 1] = (crcValue shr 8).toByte()
        outBuffer[3 + len + 2] = (crcValue shr 16).toByte()
        outBuffer[3 + len + 3] = (crcValue shr 24).toByte()

        sendPacket(outBuffer, outBuffer.size)
    }

    private fun sendPacket(data: ByteArray, len: Int) {
        var start = 0
        while (start < len) {
            // Frames are mtu minus 3 bytes; with mtu 243 a 519-byte DATA packet goes out as 240,
            // 240 and 39 bytes.
            val frameLen = Math.min(mtu - 3, len - start)
            Timber.v("frameLen:$frameLen")
            val frame = ByteArray(frameLen)
            System.arraycopy(data, start, frame, 0, frameLen)
            sendOneFrame(frame)
            start += frameLen
        }
    }

    /**
     * send one frame
     */
    private fun sendOneFrame(data: ByteArray) {
        if (isOtaCancelled) {
            Timber.d("OTA stopped due to application control")
            throw IOException("OTA stopped due to application control")
        }
        // Waiting for the write callback after each frame keeps only one GATT write pending at a
        // time.
        write(data)
        this.waitGattWriteComplete()
    }

    /**
     * wait for response from slave
     *
     */
    private fun waitCommandResponse(timeoutMs:Long = DEFAULT_TIMEOUT_MILLIS) {
        try {
            // A timeout escapes as TimeoutException and fails the update through startOtaUpdate's
            // catch.
            val timeout = !this.commandResponseSemaphore.tryAcquire(timeoutMs, TimeUnit.MILLISECONDS)
            if (timeout) {
                throw TimeoutException("timeout " + timeoutMs + " ms")
            }
        } catch (ignored: InterruptedException) {
        }
    }

    private fun waitGattWriteComplete(timeoutMs:Long = DEFAULT_TIMEOUT_MILLIS) {
        try {
            val timeout = !this.dataWriteSemaphore.tryAcquire(timeoutMs, TimeUnit.MILLISECONDS)
            if (timeout) {
                throw TimeoutException("timeout " + timeoutMs + " ms")
            }
        } catch (ignored: InterruptedException) {
        }

    }

    /**
     * set file offset
     */
    @Throws(IOException::class)
    private fun setFileOffset(buffer: BufferedSource) {
        // The skip advances the source past firmware the device already holds, so data resumes at
        // the byte the device asked for.
        if (fileOffset > 0) {
            Timber.d("set file offset $fileOffset")
            buffer.skip(fileOffset.toLong())
        }
    }
}
