/*
 * Reads a column holding epoch milliseconds as a Long and wraps it in a Date, from a Cursor or
 * ContentValues.
 */
package sony.wena.models.entity

import android.content.ContentValues
import android.database.Cursor
import java.util.Date

data class DateColumn(override val key: String) : Column<Date> {
    override fun getValueFromOrNull(cursor: Cursor): Date? {
        return Date(cursor.getLong(cursor.getColumnIndex(key)))
    }

    override fun getValueFromOrNull(values: ContentValues): Date? {
        return values.getAsLong(key)?.let { Date(it) }
    }
}
