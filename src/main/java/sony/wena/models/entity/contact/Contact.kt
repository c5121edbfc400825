/*
 * Parcelable contact row built from ContentValues, where the Columns object supplies the typed
 * column keys the constructor reads, and LIST gathers those same keys so callers can ask for
 * exactly these columns.
 */
package sony.wena.models.entity.contact

import android.content.ContentValues
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import sony.wena.models.entity.Column
import sony.wena.models.entity.get
import sony.wena.models.entity.LongColumn
import sony.wena.models.entity.StringColumn

@Parcelize
data class Contact(
        val id: Long,
        val displayName: String
) : Parcelable {
    constructor(values: ContentValues) : this(values[Columns.ID], values[Columns.DISPLAY_NAME])

    object Columns {
        val ID = LongColumn("_id")
        val DISPLAY_NAME = StringColumn("display_name")

        val LIST: List<Column<*>> = listOf(ID, DISPLAY_NAME)
    }
}
