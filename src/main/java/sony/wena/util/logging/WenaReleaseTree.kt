/*
 * Release tree: log ignores every message, so nothing is output even for priority 4 (Log.INFO) and
 * above.
 */
package sony.wena.util.logging

import sony.wena.App

import timber.log.Timber

class WenaReleaseTree(val context: App) : Timber.DebugTree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return 4 <= priority
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
    }

}
