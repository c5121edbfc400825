/*
 * Logs every fragment lifecycle callback at verbose level through Timber, tagged with the
 * fragment's simple class name. Register, added as an application's activity lifecycle callbacks,
 * attaches one logger to each FragmentActivity's fragment manager as the activity is created,
 * child fragments included.
 */
package sony.wena.util.logging

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import timber.log.Timber

class FragmentLifecycleLogger : FragmentManager.FragmentLifecycleCallbacks() {

    /**
     * Activities that are not FragmentActivity are passed over. Each FragmentActivity gets its own
     * logger instance, and the true flag extends the logging to fragments in nested child fragment
     * managers.
     */
    class Register : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            (activity as? FragmentActivity)?.supportFragmentManager
                ?.registerFragmentLifecycleCallbacks(FragmentLifecycleLogger(), true)
        }

        /**
         * The remaining activity callbacks are left empty, because the logger needs to be attached
         * only once, when the activity is created.
         */
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        log(f, "onFragmentAttached")
    }

    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        // Logs whether the fragment is being recreated from saved state, shown as true or false.
        log(f, "onFragmentCreated savedInstanceState:%b", savedInstanceState != null)
    }

    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        log(f, "onFragmentViewCreated")
    }

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        log(f, "onFragmentStarted")
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        log(f, "onFragmentResumed")
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        log(f, "onFragmentPaused")
    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        log(f, "onFragmentStopped")
    }

    override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) {
        log(f, "onFragmentSaveInstanceState")
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        log(f, "onFragmentViewDestroyed")
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        log(f, "onFragmentDestroyed")
    }

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        log(f, "onFragmentDetached")
    }

    /**
     * The tag is set for this call only, from the fragment's runtime class, so subclasses log
     * under their own names. The arguments fill the format specifiers in the message.
     */
    private fun log(fragment: Fragment, message: String, vararg args: Any) {
        Timber.tag(fragment.javaClass.simpleName).v(message, *args)
    }
}
