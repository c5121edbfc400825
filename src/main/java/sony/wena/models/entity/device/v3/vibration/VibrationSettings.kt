/*
 * Holds the vibration strength and the smart-vibration flag in two forms: getValues builds a
 * three-byte device payload, and writeToParcel and Creator pass the same fields through a Parcel
 * in matching order. Strength supplies the wire byte and, through a Context, its display text.
 */
package sony.wena.models.entity.device.v3.vibration

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.squareup.moshi.Json
import jp.co.draratro.wena.R
import sony.wena.models.entity.device.Packet
import sony.wena.util.toBitFlag

/**
 * 振動設定のモデル
 *
 * @property strength 振動の強さ
 * @property smartVibrationEnabled スマート振動の有効/無効
 */
data class VibrationSettings(
    val strength: Strength = Strength.MEDIUM,
    val smartVibrationEnabled: Boolean = false
) : Parcelable, Packet {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VibrationSettings> = Creator()
    }

    override val values: ByteArray get() {
        // The layout is type byte 0x08, then strength.value, then the flag byte; for example, the
        // defaults give 0x08, 0x00 and then the flag byte for false.
        return byteArrayOf(
            0x08.toByte(),  // 種別
            strength.value,
            smartVibrationEnabled.toBitFlag()
        )
    }

    /**
     * 振動の強さ
     *
     * @property value 振動の強さを示す値
     * @param label 振動の強さを表示テキスト
     */
    enum class Strength(val value: Byte, @StringRes private val label: Int) {
        /**
         * Wire values don't follow declaration order (MEDIUM is 0x00), so compare them by value,
         * not by ordinal; the Json names set the Moshi spelling apart from the constant names.
         */
        @Json(name = "Strong")
        STRONG(0x02, R.string.vibrationSettingsVibrationStrengthStrong),

        @Json(name = "Medium")
        MEDIUM(0x00, R.string.vibrationSettingsVibrationStrengthMedium),

        @Json(name = "Weak")
        WEAK(0x01, R.string.vibrationSettingsVibrationStrengthWeak);

        fun getLabel(context: Context): String {
            return context.getString(label)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The parcel stores the constant name, so renaming a constant breaks reading earlier
        // parcels, while reordering does not.
        out.writeString(strength.name)
        out.writeInt(smartVibrationEnabled.let { if (it) 1 else 0 })
    }

    class Creator : Parcelable.Creator<VibrationSettings> {
        override fun createFromParcel(parcel: Parcel): VibrationSettings {
            return VibrationSettings(
                Strength.valueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<VibrationSettings?> {
            return arrayOfNulls(size)
        }
    }
}
