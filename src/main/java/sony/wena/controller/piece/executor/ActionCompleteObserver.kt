/*
 * Bridges an RxJava Completable to an SDK completion callback: success reports an empty output map
 * with no error, and failure reports the same empty map with the throwable wrapped as the error.
 */
package sony.wena.controller.piece.executor

import com.obdanex.sdk.ersdk.Completion1
import com.obdanex.sdk.ersdk.ERError
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

internal class ActionCompleteObserver(private val completionHandler: Completion1<Map<String, Any>>
) : CompletableObserver {

    private var disposable: Disposable? = null

    private val isDisposed = disposable?.isDisposed ?: false

    override fun onSubscribe(d: Disposable) {
        disposable = d
    }

    override fun onComplete() {
        if (!isDisposed) {
            completionHandler.accept(emptyMap(), null)
        }
    }

    override fun onError(e: Throwable) {
        if (!isDisposed) {
            // ERError.create wraps the throwable so the caller sees the failure through the error
            // argument, while the output map stays empty.
            completionHandler.accept(emptyMap(), ERError.create(e))
        }
    }
}
