/*
 * Plain view holder that only wraps the inflated row view.
 */
package sony.wena.views.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class WenaOrderLabelRecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(
    itemView
)
