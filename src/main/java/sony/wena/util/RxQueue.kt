/*
 * Runs Rx work one task at a time, in the order it is subscribed. offer wraps a Single or
 * Completable so nothing is queued until subscription. Each subscription then creates a Task, adds
 * it to the queue and calls run, which starts the head Task only when none is running. The work is
 * chained after that Task's wait signal with a millisecond timeout, and doFinally calls next to
 * clear the running slot and start the following Task, or drops a Task that never ran from the
 * queue. queue and running are shared state guarded
 * by the instance monitor.
 */
package sony.wena.util

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.subjects.CompletableSubject
import timber.log.Timber
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.TimeUnit

class RxQueue {

    /**
     * The identity hash keeps log lines from separate queues apart.
     */
    private val tag: String = RxQueue::class.simpleName + "@" + System.identityHashCode(this)
    private val queue: Queue<Task> = LinkedList()
    private var running: Task? = null

    /**
     * Resubscribing the returned Single queues the work again as a new Task.
     */
    fun <T : Any> offer(name: String, timeout: Int, task: Single<T>): Single<T> =
            RxQueue.SingleOfferWhenSubscribe({ n, t, s -> offerActual(n, t, s) }, name, timeout, task)

    fun offer(name: String, timeout: Int, task: Completable): Completable =
            RxQueue.CompletableOfferWhenSubscribe({ n, t, s -> offerActual(n, t, s) }, name, timeout, task)

    private fun <T : Any> offerActual(name: String, timeout: Int, task: Single<T>): Single<T> {
        val t = offerActual(name)
        // Example: while A is running, a second subscription B waits on its signal; when A
        // succeeds, fails, times out or is disposed, next starts B.
        return t.wait.andThen(task.timeout(validateTimeout(timeout), TimeUnit.MILLISECONDS))
                .doFinally { finish(t) }
    }

    private fun offerActual(name: String, timeout: Int, task: Completable): Completable {
        val t = offerActual(name)
        return t.wait.andThen(task.timeout(validateTimeout(timeout), TimeUnit.MILLISECONDS))
                .doFinally { finish(t) }
    }

    @Synchronized
    private fun finish(task: Task) {
        if (running === task) next() else queue.remove(task)
    }

    @Synchronized
    private fun offerActual(name: String): Task {
        val task = sony.wena.util.RxQueue.Task(name)
        queue.offer(task)
        run()
        return task
    }

    @Synchronized
    private fun next() {
        // Clearing the slot first lets run pick the next queued Task.
        running = null
        run()
    }

    @Synchronized
    private fun run() {
        val runningTask = running
        if (runningTask != null) {
            Timber.tag(tag).i("already running. ${queue.size} tasks queued. current task is ${runningTask.name}")
            return
        } else {
            val nextTask = queue.poll()
            if (nextTask == null) {
                Timber.tag(tag).d("Finish all tasks")
                return
            } else {
                Timber.tag(tag).d("Start next task: ${nextTask.name}, ${queue.size} tasks queued.")
                running = nextTask.run()
            }
        }
    }

    private fun validateTimeout(timeout: Int): Long {
        // A zero or negative timeout throws IllegalArgumentException at subscription.
        require(1 <= timeout && timeout <= Int.MAX_VALUE)
        return timeout.toLong()
    }

    private class Task(val name: String) {
        private val subject = CompletableSubject.create()
        val wait: Completable = subject

        fun run(): Task {
            // CompletableSubject remembers completion, so a Task started here before its wait is
            // subscribed still proceeds at once.
            subject.onComplete()
            return this
        }
    }

    private class SingleOfferWhenSubscribe<T : Any>(
            val offer: (String, Int, Single<T>) -> Single<T>,
            val name: String,
            val timeout: Int,
            val task: Single<T>) : Single<T>() {

        override fun subscribeActual(observer: SingleObserver<in T>) {
            this.offer(name, timeout, task).subscribe(observer)
        }
    }

    private class CompletableOfferWhenSubscribe(
            val offer: (String, Int, Completable) -> Completable,
            val name: String,
            val timeout: Int,
            val task: Completable) : Completable() {

        override fun subscribeActual(observer: CompletableObserver) {
            this.offer(name, timeout, task).subscribe(observer)
        }
    }
}
