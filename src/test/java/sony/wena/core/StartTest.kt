package sony.wena.core

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import com.ralvelor.wallet.FacadeApplication
import sony.wena.App
import sony.wena.host.ManifestProviders
import sony.wena.ui.main.MainActivity
import sony.wena.ui.tutorial.pairing.PairingActivity

/** The app starts and, on a first run, the launcher hands over to pairing. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstRunOpensPairing() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        assertSame(app, FacadeApplication.getInstance())

        // Like Android, stop after onCreate when the activity finished there.
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()

        assertTrue(activity.isFinishing)
        assertEquals(PairingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun leavingTheAppMarksASyncDue() {
        // The process lifecycle tells App when its last screen stops, so the dashboard syncs on return.
        val app = RuntimeEnvironment.getApplication() as App
        ManifestProviders.install(app)
        app.needSync = false
        Robolectric.buildActivity(PairingActivity::class.java).setup().pause().stop()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(app.needSync)
    }

    @Test
    fun globalRxErrorHandlerOnlySwallowsUndeliverable() {
        // App.onCreate installs the handler; late errors are logged, anything else is rethrown.
        val handler = RxJavaPlugins.getErrorHandler()!!
        handler.accept(UndeliverableException(IllegalStateException("late")))
        val other = IllegalStateException("boom")
        try {
            handler.accept(other)
            fail("rethrown")
        } catch (e: IllegalStateException) {
            assertSame(other, e)
        }
    }
}
