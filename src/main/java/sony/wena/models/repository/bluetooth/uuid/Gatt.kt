/*
 * Contracts for GATT services and characteristics: each has a UUID, and each characteristic also
 * points to its owning service.
 */
package sony.wena.models.repository.bluetooth.uuid

import java.util.UUID

/**
 * Gatt interface
 */
interface Gatt {

    /**
     * Gatt service interface
     */
    interface Service {
        val uuid: UUID
    }

    /**
     * Gatt characteristic interface
     */
    interface Characteristic {
        val service: Service
        val uuid: UUID
    }
}
