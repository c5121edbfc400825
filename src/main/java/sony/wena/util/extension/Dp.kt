/*
 * A density-independent pixel dimension; toPxValue scales it by screen density.
 */
package sony.wena.util.extension

import android.util.TypedValue

data class Dp(override val value: Number): Dimension() {
    override val unit: Int = TypedValue.COMPLEX_UNIT_DIP
}
