/*
 * Wraps ContentResolver.query with named, defaulted parameters that take Column objects and map
 * each one to its key for the projection.
 */
@file:JvmName("ContentResolverKt")

package sony.wena.util

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import sony.wena.models.entity.Column

/**
 * The block runs on the cursor, which is closed afterwards; if the provider returns no cursor, the
 * result is null and the block never runs.
 */
fun <R> ContentResolver.query(
        from: Uri,
        select: List<Column<*>>? = null,
        where: String? = null,
        orderBy: String? = null,
        limit: Int? = null,
        use: (Cursor) -> R
): R? = queryInner(from, select?.map { it.key }, where, orderBy, limit)?.use(use)

/**
 * The caller owns the returned cursor and must close it.
 */
fun ContentResolver.query(
        from: Uri,
        select: List<Column<*>>? = null,
        where: String? = null,
        orderBy: String? = null,
        limit: Int? = null
): Cursor? = queryInner(from, select?.map { it.key }, where, orderBy, limit)

private fun ContentResolver.queryInner(
        from: Uri,
        select: List<String>?,
        where: String?,
        orderBy: String?,
        limit: Int?
): Cursor? {
    // A null select gives a null projection, which asks for all columns.
    val projection: Array<String>? = select?.toTypedArray()
    // The limit clause is passed to the provider appended to the sort order.
    val sortOrder = if (orderBy == null && limit == null) null else (orderBy ?: "") +
            if (limit == null) "" else " limit $limit"

    // With orderBy "name" and limit 10 the sort order is "name limit 10"; with only limit 5 it is
    // " limit 5"; with neither it is null. Selection args are always null, so where must carry its
    // values inline.
    return query(from, projection, where, null, sortOrder)
}
