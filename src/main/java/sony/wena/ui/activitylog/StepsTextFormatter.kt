/*
 * Formats with locale grouping, so 12345 becomes 12,345. A null count becomes a dash.
 */
package sony.wena.ui.activitylog

internal object StepsTextFormatter : (Int?) -> String {
    override fun invoke(value: Int?) = value?.let { "%,d".format(it) } ?: "-"
}
