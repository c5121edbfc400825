/*
 * Runs one registered CompletableTask as a foreground service. onStartCommand looks the task up by
 * the id in its intent and shows the progress notification, onHandleIntent blocks on a worker
 * thread until the task ends and keeps any error, and onDestroy turns that outcome into a result
 * notification and unregisters the task. The task and error fields carry state across these three
 * callbacks, so they rely on that call order.
 */
package sony.wena.ui.task

import android.app.IntentService
import android.content.ComponentName
import android.content.Intent
import android.os.Parcelable
import androidx.core.app.NotificationManagerCompat
import java.util.UUID
import kotlin.reflect.jvm.jvmName
import kotlinx.parcelize.Parcelize
import sony.wena.models.entity.task.Task
import sony.wena.models.entity.notification.WenaNotification
import sony.wena.models.usecase.task.TaskUseCase
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.notify
import sony.wena.util.extension.setArgs
import timber.log.Timber

class TaskIntentService : IntentService(TaskIntentService::class.simpleName) {

    init {
        // Asks the system to redeliver the intent if the process dies before onHandleIntent
        // returns.
        setIntentRedelivery(true)
    }

    private val notificationManager: NotificationManagerCompat
        get() = NotificationManagerCompat.from(this)

    private lateinit var task: CompletableTask

    private var error: Throwable? = null

    override fun onCreate() {
        Timber.d("onCreate")
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("onStartCommand")
        require(intent != null)

        val args: Args = intent.getArgs()
        Timber.i("onStartCommand task:${args.taskId} $intent ${intent.extras}")

        // The task must already be registered under this id, or the !! or the cast throws.
        task = TaskUseCase().getTask<Task>(args.taskId)!! as CompletableTask
        startForeground(WenaNotification.Id.TASK_PROGRESS.value, task.onProgress(this, 0))
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onHandleIntent(intent: Intent?) {
        val hash = System.identityHashCode(this)
        Timber.i("start $hash onHandleIntent")
        // blockingGet returns the error the task ended with, or null when it completed.
        error = task.blockingGet()
        Timber.i("finish $hash onHandleIntent")
    }

    override fun onDestroy() {
        Timber.d("onDestroy")
        val notification =
            if (error == null)
                task.onSuccess(this)
            else {
                Timber.w(error)
                task.onError(this, error!!)
            }
        notificationManager.notify(
            WenaNotification.Id.TASK_RESULT,
            notification
        )

        // Unregistered only after onSuccess or onError has built the result notification from the
        // task.
        TaskUseCase().unregisterTask(task)
        // Removes the progress notification shown through startForeground; the separately posted
        // result notification stays.
        stopForeground(true)
        super.onDestroy()
    }

    @Parcelize
    data class Args(
        val taskId: UUID
    ) : Parcelable

    companion object {

        fun intent(task: CompletableTask): Intent =
            Intent()
                .setComponent(
                    ComponentName(
                        "jp.co.draratro.wena3",
                        TaskIntentService::class.jvmName
                    )
                )
                .setArgs(Args(task.id))
                .also {
                    Timber.i("Request task $task ${task.id}")
                }
    }
}
