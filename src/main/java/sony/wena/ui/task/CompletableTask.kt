/*
 * Base for a background job that is itself a Completable; startComponents hands it, by id, to a
 * foreground service that runs it and to an activity that shows its progress.
 */
package sony.wena.ui.task

import android.content.Context
import androidx.lifecycle.MutableLiveData
import android.app.PendingIntent
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.UUID
import sony.wena.models.entity.task.Task
import sony.wena.util.extension.startServiceAsForeground
import timber.log.Timber

abstract class CompletableTask : Completable(), Task, TaskUi {

    /**
     * Random for each instance; the service and the activity find this task again through it.
     */
    override val id: UUID = UUID.randomUUID()

    val resultIntent = MutableLiveData<PendingIntent?>()

    /**
     * Results arrive on the main thread; disposal is not supported and is only logged as an error.
     */
    override fun subscribeActual(observer: CompletableObserver) {
        completable
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose { Timber.e(UnsupportedOperationException("Dispose is not supported")) }
            .subscribe(observer)
    }

    override fun startComponents(context: Context) {
        context.startServiceAsForeground(TaskIntentService.intent(this))
        context.startActivity(TaskProgressActivity.intent(this))
    }

    protected abstract val completable: Completable
}
