/*
 * Holds an AES initial vector and a value as Base64 text, so that both travel as JSON through the
 * shared Moshi adapter. The byte-array constructor encodes both with Base64.DEFAULT, and decode()
 * reverses this, giving the vector first and the value second.
 */
package sony.wena.models.entity.crypto

import android.util.Base64
import com.squareup.moshi.JsonAdapter
import java.io.IOException
import sony.wena.util.json.defaultMoshi

data class Encrypted(
    val aesInitialVector: String,
    val value: String
) {
    constructor(aesInitialVector: ByteArray, value: ByteArray) :
            this(encode(aesInitialVector), encode(value))

    fun decode(): Pair<ByteArray, ByteArray> {
        return decode(aesInitialVector) to decode(value)
    }

    fun toJson(): String = JSON_ADAPTER.toJson(this)

    companion object {
        val JSON_ADAPTER: JsonAdapter<Encrypted> = defaultMoshi.adapter(Encrypted::class.java)

        private fun encode(bytes: ByteArray): String {
            return Base64.encodeToString(bytes, Base64.DEFAULT)
        }

        private fun decode(encoded: String): ByteArray {
            return Base64.decode(encoded, Base64.DEFAULT)
        }

        // If the JSON is the literal null, the !! throws a NullPointerException. Malformed JSON
        // raises an IOException from Moshi.
        @Throws(IOException::class)
        fun fromJson(json: String): Encrypted = JSON_ADAPTER.fromJson(json)!!
    }
}
