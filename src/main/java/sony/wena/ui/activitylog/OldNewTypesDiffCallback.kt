/*
 * Lets DiffUtil compute the changes between an old and a new list of dashboard item types by
 * comparing entries for equality.
 */
package sony.wena.ui.activitylog

import androidx.recyclerview.widget.DiffUtil
import sony.wena.models.entity.activitylog.dashboard.DashboardSettings

class OldNewTypesDiffCallback(
    private val oldTypes: List<DashboardSettings.ItemType>,
    private val newTypes: List<DashboardSettings.ItemType>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldTypes.size

    override fun getNewListSize() = newTypes.size

    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ) = oldTypes[oldItemPosition] == newTypes[newItemPosition]

    /**
     * Identity and content use the same equality test. An entry kept in both lists is therefore
     * never reported as changed, only as moved, inserted or removed.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldTypes[oldItemPosition] == newTypes[newItemPosition]
}
