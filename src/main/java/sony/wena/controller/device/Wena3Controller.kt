/*
 * Drives a wena 3 watch while it is the selected device. On selection it starts Alexa and re-runs
 * Alexa setup whenever the auth state reports a refresh. It also subscribes to the watch's
 * notification stream and turns each request into a sync, a removal or a find-phone ring. On
 * unselection it detaches the auth observer and stops Alexa. Subscriptions go into the disposable
 * shared with DeviceController, which ends them on unselection.
 */
package sony.wena.controller.device

import alexa.avs.AvsAuth
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Handler
import androidx.lifecycle.Observer
import io.reactivex.Completable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import sony.wena.App
import sony.wena.models.entity.device.ProductModel
import sony.wena.models.entity.device.WenaDevice
import sony.wena.models.entity.device.v3.ThirdNotifications
import sony.wena.models.usecase.bluetooth.BluetoothUseCase
import sony.wena.models.usecase.device.ThirdDeviceUseCase
import sony.wena.models.usecase.device.v3.AlexaUseCase
import sony.wena.util.extension.retryAfter
import timber.log.Timber

class Wena3Controller(context: App, wenaDevice: WenaDevice) : DeviceController(context, wenaDevice) {
    companion object {
        /**
         * Shortest time, in milliseconds, that the find-phone ringtone is kept playing.
         */
        private const val MIN_RINGING_MILLIS = 10000
    }

    private val deviceUseCase: ThirdDeviceUseCase
        get() = deviceManager.thirdDeviceUseCase

    private val alexa: AlexaUseCase
        get() = deviceUseCase.alexa

    init {
        // Construction throws IllegalArgumentException for any other product model.
        require(productModel == ProductModel.WNW_21A)
    }

    override fun onSelected() {
        super.onSelected()

        alexa.start()
            .subscribe({
                Timber.d("alexa started")
                // The observer is attached only after Alexa starts successfully; observeForever
                // keeps it registered until onUnselected removes it.
                alexa.authState.observeForever(onAlexaAuthStateChanged)
            }, Timber::w)
            .addTo(disposable)

        // Each notification's Completable is subscribed separately into the disposable, so one
        // failing request does not end the stream, and unknown types complete at once. Errors go
        // to the Bluetooth retry handler. A normal completion is turned into an error, so the
        // one-second retryAfter handles it as well instead of the stream ending.
        deviceUseCase.observeNotifications()
            .doOnNext { notification ->
                when (notification) {
                    is ThirdNotifications.NotificationRemoveRequest -> deviceUseCase.removeNotification(notification)
                    ThirdNotifications.WeatherRequest -> deviceUseCase.syncWeatherForRequest()
                    ThirdNotifications.ScheduleRequest -> deviceUseCase.syncScheduleForRequest()
                    ThirdNotifications.BackgroundSyncRequest -> deviceUseCase.sync()
                    ThirdNotifications.MusicInfoRequest -> deviceUseCase.setNowPlayingMusicInfo()
                    ThirdNotifications.FindPhone -> Completable.fromRunnable { ringingForFindPhone() }
                    else -> Completable.complete()
                }
                    .subscribe(object : DisposableCompletableObserver() {
                        override fun onComplete() {
                            Timber.d("Consumed notification")
                            disposable.delete(this)
                        }

                        override fun onError(e: Throwable) {
                            Timber.w(e)
                            disposable.delete(this)
                        }
                    }.also { it.addTo(disposable) })
            }
            .doOnSubscribe { Timber.i("Subscribed notification") }
            .doOnCancel { Timber.i("Cancelled notification") }
            .doOnNext { Timber.i("Succeeded notification ($it)") }
            .doOnComplete { Timber.i("Completed notification") }
            .doOnError { Timber.w(it, "Failed notification") }
            .retryWhen(BluetoothUseCase()::retryWhenBluetoothOn)
            .doOnComplete { throw IllegalStateException("Do not complete.") }
            .retryAfter(1, TimeUnit.SECONDS)
            .ignoreElements()
            .subscribe()
            .addTo(disposable)
    }

    override fun onUnselected() {
        super.onUnselected()

        alexa.authState.removeObserver(onAlexaAuthStateChanged)

        alexa.stop()
            .subscribe({ Timber.d("alexa stopped") }, Timber::w)
            .addTo(disposable)
    }

    /**
     * Held as a field so that removeObserver gets the same instance that observeForever
     * registered.
     */
    private val onAlexaAuthStateChanged = Observer<AvsAuth.State> { onAlexaAuthStateChanged(it) }

    private fun onAlexaAuthStateChanged(state: AvsAuth.State) {
        if (state == AvsAuth.State.REFRESHED) {
            alexa
                .setup()
                .subscribeBy(onError = { Timber.w(it) })
                .addTo(disposable)
        }
    }

    private fun ringingForFindPhone() {
        val manager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Raises the notification volume to at least half its maximum and never lowers it: with a
        // maximum of 15, a current 3 becomes 7, while a current 10 stays 10.
        manager.setStreamVolume(
            AudioManager.STREAM_NOTIFICATION,
            Math.max(
                manager.getStreamVolume(AudioManager.STREAM_NOTIFICATION),
                manager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION) / 2
            ),
            AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND or AudioManager.FLAG_VIBRATE
        )

        // Falls back to a valid ringtone URI when no default notification sound is set.
        val uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION)
            ?: RingtoneManager.getValidRingtoneUri(context)

        val metaData = MediaMetadataRetriever()
            .also { it.setDataSource(context, uri) }

        val soundDuration = (metaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0).coerceAtLeast(1)
        metaData.release()
        // Ceiling division of the minimum ring time by the sound length: a 3000 ms sound gives
        // (10000 + 2999) / 3000 = 4, so the player is released after 12000 ms.
        val repeatNumber = (MIN_RINGING_MILLIS + soundDuration - 1) / soundDuration

        Timber.d("uri:$uri, duration:$soundDuration, repeat:$repeatNumber")

        // Play
        val player = MediaPlayer().apply {
            setDataSource(context, uri)
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            isLooping = true
            prepare()
            start()
        }

        // Handler() binds to the calling thread's looper, and releasing the player ends playback
        // at the computed time.
        Handler().postDelayed({
            player.release()
        }, (soundDuration * repeatNumber))
    }
}
