/*
 * Builds a one-element BLE scan filter list that matches the product model's Bluetooth device
 * name, and keeps it in a static field for every later call.
 */
package sony.wena.models.ble.gatt;

import android.bluetooth.le.ScanFilter;

import java.util.ArrayList;
import java.util.List;

import sony.wena.models.entity.device.ProductModel;

public class WenaWristScanFilterCreator {

    private static List<ScanFilter> list;

    public static List<ScanFilter> createFilter(ProductModel productModel) {
        // Later calls return the cached list whatever productModel is passed.
        if (list != null) {
            return list;
        }
        ScanFilter.Builder builder = new ScanFilter.Builder();
        builder.setDeviceName(productModel.getBluetoothDeviceName());
        list = new ArrayList<>();
        list.add(builder.build());
        return list;
    }

}
