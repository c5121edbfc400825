/*
 * Holds Japanese bank transfer details and rejects malformed fields at construction. It crosses
 * Android Parcels by writing and reading the five fields as strings in one fixed order. The
 * account type is parcelled by enum name but handed to the payment SDK as a 1-based ordinal
 * string.
 */
package sony.wena.models.entity.nfc

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import jp.co.draratro.wena.R

data class TransferInfo(
        val bankCode: String, //銀行コード(4桁)
        val branchCode: String, //支店コード(3桁)
        val accountType: AccountType, //預金種別(普通又は当座)
        val accountNumber: String, //口座番号(7桁)
        val accountName: String //口座名義(カナ)
) : Parcelable {
    init {
        // Each failed check throws IllegalArgumentException with the rejected value as message,
        // and createFromParcel passes through the same checks.
        require(bankCodeRegex.matches(bankCode)){ bankCode }
        require(branchCodeRegex.matches(branchCode)){ branchCode }
        require(accountNumberRegex.matches(accountNumber)){ accountNumber }
        require(accountNameRegex.matches(accountName)){ accountName}
    }

    enum class AccountType(val text: Int) {
        SAVINGS(R.string.formBankAccountTypeSavings), CHECKING(R.string.formBankAccountTypeChecking);

        fun getString(context: Context) = context.getString(text)

        companion object {

            // Returns null outside 0..1, e.g. for -1 or 2.
            fun valueOfOrdinalOrNull(ordinal: Int) =
                    if (ordinal in 0..AccountType.values().lastIndex)
                        AccountType.values()[ordinal]
                    else null
        }
    }

    /**
     * SAVINGS maps to "1" and CHECKING to "2", so reordering the enum changes the codes sent.
     */
    fun toWdpTransferInfo() = com.dorvero.wdpsdk.TransferInfo(
        bankCode,
        branchCode,
        (accountType.ordinal + 1).toString(),
        accountNumber,
        accountName)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferInfo> = object : Parcelable.Creator<TransferInfo> {
            override fun createFromParcel(`in`: Parcel): TransferInfo {
                return TransferInfo(
                        `in`.readString()!!,
                        `in`.readString()!!,
                        AccountType.valueOf(`in`.readString()!!),
                        `in`.readString()!!,
                        `in`.readString()!!)
            }
            override fun newArray(size: Int): Array<TransferInfo?> {
                return arrayOfNulls(size)
            }
        }

        // \d matches only ASCII digits here, so full-width digits fail; "0001" passes, "001" does
        // not.
        val bankCodeRegex     = Regex("^[\\d]{4}$")
        val branchCodeRegex   = Regex("^[\\d]{3}$")
        val accountNumberRegex = Regex("^[\\d]{7}$")
        // Only characters in the Katakana block U+30A0 to U+30FF pass, which includes the middle
        // dot and long-vowel mark but no spaces.
        val accountNameRegex  = Regex("^[\\u30A0-\\u30FF]+$")
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This write order must mirror the read order in CREATOR.
        dest.writeString(bankCode)
        dest.writeString(branchCode)
        dest.writeString(accountType.name)
        dest.writeString(accountNumber)
        dest.writeString(accountName)
    }
}
