/*
 * Keeps flow state in memory only: a deprecated device-registration tutorial and a Suica issuance
 * record. A flow calls an init method, reads the property while it runs, then clears it; setters
 * are private, so only these methods replace the state.
 */
package sony.wena.models.repository.memory

import com.dorvero.wdpsdk.PaymentInfo
import sony.wena.models.entity.device.ProductModel
import sony.wena.models.entity.device.WenaDevice
import sony.wena.models.entity.nfc.SuicaUserProfile

class OnMemoryRepository {
    @Deprecated(message = "削除")
    var deviceRegistrationTutorial: DeviceRegistrationTutorial? = null
        private set
    var issueSuicaInfo: IssueSuicaInfo? = null
        private set

    @Deprecated(message = "削除")
    fun initDeviceRegistrationTutorial(productModel: ProductModel) {
        deviceRegistrationTutorial = DeviceRegistrationTutorial(productModel, null)
    }

    @Deprecated(message = "削除")
    fun clearDeviceRegistrationTutorial() {
        deviceRegistrationTutorial = null
    }

    /**
     * Replaces any earlier record; callers fill the returned object's mutable fields through this
     * reference.
     */
    fun initIssueSuicaInfo(): IssueSuicaInfo {
        val info = IssueSuicaInfo()
        issueSuicaInfo = info
        return info
    }

    fun clearIssueSuicaInfo() {
        issueSuicaInfo = null
    }

    @Deprecated(message = "削除")
    class DeviceRegistrationTutorial(val productModel: ProductModel, var wenaDevice: WenaDevice?)

    data class IssueSuicaInfo(
        var suicaUserProfile: SuicaUserProfile? = null,
        var paymentInfo: PaymentInfo? = null
    )
}
