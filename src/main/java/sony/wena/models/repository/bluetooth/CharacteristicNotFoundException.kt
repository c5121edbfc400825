/*
 * Reports a missing GATT characteristic; its text appends the characteristic UUID and its service
 * UUID as uuid@service.
 */
package sony.wena.models.repository.bluetooth

import sony.wena.models.repository.bluetooth.uuid.Gatt

class CharacteristicNotFoundException(
    val characteristic: Gatt.Characteristic
) : NotFoundException() {
    override fun toString() =
            "${super.toString()} ${characteristic.uuid}@${characteristic.service.uuid}"
}
