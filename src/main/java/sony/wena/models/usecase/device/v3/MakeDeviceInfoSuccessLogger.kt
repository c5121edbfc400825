/*
 * Logs a debug line once device info has been made; the DeviceInfo value itself is ignored.
 */
package sony.wena.models.usecase.device.v3

import com.dorvero.wdpsdk.DeviceInfo
import timber.log.Timber

internal object MakeDeviceInfoSuccessLogger : (DeviceInfo) -> Unit {
    override fun invoke(deviceInfo: DeviceInfo) {
        Timber.d("success makeDeviceInfo")
    }
}
