/*
 * Maps a nullable Boolean to a View visibility constant. Null counts as false.
 */
package sony.wena.util.extension

import android.view.View

val Boolean?.visibleOrInvisible: Int
    get() = if (this == true) View.VISIBLE else View.INVISIBLE

val Boolean?.visibleOrGone: Int
    get() = if (this == true) View.VISIBLE else View.GONE
