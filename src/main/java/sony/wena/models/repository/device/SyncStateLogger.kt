package sony.wena.models.repository.device

import sony.wena.models.device.synclogic.SyncingState
import timber.log.Timber

/**
 * Logs each sync-state change along with the repository's device info, acting as a (SyncingState)
 * -> Unit function.
 */
private class SyncStateLogger(private val repository: DeviceRepository) : (SyncingState) -> Unit {
    override fun invoke(state: SyncingState) {
        Timber.d("sync state change ${repository.deviceInfo} $state")
    }
}
