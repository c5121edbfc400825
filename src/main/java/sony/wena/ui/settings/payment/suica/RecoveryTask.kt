/*
 * Runs a Suica recovery Completable as a background task and supplies the notifications shown
 * while it runs and when it ends. startComponents launches the foreground TaskIntentService and
 * the TaskProgressActivity for this task. The progress, success and error callbacks then each
 * build a notification on the background-service channel. On success or error, the notification's
 * tap target is also stored in resultIntent, so the same destination is reachable both from the
 * notification and from whatever reads resultIntent.
 */
package sony.wena.ui.settings.payment.suica

import android.app.Notification
import android.content.Context
import android.content.Intent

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

class RecoveryTask(
        completable: Completable
) : CompletableTask() {
    override val completable: Completable = completable

    override fun startComponents(context: Context) {
        // The foreground service is started first and the progress screen second, and both receive
        // an intent built for this same task instance.
        context.startServiceAsForeground(TaskIntentService.intent(this))
        context.startActivity(TaskProgressActivity.intent(this))
    }

    override fun onProgress(context: Context, progress: Int): Notification {
        return newBuilder(context)
                .setContentTitle(context.getString(R.string.suicaRecoveringTitle))
                .setContentText(context.getString(R.string.suicaRecoveringMessage))
                .setContentIntent(progressActivity.pendingActivity(context)).build()
    }

    override fun onSuccess(context: Context): Notification {
        // Tapping the success notification opens SuicaActivity, and auto-cancel removes the
        // notification on that tap, unlike the error notification.
        val intent = getIntent(SuicaActivity::class).pendingActivity(context)
        return newBuilder(context).setContentTitle(context.getString(R.string.suicaRecovered))
                .setContentText(context.getString(R.string.suicaRecovered))
                .setContentIntent(intent).setAutoCancel(true).build()
                .also { resultIntent.value = intent }
    }

    override fun onError(context: Context, e: Throwable): Notification {
        // The error screen receives the Recovery use-case tag and the throwable, so it can
        // describe what failed during recovery.
        val intent = SuicaErrorActivity.intent(SuicaUseCaseInfo.Recovery, e).pendingActivity(context)
        return newBuilder(context).setContentTitle(context.getString(R.string.errorOccurred))
                .setContentText(context.getString(R.string.errorTapToSeeDetails))
                .setContentIntent(intent).build()
                .also { resultIntent.value = intent }
    }

    private fun newBuilder(context: Context): NotificationCompat.Builder = WenaNotification.Channel.BACKGROUND_SERVICE
            .newNotificationBuilder(context)

    /**
     * The intent is built once on first use and reused for every progress notification.
     */
    private val progressActivity: Intent by lazy {
        TaskProgressActivity.intent(this)
    }
}
