/*
 * Runs a supplied Completable as a background task for removing a Suica card and builds the
 * notifications shown while it runs. startComponents launches the task service in the foreground
 * and opens the progress screen. The task base class then asks for a notification on progress, on
 * success or on error. The success and error notifications also store their tap target in
 * resultIntent, so whoever watches the task can open the same screen. The confirmation type
 * decides the completion title and whether refund text is added.
 */
package sony.wena.ui.settings.payment.suica.secession

import android.app.Notification
import android.content.Context
import android.content.Intent

import io.reactivex.Completable

import jp.co.draratro.wena.R

import sony.wena.models.entity.notification.WenaNotification
import sony.wena.ui.main.MainActivity
import sony.wena.ui.settings.payment.suica.SuicaErrorActivity
import sony.wena.ui.settings.payment.suica.SuicaUseCaseInfo
import sony.wena.ui.task.CompletableTask
import sony.wena.ui.task.TaskIntentService
import sony.wena.ui.task.TaskProgressActivity
import sony.wena.util.extension.getIntent
import sony.wena.util.extension.pendingActivity
import sony.wena.util.extension.startServiceAsForeground

class SecessionCardTask(
        override val completable: Completable,
        private val type     : SecessionSuicaConfirmationFragment.Type
) : CompletableTask() {

    /**
     * Created on the first progress notification and then reused, so every progress update opens
     * the progress screen.
     */
    private val progressActivity: Intent by lazy { TaskProgressActivity.intent(this) }

    override fun startComponents(context: Context) {
        // The work runs in a foreground service and the progress screen is opened beside it.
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
        // Tapping the success notification returns the user to the main screen.
        val intent = getIntent(MainActivity::class).pendingActivity(context)

        val builder = newBuilder(context)
            .setContentTitle(type.getCompletedMessage(context)).setContentIntent(intent)
            .setAutoCancel(true)
        // The same pending intent is published as the task result, so the notification and any
        // observer lead to one screen.
        resultIntent.value = intent

        // Only a refund gets extra body text. Every other type shows just the completed title.
        if (type is SecessionSuicaConfirmationFragment.Type.Refund) {
            builder.setContentText(context.getString(R.string.suicaRefundCompletedMessage))
        }

        return builder.build()
    }

    override fun onError(context: Context, e: Throwable): Notification {
        // The error screen receives the secession use case tagged with this type's task type,
        // together with the throwable that caused the failure.
        val intent = SuicaErrorActivity.intent(SuicaUseCaseInfo.Secession(type.getTaskType()), e).pendingActivity(context)

        return newBuilder(context)
            .setContentTitle(context.getString(R.string.errorOccurred))
            .setContentText(context.getString(R.string.errorTapToSeeDetails))
            .setContentIntent(intent)
            .setAutoCancel(true)
            .build().also { resultIntent.value = intent }
    }

    /**
     * Progress, success and error notifications all share the background-service channel.
     */
    private fun newBuilder(context: Context)
        = WenaNotification.Channel.BACKGROUND_SERVICE.newNotificationBuilder(context)

}
