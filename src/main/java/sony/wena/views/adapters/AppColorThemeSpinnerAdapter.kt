/*
 * Spinner adapter over the app colour themes, in the order AppThemeSetting.Theme declares them.
 * The closed spinner and the dropdown rows show each theme's localised name.
 */
package sony.wena.views.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import jp.co.draratro.wena.R
import sony.wena.models.appthemesetting.AppThemeSetting

class AppColorThemeSpinnerAdapter(context: Context) : ArrayAdapter<AppThemeSetting.Theme>(
    context,
    R.layout.wena_spinner_selected_item,
    AppThemeSetting.Theme.values()
) {
    init {
        setDropDownViewResource(R.layout.wena_spinner_dropdown_item)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getView(position, convertView, parent).bind(position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getDropDownView(position, convertView, parent).bind(position)

    private fun View.bind(position: Int): View {
        (this as TextView).text = getItem(position)!!.getName(context)
        return this
    }
}
