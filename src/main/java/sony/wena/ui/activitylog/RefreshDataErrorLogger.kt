/*
 * Logs a failed chart refresh as a warning and does nothing else.
 */
package sony.wena.ui.activitylog

import timber.log.Timber

/**
 * グラフ更新失敗処理
 */
internal object RefreshDataErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.w(error)
    }
}
