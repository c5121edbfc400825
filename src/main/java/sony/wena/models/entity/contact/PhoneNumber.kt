/*
 * Parcelable phone row built from ContentValues through typed column keys, and turned into display
 * text with Resources.
 */
package sony.wena.models.entity.contact

import android.content.ContentValues
import android.content.res.Resources
import android.os.Parcelable
import android.provider.ContactsContract
import kotlinx.parcelize.Parcelize

import sony.wena.models.entity.Column
import sony.wena.models.entity.get
import sony.wena.models.entity.getOrNull
import sony.wena.models.entity.IntColumn
import sony.wena.models.entity.LongColumn
import sony.wena.models.entity.StringColumn

@Parcelize
data class PhoneNumber(
        val id: Long,
        val type: Int?,
        val label: String?,
        val number: String
) : Parcelable {
    /**
     * Type and label go through getOrNull because they may be absent, while id and number use get.
     */
    constructor(values: ContentValues) : this(
            values[Columns.ID],
            values.getOrNull(Columns.TYPE),
            values.getOrNull(Columns.LABEL),
            values[Columns.NUMBER]
    )

    fun getTypeLabel(res: Resources): CharSequence {
        // A null type falls back to 0, which is the custom type, so the custom label is shown.
        return ContactsContract.CommonDataKinds.Phone.getTypeLabel(res, type ?: 0, label).toString()
    }

    object Columns {
        val ID = LongColumn("_id")
        /**
         * data1, data2 and data3 are the NUMBER, TYPE and LABEL columns of ContactsContract's
         * Phone kind.
         */
        val TYPE = IntColumn("data2")
        val LABEL = StringColumn("data3")
        val NUMBER = StringColumn("data1")

        val LIST: List<Column<*>> = listOf(ID, TYPE, LABEL, NUMBER)
    }
}
