/*
 * A characteristic's UUID together with the UUID of the service that holds it, read as fields by
 * callers that look the characteristic up on a connected BluetoothGatt.
 */
package sony.wena.models.ble.gatt;

import java.util.UUID;

public class WenaBleUuid {
    public final UUID serviceUuid;
    public final UUID characteristicUuid;

    public WenaBleUuid(UUID serviceUuid, UUID characteristicUuid) {
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
    }
}
