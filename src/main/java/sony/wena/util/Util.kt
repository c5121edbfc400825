/*
 * Runs a block only when a debug flag is set or the device's API level is at least a given one.
 */
package sony.wena.util

import android.os.Build

fun runOnDebug(isDebug: Boolean = false, run: () -> Unit) {
    if (isDebug) run()
}

fun runOnTargetApiOrHigher(targetApi: Int, run: () -> Unit) {
    if (targetApi <= Build.VERSION.SDK_INT) run()
}
