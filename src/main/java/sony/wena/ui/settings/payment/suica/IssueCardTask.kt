/*
 * Describes a background card issue as a CompletableTask that supplies only notifications.
 * onProgress shows an issuing message that opens the progress screen, and onSuccess points to
 * SuicaActivity. onError points to SuicaErrorActivity with the exception tagged as IssueCard. Both
 * result hooks publish their tap target through resultIntent, and all notifications use the
 * background-service channel.
 */
package sony.wena.ui.settings.payment.suica

import android.app.Notification
import android.content.Context
import android.content.Intent
import io.reactivex.Completable
import jp.co.draratro.wena.R
import sony.wena.models.entity.notification.WenaNotification
import sony.wena.ui.task.CompletableTask
import sony.wena.ui.task.TaskProgressActivity
import sony.wena.util.extension.getIntent
import sony.wena.util.extension.pendingActivity
import sony.wena.util.extension.setExpandableText

/**
 * running issue card task
 *
 * @property completable a task
 */
internal class IssueCardTask(
    override val completable: Completable
) : CompletableTask() {

    /**
     * Every progress notification reopens the progress screen through the lazily built intent,
     * which is created once.
     */
    override fun onProgress(context: Context, progress: Int): Notification {
        return newBuilder(context)
            .setContentTitle(context.getString(R.string.suicaIssuingTitle))
            .setContentText(context.getString(R.string.suicaIssuingMessage))
            .setContentIntent(progressActivity.pendingActivity(context))
            .build()
    }

    override fun onSuccess(context: Context): Notification {
        // The same PendingIntent is used as the tap target and published through resultIntent.
        val pendingIntent = getIntent(SuicaActivity::class).pendingActivity(context)
        return newBuilder(context)
            .setContentTitle(context.getString(R.string.suicaIssuedTitle))
            .setExpandableText(context.getString(R.string.suicaIssuedMessage))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build().also {
                this.resultIntent.value = pendingIntent
            }
    }

    override fun onError(context: Context, e: Throwable): Notification {
        // The use case is fixed to IssueCard here because this task only issues cards.
        val pendingIntent = SuicaErrorActivity.intent(
            SuicaUseCaseInfo.IssueCard, e
        ).pendingActivity(context)
        return newBuilder(context)
            .setContentTitle(context.getString(R.string.suicaFailedToIssue))
            .setContentText(context.getString(R.string.errorTapToSeeDetails))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true).build().also {
                this.resultIntent.value = pendingIntent
            }
    }

    // reusable
    private val progressActivity: Intent by lazy { TaskProgressActivity.intent(this) }

    /**
     * Shared by all three hooks so every notification posts to the same channel.
     */
    private fun newBuilder(context: Context) =
        WenaNotification.Channel.BACKGROUND_SERVICE.newNotificationBuilder(context)
}
