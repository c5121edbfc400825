/*
 * List adapter for per-app and call notification settings. Each NotificationItem pairs its
 * settings with a display name and defines the list's sort order. getView reuses the binding of a
 * recycled row, binds the settings, tints the LED circle and dims the row. Changing enable redraws
 * every row, so a master switch can grey out the whole list.
 */
package sony.wena.ui.settings.notification

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.NotificationSettingsListItemBinding
import sony.wena.models.entity.device.notification.NotificationSettingsItem

class NotificationSettingsAdapter(context: Context, private val data: List<NotificationItem>) : BaseAdapter() {
    class NotificationItem(val settings: NotificationSettingsItem, val displayName: String) : Comparable<NotificationItem> {
        // Same kind sorts by name; otherwise calls come before applications
        override fun compareTo(other: NotificationItem): Int =
            if (settings::class == other.settings::class) {
                displayName.compareTo(other.displayName)
            } else {
                // Example: a Call compared with an Application gives -1, so the call sorts first.
                // A kind that is neither is placed after calls and before applications, and two
                // different unknown kinds throw IllegalStateException.
                when (settings) {
                    is NotificationSettingsItem.Call -> -1
                    is NotificationSettingsItem.Application -> 1
                    else -> when (other.settings) {
                        is NotificationSettingsItem.Call -> 1
                        is NotificationSettingsItem.Application -> -1
                        else -> error("Unknown pattern")
                    }
                }
            }
    }

    /**
     * Acts as a master switch; the setter calls notifyDataSetChanged so that visible rows
     * recompute their alpha.
     */
    var enable: Boolean = true
        set(value) {
            field = value

            notifyDataSetChanged()
        }

    private val reuse = TypedValue()
    private val inflater = LayoutInflater.from(context)

    override fun getCount() = data.size

    override fun getItem(position: Int): NotificationItem = data[position]

    /**
     * The ids are plain positions, so they are not stable across changes to the data.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view keeps its binding, which is reused; otherwise a new row is inflated.
        val binding = convertView?.let { DataBindingUtil.getBinding<NotificationSettingsListItemBinding>(it) }
            ?: NotificationSettingsListItemBinding.inflate(inflater, parent, false)

        val context = binding.root.context

        val item = getItem(position)
        val settings = item.settings
        // The row is opaque only when both the master switch and the item are on. For example,
        // with enable true and the item off, alpha is 0.3, and with enable false it is always 0.3.
        val alpha = if (enable && settings.enable) {
            1f
        } else {
            .3f
        }

        binding.settings = settings
        binding.name.setCompoundDrawablesWithIntrinsicBounds(
            settings.ledColor?.applyTint(context, R.drawable.circle_8dp, reuse),
            null,
            null,
            null
        )
        binding.name.text = item.displayName
        binding.name.alpha = alpha
        binding.phoneIcon.alpha = alpha

        return binding.root
    }
}
