/*
 * Logs a throwable at warning level through Timber; it serves as a (Throwable) -> Unit callback.
 */
package sony.wena.ui.activitylog

import timber.log.Timber

/**
 * ログの最新化で発生した問題のログ
 */
internal object RefreshDataWarningLogger10 : (Throwable) -> Unit {

    override fun invoke(warning: Throwable) {
        Timber.w(warning)
    }
}
