/*
 * Runs a registered WenaInitializeTask as a foreground job and reports its outcome as a
 * notification. onStartCommand finds the task by the id in Args, clears the last result
 * notification and goes foreground with the progress notification. The worker thread then blocks
 * in onHandleIntent and keeps any error, which onDestroy turns into an error or success
 * notification before unregistering the task.
 */
package sony.wena.ui.tutorial.initialize

import android.app.IntentService
import android.content.Intent
import android.os.Parcelable
import androidx.core.app.NotificationManagerCompat
import java.util.UUID
import sony.wena.models.entity.task.Task
import sony.wena.models.entity.notification.WenaNotification
import sony.wena.models.usecase.task.TaskUseCase
import sony.wena.util.extension.cancel
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.getIntent
import sony.wena.util.extension.notify
import sony.wena.util.extension.setArgs
import timber.log.Timber

class WenaInitializeIntentService : IntentService(WenaInitializeIntentService::class.java.simpleName) {
    private val notificationManager: NotificationManagerCompat
        get() = NotificationManagerCompat.from(this)
    private lateinit var task: WenaInitializeTask
    private var error: Throwable? = null


    init {
        // Asks the system to redeliver the intent if the process dies before onHandleIntent
        // returns, so the task is started again.
        setIntentRedelivery(true)
    }

    override fun onCreate() {
        Timber.d("onCreate")
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("onStartCommand")
        require(intent != null)
        val args = intent.getArgs<Args>()
        // Fails with an exception if no task is registered under the id or if it is not a
        // WenaInitializeTask.
        task = TaskUseCase().getTask<Task>(args.taskId)!! as WenaInitializeTask
        notificationManager.cancel(WenaNotification.Id.TASK_RESULT)
        startForeground(WenaNotification.Id.TASK_PROGRESS.value, task.onProgress(this, 0))
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onHandleIntent(intent: Intent?) {
        val h = System.identityHashCode(this)
        Timber.i("start $h onHandleIntent")
        // A null result means success; onDestroy reads the stored value.
        val err = task.blockingGet()
        error = err
        Timber.i("finish $h onHandleIntent")
    }

    override fun onDestroy() {
        Timber.d("onDestroy")
        val notification = error?.let {
            Timber.w(it)
            task.onError(this, it)
        } ?: task.onSuccess(this)
        notificationManager.notify(WenaNotification.Id.TASK_RESULT, notification)
        TaskUseCase().unregisterTask(task)
        stopForeground(true)
        super.onDestroy()
    }

    companion object {
        fun intent(task: WenaInitializeTask) = getIntent(WenaInitializeIntentService::class).setArgs(Args(task.id))
    }

    @kotlinx.parcelize.Parcelize
    data class Args(val taskId: UUID) : Parcelable
}
