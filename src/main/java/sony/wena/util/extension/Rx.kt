/*
 * Kotlin extension helpers for RxJava 2 that wrap nullable values and throwables as Maybe, Single
 * or Completable, adapt Kotlin lambdas to RxJava zip functions, turn a Publisher into a Flowable,
 * resubscribe after errors with a fixed delay, and attach Timber lifecycle logging. The log
 * overloads return the receiver untouched when disabled, so they can stay in a chain permanently.
 * The standalone factories at the end build the same messages as callbacks for operators that take
 * a Consumer or Action.
 */
package sony.wena.util.extension

import android.util.Log
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import java.util.concurrent.TimeUnit
import org.reactivestreams.Publisher
import timber.log.Timber

/**
 * A null receiver gives a Maybe that completes without a value; a non-null one emits it once and
 * succeeds.
 */
fun <T : Any> T?.toMaybe(): Maybe<T> = this?.let { Maybe.just(it) } ?: Maybe.empty()


fun <T> Throwable.singleError(): Single<T> {
    return Single.error(this)
}

fun Throwable.completableError(): Completable = Completable.error(this)

@Deprecated("RxKotlin の Singles.zipを使用して下さい")
fun <T1, T2, R : Any> singleZip(source1: Single<T1>, source2: Single<T2>, zipper: (T1, T2) -> R) : Single<R> =
    Single.zip(source1, source2, BiFunction { t1, t2 -> zipper(t1, t2) })

/**
 * Same adapter for three sources; the zipper runs once all three succeed, and an error from any
 * source fails the result.
 */
fun <T1, T2, T3, R : Any> singleZip(source1: Single<T1>, source2: Single<T2>, source3: Single<T3>, zipper: (T1, T2, T3) -> R) : Single<R> =
    Single.zip(source1, source2, source3, Function3 { t1, t2, t3 -> zipper(t1, t2, t3) })

/**
 * [Publisher] を [Flowable] へ変換する
 */
fun <T> Publisher<T>.toFlowable(): Flowable<T> = Flowable.fromPublisher(this)

/**
 * [Flowable] をエラー時のリトライをする
 */
fun <T> Flowable<T>.retryAfter(delay: Long, unit: TimeUnit): Flowable<T> {
    // Each upstream error is mapped to a timer, and when it fires retryWhen resubscribes, so
    // retries are unlimited and spaced by delay (delay 5, SECONDS waits 5 seconds per failure);
    // errors therefore never reach downstream.
    return retryWhen { errors ->
        errors.flatMap {
            Flowable.timer(delay, unit)
        }
    }
}

/**
 * [Flowable]のログを出力する
 */
fun <T> Flowable<T>.log(name: String,
                        enable: Boolean = true,
                        priority: Int = Log.DEBUG,
                        subscribePriority: Int = priority,
                        cancelPriority: Int = priority,
                        successPriority: Int = priority,
                        completePriority: Int = priority,
                        errorPriority: Int = Log.WARN): Flowable<T> {
    // When enable is false no operators are added, so logging costs nothing.
    return if (enable) {
        // Every per-event priority defaults to priority except errors, which default to WARN;
        // log("x", priority = Log.INFO) logs subscribe, items and completion at INFO but failures
        // at WARN with the throwable attached.
        doOnSubscribe { Timber.log(subscribePriority, "Subscribed $name") }
            .doOnCancel { Timber.log(cancelPriority, "Cancelled $name") }
            .doOnNext { Timber.log(successPriority, "Succeeded $name ($it)") }
            .doOnComplete { Timber.log(completePriority, "Completed $name") }
            .doOnError { Timber.log(errorPriority, it, "Failed $name") }
    } else this
}

/**
 * [Maybe]のログを出力する
 */
fun <T> Maybe<T>.log(name: String,
                     enable: Boolean = true,
                     priority: Int = Log.DEBUG,
                     subscribePriority: Int = priority,
                     disposePriority: Int = priority,
                     successPriority: Int = priority,
                     completePriority: Int = priority,
                     errorPriority: Int = Log.WARN): Maybe<T> {
    return if (enable) {
        // Success and completion are exclusive for a Maybe, so only one of those lines appears;
        // disposal is logged as "Cancelled" to match the Flowable wording.
        doOnSubscribe { Timber.log(subscribePriority, "Subscribed $name") }
            .doOnDispose { Timber.log(disposePriority, "Cancelled $name") }
            .doOnSuccess { Timber.log(successPriority, "Succeeded $name ($it)") }
            .doOnComplete { Timber.log(completePriority, "Completed $name") }
            .doOnError { Timber.log(errorPriority, it, "Failed $name") }
    } else this
}

/**
 * [Single]のログを出力する
 */
fun <T> Single<T>.log(name: String,
                      enable: Boolean = true,
                      priority: Int = Log.DEBUG,
                      subscribePriority: Int = priority,
                      disposePriority: Int = priority,
                      successPriority: Int = priority,
                      errorPriority: Int = Log.WARN): Single<T> {
    return if (enable) {
        // A Single ends in either success with its value or an error, so there is no completion
        // line.
        doOnSubscribe { Timber.log(subscribePriority, "Subscribed $name") }
            .doOnDispose { Timber.log(disposePriority, "Cancelled $name") }
            .doOnSuccess { Timber.log(successPriority, "Succeeded $name ($it)") }
            .doOnError { Timber.log(errorPriority, it, "Failed $name") }
    } else this
}

/**
 * [Completable]のログを出力する
 */
fun Completable.log(name: String,
                    enable: Boolean = true,
                    priority: Int = Log.DEBUG,
                    subscribePriority: Int = priority,
                    disposePriority: Int = priority,
                    completePriority: Int = priority,
                    errorPriority: Int = Log.WARN): Completable {
    return if (enable) {
        doOnSubscribe { Timber.log(subscribePriority, "Subscribed $name") }
            .doOnDispose { Timber.log(disposePriority, "Cancelled $name") }
            .doOnComplete { Timber.log(completePriority, "Completed $name") }
            .doOnError { Timber.log(errorPriority, it, "Failed $name") }
    } else this
}

/**
 * The returned Consumer ignores its argument and logs only the name.
 */
fun <T: Any> subscribeLog(priority: Int, name: String): Consumer<T> = Consumer { Timber.log(priority, "Subscribed $name")}
fun disposeLog(priority: Int, name: String): Action = Action { Timber.log(priority, "Cancelled $name")}
fun <T: Any> successLog(priority: Int, name: String): Consumer<T> = Consumer { Timber.log(priority, "Succeeded $name ($it)")}
fun completeLog(priority: Int, name: String): Action = Action { Timber.log(priority, "Completed $name")}
fun errorLog(priority: Int, name: String): Consumer<Throwable> = Consumer { Timber.log(priority, it, "Failed $name")}
