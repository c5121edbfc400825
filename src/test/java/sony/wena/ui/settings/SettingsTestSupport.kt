/*
 * What the settings tests share: the band's stand-in paired through the app's own tutorial use
 * case, waiting on the main looper, and finding views by their words.
 */
package sony.wena.ui.settings

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import io.reactivex.observers.TestObserver
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import sony.wena.band.Band
import sony.wena.models.entity.device.ProductModel
import sony.wena.models.usecase.tutorial.TutorialUseCase

/** Puts the band beside the phone and pairs it as a user does on the first run. */
fun pairBand(): Band {
    val band = Band.install(RuntimeEnvironment.getApplication())
    val tutorial = TutorialUseCase()
    tutorial.startTutorial(ProductModel.WNW_21A)
    val paired: TestObserver<Void> = tutorial.connectAndSave().test()
    idleUntil("the band is paired") { paired.completions() > 0 || paired.errorCount() > 0 }
    paired.assertComplete()
    TutorialUseCase().finishTutorial()
    return band
}

/** Runs the main looper (and lets the app's background threads work) until [done] holds. */
fun idleUntil(what: String, done: () -> Boolean) {
    repeat(600) {
        ShadowLooper.idleMainLooper()
        if (done()) return
        Thread.sleep(10)
    }
    fail("Timed out waiting for $what")
}

private fun View.allWithText(text: CharSequence): List<View> =
    ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        .filter { it.isShown && (it !is TextView || it.text.toString() == text.toString()) }

fun View.withText(text: CharSequence): View = allWithText(text).first()

/** Taps the words [text] where a finger would: the view showing them or the row that holds them. */
fun View.tapText(text: CharSequence) {
    allWithText(text).firstNotNullOf { shown ->
        generateSequence(shown) { it.parent as? View }.firstOrNull { it.isClickable }
    }.performClick()
}

/** Whether the view shows in its window once scrolled to, as a finger would scroll. */
fun View.reachable(): Boolean {
    requestRectangleOnScreen(Rect(0, 0, width, height), true)
    ShadowLooper.idleMainLooper()
    return getGlobalVisibleRect(Rect())
}
