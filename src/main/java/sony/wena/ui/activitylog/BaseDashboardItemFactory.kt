/*
 * Shared helpers for dashboard item factories. Both formatOrEmpty overloads render a null or empty
 * map or collection as "-" and call the formatter only with real data. simpleNumberFormat fills a
 * number into a string resource.
 */
package sony.wena.ui.activitylog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import jp.co.draratro.wena.R

abstract class BaseDashboardItemFactory<T> : DashboardItemFactory<T> {

    protected fun <K, V, M : Map<K, V>> formatOrEmpty(dataSource: M?, format: (M) -> String): String {
        return if (dataSource.isNullOrEmpty()) {
            "-"
        } else {
            format(dataSource)
        }
    }

    protected fun <E, C : Collection<E>> formatOrEmpty(dataSource: C?, format: (C) -> String): String {
        return if (dataSource.isNullOrEmpty()) {
            "-"
        } else {
            format(dataSource)
        }
    }

    protected fun Context.simpleNumberFormat(value: Int): String =
            getString(R.string.dashboardSimpleNumberFormat, value)

}
