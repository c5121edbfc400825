/*
 * BLE client for a wearable. connect opens a GATT link, and the GATT callback tracks its state,
 * enables the QPP service after discovery and records the PIN-success characteristic. sendData
 * streams a byte array in 20-byte writes on a worker thread, and onCharacteristicWrite re-arms
 * that thread after each successful write and ends it after a failed one. isInitialize marks a
 * usable link, and waitingForConnResp blocks a second connect while one is pending; the GATT
 * callbacks update both.
 * Received data and connection changes reach callers only through the public listener fields,
 * which must be set before connecting.
 */
package com.ralvelor.wallet.bluetooth.btclient;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.ralvelor.wallet.bluetooth.libqpp.QppApi;
import com.ralvelor.wallet.bluetooth.libqpp.iQppCallback;
import com.ralvelor.sdk.common.logger.ConsoleLogger;
import com.ralvelor.sdk.common.logger.Logger;

import sony.wena.models.ble.gatt.WenaWristGatt;

import timber.log.Timber;

/**
 * BLE client
 */
public class BluetoothClient {

    private static final Logger logger = ConsoleLogger.getNewLogger("com.ralvelor.wallet.bluetooth.btclient");

    // OnBluetoothWriteListener : send data to wearable
    public interface OnBluetoothWriteListener {
        void onWrite();
    }

    public interface OnBluetoothReadListener {
        void onRead(byte[] data);
    }

    public interface OnBluetoothConnectionPendingListener{
        void onConnectionPending();
    }

    public interface OnBluetoothConnectListener {
        void onConnect(boolean bConnected);
        void onDisConnect();
    }

    /**
     * Scan durations in milliseconds; they are not final, so any caller can change them.
     */
    public static long WEARABLE_SCAN_PERIOD = 10000;
    public static long WEARABLE_AUTO_SCAN_PERIOD = 5000;

    /**
     * Static retry timer started after a GATT error 133 unless the retry has linked already. It is
     * shared by all instances, replaced by the timer of a later error and cancelled once a
     * connection succeeds.
     */
    private static CountDownTimer counterConn;

    private SendThread sendDataThread;

    /**
     * QPP service and write characteristic UUIDs, passed to QppApi.qppEnable after service
     * discovery.
     */
    protected static String uuidQppService = "0000fee9-0000-1000-8000-00805f9b34fb";
    protected static String uuidQppCharWrite = "d44bc439-abfd-45a2-b575-925416129600";

    private BluetoothAdapter bluetoothAdapter;

    public BluetoothGatt    bluetoothGatt = null;
    private boolean         isInitialize = false;
    private boolean         qppSendDataState = false;
    private boolean         waitingForConnResp = false; //we can only connect to one device BLE at a time. waitingForConnResp will decide if we can initiate a new connection

    public OnBluetoothWriteListener bluetoothWriteListener;
    public OnBluetoothReadListener  bluetoothReadListener;
    public OnBluetoothConnectionPendingListener bluetoothConnectionPendingListener;
    public OnBluetoothConnectListener bluetoothConnectListener;

    /**
     * Found during service discovery. It stays null if the wearable lacks that service, and then
     * writePinSuccessEvent does nothing.
     */
    private BluetoothGattCharacteristic pinSuccessChara;

    private Context context;

    public BluetoothClient(BluetoothAdapter adapter, Context ctx) {
        sendDataThread = null;
        bluetoothAdapter = adapter;
        context = ctx;

        // The receive path is registered as soon as the client exists, before any connection is
        // made.
        receiveDataCallback();
    }

    /**
     * isInitialize becomes true on the connected callback. It is cleared by disconnect, close, a
     * new connect attempt, a disconnect event, an error status or a failed QPP enable.
     */
    public boolean isConnected() {
        return isInitialize;
    }

    public void receiveDataCallback() {
        QppApi.setCallback(new iQppCallback() {
            @Override
            public void onQppReceiveData(BluetoothGatt mBluetoothGatt, String qppUUIDForNotifyChar, byte[] qppData) {
                // bluetoothReadListener must be set before any data arrives; it gets the payload
                // as delivered.
                bluetoothReadListener.onRead(qppData);
            }
        });
    }

    public void writePinSuccessEvent() {
        if (bluetoothGatt == null || pinSuccessChara == null) {
            return;
        }
        Timber.d("WENA_DEBUG: bluetoothGatt != null");
        // Writes a single 0xFF byte to the PIN-success characteristic once discovery has found it.
        pinSuccessChara.setValue(new byte[]{(byte) 0xFF});
        bluetoothGatt.writeCharacteristic(pinSuccessChara);
    }

    public void sendData(final byte[] data){
        if(isInitialize){
            // A payload still being sent is ended first. The new SendThread starts with its send
            // flag set, so the first chunk goes out at once. Without a link, the read listener
            // gets null instead.
            if (sendDataThread != null) {
                sendDataThread.interrupt();
            }
            sendDataThread = new SendThread(data, true);
            sendDataThread.start();
        }else{
            bluetoothReadListener.onRead(null);
        }
    }

    public boolean connect(final String address) {
        if (bluetoothAdapter == null || address == null) {
            logger.debug("BluetoothAdapter not initialized or unspecified address.");
            return false;
        }

        final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            logger.info("Device not found. Unable to connect.");
            return false;
        }
        // Only one attempt runs at a time. While a response is pending, the call still returns
        // true but only notifies the pending listener. A new attempt releases the previous link.
        if (!waitingForConnResp) {
            if (bluetoothGatt != null) {
                bluetoothGatt.close();
                isInitialize = false;
            }
            bluetoothGatt = device.connectGatt(context, false, mGattCallback);
            waitingForConnResp= true;
        }else{
            bluetoothConnectionPendingListener.onConnectionPending();
        }
        return true;
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, final int newState) {
            logger.info("BluetoothGattCallback onConnectionStateChange. Status: " + status + " State: " + newState);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // A second connected event closes the new gatt and keeps the existing link.
                    if (isInitialize) {
                        logger.info("Connection received while I was already connected");
                        gatt.close();
                        return;
                    }
                    isInitialize = true;
                    if (counterConn != null) {
                        // cancel the pending retry timer, since the gatt is connected
                        counterConn.cancel();
                        counterConn = null;
                    }
                    // bluetoothGatt comes from the connectGatt return value; if it is null here,
                    // the link is rejected and isInitialize is reset.
                    if (bluetoothGatt == null) {
                        logger.info("bluetoothGatt is null. bad state.");
                        isInitialize = false;
                        gatt.close();
                        return;
                    }
                    // Listeners hear of the connection before discovery finishes and before QPP is
                    // enabled in onServicesDiscovered.
                    bluetoothGatt.discoverServices();
                    bluetoothConnectListener.onConnect(true); //connection established
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    isInitialize = false;
                    if (qppSendDataState) {
                        qppSendDataState = false;
                    }
                    bluetoothConnectListener.onConnect(false); //disconnect
                    if (bluetoothGatt != null) {
                        bluetoothGatt.close();
                        bluetoothGatt = null;
                    }
                }
                // Cleared after any success status so connect may start a new attempt.
                waitingForConnResp = false;

            } else if (status == 133) { // GATT_ERROR.
                isInitialize = false;
                bluetoothGatt.connect(); //retrying the connection to the device
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The timer of an earlier error gives way to this one, and a retry that
                        // has linked already needs none.
                        if (counterConn != null) {
                            counterConn.cancel();
                        }
                        if (isInitialize) {
                            return;
                        }
                        counterConn = new CountDownTimer(4000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                //no response from wearable, giving up
                                bluetoothConnectListener.onConnect(false); //notify upper-layer
                                if (bluetoothGatt != null) {
                                    bluetoothGatt.close();
                                    bluetoothGatt = null;
                                }
                                waitingForConnResp= false; //new conn further allowed
                            }
                        };
                        counterConn.start();
                    }
                });
            } else if(status == 8){ //error callback status 8: disconnect and inform upper-layer
                isInitialize = false;
                bluetoothConnectListener.onDisConnect();
                if (bluetoothGatt != null) {
                    bluetoothGatt.close();
                    bluetoothGatt = null;
                }
                waitingForConnResp= false;
            } else { // Error handling || Bad status code
                isInitialize = false;
                bluetoothConnectListener.onConnect(false);
                if (bluetoothGatt != null) {
                    bluetoothGatt.close();
                    bluetoothGatt = null;
                }
                waitingForConnResp= false;
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            logger.info("BluetoothGattCallback onServicesDiscovered status: " + status);
            logger.info("WENA_DEBUG BluetoothGattCallback onServicesDiscovered status: " + status);

            // The PIN-success lookup is independent of QPP; a missing service just leaves
            // pinSuccessChara null.
            BluetoothGattService pinSuccessService = gatt.getService(WenaWristGatt.PIN_SUCCESS.serviceUuid);
            if (pinSuccessService != null) {
                pinSuccessChara = pinSuccessService.getCharacteristic(WenaWristGatt.PIN_SUCCESS.characteristicUuid);
            }
            // If QPP cannot be enabled, the link is marked unusable, the listener is told, and the
            // gatt is asked to disconnect but is not closed here.
            if (!QppApi.qppEnable(bluetoothGatt, uuidQppService, uuidQppCharWrite)) {
                isInitialize = false;
                if(bluetoothConnectListener!=null) {
                    bluetoothConnectListener.onDisConnect();
                }
                close();
            }
            else{
                isInitialize = true;
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            QppApi.updateValueForNotification(gatt, characteristic);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            // A successful write re-arms the current SendThread for its next chunk, which keeps
            // one write in flight at a time; a failed one ends it.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (sendDataThread != null) {
                    sendDataThread.setSendData(true);
                }
            } else {
                logger.severe("Send failed!!!!");
                if (sendDataThread != null) {
                    sendDataThread.interrupt();
                }
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            QppApi.setQppNextNotify(gatt, true);
        }
    };

    /**
     * Only requests a disconnect; the gatt is released later by the disconnected callback or by
     * closeBluetoothClient.
     */
    public void disconnect() {
        logger.debug("inside disconnect()");
        isInitialize = false;

        if (bluetoothAdapter == null) {
            logger.debug("BluetoothAdapter not initialized");
            return;
        }
        if (bluetoothGatt == null) {
            logger.debug("BluetoothGatt not initialized");
            return;
        }
        bluetoothGatt.disconnect();
    }

    public void close() {
        logger.debug("inside close() ");
        disconnect();
        isInitialize = false;
    }

    /**
     * Releases the gatt at once, with no disconnect request and no change to isInitialize or
     * waitingForConnResp.
     */
    public void closeBluetoothClient() {
        if(bluetoothGatt != null) {
            bluetoothGatt.close();
        }
        bluetoothGatt = null;
    }

    /**
     * set status if we are already waiting for Connection response/service discovery response
     * @param state state if we are waiting for connection.
     */
    public void setWaitingForConnResp(boolean state) {
        waitingForConnResp = state;
    }

    /**
     * Sends one payload in chunks of at most 20 bytes. It sends a chunk only while sendData is
     * true and clears the flag until onCharacteristicWrite sets it again. For 45 bytes it sends
     * 20, 20 and 5, then calls the write listener. A failed write or a newer payload ends it
     * without the listener.
     */
    private class SendThread extends Thread {
        byte[] data;
        volatile boolean sendData;

        public SendThread(byte[] data, boolean sendData)
        {
            this.data = data;
            this.sendData = sendData;
        }

        public void setSendData(boolean sendData){
            this.sendData = sendData;
        }

        public void run()
        {
            if(data == null){
                return;
            }
            int restData = data.length;
            int lastSend = 0;
            logger.debug("BLE transmission starts. Length: " + restData);

            // restData minus lastSend is the number of bytes left; the loop spins while it waits
            // for the flag.
            while( restData - lastSend > 0 && !isInterrupted()) {
                if(sendData){
                    sendData = false;
                    int stepSend = (restData-lastSend<20) ?restData-lastSend :20;

                    // A null gatt is only logged, and the chunk is still handed to QppApi.
                    if (bluetoothGatt == null) {
                        logger.debug("---- SEND DATA GATT NULL");
                    }

                    byte[] temp = new byte[stepSend];
                    System.arraycopy(data, lastSend, temp, 0, stepSend);

                    QppApi.qppSendData(bluetoothGatt, temp);
                    lastSend+=stepSend;
                }
            }
            logger.debug("BLE transmission finished");
            if(bluetoothWriteListener != null && !isInterrupted()) {
                bluetoothWriteListener.onWrite();
            }
        }
    }
}
