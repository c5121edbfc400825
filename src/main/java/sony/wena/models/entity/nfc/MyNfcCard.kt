/*
 * Describes one issued card by combining CardInfo, the file control information read from the
 * chip, and a card-art file. The secondary constructor derives every field from these inputs and
 * rejects inputs whose AIDs disagree. hasError then flags a card whose CID in CardInfo differs
 * from the CID the chip reports. Parceling writes the fields in a fixed order, and
 * createFromParcel reads them back in that same order.
 */
package sony.wena.models.entity.nfc

import android.os.Parcel
import android.os.Parcelable

import com.dorvero.wdpsdk.CardInfo

import java.io.File

class MyNfcCard(
    override val cid: Cid.Ascii,
    val cidInChip: Cid,
    override val aid: Aid,
    override val service: NfcCard.Service,
    val idi: String?,
    val cardArt: File
) : NfcCard {
    constructor(
        cardInfo: CardInfo,
        fileControlInformation: FileControlInformation,
        cardArt: File
    ) : this(
        Cid.Ascii(cardInfo.cid),
        fileControlInformation.proprietaryData.cid,
        Aid.valueOf(cardInfo.appletInstanceAid),
        NfcCard.Service.valueOf(cardInfo),
        cardInfo.idi,
        cardArt
    ) {
        // Throws IllegalArgumentException when the AID from CardInfo is not the AID the chip
        // returned in its file control information.
        require(aid == fileControlInformation.aid)
    }

    val hasError: Boolean
        get() = cid != cidInChip

    /**
     * cardArt is left out here and in hashCode, so two cards that differ only in their art file
     * are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MyNfcCard

        if (cid != other.cid) return false
        if (cidInChip != other.cidInChip) return false
        if (aid != other.aid) return false
        if (service != other.service) return false
        if (idi != other.idi) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cid.hashCode()
        result = 31 * result + cidInChip.hashCode()
        result = 31 * result + aid.hashCode()
        result = 31 * result + service.hashCode()
        result = 31 * result + (idi?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Keep this order in step with createFromParcel. The service is written by its enum name and
     * restored with valueOf.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        cid.writeToParcel(out, flags)
        out.writeParcelable(cidInChip, flags)
        out.writeParcelable(aid, flags)
        out.writeString(service.name)
        out.writeString(idi)
        out.writeSerializable(cardArt)
    }

    companion object CREATOR : Parcelable.Creator<MyNfcCard> {
        override fun createFromParcel(parcel: Parcel): MyNfcCard {
            return MyNfcCard(
                Cid.Ascii.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(MyNfcCard::class.java.classLoader)!!,
                parcel.readParcelable(MyNfcCard::class.java.classLoader)!!,
                NfcCard.Service.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readSerializable() as File
            )
        }

        override fun newArray(size: Int): Array<MyNfcCard?> {
            return arrayOfNulls(size)
        }
    }
}
