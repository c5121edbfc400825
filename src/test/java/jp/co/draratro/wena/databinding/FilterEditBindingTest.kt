package jp.co.draratro.wena.databinding

import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import jp.co.draratro.wena.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sony.wena.models.entity.device.notification.NotificationSettingsItem
import sony.wena.ui.settings.notification.NotificationFilterEditActivity

/**
 * One-way and two-way binding on the notification filter screen, opened as the app opens it
 * for a new filter: LiveData values show in their views, and edits in the views go back into the
 * LiveData, and from there into the views that depend on them.
 */
@RunWith(RobolectricTestRunner::class)
class FilterEditBindingTest {

    @Test
    fun filterScreenShowsItsValuesAndWritesEditsBack() {
        val intent = NotificationFilterEditActivity.intentForNewFilter(
            NotificationSettingsItem.Application("com.example.chat")
        )
        val activity = Robolectric.buildActivity(NotificationFilterEditActivity::class.java, intent).setup().get()
        idle()
        val binding = DataBindingUtil.findBinding<NotificationFilterEditActivityBinding>(
            activity.findViewById(R.id.matchStringView)
        )!!

        // The new filter's values reached the views.
        assertEquals("", binding.matchStringView.text.toString())
        assertEquals(0, binding.enableSpinner.spinner.selectedItemPosition)
        assertEquals(View.VISIBLE, binding.ledColorSpinner.visibility)

        // One way: a value set in the screen's LiveData shows in its view.
        activity.matchString.value = "Meeting"
        idle()
        assertEquals("Meeting", binding.matchStringView.text.toString())

        // Two way: text typed into the view is written back.
        binding.matchStringView.setText("Lunch")
        idle()
        assertEquals("Lunch", activity.matchString.value)

        // Choosing "disabled" writes position 1 back, and the LED and vibration rows that depend
        // on it hide.
        binding.enableSpinner.setSelection(1)
        idle()
        assertEquals(1, activity.enabledSpinnerPosition.value)
        assertEquals(View.GONE, binding.ledColorSpinner.visibility)
        assertEquals(View.GONE, binding.vibTypeSpinner.visibility)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    companion object {
        init {
            // Spinners report a selection only when it changes, as on a device; Robolectric's
            // default reports every setSelection, which loops two-way bound spinners.
            System.setProperty("robolectric.useRealSpinnerSelection", "true")
        }
    }
}
