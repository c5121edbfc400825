/*
 * Typed accessors that read one named column from ContentValues or a Cursor. The strict getters
 * delegate to the nullable ones and throw a NullPointerException through !! when the value is
 * null.
 */
package sony.wena.models.entity

import android.content.ContentValues
import android.database.Cursor

interface Column<out T> {
    val key: String

    fun getValueFrom(values: ContentValues): T {
        return getValueFromOrNull(values)!!
    }

    fun getValueFrom(cursor: Cursor): T {
        return getValueFromOrNull(cursor)!!
    }

    fun getValueFromOrNull(values: ContentValues): T?

    fun getValueFromOrNull(cursor: Cursor): T?
}
