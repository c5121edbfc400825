/*
 * Shared set-up for the payment tests: the band's stand-in paired through the app, a Suica card as
 * the card list would give it, and the dialog a screen shows.
 */
package sony.wena.ui.settings.payment

import androidx.fragment.app.Fragment
import jp.co.draratro.wena.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import sony.wena.band.Band
import sony.wena.models.entity.device.ProductModel
import sony.wena.models.entity.nfc.Aid
import sony.wena.models.entity.nfc.Cid
import sony.wena.models.entity.nfc.MyNfcCard
import sony.wena.models.entity.nfc.NfcCard
import sony.wena.models.usecase.tutorial.TutorialUseCase
import sony.wena.ui.settings.payment.suica.SuicaActivity

internal object SuicaTestSupport {

    /**
     * Puts the band's stand-in beside the phone and pairs it through the app's own tutorial use case.
     */
    fun pairBand() {
        Band.install(RuntimeEnvironment.getApplication())
        TutorialUseCase().startTutorial(ProductModel.WNW_21A)
        val paired = TutorialUseCase().connectAndSave().test()
        for (i in 0 until 600) {
            if (paired.completions() + paired.errorCount() > 0) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        paired.assertComplete()
        TutorialUseCase().finishTutorial()
    }

    val card = MyNfcCard(
        Cid.Ascii("A".repeat(63)), Cid.Ascii("A".repeat(63)), Aid.System(3),
        NfcCard.Service.SUICA, "0123456789ABCDEF", File("no-card-art.png")
    )

    /**
     * SuicaActivity showing [fragment] where it would show a screen after a card list; the card
     * list itself ends, without a login, in the login prompt, which is closed first.
     */
    fun suicaActivityShowing(fragment: Fragment): SuicaActivity {
        val activity = Robolectric.buildActivity(SuicaActivity::class.java).setup().get()
        settle()!!.dismiss()
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        return activity
    }

    /**
     * Lets the background work (Rx io threads) finish and the main looper run what it posted.
     */
    fun settle(): AlertDialog? {
        ShadowLooper.idleMainLooper()
        repeat(50) {
            ShadowLooper.idleMainLooper()
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    val AlertDialog.titleText: String
        get() = findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    val AlertDialog.messageText: String
        get() = findViewById<TextView>(android.R.id.message)!!.text.toString()
}
