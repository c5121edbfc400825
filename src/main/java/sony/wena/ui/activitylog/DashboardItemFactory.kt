/*
 * Defines what each dashboard item type supplies: a preview row holder, the intent for its detail
 * screen, a data stream of type T, and a stream of name and field text for the in-dial display.
 */
package sony.wena.ui.activitylog

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import sony.wena.models.entity.activitylog.dashboard.DashboardSettings

interface DashboardItemFactory<T> {
    val type: DashboardSettings.ItemType

    /**
     * Types shown in the preview list must override this. The default throws, and the adapter
     * would hit that when it creates the row's holder.
     */
    fun createPreviewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): DashboardPreviewHolder<T> {
        throw UnsupportedOperationException()
    }

    fun getDetailActivityIntent(): Intent

    fun liveData(): LiveData<T>

    fun inDialLiveData(context: Context): LiveData<InDial>

    data class InDial(
        val name: CharSequence?,
        val leftField: CharSequence? = null,
        val centerField: CharSequence? = null,
        val rightField: CharSequence? = null
    )
}
