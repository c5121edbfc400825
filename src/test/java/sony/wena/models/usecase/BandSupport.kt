/*
 * Shared set-up for the use-case tests that talk to the band: the band's stand-in beside the phone,
 * paired the way the pairing screen pairs it, and waits that let the Rx io threads and the main
 * looper (where the GATT callbacks arrive) run until a job ends.
 */
package sony.wena.models.usecase

import android.os.Looper
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.observers.BaseTestConsumer
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sony.wena.band.Band
import sony.wena.models.entity.device.ProductModel
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.ThirdDeviceUseCase
import sony.wena.models.usecase.tutorial.TutorialUseCase

internal object BandSupport {

    fun installBand(): Band = Band.install(RuntimeEnvironment.getApplication())

    /** The band bonded and stored as the selected device, as the pairing screen leaves it. */
    fun pairBand(): Pair<Band, ThirdDeviceUseCase> {
        val band = installBand()
        TutorialUseCase().run {
            startTutorial(ProductModel.WNW_21A)
            connectAndSave().await()
            finishTutorial()
        }
        return band to DeviceManagementUseCase().thirdDeviceUseCase
    }

    /** Runs the main looper and lets the io threads work until [done] holds. */
    fun idleUntil(what: String, done: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            Thread.sleep(5)
        }
        fail("timed out waiting for $what")
    }

    private fun <T : BaseTestConsumer<*, *>> T.awaitEnd(what: String): T {
        idleUntil(what) { isTerminated }
        assertNoErrors()
        return this
    }

    fun Completable.await() {
        test().awaitEnd("completion")
    }

    fun <T> Single<T>.await(): T = test().awaitEnd("a value").values().single()

    fun <T> Flowable<T>.awaitAll(): List<T> = test().awaitEnd("the end").values()

    /** The error that ends [this]. */
    fun Completable.error(): Throwable {
        val observer = test()
        idleUntil("an error") { observer.isTerminated }
        return observer.errors().single()
    }
}
