/*
 * Describes a background card deletion as a CompletableTask. startComponents launches the
 * foreground TaskIntentService and the progress screen, both from intents built for this task.
 * onProgress, onSuccess and onError each build a notification on the background-service channel.
 * The two result hooks also publish their tap target through resultIntent. type decides the
 * success text: DeleteOnly reports a plain deletion, and any other type adds a call-center message
 * built from cause.
 */
package sony.wena.ui.settings.payment.suica

import android.app.Notification
import android.content.Context
import android.content.Intent
import io.reactivex.Completable
import jp.co.draratro.wena.R
import sony.wena.models.entity.notification.WenaNotification
import sony.wena.models.usecase.exception.NfcException
import sony.wena.ui.task.CompletableTask
import sony.wena.ui.task.TaskIntentService
import sony.wena.ui.task.TaskProgressActivity
import sony.wena.util.extension.getIntent
import sony.wena.util.extension.pendingActivity
import sony.wena.util.extension.startServiceAsForeground

/**
 * running delete card task
 *
 * @property completable a task
 * @property type delete card type.
 * @property cause in case when type is not [SuicaUseCaseInfo.Delete.Type.DeleteOnly], [NfcException.DeleteCard] is not null.
 */
internal class DeleteCardTask(
    override val completable: Completable,
    val type: SuicaUseCaseInfo.Delete.Type,
    val cause: NfcException.DeleteCard?
) : CompletableTask() {

    /**
     * Enforces the class contract at construction. Any type other than DeleteOnly with a null
     * cause throws IllegalArgumentException, so onSuccess can always pass cause on for those
     * types.
     */
    init {
        if (type != SuicaUseCaseInfo.Delete.Type.DeleteOnly) {
            requireNotNull(cause)
        }
    }

    /**
     * Built on first use and reused by every onProgress call.
     */
    private val progressActivity: Intent by lazy { TaskProgressActivity.intent(this) }

    override fun startComponents(context: Context) {
        // The service is started before the progress activity.
        context.startServiceAsForeground(TaskIntentService.intent(this))
        context.startActivity(TaskProgressActivity.intent(this))
    }

    override fun onProgress(context: Context, progress: Int): Notification {
        return newBuilder(context)
            .setContentTitle(context.getString(R.string.suicaDeletingTitle))
            .setContentText(context.getString(R.string.suicaDeletingMessage))
            .setContentIntent(progressActivity.pendingActivity(context))
            .build()
    }

    override fun onSuccess(context: Context): Notification {
        val builder = newBuilder(context)
        // The when both sets the title on builder and yields the PendingIntent used as the tap
        // target.
        val pendingIntent = when (type) {
            SuicaUseCaseInfo.Delete.Type.DeleteOnly -> {
                builder.setContentTitle(context.getString(R.string.suicaDeleted))
                getIntent(SuicaActivity::class).pendingActivity(context)
            }
            else -> {
                val title = context.getString(R.string.suicaErrorPleaseContactToCallCenterTitle)
                // The card was still deleted in this branch. The text therefore starts with the
                // deleted message and appends, after a line break, the call-center text for
                // type.useCase and cause.
                val msg = context.getString(R.string.suicaDeleted) + "\n" +
                        SuicaErrorHandler.errorMessageContactToCallCenter(context, type.useCase, cause)
                builder.setContentTitle(title)
                    .setContentText(msg)
                // Opens SuicaErrorActivity with the same title and message the notification shows.
                SuicaErrorActivity.intent(type.useCase, title, msg).pendingActivity(context)
            }
        }
        return builder
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build().also {
                // Published after build, so resultIntent gets the same target the finished
                // notification opens.
                this.resultIntent.value = pendingIntent
            }
    }

    override fun onError(context: Context, e: Throwable): Notification {
        // Errors always lead to SuicaErrorActivity with the exception, whatever type is.
        val pendingIntent = SuicaErrorActivity.intent(type.useCase, e).pendingActivity(context)
        return newBuilder(context)
            .setContentTitle(context.getString(R.string.errorOccurred))
            .setContentText(context.getString(R.string.errorTapToSeeDetails))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build().also {
                this.resultIntent.value = pendingIntent
            }
    }

    // reusable
    private fun newBuilder(context: Context) =
        WenaNotification.Channel.BACKGROUND_SERVICE.newNotificationBuilder(context)
}
