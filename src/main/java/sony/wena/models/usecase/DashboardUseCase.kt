/*
 * Exposes dashboard settings held in the repository's preference LiveData and saves edits as
 * deferred Completables. Each update copies the current settings with one list replaced and writes
 * the copy back to the same MutableLiveData, so observers of the returned LiveData see the change.
 */
package sony.wena.models.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Completable

import sony.wena.models.entity.activitylog.dashboard.DashboardSettings
import sony.wena.models.entity.activitylog.dashboard.DashboardSettings.ItemType
import sony.wena.models.entity.activitylog.dashboard.DashboardSettings.PreviewSelect
import sony.wena.models.repository.Repository

/**
 * ダッシュボード関連UseCase
 *
 */
class DashboardUseCase(
    private val repo: Repository = Repository.instance
) {
    /**
     * ダッシュボード設定を返す
     */
    private fun getDashboardSettings(): MutableLiveData<DashboardSettings> = repo.preference.dashboardSettings

    /**
     * ダッシュボード設定を監視するLiveDataを返す
     */
    fun getDashboardSettingsLiveData(): LiveData<DashboardSettings> = getDashboardSettings()

    /**
     * In-Dial対象項目を保存する
     */
    fun updateInDialItems(inDialSelection: List<ItemType>): Completable {
        // Nothing runs until subscription. A null current value makes !! throw, and the subscriber
        // receives that as onError. Assigning value calls LiveData setValue, which must run on the
        // main thread.
        return Completable.fromRunnable {
            getDashboardSettings().value = getDashboardSettings().value!!.copy(
                inDialSelection = inDialSelection
            )
        }
    }

    /**
     * プレビューで表示する項目を保存する
     */
    fun updatePreviewItems(previewSelection: List<PreviewSelect>): Completable {
        // Only previewSelection changes; copy keeps the in-dial selection and every other field as
        // they were.
        return Completable.fromRunnable {
            getDashboardSettings().value = getDashboardSettings().value!!.copy(
                previewSelection = previewSelection
            )
        }
    }
}
