/*
 * Reports a missing GATT service, appending that service's UUID to the default exception text.
 */
package sony.wena.models.repository.bluetooth

import sony.wena.models.repository.bluetooth.uuid.Gatt

class ServiceNotFoundException(
    val service: Gatt.Service
) : NotFoundException() {
    override fun toString() = "${super.toString()} ${service.uuid}"
}
