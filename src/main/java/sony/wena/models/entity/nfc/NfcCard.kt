/*
 * Common contract for card objects that are both Parcelable and Serializable. Its Service enum
 * maps the service ID carried by CardInfo or DeleteCardInfo onto a known service.
 */
package sony.wena.models.entity.nfc

import android.os.Parcelable

import com.dorvero.wdpsdk.CardInfo
import com.dorvero.wdpsdk.DeleteCardInfo

import java.io.Serializable

import sony.wena.environment.Environment

interface NfcCard : Parcelable, Serializable {
    val cid: Cid.Ascii
    val aid: Aid
    val service: Service

    enum class Service(val serviceId: String, val spId: String) {
        SUICA(Environment.suicaServiceId);

        constructor(id: ServiceId) : this(id.serviceId, id.spId)

        companion object {
            fun valueOf(cardInfo: CardInfo): Service {
                return valueOfServiceId(cardInfo.serviceId)
            }

            fun valueOf(cardInfo: DeleteCardInfo): Service {
                return valueOfServiceId(cardInfo.serviceId)
            }

            // Does a linear search over the enum constants; an unknown ID throws
            // IllegalArgumentException with the ID in its message.
            fun valueOfServiceId(serviceId: String): Service {
                return requireNotNull(Service.values().find { it.serviceId == serviceId }) {
                    "serviceId:$serviceId"
                }
            }
        }
    }
}
