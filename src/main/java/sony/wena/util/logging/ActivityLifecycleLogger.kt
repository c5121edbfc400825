/*
 * Logs every activity lifecycle callback at verbose level through Timber, tagging each line with
 * the activity's simple class name so output from different screens can be filtered apart. It acts
 * only once registered as an application's lifecycle callbacks, and every override funnels into
 * one of two private log helpers.
 */
package sony.wena.util.logging

import android.app.Activity
import android.app.Application
import android.os.Bundle

import timber.log.Timber

class ActivityLifecycleLogger: Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Prints true when the activity is being recreated from saved state.
        log(activity, "onActivityCreated savedInstanceState:%b", savedInstanceState != null)
    }

    override fun onActivityStarted(activity: Activity) {
        log(activity, "onActivityStarted")
    }

    override fun onActivityResumed(activity: Activity) {
        log(activity, "onActivityResumed")
    }

    override fun onActivityPaused(activity: Activity) {
        log(activity, "onActivityPaused")
    }

    override fun onActivityStopped(activity: Activity) {
        log(activity, "onActivityStopped")
    }

    override fun onActivityDestroyed(activity: Activity) {
        log(activity, "onActivityDestroyed")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        log(activity, "onActivitySaveInstanceState")
    }

    private fun log(activity: Activity, message: String) {
        Timber.tag(activity.javaClass.simpleName).v(message)
    }

    /**
     * Arguments are handed on to Timber's formatting of the message.
     */
    private fun log(activity: Activity, message: String, vararg args: Any) {
        Timber.tag(activity.javaClass.simpleName).v(message, *args)
    }
}
