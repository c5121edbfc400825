/*
 * Exposes the shortcut menu and app theme LiveData straight from the shared preference store, and
 * wraps shortcut updates and a full preference wipe in Completables.
 */
package sony.wena.models.usecase.settings

import androidx.lifecycle.LiveData

import io.reactivex.Completable

import sony.wena.models.appthemesetting.AppThemeSetting
import sony.wena.models.entity.settings.ShortcutSettings
import sony.wena.models.repository.Repository

import timber.log.Timber

class SettingsUseCase(private val repo: Repository = Repository.instance) {
    private val pref = repo.preference
    val shortcutMenuLiveData: LiveData<ShortcutSettings> = pref.shortcutMenu
    val appThemeLiveData: LiveData<AppThemeSetting.Theme> = pref.appTheme

    /**
     * Runs only on subscribe; the !! throws if the LiveData has no value yet, which fromRunnable
     * reports as onError.
     */
    fun updateShortcutSettings(update: (ShortcutSettings) -> ShortcutSettings): Completable =
        Completable.fromRunnable {
            pref.shortcutMenu.value = update(pref.shortcutMenu.value!!)
        }

    fun deleteAllSettings(): Completable = Completable
        .create {
            pref.clearSharedPreferences()
            it.onComplete()
        }
        .doOnComplete { Timber.d("Complete.") }
}
