/*
 * Shares one integer stream as a connectable task. Emissions move to the Android main thread and
 * are multicast through a single publish, so subscribers get nothing until connect runs.
 */
package sony.wena.models.entity.task

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.flowables.ConnectableFlowable
import io.reactivex.functions.Consumer
import java.util.UUID
import org.reactivestreams.Subscriber
import timber.log.Timber

class FirmwareUpdateTask(
    flowable: Flowable<Int>,
    val isTutorial: Boolean = false
) :
    ConnectableFlowable<Int>(), Task {

    override val id: UUID = UUID.randomUUID()

    private val flowable = flowable
        .observeOn(AndroidSchedulers.mainThread())
        .doOnCancel {
            // Cancelling is only logged as an error. Nothing else responds to it.
            Timber.e(UnsupportedOperationException("Dispose is not supported"))
        }.publish()

    override fun connect(connection: Consumer<in Disposable>) {
        flowable.connect(connection)
    }

    /**
     * Every subscriber attaches to the same published stream.
     */
    override fun subscribeActual(s: Subscriber<in Int>?) {
        flowable.subscribe(s)
    }
}
