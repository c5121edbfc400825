/*
 * Runs a firmware update task on IntentService's worker thread and keeps the service in the
 * foreground with a progress notification. onStartCommand loads the task named in the intent's
 * Args, starts the foreground notification and clears any earlier result. Then onHandleIntent
 * connects the task, blocks while it emits progress values, and posts a completed or error
 * notification. onDestroy unregisters the task, drops the foreground notification and disposes the
 * connection. task is set in onStartCommand, so both later callbacks rely on that order.
 */
package sony.wena.ui.help.version

import android.app.IntentService
import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.UUID
import jp.co.draratro.wena.R
import kotlin.reflect.jvm.jvmName
import kotlinx.parcelize.Parcelize
import sony.wena.models.entity.notification.WenaNotification
import sony.wena.models.entity.task.FirmwareUpdateTask
import sony.wena.models.usecase.task.TaskUseCase
import sony.wena.util.extension.cancel
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.notify
import sony.wena.util.extension.pendingActivity
import sony.wena.util.extension.setArgs
import timber.log.Timber

class FirmwareUpdateIntentService : IntentService(FirmwareUpdateIntentService::class.simpleName) {

    @Parcelize
    data class Args(
            val taskId: UUID
    ) : Parcelable


    private lateinit var task: FirmwareUpdateTask

    /**
     * This is lazy because it reads task, which exists only after onStartCommand. One builder is
     * reused for every update, and setOnlyAlertOnce keeps repeated updates from alerting again.
     */
    private val progressNotificationBuilder by lazy {
        WenaNotification.Channel.FIRMWARE_UPDATE.newNotificationBuilder(this)
                .setSmallIcon(android.R.drawable.stat_sys_upload)
                .setContentTitle(getString(R.string.notificationFwUpdateStatusUploading))
                .setContentIntent(VersionInfoActivity.intent(task.isTutorial).pendingActivity(this))
                .setOngoing(true)
                .setOnlyAlertOnce(true)
    }

    private val notificationManager get() = NotificationManagerCompat.from(this)


    private val disposable = CompositeDisposable()

    init {
        // This makes onStartCommand return START_REDELIVER_INTENT, so a process that is killed
        // mid-update restarts with the same intent.
        setIntentRedelivery(true)
    }

    override fun onCreate() {
        Timber.d("onCreate")

        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("onStartCommand")

        // A null intent throws IllegalArgumentException here.
        require(intent != null)

        val args = intent.getArgs<Args>()

        val task = TaskUseCase().getTask<FirmwareUpdateTask>(args.taskId)
        // The call fails with !! if no task matches the id, and fails with a ClassCastException if
        // the task is of another type.
        this.task = task!! as FirmwareUpdateTask

        val notification = buildProgressNotification(0)
        startForeground(WenaNotification.Id.FIRMWARE_UPDATE_PROGRESS.value, notification)

        // Removes the result notification left by a previous run.
        notificationManager.cancel(WenaNotification.Id.FIRMWARE_UPDATE_RESULT)

        // super queues the intent for the worker thread, which later calls onHandleIntent.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onHandleIntent(intent: Intent?) {
        val id = System.identityHashCode(this)
        Timber.i("start $id onHandleIntent")

        val builder = WenaNotification.Channel.FIRMWARE_UPDATE.newNotificationBuilder(this)
                .setSmallIcon(android.R.drawable.stat_sys_upload_done)
                .setContentIntent(VersionInfoActivity.intent(task.isTutorial).pendingActivity(this))
                .setOngoing(false)
                .setAutoCancel(true)

        // connect() registers its subscription in disposable for onDestroy. blockingForEach holds
        // this worker thread until the task's stream ends and passes each value to progress. An
        // error from either call falls into the catch and gives the error title.
        val notification = try {
            task.connect().addTo(disposable)

            task.blockingForEach(::progress)

            builder.setContentTitle(getString(R.string.notificationFwUpdateStatusCompleted)).build()

        } catch (e: Exception) {
            Timber.w(e)
            builder.setContentTitle(getString(R.string.notificationFwUpdateStatusErrorOccurred)).build()
        }

        // The result uses its own id, so stopForeground(true) in onDestroy removes only the
        // progress notification.
        notificationManager.notify(WenaNotification.Id.FIRMWARE_UPDATE_RESULT, notification)

        Timber.i("finish $id onHandleIntent")
    }

    override fun onDestroy() {
        Timber.d("onDestroy")
        val tuc = TaskUseCase()

        tuc.unregisterTask(task)

        stopForeground(true)

        disposable.dispose()
        super.onDestroy()
    }

    private fun progress(progress: Int) {
        val notification = buildProgressNotification(progress)
        notificationManager.notify(WenaNotification.Id.FIRMWARE_UPDATE_PROGRESS.value, notification)
    }

    /**
     * Progress is measured out of 100. For example, 42 formats the text with 42 and 100 and fills
     * the bar to 42/100.
     */
    private fun buildProgressNotification(progress: Int) = progressNotificationBuilder
            .setContentText(getString(R.string.notificationFwUpdateStatusUploadingPart, progress, 100))
            .setProgress(100, progress, false)
            .build()

    companion object {
        fun intent(task: FirmwareUpdateTask): Intent {
            // Builds an explicit component from a fixed package name and this class's JVM name,
            // then attaches the task id as Args.
            return Intent().setComponent(ComponentName(
                    "jp.co.draratro.wena3",
                    FirmwareUpdateIntentService::class.jvmName))
                    .setArgs(Args(task.id))
        }

        @JvmStatic
        val isUpdating: Boolean
            get() = TaskUseCase().currentTask is FirmwareUpdateTask
    }
}
