/*
 * Forwards a preview item click to the dashboard fragment, passing the clicked factory and its
 * adapter position.
 */
package sony.wena.ui.activitylog

internal class PreviewItemClickHandler(
    private val fragment: DashboardFragment
) : (DashboardItemFactory<*>, Int) -> Unit {
    override fun invoke(view: DashboardItemFactory<*>, position: Int) {
        fragment.onPreviewItemClick(view, position)
    }
}
