/*
 * Reads the device-mode characteristic over GATT, maps its integer to a Mode, and acts on it.
 * writeToAndroidMode switches the device to NORMAL only when needed, and checkDeviceMode fails
 * with NotInitialized unless the mode is NORMAL. loadMode and loadDeviceMode perform the same
 * read, and both null bytes and unmatched values become UNKNOWN.
 */
package sony.wena.models.device;

import io.reactivex.Completable;
import io.reactivex.Single;

import sony.wena.models.entity.device.ByteArrayPacket;
import sony.wena.models.repository.bluetooth.GattClient;
import sony.wena.models.repository.bluetooth.uuid.ThirdGatt;
import sony.wena.models.repository.device.DeviceRepository;
import sony.wena.models.usecase.exception.WenaDeviceException;
import sony.wena.util.BlePacketConverter;

/**
 * デバイスモード.
 */
public class WenaDeviceMode {

    /**
     * デバイスモードの読み込み.
     *
     * @param device       デバイス.
     * @return　結果.
     */
    public static Single<Mode> loadMode(DeviceRepository device) {
        return new GattClient(device).read(ThirdGatt.StatusAndConfig.deviceMode)
                .map(bytes -> {
                    if (bytes != null) {
                        // The bytes go through BlePacketConverter to an int; for example 3 gives
                        // NORMAL, while 2 matches no constant and gives UNKNOWN.
                        return Mode.getByValue(BlePacketConverter.convertBytesToInt(bytes));
                    }
                    return Mode.UNKNOWN;
                });
    }

    /**
     * Android主導のデバイスモードに切り替えること
     * @param device デバイス
     * @return 結果
     */
    public static Completable writeToAndroidMode(DeviceRepository device) {
        return loadMode(device)
                .flatMapCompletable(mode -> {
                    // When the mode is already NORMAL the write is skipped, so repeated calls cost
                    // only a read.
                    if (mode.isAlreadyInited()) {
                        return Completable.complete();
                    }
                    // 0x03 matches the value NORMAL is built with.
                    return new GattClient(device).write(ThirdGatt.StatusAndConfig.deviceMode, new ByteArrayPacket(new byte[]{0x03}));
                });
    }

    /**
     * デバイスモードのチェック.
     *
     * @param deviceRepository　接続対象デバイス.
     * @return 不正モードの場合はエラーで通知.
     */
    public static Completable checkDeviceMode(DeviceRepository deviceRepository) {
        return loadDeviceMode(deviceRepository)
                .doOnSuccess(deviceMode -> {
                    // Throwing inside doOnSuccess turns the success into an error signal carrying
                    // NotInitialized.
                    if (!deviceMode.isAlreadyInited()) {
                        throw new WenaDeviceException.NotInitialized();
                    }
                })
                .ignoreElement();
    }


    // BLEから込み込み
    private static Single<Mode> loadDeviceMode(DeviceRepository device) {
        return new GattClient(device).read(ThirdGatt.StatusAndConfig.deviceMode)
                .map(bytes -> {
                    if (bytes != null) {
                        return Mode.getByValue(BlePacketConverter.convertBytesToInt(bytes));
                    }
                    return Mode.UNKNOWN;
                });
    }

    /**
     * Each constant holds the raw value read from the characteristic, and UNKNOWN also serves as
     * the fallback for unmatched or missing data.
     */
    enum Mode {
        FPA(0xFF),//0xFF
        FPA2(0x0),//0x00
        SHIPMENT(0x01),
        NORMAL(0x03),
        UNKNOWN(0x04);

        private final int value;

        Mode(int value) {
            this.value = value;
        }

        /**
         * Linear search over values(): the first constant whose value matches wins, and no match
         * returns UNKNOWN.
         */
        public static Mode getByValue(int value) {
            for (Mode mode : Mode.values()) {
                if (mode.value == value) {
                    return mode;
                }
            }
            return UNKNOWN;
        }

        /**
         * 初期化済みか否かを返す.
         *
         * @return 初期化されている場合は true
         */
        public boolean isAlreadyInited() {
            // Only NORMAL counts as initialized; FPA, FPA2, SHIPMENT and UNKNOWN all return false.
            return this == NORMAL;
        }

        public void throwIfNotInitialized() throws WenaDeviceException.NotInitialized {
            if (!isAlreadyInited()) {
                throw new WenaDeviceException.NotInitialized();
            }
        }
    }
}
