/*
 * Describes the tutorial initialization job as a CompletableTask: the work it runs, how its
 * components are started, and which notification it shows while running, after success and after
 * failure. The success and error builders also store their tap target in resultIntent. All
 * notifications share the background service channel.
 */
package sony.wena.ui.tutorial.initialize

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import io.reactivex.Completable
import jp.co.draratro.wena.R
import sony.wena.models.entity.notification.WenaNotification
import sony.wena.ui.task.CompletableTask
import sony.wena.ui.task.TaskIntentService
import sony.wena.ui.task.TaskProgressActivity
import sony.wena.util.extension.getIntent
import sony.wena.util.extension.pendingActivity
import sony.wena.util.extension.startServiceAsForeground

class WenaInitializeTask(
        completable: Completable
) : CompletableTask() {
    /**
     * Wrapping the work in cache() lets several subscribers share one run of it, and later
     * subscribers get its recorded completion or error.
     */
    override val completable = completable.cache()

    /**
     * Built once on first use and reused by every progress notification as its tap target.
     */
    private val progressActivity by lazy { TaskProgressActivity.intent(this) }

    /**
     * Components を起動
     * @param context Context
     */
    override fun startComponents(context: Context) {
        context.startServiceAsForeground(TaskIntentService.intent(this))
        context.startActivity(TaskProgressActivity.intent(this))
    }

    override fun onProgress(context: Context, progress: Int): Notification {
        return newBuilder(context)
                .setContentTitle(context.getString(R.string.tutorialInitializeTitle))
                .setContentText(context.getString(R.string.tutorialInitializeMessage))
                .setContentIntent(progressActivity.pendingActivity(context))
                .build()
    }

    override fun onSuccess(context: Context): Notification {
        // The check screen becomes the target of both the notification and resultIntent, which is
        // set only after the notification is built.
        val intent = getIntent(WenaInitializeCheckActivity::class).pendingActivity(context)
        return newBuilder(context)
                .setContentTitle(context.getString(R.string.tutorialReadyForInitialSetup))
                .setContentIntent(intent)
                .setAutoCancel(true)
                .build()
                .also { resultIntent.value = intent }
    }

    override fun onError(context: Context, e: Throwable): Notification {
        // The error is passed to WenaInitializeActivity, whose screen opens on tap and is also
        // stored in resultIntent.
        val intent = WenaInitializeActivity.intent(e).pendingActivity(context)
        return newBuilder(context)
                .setContentTitle(context.getString(R.string.errorOccurred))
                .setContentText(context.getString(R.string.errorTapToSeeDetails))
                .setContentIntent(intent)
                .setAutoCancel(true)
                .build()
                .also { resultIntent.value = intent }
    }

    private fun newBuilder(context: Context): NotificationCompat.Builder = WenaNotification.Channel.BACKGROUND_SERVICE.newNotificationBuilder(context)
}
