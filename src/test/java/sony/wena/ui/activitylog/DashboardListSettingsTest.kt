/*
 * Drives the dashboard's card-list settings screen. It builds the activity, waits for one row per
 * previewable card, unticks the second row, and moves the first row to the third place through the
 * fragment's adapter. After each step it checks both the stored dashboard settings and the rows
 * shown. Each check waits with idleUntil, because the saved settings and the redrawn list arrive
 * only after the looper and other threads have run.
 */
package sony.wena.ui.activitylog

import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import jp.co.draratro.wena.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sony.wena.models.entity.activitylog.dashboard.DashboardSettings.ItemType
import sony.wena.models.repository.Repository
import sony.wena.ui.activitylog.LogTestData.idleUntil

/** The dashboard's card list settings: untick a card, drag another to a new place. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DashboardListSettingsTest {

    @Test
    fun cardsAreSwitchedOffAndReordered() {
        val settings = Repository.instance.preference.dashboardSettings
        val activity = Robolectric.buildActivity(DashboardListSettingsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // childCount counts only rows that are laid out, so this wait also requires every card row
        // to be on screen.
        idleUntil("the card rows") { list.childCount == ItemType.previewSelection.size }
        assertEquals(ItemType.NOTIFICATIONS.getTitle(activity), list.getChildAt(0).findViewById<CheckBox>(R.id.checkbox).text.toString())

        // Unticking the second row (steps) hides that card.
        list.getChildAt(1).findViewById<CheckBox>(R.id.checkbox).performClick()
        // The first row is notifications, so index 1 is steps, as the next assertion confirms.
        idleUntil("the saved switch") { settings.value!!.previewSelection[1].enabled.not() }
        assertEquals(ItemType.STEPS, settings.value!!.previewSelection[1].type)

        // A drop of the first row on the third place moves notifications there.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.exerciseLogEditFragment) as DashboardListSettingsFragment
        // Moving index 0 to index 2 shifts the next two entries up. The order becomes steps, heart
        // rate, notifications, so the unticked steps entry now sits at index 0, as the assertion
        // below expects.
        fragment.adapter.onMoveItem(0, 2)
        idleUntil("the saved order") { settings.value!!.previewSelection[2].type == ItemType.NOTIFICATIONS }
        assertEquals(listOf(ItemType.STEPS, ItemType.HEART_RATE, ItemType.NOTIFICATIONS), settings.value!!.previewSelection.take(3).map { it.type })
        assertFalse(settings.value!!.previewSelection[0].enabled)
        // While the third row is not laid out, the safe calls make toString return "null", so the
        // wait continues.
        idleUntil("the list to follow") {
            list.getChildAt(2)?.findViewById<CheckBox>(R.id.checkbox)?.text.toString() == ItemType.NOTIFICATIONS.getTitle(activity)
        }
    }
}
