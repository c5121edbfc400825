/*
 * Builds 128-bit BLE UUIDs by splicing a four-character code into a fixed base, and defines the
 * PIN-success characteristic under the application host service.
 */
package sony.wena.models.ble.gatt;

import java.util.UUID;

@Deprecated
public class WenaWristGatt {
    public static class WenaUuid {
        /* Application Host Service */
        static final UUID APPLICATION_HOST_SERVICE = WenaUuid.from2Bytes("1501");

        public static UUID from2Bytes(String uuid2Bytes) {
            // Any other length throws; "1519" gives 4EFD1519-A6C1-16F0-062F-F196CF496695.
            if (uuid2Bytes.length() != 4) {
                throw new IllegalArgumentException();
            }
            return UUID.fromString("4EFD" + uuid2Bytes + "-A6C1-16F0-062F-F196CF496695");
        }
    }

    public static final WenaBleUuid PIN_SUCCESS = new WenaBleUuid(WenaUuid.APPLICATION_HOST_SERVICE, WenaUuid.from2Bytes("1519"));
}
