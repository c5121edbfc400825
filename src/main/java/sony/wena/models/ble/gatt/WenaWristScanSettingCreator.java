/*
 * Builds BLE scan settings in balanced scan mode once, then returns that same cached instance on
 * every later call.
 */
package sony.wena.models.ble.gatt;

import android.bluetooth.le.ScanSettings;

public class WenaWristScanSettingCreator {
    private static ScanSettings settings;
    public static ScanSettings createFilter() {
        if (settings != null) {
            return settings;
        }
        ScanSettings.Builder builder = new ScanSettings.Builder();
        // Balanced mode sits between low-power and low-latency scanning.
        builder.setScanMode(ScanSettings.SCAN_MODE_BALANCED);
        settings = builder.build();
        return settings;
    }
}
