/*
 * Stand-in for the QPP (Quintic private profile) Bluetooth library's data callback: receives each
 * notification value of the profile's notify characteristics.
 */
package com.ralvelor.wallet.bluetooth.libqpp;

import android.bluetooth.BluetoothGatt;

public interface iQppCallback {
    void onQppReceiveData(BluetoothGatt gatt, String qppUUIDForNotifyChar, byte[] qppData);
}
