/*
 * Carries the FeliCa card list to be written to the device and turns it into a one-byte type
 * followed by one service byte for each entry of Aid.serviceSystem. It also passes the list
 * through a Parcel. getValues reads types, which matches each system entry against cardList by
 * aid. writeToParcel and Creator must keep the same order: the count first, then the cards.
 */
package sony.wena.models.entity.device.v3.payment

import android.os.Parcel
import android.os.Parcelable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import sony.wena.models.entity.device.Packet
import sony.wena.models.entity.nfc.Aid
import sony.wena.models.entity.nfc.MyNfcCard
import sony.wena.models.entity.nfc.NfcCard

/**
 * FeliCaカード情報更新コマンド要求ペイロード格納データ
 *
 * @property cardList 書き込むFeliCaカード情報リスト
 */
data class FelicaInfo(
    val cardList: List<MyNfcCard>
) : Packet, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FelicaInfo> = Creator()

        private const val TYPE: Byte = 0x1e
    }

    /**
     * バイトストリームでの種別リスト
     */
    private val types: List<Byte>
        get() {
            // associateBy keeps the last card when two cards share an aid, and a system entry with
            // no matching card becomes 0x00.
            val byAid = cardList.associateBy { it.aid }
            return Aid.serviceSystem.map {
                when (byAid[it]?.service) {
                    null -> 0x00
                    NfcCard.Service.SUICA -> 0x01
                }
            }
        }

    override val values: ByteArray get() {
        // The buffer holds exactly the type byte plus one byte per system entry; for example, two
        // entries with a SUICA card on the second give 0x1e 0x00 0x01.
        val values = ByteBuffer.allocate(1 + Aid.serviceSystem.size)
            .order(ByteOrder.LITTLE_ENDIAN)
            .put(TYPE)
        types.forEach {
            values.put(it)
        }
        return values.array()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(cardList.size)
            cardList.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<FelicaInfo> {
        override fun createFromParcel(parcel: Parcel): FelicaInfo {
            return parcel.run {
                val size = readInt()
                val cards = mutableListOf<MyNfcCard>()
                repeat(size) {
                    cards.add(MyNfcCard.CREATOR.createFromParcel(parcel))
                }
                FelicaInfo(cards)
            }
        }

        override fun newArray(size: Int): Array<FelicaInfo?> {
            return arrayOfNulls(size)
        }
    }
}
