/*
 * Parses the JSON of a Google Pay PaymentData result into Parcelable data classes that can be
 * passed in a Bundle or Intent. from converts the PaymentData to its JSON form and hands it to
 * fromJson, which reads it with one shared Moshi adapter.
 */
package sony.wena.models.entity.payment.google

import android.os.Parcelable
import com.google.android.gms.wallet.PaymentData
import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.parcelize.Parcelize

@Parcelize
data class Payment(@Json(name = "paymentMethodData") val method: Method) : Parcelable {
    @Parcelize
    data class Method(
        @Json(name = "description") val description: String,
        @Json(name = "tokenizationData") val tokenizationData: Tokenization,
        @Json(name = "type") val type: String,
        @Json(name = "info") val info: Info
    ) : Parcelable {

        @Parcelize
        data class Tokenization(
            @Json(name = "type") val type: String,
            @Json(name = "token") val token: String
        ) : Parcelable

        @Parcelize
        data class Info(
            @Json(name = "cardNetwork") val cardNetwork: String,
            @Json(name = "cardDetails") val cardDetails: String
        ) : Parcelable
    }

    companion object {
        private val adapter = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(Payment::class.java)

        fun from(source: PaymentData): Payment = fromJson(source.toJson())

        /**
         * A missing or null non-null field makes Moshi throw a JsonDataException, and a literal
         * null document fails the !! with a NullPointerException.
         */
        fun fromJson(json: String): Payment = adapter.fromJson(json)!!
    }
}
