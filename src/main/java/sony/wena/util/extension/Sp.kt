/*
 * Sp dimension that reports the SP unit and converts to Dp by dividing its pixel value by display
 * density.
 */
package sony.wena.util.extension

import android.content.Context
import android.util.TypedValue

data class Sp(override val value: Number) : Dimension() {
    override val unit: Int = TypedValue.COMPLEX_UNIT_SP

    fun toDp(context: Context): Dp {
        return Dp(toPxValue(context) / context.resources.displayMetrics.density)
    }
}
