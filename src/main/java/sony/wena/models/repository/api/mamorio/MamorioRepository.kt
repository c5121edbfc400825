/*
 * Looks up a device's MamorioId, passing the id token as a bearer string and the device's
 * bluetoothName as the model path segment.
 */
package sony.wena.models.repository.api.mamorio

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import sony.wena.App
import sony.wena.models.entity.account.IdToken
import sony.wena.models.entity.api.ObjectResponse
import sony.wena.models.entity.device.WenaDevice
import sony.wena.models.entity.device.v3.mamorio.MamorioId

/**
 * A repository that wraps the network layer to provide a clean interface to the rest of the app.
 */
class MamorioRepository(private val app: App) {
    /**
     * Captured once at construction, so one repository reuses a single client.
     */
    private val mamorio: MamorioApi = MamorioApi.service
    
    fun getMamorioId(idToken: IdToken, device: WenaDevice)
            : Single<ObjectResponse<MamorioId>> {
        // subscribeOn makes the request run on the io scheduler regardless of the subscriber's
        // thread.
        return mamorio.getMamorioId(
                idToken.toBearerString(),
                device.bluetoothName,
                device.serialNumber)
                .subscribeOn(Schedulers.io())
    }
}
