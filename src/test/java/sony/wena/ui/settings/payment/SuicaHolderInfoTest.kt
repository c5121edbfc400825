/*
 * Holder info edit: the home's Holder information reads the holder from the card server, and its
 * Edit opens the holder form, whose labels show their words, each right above its field, with Save
 * below them all, and whose Change email address opens the account's edit page; both need a login
 * and so end in the login prompt.
 */
package sony.wena.ui.settings.payment

import android.view.View
import android.widget.TextView
import jp.co.draratro.wena.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sony.wena.ui.settings.payment.SuicaTestSupport.settle
import sony.wena.ui.settings.payment.SuicaTestSupport.titleText
import sony.wena.ui.settings.payment.suica.EditSuicaInfoFragment
import sony.wena.ui.settings.payment.suica.SuicaHomeFragment
import sony.wena.ui.settings.payment.suica.SuicaInfoFragment

@RunWith(RobolectricTestRunner::class)
class SuicaHolderInfoTest {

    @Before
    fun band() = SuicaTestSupport.pairBand()

    @Test
    fun holderInfoAndItsEditEndInLoginPrompt() {
        val activity = SuicaTestSupport.suicaActivityShowing(SuicaHomeFragment.create(SuicaTestSupport.card))
        shadowOf(activity).clickMenuItem(R.id.suicaHomeUserInfo)
        activity.supportFragmentManager.executePendingTransactions()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is SuicaInfoFragment)
        assertEquals(activity.getString(R.string.suicaUserInfoTitle), activity.supportActionBar!!.title)
        settle()!!.apply { assertEquals("ログインしていません。", titleText) }.dismiss()

        shadowOf(activity).clickMenuItem(R.id.suicaInfoEdit)
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is EditSuicaInfoFragment)
        assertEquals("ログインしていません。", settle()!!.titleText)
        assertEquals(
            listOf("Name (katakana)", "Date of birth", "Gender", "Form gender male", "Form gender female", "Mobile phone number", "Email address", "Change email address"),
            listOf(R.id.nameLabel, R.id.dateOfBirthLabel, R.id.genderLabel, R.id.genderMale, R.id.genderFemale, R.id.phoneNumberLabel, R.id.emailAddressLabel, R.id.changeEmailAddress)
                .map { activity.findViewById<TextView>(it).text.toString() }
        )
        fun View.below(id: Int) = top == activity.findViewById<View>(id).bottom
        listOf(R.id.lastName to R.id.nameLabel, R.id.yearOfBirth to R.id.dateOfBirthLabel, R.id.genderGroup to R.id.genderLabel,
            R.id.phoneNumber to R.id.phoneNumberLabel, R.id.emailAddress to R.id.emailAddressLabel, R.id.save to R.id.genderGroup)
            .forEach { (field, label) -> assertTrue(activity.findViewById<View>(field).below(label)) }
        // Change email address opens the account's edit page.
        activity.findViewById<View>(R.id.changeEmailAddress).performClick()
        assertEquals("/account/edit", shadowOf(activity).nextStartedActivity.data!!.path)
    }
}
