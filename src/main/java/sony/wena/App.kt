/*
 * Sets up process-wide services when the application starts: logging, the RxJava global error
 * hook, the repository and activity or fragment lifecycle logging, and then the AppController. It
 * also observes the whole process lifecycle, so needSync is raised again each time the app leaves
 * the foreground.
 */
package sony.wena

import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.ralvelor.wallet.FacadeApplication
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import sony.wena.controller.AppController
import sony.wena.models.repository.Repository
import sony.wena.util.logging.ActivityLifecycleLogger
import sony.wena.util.logging.FragmentLifecycleLogger
import sony.wena.util.logging.WenaReleaseTree
import timber.log.Timber

class App : FacadeApplication(), LifecycleObserver {

    private val controller: AppController by lazy { AppController(this) }

    /**
     * Starts true and is set back to true in onAppStop; nothing in this class clears it.
     */
    var needSync: Boolean = true

    override fun onCreate() {
        super.onCreate()

        Timber.plant(WenaReleaseTree(this))

        WebView.setWebContentsDebuggingEnabled(false)

        RxJavaPlugins.setErrorHandler(::onGlobalError)



        // Must run before the controller is first touched, because constructing AppController
        // reads Repository.instance.
        Repository.init(this)

        registerActivityLifecycleCallbacks(ActivityLifecycleLogger())
        registerActivityLifecycleCallbacks(FragmentLifecycleLogger.Register())

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // 起動
        controller
    }

    internal fun onGlobalError(e: Throwable) {
        // Only UndeliverableException, which RxJava reports when an error arrives after its
        // subscriber is gone, is logged; any other throwable is rethrown on the calling thread.
        if (e !is UndeliverableException) {
            throw e
        } else {
            Timber.i(e)
        }
    }

    /**
     * With ProcessLifecycleOwner, ON_STOP fires once after the last activity stops, not for every
     * activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppStop() {
        Timber.d("onAppStop")
        needSync = true
    }

}
