/*
 * Spinner adapter for LED colors. ArrayAdapter inflates the collapsed and dropdown layouts, and
 * both views pass through bind, which puts a circle tinted with the row's color before the color's
 * label in text1.
 */
package sony.wena.ui.settings.notification

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import jp.co.draratro.wena.R
import sony.wena.models.entity.device.notification.LedColor

class LedColorSpinnerAdapter(context: Context, ledColors: List<LedColor>) : ArrayAdapter<LedColor>(
    context,
    R.layout.notification_settings_led_color_selected_item,
    ledColors
) {
    /**
     * One scratch TypedValue is passed to applyTint on every bind, so a new one is not allocated
     * per row.
     */
    private val reuse = TypedValue()

    init {
        setDropDownViewResource(R.layout.notification_settings_led_color_dropdown_item)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getDropDownView(position, convertView, parent).bind(position)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getView(position, convertView, parent).bind(position)

    private fun View.bind(position: Int): View {
        // The spinner only asks for positions inside the list, so getItem is not null here.
        val color = getItem(position)!!

        findViewById<TextView>(android.R.id.text1).apply {
            val tint = color.applyTint(context, R.drawable.circle_8dp, reuse)

            setCompoundDrawablesWithIntrinsicBounds(tint, null, null, null)
            text = color.getLabel(context)
        }

        return this
    }
}
