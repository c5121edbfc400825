/*
 * Extension shortcuts that let ContentValues read a Column directly, either strictly or as
 * nullable, by delegating to that column.
 */
@file:JvmName("ColumnKt")

package sony.wena.models.entity

import android.content.ContentValues

operator fun <T> ContentValues.get(column: Column<T>): T {
    return column.getValueFrom(this)
}

fun <T> ContentValues.getOrNull(column: Column<T>): T? {
    return column.getValueFromOrNull(this)
}
