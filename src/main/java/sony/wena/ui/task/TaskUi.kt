/*
 * Contract a task implements to build its notifications and launch the components that run and
 * show it.
 */
package sony.wena.ui.task

import android.app.Notification
import android.content.Context

interface TaskUi {

    fun onProgress(context: Context, progress: Int): Notification

    fun onSuccess(context: Context): Notification

    fun onError(context: Context, e: Throwable): Notification

    fun startComponents(context: Context)
}
