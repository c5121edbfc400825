/*
 * Pairs a service ID with an SP ID, as consumed by NfcCard.Service's secondary constructor.
 */
package sony.wena.models.entity.nfc

data class ServiceId(
    val serviceId: String,
    val spId: String
)
