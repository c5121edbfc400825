/*
 * Shorthand that wraps any Number as an Sp or Dp dimension.
 */
package sony.wena.util.extension

inline val Number.sp: Sp
    get() = Sp(this)

inline val Number.dp: Dp
    get() = Dp(this)
