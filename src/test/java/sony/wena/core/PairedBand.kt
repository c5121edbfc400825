package sony.wena.core

import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import sony.wena.band.Band
import sony.wena.models.entity.device.ProductModel
import sony.wena.models.usecase.tutorial.TutorialUseCase

/** Puts the band's stand-in beside the phone and pairs it through the app's own tutorial code. */
object PairedBand {
    fun install(): Band {
        val band = Band.install(RuntimeEnvironment.getApplication())
        val tutorial = TutorialUseCase()
        tutorial.startTutorial(ProductModel.WNW_21A)
        val paired = tutorial.connectAndSave().test()
        for (i in 0 until 600) {
            if (paired.completions() > 0 || paired.errorCount() > 0) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        paired.assertComplete()
        TutorialUseCase().finishTutorial()
        return band
    }

    fun idle(times: Int = 10) = repeat(times) { Thread.sleep(30); ShadowLooper.idleMainLooper() }
}
