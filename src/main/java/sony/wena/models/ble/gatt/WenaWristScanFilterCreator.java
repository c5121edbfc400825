/*
 * Builds a one-element BLE scan filter list that matches the product model's Bluetooth device
 * name, and keeps it in a static field for later calls with the same device name.
 */
package sony.wena.models.ble.gatt;

import android.bluetooth.le.ScanFilter;

import java.util.ArrayList;
import java.util.List;

import sony.wena.models.entity.device.ProductModel;

public class WenaWristScanFilterCreator {

    private static List<ScanFilter> list;
    private static String deviceName;

    public static List<ScanFilter> createFilter(ProductModel productModel) {
        // Later calls return the cached list while the device name stays the same.
        String name = productModel.getBluetoothDeviceName();
        if (list != null && name != null && name.equals(deviceName)) {
            return list;
        }
        ScanFilter.Builder builder = new ScanFilter.Builder();
        builder.setDeviceName(name);
        deviceName = name;
        list = new ArrayList<>();
        list.add(builder.build());
        return list;
    }

}
