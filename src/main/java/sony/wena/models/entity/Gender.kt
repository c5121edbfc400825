/*
 * Gender type with two values. Each value can be parcelled, shown as a localized string, and
 * converted to and from its id text in JSON through Moshi.
 */
package sony.wena.models.entity

import android.content.Context
import android.os.Parcelable
import androidx.annotation.StringRes
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import jp.co.draratro.wena.R
import kotlinx.parcelize.Parcelize

sealed class Gender : Parcelable {
    abstract val id: String
    /**
     * Returning id keeps toString, the JSON writer and parse in agreement, so written text reads
     * back as the same object.
     */
    override fun toString(): String {
        return id
    }

    @get:StringRes
    protected open val stringId: Int
        get() = throw UnsupportedOperationException()

    fun getString(context: Context): String = context.getString(stringId)

    @Parcelize
    object Female : Gender() {
        override val id = "Female"
        override val stringId: Int = R.string.formGenderFemale
    }

    @Parcelize
    object Male : Gender() {
        override val id = "Male"
        override val stringId: Int = R.string.formGenderMale
    }

    internal class JsonAdapter : com.squareup.moshi.JsonAdapter<Gender>() {
        override fun fromJson(reader: JsonReader): Gender? {
            return Gender.parse(reader.nextString())
        }

        override fun toJson(writer: JsonWriter, value: Gender?) {
            writer.value(value.toString())
        }
    }

    companion object {
        /**
         * Matches by exact, case-sensitive id, so "male" or any unknown text makes first throw
         * NoSuchElementException.
         */
        fun parse(value: String): Gender {
            return listOf<Gender>(Male, Female).first { it.id == value }
        }
    }
}
