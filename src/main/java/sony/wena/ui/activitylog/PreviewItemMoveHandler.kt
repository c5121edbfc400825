/*
 * Forwards a drag-and-drop move of a preview item to the dashboard fragment as from and to
 * positions.
 */
package sony.wena.ui.activitylog

internal class PreviewItemMoveHandler(
    private val fragment: DashboardFragment
) : (Int, Int) -> Unit {
    override fun invoke(fromPosition: Int, toPosition: Int) {
        fragment.onPreviewItemMove(fromPosition, toPosition)
    }
}
