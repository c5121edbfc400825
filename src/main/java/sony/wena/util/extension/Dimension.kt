/*
 * Wraps a number with a TypedValue unit so it works as a Number and can be converted to pixels.
 */
package sony.wena.util.extension

import android.content.Context
import android.util.TypedValue

sealed class Dimension : Number() {
    abstract val value: Number
    abstract val unit: Int

    override fun toByte(): Byte = value.toByte()

    override fun toChar(): Char = value.toInt().toChar()

    override fun toDouble(): Double = value.toDouble()

    override fun toFloat(): Float = value.toFloat()

    override fun toInt(): Int = value.toInt()

    override fun toLong(): Long = value.toLong()

    override fun toShort(): Short = value.toShort()

    /**
     * Scales by display metrics, e.g. 2 dp at density 1.5 gives 3 px.
     */
    fun toPxValue(context: Context): Float {
        return TypedValue.applyDimension(
            unit,
            value.toFloat(),
            context.resources.displayMetrics
        )
    }
}
