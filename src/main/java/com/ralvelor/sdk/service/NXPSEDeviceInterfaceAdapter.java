/*
 * Adapts a callback-style SEDeviceInterface to the blocking NXPSEDevice contract. transceive
 * clears the shared response buffer, writes the command through the interface, then checks every
 * 100 ms until processSEDeviceData stores an answer or 20000 ms pass. It returns whatever the
 * buffer then holds, which is null on timeout. setDeviceInterface must be called before
 * isConnected or transceive, and Instance() creates one adapter lazily and reuses it.
 */
package com.ralvelor.sdk.service;

import com.ralvelor.sdk.common.logger.ConsoleLogger;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.sdk.wallet.NXPSEDevice;

import java.util.concurrent.TimeUnit;

@Deprecated
class NXPSEDeviceInterfaceAdapter extends NXPSEDevice {

    private static final Logger logger = ConsoleLogger.getNewLogger(NXPSEDeviceInterfaceAdapter.class.getName());
    private static NXPSEDeviceInterfaceAdapter INSTANCE;
    //Max time a SE operation can take (in Milli seconds)
    private static int TIMER_BLE_OP = 20000;
    private SEDeviceInterface deviceInterface;
    /**
     * Guards seResponse between the thread that stores the answer through processSEDeviceData and
     * the thread polling in waitForResponse.
     */
    private final Object lock = new Object();
    private byte[] seResponse;

    public static NXPSEDeviceInterfaceAdapter Instance() {
        if (INSTANCE == null) {
            INSTANCE = new NXPSEDeviceInterfaceAdapter();
        }
        return INSTANCE;
    }

    public void setDeviceInterface(SEDeviceInterface deviceInterface) {
        this.deviceInterface = deviceInterface;
    }

    @Override
    public boolean isConnected() {
        return deviceInterface.isConnected();
    }

    private void clearBuffer() {
        synchronized (lock) {
            seResponse = null;
        }
    }

    //Wait the seResponse to get filled from processSEDeviceData() called by the implementation
    private void waitForResponse() {
        long startingTime = System.currentTimeMillis();
        // Wait until a response arrives or the timeout expires.
        while (System.currentTimeMillis() - startingTime < TIMER_BLE_OP) {
            // An interrupt is logged and polling continues, so the wait can still last the full
            // timeout.
            try {
                TimeUnit.MILLISECONDS.sleep(100);
            } catch (InterruptedException e) {
                logger.severe("Interrupted!" + e);
            }
            synchronized (lock) {
                if (null != seResponse) {
                    break;
                }
            }
        }
    }

    @Override
    public byte[] transceive(byte[] command) {
        // Clearing before the write keeps an answer from an earlier command from being returned
        // for this one.
        clearBuffer();
        deviceInterface.writeData(command);
        waitForResponse();
        return seResponse;
    }

    @Override
    public byte[] setWiredMode(boolean enable) {
        // Returns an empty array without contacting the device.
        return new byte[]{};
    }

    public void processSEDeviceData(byte[] seResponse) {
        synchronized (lock) {
            this.seResponse = seResponse;
        }
    }

}
