/*
 * Runs a Suica top-up, supplied as a Completable, as a background task that shows progress and
 * result notifications. startComponents launches a foreground TaskIntentService and a
 * TaskProgressActivity for this task. The progress, success and error callbacks each build a
 * notification on the background service channel. The success and error callbacks also store the
 * notification's tap target in resultIntent.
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

class TopUpTask(override val completable: Completable) : CompletableTask() {

    /**
     * Built lazily once per task, so every progress notification reuses the same Intent to reopen
     * the progress screen.
     */
    private val progressActivity: Intent by lazy { TaskProgressActivity.intent(this) }

    override fun startComponents(context: Context) {
        context.startServiceAsForeground(TaskIntentService.intent(this))
        context.startActivity(TaskProgressActivity.intent(this))
    }

    /**
     * The title and text are fixed strings. Tapping the notification returns to the progress
     * screen.
     */
    override fun onProgress(context: Context, progress: Int): Notification {
        return newBuilder(context)
            .setContentTitle(context.getString(R.string.suicaChargingTitle))
            .setContentText(context.getString(R.string.suicaChargingMessage))
            .setContentIntent(progressActivity.pendingActivity(context))
            .build()
    }

    override fun onSuccess(context: Context): Notification {
        // On success, tapping opens SuicaActivity. Auto-cancel removes the notification once it is
        // tapped.
        val contentIntent = getIntent(SuicaActivity::class).pendingActivity(context)
        return newBuilder(context)
            .setContentTitle(context.getString(R.string.suicaCharged))
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
            .also {
                // The same PendingIntent that the notification carries is also stored in
                // resultIntent.
                resultIntent.value = contentIntent
            }
    }

    override fun onError(context: Context, e: Throwable): Notification {
        // The error screen receives the TopUp use case and the throwable, so it can show details
        // for this failure.
        val contentIntent = SuicaErrorActivity.intent(SuicaUseCaseInfo.TopUp, e).pendingActivity(context)
        return newBuilder(context)
            .setContentTitle(context.getString(R.string.suicaFailedToCharge))
            .setContentText(context.getString(R.string.errorTapToSeeDetails))
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
            .also {
                resultIntent.value = contentIntent
            }
    }

    private fun newBuilder(context: Context): NotificationCompat.Builder =
        WenaNotification.Channel.BACKGROUND_SERVICE.newNotificationBuilder(context)
}
