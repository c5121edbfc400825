/*
 * Holds one Alexa session for a wena device and lets it be touched only on the main thread, which
 * the property accessors check. start first closes any earlier session through stop, then builds
 * an AvsConfig and creates a new session that talks to the device through a GATT transporter.
 * authorize, setLanguage and setTimeZone act on that session and fail when none has been started.
 */
package sony.wena.models.repository.alexa

import alexa.Alexa
import alexa.avs.AvsAuth
import alexa.avs.AvsConfig

import android.os.Looper

import androidx.lifecycle.LiveData

import com.amazon.identity.auth.device.api.authorization.AuthorizeResult

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.TimeZone

import kotlin.Pair

import sony.wena.App
import sony.wena.models.entity.device.WenaDevice
import sony.wena.models.entity.device.v3.alexa.AlexaLanguage
import sony.wena.models.repository.device.DeviceRepository

import timber.log.Timber

class AlexaRepository(private val app: App) {

    /**
     * Both accessors call requireMainThread, so a read or write from another thread throws; every
     * Rx path that touches this field subscribes on the main scheduler for that reason.
     */
    private var alexa: Alexa? = null
        get() {
            requireMainThread()
            return field
        }
        set(value) {
            requireMainThread()
            field = value
        }

    /**
     * Throws a NullPointerException when no session exists, so read it only after start has
     * completed.
     */
    val authState: LiveData<AvsAuth.State>
        get() = alexa?.authState!!

    val isLoggedIn: Boolean
        get() = alexa?.isLoggedIn() == true

    fun start(
        repo: DeviceRepository,
        device: WenaDevice,
        language: AlexaLanguage,
        timeZone: TimeZone = TimeZone.getDefault()
    ): Completable {

        // Starting from complete() with subscribeOn(mainThread) makes the log, stop and the
        // creation step all run on the main thread, in that order, so an old session is closed
        // before its replacement is assigned.
        return Completable.complete()
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { Timber.i("start") }
            .andThen(stop())
            .andThen(Completable.fromRunnable {

                val ama = AmaGattTransporter(repo)

                val config = AvsConfig.Builder(app)
                    .setClientId("YOUR_ALEXA_CLIENT_ID")
                    .setProductId("wena_3")
                    .setDeviceSerialNumber(device.serialNumber)
                    .setSupportedLocales(AlexaLanguage.values().map { it.locale })
                    .setDefaultLocale(language.locale)
                    .setDefaultTimeZone(timeZone)
                    .build()

                alexa = Alexa.create(app, config, ama)
            })
    }

    fun stop(): Completable {
        return Completable.fromRunnable {
            alexa?.let {
                Timber.i("stop")
                it.close()
            }
            // Cleared even when nothing was open, so calling stop twice is harmless.
            alexa = null
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    fun authorize(authorizeResult: Pair<AuthorizeResult, String>): Completable {
        // The field is read on the caller's thread when this is called, not on subscribe, so this
        // must be called on the main thread.
        return alexa?.authorize(authorizeResult.first, authorizeResult.second)
            ?: Completable.error(IllegalStateException("Alexa not started"))
    }

    fun logout(): Unit? {
        return alexa?.logout()
    }

    fun setLanguage(language: AlexaLanguage): Completable {
        return alexaWith { alexa ->
            alexa.setLocale(language.locale)
        }
    }

    fun setTimeZone(timeZone: TimeZone): Completable {
        return alexaWith { alexa ->
            alexa.setTimeZone(timeZone)
        }
    }

    private fun requireMainThread() {
        require(Looper.myLooper() == Looper.getMainLooper())
    }

    private fun alexaWith(mapper: (Alexa) -> Completable): Completable {
        // alexa!! runs inside fromCallable on the main thread at subscription, so a missing
        // session arrives as an error in the Completable instead of throwing at call time.
        return Single.fromCallable { alexa!! }
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable {
                mapper(it)
            }
    }
}
