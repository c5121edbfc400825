/*
 * Runs one activity-log sync with the watch over Bluetooth GATT as a Completable that finishes
 * when the recorder signals the end of the incoming log data. On each subscription it clears the
 * recorder and starts listening for notifications on the activity-log characteristic. It then
 * writes a sync request built from the latest stored timestamp of each log type, and feeds the
 * buffered notifications to the recorder one at a time. The companion's sync wraps this in a retry
 * that applies only to ActivityLogSyncException.
 */
package sony.wena.models.usecase.device

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.processors.UnicastProcessor
import io.reactivex.schedulers.Schedulers

import java.util.Date

import sony.wena.models.entity.activitylog.SyncRequest
import sony.wena.models.repository.Repository
import sony.wena.models.repository.activitylog.ActivityLogSyncException
import sony.wena.models.repository.bluetooth.GattClient
import sony.wena.models.repository.bluetooth.uuid.ThirdGatt
import sony.wena.models.repository.device.DeviceRepository

import timber.log.Timber

class ActivityLogSynchronizer(repo: Repository, private val device: DeviceRepository) : Completable() {

    private val activityLog = repo.activityLog
    private val recorder = activityLog.newRecorder()

    /**
     * Runs again on every resubscription, including each retry from sync, so every attempt starts
     * with an empty recorder and a fresh notification subscription.
     */
    override fun subscribeActual(observer: CompletableObserver) {
        Timber.i("subscribe")

        // 一度クリア
        recorder.reset()

        // 3rdのNotificationを受け取る
        val src = GattClient(device)
                .observeNotification(ThirdGatt.ActivityLog.activityLog)
                .publish()
        // The processor subscribes before connect, so notifications that arrive while the request
        // is still being built or written are buffered rather than lost; a UnicastProcessor
        // accepts only one subscriber, which is the chain below.
        val processor = src.subscribeWith(UnicastProcessor.create<ByteArray>())
        // Connecting here starts the notification subscription before the request is written, so
        // the watch's replies cannot arrive ahead of the listener.
        val connectable = src.connect()

        // createSyncRequest is called here, but fromCallable defers its body, so the stored
        // timestamps are read only when the chain runs, on an io thread.
        val request = complete()
                .andThen(createSyncRequest())
                .flatMapCompletable { // 3rdに同期要求を送信する
                    // The processor's buffered items are consumed only after this write completes;
                    // if the write fails, the whole Completable fails without reading any
                    // notifications.
                    GattClient(device).write(ThirdGatt.ActivityLog.activityLog, it.toPackets())
                }

        // 3rdから受け取ったNotificationを処理する
        request.andThen(processor.doOnSubscribe {
                    Timber.i("Subscribed activity log received")
                }
                .doOnCancel {
                    Timber.i("Cancelled activity log received")
                }
                .doOnNext {
                    Timber.i("Succeeded activity log received ($it)")
                }
                .doOnComplete {
                    Timber.i("Completed activity log received")
                }
                .doOnError {
                    Timber.w(it, "Failed activity log received")
                })
                .concatMapCompletable {
                    // concatMapCompletable finishes recording one notification before it starts
                    // the next, so packets reach the recorder in arrival order; the callback stops
                    // the GATT subscription and completes the processor, which lets the outer
                    // Completable complete.
                    recorder.record(it) {
                        // Notificationの購読を止めて終端(Processor#onComplete)にする
                        connectable.dispose()
                        processor.onComplete()
                    }
                }
                .doOnSubscribe {
                    Timber.i("Subscribed sync activity log")
                }
                .doOnDispose {
                    Timber.i("Cancelled sync activity log")
                    connectable.dispose()
                }
                .doOnComplete {
                    Timber.i("Completed sync activity log")
                }
                .doOnError {
                    Timber.w(it, "Failed sync activity log")
                    connectable.dispose()
                }
                .subscribe(observer)
    }

    /**
     * Uses one shared `now` both to filter out future timestamps and as the request's last field,
     * so every comparison uses the same instant.
     */
    private fun createSyncRequest(): Single<SyncRequest> =
            Single.fromCallable {
                val now = Date()
                SyncRequest(
                        activityLog.steps.getLatestTimestamp().orNull(now),
                        activityLog.heartRate.getLatestTimestamp().orNull(now),
                        activityLog.behavior.getLatestTimestamp().orNull(now),
                        activityLog.vo2Max.getLatestTimestamp().orNull(now),
                        activityLog.stress.getLatestTimestamp().orNull(now),
                        activityLog.bodyEnergy.getLatestTimestamp().orNull(now),
                        activityLog.calories.getLatestTimestamp().orNull(now),
                        now)
            }.subscribeOn(Schedulers.io())
                    .doOnSuccess {
                        Timber.d("Sync request:$it")
                    }

    /**
     * 日付が未来の場合nullを返す
     * @param now 現在時刻
     */
    private fun Maybe<Date>.orNull(now: Date): Date? {
        // Blocks until the stored timestamp is read, which is acceptable only because
        // createSyncRequest runs on Schedulers.io(); an empty Maybe yields null.
        val latestTimestamp = this.blockingGet()
        return latestTimestamp?.let {
            // For example, a stored latest time of 12:30 with now at 12:00 is treated as null, the
            // same as having no record for that type.
            if (now < it) {
                Timber.i("The latest sync date is the future.")
                null
            } else {
                it
            }
        } ?: run {
            null
        }
    }

    companion object {

        // 最大でこの回数リトライする
        private const val RETRY_COUNT_WHEN_INVALID = 20

        /**
         * The predicate resubscribes while the attempt count is below RETRY_COUNT_WHEN_INVALID and
         * the error is an ActivityLogSyncException; any other error reaches the subscriber at
         * once.
         */
        fun sync(repo: Repository, device: DeviceRepository): Completable {
            return ActivityLogSynchronizer(repo, device).retry { count, error ->
                (count < RETRY_COUNT_WHEN_INVALID && error is ActivityLogSyncException).also {
                    if (it) Timber.w(error, "retry count:$count")
                }
            }
        }
    }
}
