/*
 * A TabLayout that shows one tab per label in units and reports the selected tab as a DateUnit,
 * through a callback and through two-way data binding. Reassigning units rebuilds the tabs. The
 * dateUnit getter maps the selected position back into units, and its setter selects the matching
 * tab. The Binder adapters write dateUnit only when it changes and read it back after each tab
 * selection.
 */
package sony.wena.ui.activitylog.datepicker

import android.content.Context
import android.util.AttributeSet
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.google.android.material.tabs.TabLayout
import sony.wena.models.entity.activitylog.DateUnit

class DateUnitTabLayout(
        context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {

    /**
     * Tab positions follow this list's order, so tab i always stands for units[i].
     */
    var units: List<Pair<DateUnit, CharSequence>> = listOf(
            DateUnit.DAY to "Day",
            DateUnit.WEEK to "Week",
            DateUnit.MONTH to "Month",
            DateUnit.YEAR to "Year"
    )
        set(value) {
            field = value

            updateTabs()
        }

    var onDateUnitChanged: ((DateUnit) -> Unit)? = null

    private fun updateTabs() {
        // Tabs are removed first so that reassigning units replaces the strip instead of appending
        // to it.
        removeAllTabs()

        units
                .map { it.second }
                .forEach {
                    addTab(newTab().setText(it))
                }
    }

    init {
        updateTabs()

        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabReselected(tab: Tab) {}
            override fun onTabUnselected(tab: Tab) {}

            override fun onTabSelected(tab: Tab) {
                // The callback gets dateUnit, which is read from selectedTabPosition rather than
                // from this position argument.
                notifyDateUnitChanged(tab.position)
            }
        })
    }

    private fun notifyDateUnitChanged(position: Int) {
        onDateUnitChanged?.invoke(dateUnit)
    }

    var dateUnit: DateUnit
        get() {
            // When no tab is selected (position -1) or the position is past the list, this falls
            // back to the first unit. An empty units list makes first() throw.
            val pair = if (selectedTabPosition >= 0 && selectedTabPosition <= units.lastIndex) units[selectedTabPosition] else units.first()

            return pair.first
        }
        set(value) {
            // A value missing from units gives index -1. getTabAt returns null for -1, so the
            // selection stays unchanged.
            val index = units.indexOfFirst { it.first == value }
            getTabAt(index)?.select()
        }

    object Binder {
        @BindingAdapter("dateUnit")
        @JvmStatic
        fun setDateUnit(view: DateUnitTabLayout, newValue: DateUnit) {
            // Skipping an equal value avoids reselecting a tab, which would fire the
            // inverse-binding listener again.
            if (view.dateUnit != newValue) {
                view.dateUnit = newValue
            }
        }

        @InverseBindingAdapter(attribute = "dateUnit", event = "bindSelectionChanged")
        @JvmStatic
        fun getDateUnit(view: DateUnitTabLayout): DateUnit {
            return view.dateUnit
        }

        @BindingAdapter(value = ["bindSelectionChanged"])
        @JvmStatic
        fun bindSelectionChanged(view: DateUnitTabLayout, inverseBindingListener: InverseBindingListener) {
            // This listener sits beside the one added in init. Each selection asks the binding to
            // read getDateUnit again.
            view.addOnTabSelectedListener(object : OnTabSelectedListener {
                override fun onTabReselected(tab: Tab) {}
                override fun onTabUnselected(tab: Tab) {}

                override fun onTabSelected(tab: Tab) {
                    inverseBindingListener.onChange()
                }
            })
        }
    }
}
