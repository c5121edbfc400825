/*
 * Activity profile: from the device settings list, the user edits the height; a value outside
 * the allowed range is refused in the dialog, a valid one is rounded as the code rounds it and
 * reaches the band in its body-information packet.
 */
package sony.wena.ui.settings

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import jp.co.draratro.wena.R
import sony.wena.band.Band
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.models.entity.settings.ActivitySettings
import sony.wena.models.repository.Repository
import sony.wena.ui.settings.activity.ActivitySettingsActivity
import sony.wena.views.widget.NumberInputEditText
import sony.wena.views.widget.WenaDatePicker
import sony.wena.views.widget.WenaSpinner

@RunWith(RobolectricTestRunner::class)
class ActivityProfileTest {

    /** Height (tenths of a cm) in the last body-information packet (type 0x1D) the band got. */
    private fun Band.heightSent(): Int? = written(Band.DEVICE_CONTROL).lastOrNull { it[0] == 0x1D.toByte() }
        ?.let { ByteBuffer.wrap(it).order(ByteOrder.LITTLE_ENDIAN).getShort(6).toInt() }

    @Test
    fun heightOutOfRangeIsRefusedAndAValidOneReachesTheBand() {
        val band = pairBand()
        val activity = Robolectric.buildActivity(ActivitySettingsActivity::class.java).setup().get()
        idleUntil("the profile") { activity.findViewById<NumberInputEditText>(R.id.height).valueView.text.isNotEmpty() }
        assertEquals(activity.getString(R.string.activitySettingsTitle), activity.title)
        val height = activity.findViewById<NumberInputEditText>(R.id.height)
        assertEquals("170.0", height.valueView.text.toString())

        fun enter(text: String): AlertDialog {
            height.valueView.performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<EditText>(R.id.value).setText(text)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            return dialog
        }

        // 300 cm is outside 130-220: the dialog stays with the range message, nothing is sent.
        val refused = enter("300")
        assertTrue(refused.isShowing)
        assertEquals(
            activity.getString(R.string.activitySettingsErrorRange, activity.getString(R.string.activitySettingsHeight), 130.0, 220.0),
            refused.findViewById<TextView>(R.id.errorMessage).text.toString()
        )
        assertEquals(null, band.heightSent())
        refused.dismiss()

        // 175.44 is rounded to 175.4, written to the band and then kept.
        val accepted = enter("175.44")
        assertTrue(!accepted.isShowing)
        idleUntil("the band to get the height") { band.heightSent() == 1754 }
        idleUntil("the profile to be kept") { Repository.instance.preference.activitySettings.value?.height == 175.4 }
        assertEquals(ActivitySettings().target, Repository.instance.preference.activitySettings.value!!.target)
    }

    @Test
    fun aBirthDayPastTheEndOfTheChosenMonthIsKeptInThatMonth() {
        pairBand()
        val activity = Robolectric.buildActivity(ActivitySettingsActivity::class.java).setup().get()
        idleUntil("the profile") { activity.findViewById<NumberInputEditText>(R.id.height).valueView.text.isNotEmpty() }
        val picker = activity.findViewById<WenaDatePicker>(R.id.dateOfBirth)
        // 1980-01-01 is stored; the user picks day 31, then February.
        picker.findViewById<WenaSpinner>(R.id.day).spinner.setSelection(30)
        idleUntil("day 31 to be kept") { Repository.instance.preference.activitySettings.value?.dateOfBirth == Datestamp(1980, 0, 31) }
        picker.findViewById<WenaSpinner>(R.id.month).spinner.setSelection(1)
        idleUntil("the new month to be kept") { Repository.instance.preference.activitySettings.value?.dateOfBirth != Datestamp(1980, 0, 31) }
        assertEquals(Datestamp(1980, 1, 29), Repository.instance.preference.activitySettings.value!!.dateOfBirth)
    }
}
