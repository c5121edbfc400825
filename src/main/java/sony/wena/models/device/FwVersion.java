/*
 * Reads the device-information characteristic over GATT and converts its bytes, together with the
 * device's product model, into a DeviceVersion. The public method fixes which characteristic is
 * read, and the private overload does the read and the conversion, so the Single either emits once
 * or fails.
 */
package sony.wena.models.device;

import io.reactivex.Single;

import sony.wena.models.entity.device.DeviceVersion;
import sony.wena.models.repository.bluetooth.GattClient;
import sony.wena.models.repository.bluetooth.uuid.Gatt;
import sony.wena.models.repository.bluetooth.uuid.ThirdGatt;
import sony.wena.models.repository.device.DeviceRepository;

@Deprecated
public class FwVersion {

    /**
     * デバイスバージョンの読み込み.
     *
     * @param device       デバイス.
     * @return　結果.
     */
    @Deprecated
    public static Single<DeviceVersion> loadDeviceVersion(DeviceRepository device) {
        return loadDeviceVersion(device, ThirdGatt.StatusAndConfig.deviceInfo);
    }

    // BLEから込み込み
    private static Single<DeviceVersion> loadDeviceVersion(DeviceRepository device, Gatt.Characteristic uuid) {
        return new GattClient(device).read(uuid)
                .map(bytes -> {
                    // A null payload fails the Single with a plain RuntimeException before any
                    // conversion.
                    if (bytes == null) {
                        throw new RuntimeException();
                    }
                    return DeviceVersion.Companion.from(device.getProductModel(), bytes);
                });
    }
}
