/*
 * Lets one SDK operation run at a time: isReady() takes the flag when it is free, clear() frees it.
 */
package app.wdp.sdk.check

import java.util.concurrent.atomic.AtomicBoolean

object ServiceCheck {
    private val busy = AtomicBoolean(false)

    fun isReady(): Boolean = busy.compareAndSet(false, true)

    fun clear() {
        busy.set(false)
    }
}
