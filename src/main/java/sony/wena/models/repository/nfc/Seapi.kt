/*
 * Sends smart-card style APDU commands to a secure element through a Bluetooth GATT characteristic
 * pair and turns the replies into typed results. Each public command builds its APDU bytes and
 * hands them to a sendApdu overload. wiredTransceive wraps the APDU in a TLV command, and sendTlv
 * runs one SendAndReceive exchange with a timeout. Notification chunks are put back together into
 * a Packet whose Payload is then checked and parsed. Nothing ties a reply to its request other
 * than taking the first response packet after the write, and every select first closes channel 1.
 */
package sony.wena.models.repository.nfc

import android.os.Parcelable

import androidx.annotation.CheckResult

import com.ralvelor.wallet.bluetooth.btclient.BluetoothTLV

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.rxkotlin.concatAll
import io.reactivex.schedulers.Schedulers

import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

import okhttp3.internal.and
import okhttp3.internal.toImmutableList

import okio.Buffer
import okio.BufferedSource

import sony.wena.models.entity.nfc.Aid
import sony.wena.models.entity.nfc.Cid
import sony.wena.models.entity.nfc.FileControlInformation
import sony.wena.models.entity.nfc.SdManagementData
import sony.wena.models.entity.nfc.Tag
import sony.wena.models.entity.nfc.Tlv
import sony.wena.models.entity.nfc.TsmConfiguration
import sony.wena.models.repository.bluetooth.GattClient
import sony.wena.models.repository.bluetooth.uuid.Gatt
import sony.wena.models.repository.bluetooth.uuid.ThirdGatt
import sony.wena.models.repository.device.DeviceRepository
import sony.wena.util.bluetooth.NotificationType
import sony.wena.util.extension.byteArrayFromHexString
import sony.wena.util.extension.dump
import sony.wena.util.extension.toHexString
import sony.wena.util.extension.toMaybe
import sony.wena.util.toBitFlag
import sony.wena.util.toPacket

import timber.log.Timber

/**
 * The primary constructor defaults to writing on the NxpNfc rx characteristic and listening on tx;
 * every exchange opens its own GattClient on device.
 */
class Seapi(
    val device: DeviceRepository,
    private val sendTo: Gatt.Characteristic = ThirdGatt.NxpNfc.rx,
    private val receiveFrom: Gatt.Characteristic = ThirdGatt.NxpNfc.tx
) {
    /**
     * Uses valueOrThrow, so an error status word fails the Single with GpException before parsing;
     * parser exceptions also become onError.
     */
    fun select(aid: Aid): Single<Tlv> = selectInner(aid).mapWithHandleError(Tlv.Companion::parse)
    fun selectInstance(aid: Aid): Single<FileControlInformation> =
        selectInner(aid).mapWithHandleError(FileControlInformation.Companion::parse)

    /**
     * Unlike select, this returns the raw Payload and leaves the status-word check to the caller.
     */
    fun selectForScript(aid: String): Single<Payload> =
        Completable.complete()
            .doOnSubscribe { Timber.d("select $aid") }
            .andThen(selectInner(aid.byteArrayFromHexString()))

    private fun selectInner(aid: Aid): Single<List<Byte>> =
        Completable.complete()
            .doOnSubscribe { Timber.d("select $aid") }
            .andThen(selectInner(aid.bytes))
            .map { it.valueOrThrow }

    /**
     * The close always runs first, and its failure fails the select. With an 8-byte AID the APDU
     * is 14 bytes: 01 A4 04 00 08, the AID, then 00.
     */
    private fun selectInner(aid: ByteArray): Single<Payload> =
        closeChannel()
            .andThen(sendApdu(CLA_CHANNEL.toByte(), Instructions.SELECT, 4, 0, aid, le = LE00))

    /**
     * concatAll subscribes to one select at a time, so selects never overlap on the channel.
     * firstElement stops the remaining selects once a match is found. It completes empty if
     * nothing matches, and any failed select fails the whole Maybe.
     */
    fun findAvailableInstance(): Maybe<FileControlInformation> =
        Aid.serviceSystem.map { selectInstance(it) }
            .concatAll()
            .filter { it.proprietaryData.isSelectable }
            .firstElement()
            .doOnSuccess { Timber.d("Available instance found! ${it.aid}") }

    fun findBy(cid: Cid): Maybe<FileControlInformation> =
        Aid.serviceSystem.map { selectInstance(it) }
            .concatAll()
            .filter { it.proprietaryData.cid == cid }
            .firstElement()
            .doOnSuccess { Timber.d("Found instance by $cid! ${it.aid}") }


    /**
     * The data is one fixed byte, the AID length, then the AID. A 16-byte AID gives 18 bytes. P2
     * carries active as a bit flag.
     */
    fun setStatus(aid: Aid, active: Boolean): Completable {
        val length = aid.bytes.size
        val bs = ByteBuffer.allocate(length + 2)
            .put(0x4F.toByte())
            .put(length.toByte())
            .put(aid.bytes)
            .array()
        // An error status word becomes an onError instead of being ignored.
        return sendApdu(0x81.toByte(), Instructions.SET_STATUS, 1, active.toBitFlag(), bs)
            .doOnSuccess { it.throwIfError() }
            .ignoreElement()
    }

    fun getSequenceCounter(): Single<Tlv> =
        getData(0x81.toByte(), Instructions.GET_DATA_A, Tags.sequenceCounter).mapWithHandleError {
            Tlv.Parser(it).parse(Tags.sequenceCounter)
        }

    fun getSdManagementData(): Single<SdManagementData> =
        getData(0x81.toByte(), Instructions.GET_DATA_A, Tags.cardRecognitionData).mapWithHandleError(
            SdManagementData.Companion::parse
        )

    fun getTsmConfiguration(): Single<TsmConfiguration> =
        getData(0x81.toByte(), Instructions.GET_DATA_A, Tags.cardRecognitionData).mapWithHandleError(
            TsmConfiguration.Companion::parse
        )

    fun getPartOfSeId(): Single<Tlv> =
        getData(0x81.toByte(), Instructions.GET_DATA_A, Tags.cplc).mapWithHandleError {
            Tlv.Parser(it).parse(Tags.cplc)
        }

    fun getKeyVersionOfSd(): Single<List<Byte>> =
        getData(0x81.toByte(), Instructions.GET_DATA_A, Tags.keyVersion)
            .doOnSuccess { Tlv.Parser(it).parse(Tags.keyVersion) }

    /**
     * Sets the lowest bit of the first (class) byte, so 0x80 becomes 0x81 and 0x01 stays 0x01. The
     * mutable copy leaves the caller's array untouched.
     */
    fun sendScript(script: ByteArray): Single<Payload> = Single.fromCallable {
        script.toMutableList().apply {
            this[0] = (this[0].toInt() or 1).toByte()
        }.toByteArray()
    }.flatMap { wiredTransceive(it) }

    /**
     * Sends an envelope with no data. The result is true unless byte 4 of the reply value is 0x01;
     * a reply shorter than 5 bytes fails with an index error.
     */
    fun isFelicaEnabled(): Single<Boolean> =
        sendFelicaEnvelop(byteArrayOf()).mapWithHandleError { it[4] != 0x01.toByte() }

    fun getSuicaBalance(idm: List<Byte>, dummy: Boolean = false): Single<Int> {
        // The fields fill exactly 16 bytes (1+1+8+1+2+1+1+1). An idm that is not 8 bytes throws
        // IllegalArgumentException here, at call time, not inside the Single.
        val bs = ByteBuffer.allocate(16)
            .put(16)
            .put(6)
            .put(idm.toByteArray().also { require(it.size == 8) })
            .put(1)
            .apply {
                when (dummy) {
                    true -> put(23).put(0xAA.toByte())
                    false -> put(0x8B.toByte()).put(0x00.toByte())
                }
            }
            .put(1)
            .put(0x80.toByte())
            .put(0)
            .array()

        // Reads 4 bytes at offset 24 as little-endian and keeps the low 24 bits. For bytes 10 27
        // 00 FF, 0xFF002710 becomes 0x002710, which is 10000.
        return sendFelicaEnvelop(bs).mapWithHandleError {
            ByteBuffer.wrap(it.toByteArray())
                .order(ByteOrder.LITTLE_ENDIAN)
                .getInt(24)
                .and(((1 shl 24) - 1))
        }
    }

    fun getSuicaPunchingState(idm: List<Byte>, dummy: Boolean = false): Single<Boolean> {
        val bs = ByteBuffer.allocate(16)
            .put(16)
            .put(6)
            .put(idm.toByteArray().also { require(it.size == 8) })
            .put(1)
            .apply {
                when (dummy) {
                    true -> put(11).put(0xAA.toByte())
                    false -> put(0x8F.toByte()).put(0x10.toByte())
                }
            }
            .put(1)
            .put(0x80.toByte())
            .put(0)
            .array()

        // True when bit 0x80 of byte 13 or bit 0x40 of byte 14 is set. The masks work on Int
        // values, so sign extension cannot leak in.
        return sendFelicaEnvelop(bs)
            .mapWithHandleError {
                (it[13] and 0x80).or(it[14] and 0x40) != 0
            }
    }

    private fun sendFelicaEnvelop(data: ByteArray): Single<List<Byte>> =
        sendApdu(
            0x81.toByte(),
            Instructions.FELICA_ENVELOP,
            0,
            0,
            data,
            le = LE00
        ).map { it.valueOrThrow }

    /**
     * Builds a header-plus-Le APDU. For a single tag C1 this is 81 CA 00 C1 00.
     */
    private fun getData(cla: Byte, ins: Byte, tag: Tag): Single<List<Byte>> {
        val (left, right) = tag.toParams()
        return sendApdu(cla, ins, left, right, 0x00)
            .map { it.valueOrThrow }
    }

    private fun getData(cla: Byte, ins: Byte, tag: Tag, data: ByteArray): Single<Payload> {
        val (left, right) = tag.toParams()
        return sendApdu(cla, ins, left, right, data, le = LE00)
    }

    /**
     * Sent as a 4-byte header-only APDU with P1 0x80 and P2 0x01. The reply status is not checked;
     * only transport or packet-status errors fail it.
     */
    fun closeChannel(): Completable =
        Completable.complete()
            .doOnSubscribe { Timber.i("start closeChannel") }
            .andThen(sendApdu(0x01, Instructions.MANAGE_CHANNEL, 0x80.toByte(), 0x01))
            .ignoreElement()
            .doOnComplete { Timber.i("success closeChannel") }
            .doOnError { Timber.w("failed closeChannel") }

    /**
     * Header-only form with no Lc or Le.
     */
    private fun sendApdu(cla: Byte, ins: Byte, p1: Byte, p2: Byte): Single<Payload> =
        wiredTransceive(byteArrayOf(cla, ins, p1, p2))

    private fun sendApdu(cla: Byte, ins: Byte, p1: Byte, p2: Byte, le: Byte): Single<Payload> =
        wiredTransceive(byteArrayOf(cla, ins, p1, p2, le))

    /**
     * Header plus Lc plus data, with Le appended only when given. The buffer is sized 5 + lc (+1),
     * so lc must match length.
     */
    private fun sendApdu(
        cla: Byte,
        ins: Byte,
        p1: Byte,
        p2: Byte,
        data: ByteArray,
        offset: Int = 0,
        length: Int = data.size,
        lc: Byte = length.toByte(),
        le: Byte? = null
    ): Single<Payload> = wiredTransceive(
        ByteBuffer.allocate(5 + lc + if (le != null) 1 else 0)
            .put(byteArrayOf(cla, ins, p1, p2, lc))
            .put(data, offset, length)
            .apply {
                if (le != null) put(le)
            }.array()
    )

    /**
     * Uses TLV instruction 0x11 with a single 1 or 0 byte, unlike APDU traffic, which goes through
     * 0x10.
     */
    fun setWiredEnabled(enable: Boolean): Completable =
        Completable.complete()
            .doOnSubscribe { Timber.i("start setWiredEnabled($enable)") }
            .andThen(sendTlv(BluetoothTLV.getTlvCommand(CLA_CHANNEL.toByte(), 0x11.toByte(), byteArrayOf(if (enable) 1 else 0))))
            .ignoreElement()
            .doOnComplete { Timber.i("success setWiredEnabled($enable)") }
            .doOnError { Timber.w("failed setWiredEnabled($enable)") }

    private fun wiredTransceive(apdu: ByteArray) = sendTlv(
        BluetoothTLV.getTlvCommand(CLA_CHANNEL.toByte(), 0x10, apdu)
    ).map { it.payload }


    /**
     * The exchange runs on the io scheduler. If no response packet arrives within TIMEOUT_SECONDS,
     * it fails with a TimeoutException.
     */
    private fun sendTlv(tlv: ByteArray) = SendAndReceive(tlv)
        .subscribeOn(Schedulers.io())
        .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .doOnSubscribe {
            Timber.d("send ${tlv.dump()}")
        }
        .doOnSuccess {
            Timber.d("received $it")
        }.doOnError {
            Timber.d(it, "Error in ${tlv.dump()}")
        }

    /**
     * A custom Single, so each subscription performs a fresh write-and-wait exchange.
     */
    private inner class SendAndReceive(private val tlv: ByteArray) : Single<Packet>() {
        override fun subscribeActual(observer: SingleObserver<in Packet>) {
            // Collects notification chunks until a whole packet is present. parseOrNull consumes
            // only complete packets and leaves partial bytes in place.
            val receivedBuffer = Buffer()
            // replay() plus connect() starts listening before the write, so a reply that arrives
            // immediately is not missed.
            val receiver = GattClient(device).observeNotification(receiveFrom, NotificationType.NOTIFICATION)
                .doOnNext { Timber.v("Received raw data ${it.dump()}") }
                .flatMapMaybe { receivedBuffer.write(it); Packet.parseOrNull(receivedBuffer).toMaybe() }
                .doOnNext { Timber.v("Received $it") }
                .filter { it.tag == Type.response } // drop packets that are not responses
                .doOnNext(Packet::throwIfStatusError)
                .replay()
            val disposable = receiver.connect()
            // The write must finish before the first response is awaited. doFinally drops the
            // notification subscription on success, error or dispose.
            Completable.complete()
                .andThen(GattClient(device).write(sendTo, tlv.toPacket()))
                .andThen(receiver.firstOrError())
                .doFinally {
                    disposable.dispose()
                }.subscribe(observer)
        }
    }

    /**
     * A plain map: an exception thrown by parser is delivered as onError.
     */
    private fun <T, R> Single<T>.mapWithHandleError(parser: (T) -> R): Single<R> =
        this.map { parser(it) }

    /**
     * When isSingle holds, 0x00 is put first so the pair becomes (0x00, tag). Otherwise the first
     * two value bytes become P1 and P2.
     */
    private fun Tag.toParams(): List<Byte> = if (this.isSingle)
        this.value.toMutableList().also { it.add(0, 0x00) }
    else this.value


    /**
     * A response APDU: data bytes followed by the two status bytes sw1 and sw2.
     */
    interface Payload : Parcelable, Serializable {
        val sw1: Byte
        val sw2: Byte
        val value: List<Byte>
        val bytes: List<Byte>

        @Throws(GpException::class)
        fun throwIfError()

        val valueOrThrow: List<Byte>
            get() {
                throwIfError()
                return value
            }

        /**
         * Stands for a zero-length reply; it has no status words and never throws.
         */
        @Parcelize
        private object Empty : Payload {
            override val value: List<Byte>
                get() = emptyList()
            override val bytes: List<Byte>
                get() = emptyList()
            override val sw1: Byte
                get() = 0
            override val sw2: Byte
                get() = 0

            override fun throwIfError() {}

            override fun toString(): String {
                return "(Empty)"
            }
        }

        /**
         * Must hold at least the two status bytes. For 6F 10 90 00, value is 6F 10, sw1 is 0x90
         * and sw2 is 0x00.
         */
        @Parcelize
        private data class Actual(override val bytes: List<Byte>) : Payload {
            @IgnoredOnParcel
            override val value: List<Byte> by lazy {
                bytes.subList(0, bytes.size - 2).toImmutableList()
            }
            override val sw1: Byte
                get() = bytes[bytes.lastIndex - 1]
            override val sw2: Byte
                get() = bytes.last()

            override fun throwIfError() {
                GpException.throwIfError(this)
            }

            override fun toString(): String {
                return "Actual" + bytes.dump()
            }

            init {
                require(2 <= bytes.size)
            }
        }

        companion object {
            fun from(bytes: ByteArray): Payload = from(bytes.asList())
            /**
             * Empty input gives Empty, one byte throws, and two or more give Actual.
             */
            fun from(bytes: List<Byte>): Payload = if (bytes.isEmpty())
                Empty
            else if (bytes.size < 2)
                throw IllegalArgumentException(bytes.toHexString())
            else
                Actual(bytes.toImmutableList())
        }
    }

    /**
     * A frame of one tag byte, a 16-bit little-endian length, the payload, and one trailing status
     * byte.
     */
    private class Packet private constructor(
        override val tag: Tag,
        val payload: Payload,
        val status: Byte
    ) : Tlv {
        /**
         * Exposes the whole payload, status words included.
         */
        override val value: List<Byte>
            get() = payload.bytes

        @Throws(StatusException::class)
        fun throwIfStatusError() {
            if (status != ResponseStatus.SUCCESS)
                throw StatusException(status)
        }

        companion object {
            /**
             * Returns null, consuming nothing, until the header and the full body are buffered.
             */
            @CheckResult
            fun parseOrNull(source: BufferedSource): Packet? {
                if (!source.request(3))
                    return null

                val buffer = source.peek()
                // Peeks so the header can be read without consuming it from the source.
                val tag = ByteBuffer.wrap(buffer.readByteArray(1)).let { Tag.Companion.parse(it) }
                val length = buffer.readShortLe().toInt() and 0xFFFF
                // The length counts payload plus status byte. For header 00 05 00, 8 bytes are
                // needed: 4 payload bytes, then the status.
                return if (source.request(length + 3.toLong())) {
                    source.skip(3L) // the all we are peeked
                    val payload = Payload.from(source.readByteArray(length - 1L))
                    val status = source.readByte()
                    Packet(tag, payload, status)
                } else null
            }
        }

        override fun toString(): String {
            return "Packet(tag=$tag, length=$length, payload=$payload, status=$status)"
        }
    }

    /**
     * Only packets with this tag are kept by SendAndReceive.
     */
    private object Type {
        val response = Tag(0x00)
    }

    object ResponseStatus {
        const val SUCCESS: Byte = 0x00
    }

    private object Tags {
        val sequenceCounter = Tag(0xC1)
        val cardRecognitionData = Tag(0x66)
        val cplc = Tag(0x9F, 0x7F)
        val keyVersion = Tag(0xE0)
    }

    private object Instructions {
        const val SELECT: Byte = 0xA4.toByte()
        const val MANAGE_CHANNEL: Byte = 0x70.toByte()
        const val SET_STATUS: Byte = 0xF0.toByte()
        const val FELICA_ENVELOP: Byte = 0xC2.toByte()
        const val GET_DATA_A: Byte = 0xCA.toByte()
        const val GET_DATA_B: Byte = 0xCB.toByte()
    }

    companion object {
        /**
         * Builds 19 bytes: 0xF0, chipVendorId, partOfSeId.value[26..33], then value[10..17]. The
         * allocation assumes chipVendorId is 2 bytes, and the value needs at least 34 bytes, or an
         * index error is thrown.
         */
        @CheckResult
        fun makeSeId(tsm: TsmConfiguration, partOfSeId: Tlv): ByteArray {
            val seId = ByteBuffer
                .allocate(
                    1 + 2 + 8 + 8
                )
                .put(0xF0.toByte())
                .put(tsm.chipVendorId)
                .apply {
                    val ary = partOfSeId.value
                    (26..33).forEach {
                        this.put(ary[it])
                    }
                    (10..17).forEach {
                        this.put(ary[it])
                    }
                }
                .array()
            return seId
        }

        private const val TIMEOUT_SECONDS = 20L
        private const val CLA_CHANNEL = 0x01
        private val LE00 = 0x00.toByte()
        private const val CLA_ISO = 0x00
        private const val CLA_GP = 0x80
    }
}
