/*
 * A plain ViewHolder that only holds the inflated alarm row view for the adapter.
 */
package sony.wena.views.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class WenaAlarmLabelRecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
