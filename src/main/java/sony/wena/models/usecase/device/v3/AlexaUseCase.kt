/*
 * Forwards Alexa calls for one wena device to the Alexa repository, adding the device, its serial
 * number and the stored language where needed. The default language is read from the saved wnw21a
 * user settings, so those must be loaded before start, or setup with defaults, is called. A
 * settings update is sent to the device first and saved locally only after the device accepts it.
 */
package sony.wena.models.usecase.device.v3

import alexa.avs.AvsAuth

import amazon.lwa.LoginWithAmazon

import android.content.Context

import androidx.lifecycle.LiveData

import com.amazon.identity.auth.device.api.authorization.AuthorizeResult

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.TimeZone

import sony.wena.models.entity.device.WenaDevice
import sony.wena.models.entity.device.v3.alexa.AlexaLanguage
import sony.wena.models.entity.device.v3.alexa.AlexaSettings
import sony.wena.models.repository.Repository
import sony.wena.models.repository.alexa.AlexaRepository
import sony.wena.models.repository.device.DeviceRepository
import sony.wena.util.extension.mapNotNull

class AlexaUseCase(
    val repo: Repository,
    val device: DeviceRepository,
    val wenaDevice: WenaDevice
) {

    private val alexa: AlexaRepository get() = repo.alexa

    val authState: LiveData<AvsAuth.State> get() = alexa.authState

    fun isLoggedIn() = alexa.isLoggedIn

    fun getLoginWithAlexa(context: Context): LoginWithAmazon {
        return LoginWithAmazon(context, "wena_3", wenaDevice.serialNumber)
    }

    fun start(): Completable {
        // The !! throws if the user settings have not been loaded yet.
        return alexa.start(device, wenaDevice, repo.preference.userSettings.value!!.wnw21a.alexa.language)
    }

    fun stop(): Completable {
        return alexa.stop()
    }

    fun authorize(authorizeResult: Pair<AuthorizeResult, String>): Completable {
        return alexa.authorize(authorizeResult)
    }

    fun logout() {
        alexa.logout()
    }

    /**
     * The defaults are evaluated on each call, so an omitted language is the currently saved one
     * and the time zone is the system default at that moment.
     */
    fun setup(
        language: AlexaLanguage = repo.preference.userSettings.value!!.wnw21a.alexa.language,
        timeZone: TimeZone = TimeZone.getDefault()
    ): Completable {
        // The time zone is sent only after the language step completes, and an error in the
        // language step skips it.
        return Completable.complete()
            .andThen(alexa.setLanguage(language))
            .andThen(alexa.setTimeZone(timeZone))
    }

    /**
     * 設定を取得
     */
    fun getAlexaSettings() = repo.preference.wnw21aSettings.mapNotNull { it.alexa }

    /**
     * 設定を更新
     */
    fun updateAlexaSettings(settings: AlexaSettings): Completable {
        return Completable.complete()
            .andThen(
                alexa.setLanguage(settings.language)
            )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                repo.preference.updateUserSettingsWnw21a {
                    it.copy(alexa = settings)
                }
            }
    }

}
