/*
 * Stand-in for the QPP (Quintic private profile) Bluetooth library: a serial link over one GATT
 * service, with one write characteristic and one or more notify characteristics. qppEnable finds
 * the service, keeps the write characteristic and turns on notification of the first notify
 * characteristic; each descriptor-write callback then calls setQppNextNotify for the next one.
 * Notified values reach the callback; qppSendData writes one chunk to the write characteristic.
 */
package com.ralvelor.wallet.bluetooth.libqpp;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class QppApi {

    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static iQppCallback callback;
    private static BluetoothGattCharacteristic writeCharacteristic;
    private static final List<BluetoothGattCharacteristic> notifyCharacteristics = new ArrayList<>();
    private static int nextNotify;

    public static void setCallback(iQppCallback qppCallback) {
        callback = qppCallback;
    }

    public static boolean qppEnable(BluetoothGatt gatt, String serviceUuid, String writeCharUuid) {
        notifyCharacteristics.clear();
        nextNotify = 0;
        writeCharacteristic = null;
        if (gatt == null) {
            return false;
        }
        BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
        if (service == null) {
            return false;
        }
        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
            if (characteristic.getUuid().equals(UUID.fromString(writeCharUuid))) {
                writeCharacteristic = characteristic;
            } else if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                notifyCharacteristics.add(characteristic);
            }
        }
        if (writeCharacteristic == null || notifyCharacteristics.isEmpty()) {
            return false;
        }
        return setQppNextNotify(gatt, true);
    }

    public static boolean setQppNextNotify(BluetoothGatt gatt, boolean enable) {
        if (gatt == null || nextNotify >= notifyCharacteristics.size()) {
            return false;
        }
        BluetoothGattCharacteristic characteristic = notifyCharacteristics.get(nextNotify++);
        gatt.setCharacteristicNotification(characteristic, enable);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (descriptor == null) {
            return true;
        }
        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        return gatt.writeDescriptor(descriptor);
    }

    public static void updateValueForNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (callback != null && notifyCharacteristics.contains(characteristic)) {
            callback.onQppReceiveData(gatt, characteristic.getUuid().toString(), characteristic.getValue());
        }
    }

    public static boolean qppSendData(BluetoothGatt gatt, byte[] data) {
        if (gatt == null || writeCharacteristic == null || data == null) {
            return false;
        }
        writeCharacteristic.setValue(data);
        return gatt.writeCharacteristic(writeCharacteristic);
    }
}
