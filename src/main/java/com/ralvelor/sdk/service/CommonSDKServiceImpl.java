/*
 * Links SDK callers, a native JNI layer and a secure-element device, and runs every device
 * exchange off the calling thread. Loader scripts and capability queries go to JNIWrapper. The
 * native side then calls back through the JniListener methods: device requests are queued on a JNI
 * handler thread, their answers go back through sendResponseFromWearable, and
 * onOperationParseFinal hands the result to the listener chosen by currentAction. APDU batches use
 * two other handler threads, one to switch wired mode and one to exchange each APDU, while
 * transceive and enableWiredMode start a new thread per call. In BLE mode commands are wrapped as
 * TLV frames with JniTLV, and the device, listeners, handlers and current action are shared fields
 * that a new operation of the same kind overwrites.
 */
package com.ralvelor.sdk.service;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.ralvelor.sdk.common.Utils;
import com.ralvelor.sdk.common.jniclient.JNIWrapper;
import com.ralvelor.sdk.common.jniclient.JniListener;
import com.ralvelor.sdk.common.jniclient.JniTLV;
import com.ralvelor.sdk.common.listener.EnableWiredModeListener;
import com.ralvelor.sdk.common.listener.ProcessAPDUsListener;
import com.ralvelor.sdk.common.listener.ProcessLoaderScriptListener;
import com.ralvelor.sdk.common.listener.StackCapabilitiesListener;
import com.ralvelor.sdk.common.listener.TransceiveListener;
import com.ralvelor.sdk.common.logger.ConsoleLogger;
import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.sdk.common.model.NXPSEMode;
import com.ralvelor.sdk.common.model.NXPWalletConfig;
import com.ralvelor.sdk.common.storage.SdkPreferenceStorage;
import com.ralvelor.sdk.pay.utils.CryptoUtils;
import com.ralvelor.sdk.wallet.NXPSEDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

class CommonSDKServiceImpl extends CommonSDKService implements JniListener {

    private static final Logger logger = ConsoleLogger.getNewLogger(CommonSDKServiceImpl.class.getName());
    /**
     * Tags which native operation is in flight, so onOperationParseFinal knows whether to answer
     * the loader-script listener or the capabilities listener; ACTION_NONE is only the starting
     * value and is never assigned again.
     */
    private static final int ACTION_NONE = 0;
    private static final int ACTION_EXECUTE_LS = 1;
    private static final int ACTION_GET_CAPS = 2;
    private Context context;
    private JNIWrapper jniWrapper;
    private ProcessLoaderScriptListener processLoaderScriptListener;
    private StackCapabilitiesListener stackCapabilitiesListener;
    /**
     * The secure element every path talks to; it is set by setSEDevice and checked through
     * isSEConnected before each operation a caller starts.
     */
    private NXPSEDevice NXPSEDevice;
    /**
     * Handler threads, handlers and loopers are static, so all instances share them; each init
     * method replaces them with a newly started thread.
     */
    private static HandlerThread mHandlerThreadJNI;
    private static Handler mHandlerJNI;
    private static Looper mLooperJNI;
    private TransceiveListener transceiveListener;
    private static HandlerThread mHandlerThreadTransceive;
    private static HandlerThread mHandlerThreadWiredMode;
    private static Handler mHandlerTransceive;
    private static Handler mHandlerWiredMode;
    private static Looper mLooperTransceive;
    private static Looper mLooperWiredMode;
    /**
     * Message codes: 1 and 2 go to the transceive and wired-mode handlers used by processAPDUs,
     * and 3 and 4 go to the JNI handler.
     */
    private static final int MESSAGE_TRANSCEIVE = 1;
    private static final int MESSAGE_SET_WIRED_MODE = 2;
    private static final int MESSAGE_JNI_TRANSCEIVE = 3;
    private static final int MESSAGE_JNI_SET_WIRED_MODE = 4;
    private EnableWiredModeListener enableWiredModeListener;

    private int currentAction = ACTION_NONE;

    @Override
    public Context getAppContext() {
        return this.context;
    }

    /**
     * Creates the JNIWrapper only once and registers this object as its JniListener, so repeated
     * calls keep the same native bridge; native logging follows the stored wallet config's debug
     * flag on every call.
     */
    @Override
    public void initialize(Context context) {
        logger.debug("inside initialize().");
        this.context = context;
        if (null == jniWrapper) {
            jniWrapper = new JNIWrapper(this);
        }
        NXPWalletConfig nxpWalletConfig = SdkPreferenceStorage.getWalletConfig();
        jniWrapper.enableDisableLogging(nxpWalletConfig.isDebugMode());
    }

    /**
     * Initialize handler thread to execute transceive operation
     */
    private void initTransceiveHandlerThread() {
        // Messages run one at a time on this dedicated looper, so processAPDUs can block the
        // wired-mode thread on a latch while this thread performs the exchange.
        mHandlerThreadTransceive = new HandlerThread("NXPHandlerThreadTransceive");
        mHandlerThreadTransceive.start();
        mLooperTransceive = mHandlerThreadTransceive.getLooper();
        mHandlerTransceive = new Handler(mLooperTransceive) {
            @Override
            public void handleMessage(Message msg1) {
                switch (msg1.what) {
                    case MESSAGE_TRANSCEIVE: {
                        byte[] response;
                        byte data[] = (byte[]) msg1.obj;
                        // The result goes to the transceiveListener field that processTransceive
                        // set just before sending the message; a null response is passed on
                        // unchanged.
                        response = NXPSEDevice.transceive(data);
                        if (response != null) {
                            logger.debug("Transceive response: " + Utils.byteArrayToHexString(response));
                        } else {
                            logger.debug("Transceive response is null!");
                        }
                        // In BLE mode a non-null answer goes through Utils.trimByteArray(response,
                        // 1) before the listener sees it.
                        if (NXPSEDevice.getSeMode() == NXPSEMode.BLE && response != null) {
                            response = Utils.trimByteArray(response, 1);
                        }
                        transceiveListener.onResponse(response);
                        break;
                    }
                }
            }
        };
    }

    /**
     * Initialize handler thread to execute set wired mode operation
     */
    private void initWiredModeHandlerThread() {
        // In processAPDUs, the enable callback, the whole APDU loop and the later disable request
        // all run on this thread; the disable message waits in the queue until the callback
        // returns.
        mHandlerThreadWiredMode = new HandlerThread("NXPHandlerThreadWiredMode");
        mHandlerThreadWiredMode.start();
        mLooperWiredMode = mHandlerThreadWiredMode.getLooper();
        mHandlerWiredMode = new Handler(mLooperWiredMode) {
            @Override
            public void handleMessage(Message msg1) {
                switch (msg1.what) {
                    case MESSAGE_SET_WIRED_MODE: {
                        byte[] response;
                        boolean isEnabled = (boolean) msg1.obj;
                        // In BLE mode the flag becomes a one-byte TLV payload, 1 to enable and 0
                        // to disable, sent with bytes 0x01 and 0x11; other modes call setWiredMode
                        // directly.
                        int mode = isEnabled ? 1 : 0;
                        if (NXPSEDevice.getSeMode() == NXPSEMode.BLE) {
                            byte[] tlvCommand = JniTLV.getTlvCommand((byte) 0x01, (byte) 0x11, new byte[]{(byte) mode});
                            response = NXPSEDevice.transceive(tlvCommand);
                        } else {
                            response = NXPSEDevice.setWiredMode(isEnabled);
                        }

                        // Only a non-null response whose first byte is 0 counts as success; for
                        // example {0x00} reports onSuccess, while {0x01} or null reports onFailed.
                        if (response != null) {
                            if (response[0] != 0) {
                                enableWiredModeListener.onFailed();
                            } else {
                                enableWiredModeListener.onSuccess();
                            }
                        } else {
                            enableWiredModeListener.onFailed();
                        }
                        break;
                    }
                    default:
                        super.handleMessage(msg1);
                        break;
                }
            }
        };
    }

    /**
     * Initialize handler thread to execute JNI operation
     */
    private void initJNIHandlerThread() {
        // Created by onOperationStarted for each native operation and stopped by
        // onOperationParseFinal, so the native requests in between run in order on this one
        // thread.
        mHandlerThreadJNI = new HandlerThread("NXPHandlerThreadJNI");
        mHandlerThreadJNI.start();
        mLooperJNI = mHandlerThreadJNI.getLooper();
        mHandlerJNI = new Handler(mLooperJNI) {
            @Override
            public void handleMessage(Message msg1) {
                switch (msg1.what) {
                    case MESSAGE_JNI_TRANSCEIVE: {
                        byte data[] = (byte[]) msg1.obj;
                        logger.debug("Exchange data to SE: " + Utils.byteArrayToHexString(data));
                        // Every request is answered to the native side: a null device response
                        // marks the BLE status false and sends an empty array instead.
                        byte[] response = NXPSEDevice.transceive(data);
                        if (response != null) {
                            // For EMBEDDED devices a one-byte zero array is appended through
                            // Utils.concatByteArray before the response goes back; BLE responses
                            // pass unchanged.
                            if (NXPSEDevice.getSeMode() == NXPSEMode.EMBEDDED) {
                                response = Utils.concatByteArray(response, new byte[]{0});
                            }

                            logger.debug("Response from SE: " + Utils.byteArrayToHexString(response));
                            jniWrapper.sendResponseFromWearable(response);
                        } else {
                            jniWrapper.updateBleStatus(false);
                            jniWrapper.sendResponseFromWearable(new byte[]{});
                        }
                        break;
                    }
                    case MESSAGE_JNI_SET_WIRED_MODE: {
                        boolean isEnabled = (boolean) msg1.obj;
                        // The raw setWiredMode answer is forwarded, with the same empty-array
                        // fallback used for a transceive.
                        byte[] response = NXPSEDevice.setWiredMode(isEnabled);
                        if (response != null) {
                            logger.debug("setWiredMode response " + Utils.byteArrayToHexString(response));
                            jniWrapper.sendResponseFromWearable(response);
                        } else {
                            jniWrapper.updateBleStatus(false);
                            jniWrapper.sendResponseFromWearable(new byte[]{});
                        }
                        break;
                    }
                }
            }
        };
    }

    /**
     * Answers null at once when no device is connected; otherwise it stores the action and
     * listener, marks the BLE status up and starts the native query, whose result arrives later
     * through onOperationParseFinal.
     */
    @Override
    public void getStackCapabilities(StackCapabilitiesListener stackCapabilitiesListener) {
        logger.debug("inside getStackCapabilities().");

        if (!isSEConnected()) {
            logger.debug("Device not connected, terminating the operation");
            stackCapabilitiesListener.onResponse(null);
            return;
        }
        currentAction = ACTION_GET_CAPS;
        this.stackCapabilitiesListener = stackCapabilitiesListener;
        jniWrapper.updateBleStatus(true);
        jniWrapper.getStackCapabilities();
    }

    /**
     * Same flow as getStackCapabilities but with ACTION_EXECUTE_LS: without a connected device the
     * listener gets null right away; otherwise the script goes to the native layer, and onResponse
     * and onPullKeyResponse come later from onOperationParseFinal.
     */
    @Override
    public void processLoaderScript(byte[] data, ProcessLoaderScriptListener processLoaderScriptListener) {
        logger.debug("inside processLoaderScript().");
        logger.debug("SCRIPT " + Utils.byteArrayToHexString(data));
        if (!isSEConnected()) {
            logger.debug("Device not connected, terminating the operation");
            processLoaderScriptListener.onResponse(null);
            return;
        }

        currentAction = ACTION_EXECUTE_LS;
        this.processLoaderScriptListener = processLoaderScriptListener;
        jniWrapper.updateBleStatus(true);
        jniWrapper.processLoaderScript(data);
    }

    /**
     * @deprecated  Use {@link #processAPDUs(List, boolean, ProcessAPDUsListener)}
     */
    @Override
    @Deprecated
    public void processAPDUs(List<byte[]> commandAPDUs, ProcessAPDUsListener processAPDUsListener) {
        // Delegates with stopOnFail set to true.
        processAPDUs(commandAPDUs, true, processAPDUsListener);
    }

    /**
     * @param stopOnFail - If true, APDU's execution will stop even if one fails
     */
    @Override
    public void processAPDUs(List<byte[]> commandAPDUs, boolean stopOnFail, ProcessAPDUsListener processAPDUsListener) {
        logger.debug("inside processAPDUs()");
        if (!isSEConnected()) {
            logger.debug("Device not connected, terminating the operation");
            processAPDUsListener.onResponse(null);
            return;
        }
        // Both handler threads are created fresh for each batch and quit in every completion
        // branch below, so the enable request, each APDU and the disable request pass through them
        // in that order.
        initWiredModeHandlerThread();
        initTransceiveHandlerThread();
        processEnableWiredMode(true, new EnableWiredModeListener() {
            @Override
            public void onSuccess() {
                // Runs on the wired-mode handler thread once wired mode is on; each APDU is sent
                // and awaited before the next one, so responses keep command order.
                List<byte[]> responseAPDUs = new ArrayList<>();
                // A one-element array lets the anonymous listener, which runs on the transceive
                // thread, set a flag that this loop then reads.
                boolean[] apduFailed = {false};
                for (byte[] commandAPDU : commandAPDUs) {
                    CountDownLatch done = new CountDownLatch(1);
                    processTransceive(commandAPDU, new TransceiveListener() {
                        @Override
                        public void onResponse(byte[] response) {
                            // A null response sets the failure flag but is not added to the list,
                            // so the returned list can be shorter than the command list.
                            if(response != null){
                                responseAPDUs.add(response);
                                // Anything other than status word 9000 counts as a failure
                                if(response.length < 2
                                        || response[response.length - 2] != (byte) 0x90
                                        || response[response.length - 1] != (byte) 0x00){
                                    apduFailed[0] = true;
                                }
                            }else{
                                apduFailed[0] = true;
                            }
                            done.countDown();
                        }
                    });
                    try {
                        // Blocks until the transceive handler reports back; an interrupt ends the
                        // loop early, but wired mode is still switched off afterwards.
                        done.await();
                    } catch (InterruptedException e) {
                        logger.severe("APDU execution interrupted");
                        break;
                    }
                    // With stopOnFail true the batch ends after the first failing APDU, keeping
                    // that APDU's response. For example, three commands where the second returns
                    // 6A 82 give a two-entry list, and the third is never sent. With stopOnFail
                    // false every command is sent.
                    if(apduFailed[0] && stopOnFail){
                        break;
                    }
                }
                // Wired mode is always switched off after the loop; the list is returned only if
                // that succeeds, otherwise the caller gets null even when every APDU passed.
                processEnableWiredMode(false, new EnableWiredModeListener() {
                    @Override
                    public void onSuccess() {
                        mHandlerThreadWiredMode.quitSafely();
                        mHandlerThreadTransceive.quitSafely();
                        processAPDUsListener.onResponse(responseAPDUs);
                    }

                    @Override
                    public void onFailed() {
                        mHandlerThreadWiredMode.quitSafely();
                        mHandlerThreadTransceive.quitSafely();
                        processAPDUsListener.onResponse(null);
                    }
                });
            }

            @Override
            public void onFailed() {
                // Enabling wired mode failed, so no APDU is sent.
                mHandlerThreadWiredMode.quitSafely();
                mHandlerThreadTransceive.quitSafely();
                processAPDUsListener.onResponse(null);
            }
        });

    }

    /**
     * Unlike processTransceive, this starts a new plain thread per call, needs no handler thread
     * and keeps the listener out of the shared field; the listener is called on that new thread.
     */
    @Override
    public void transceive(byte[] data, TransceiveListener transceiveListener) {
        logger.debug("inside transceive()");
        if (!isSEConnected()) {
            logger.debug("Device not connected, terminating the operation");
            transceiveListener.onResponse(null);
            return;
        }
        if (NXPSEDevice.getSeMode() == NXPSEMode.BLE) {
            data = JniTLV.getTlvCommand((byte) 0x01, (byte) 0x10, data);
        }
        logger.debug("Transceive data: " + Utils.byteArrayToHexString(data));
        // A local that is never reassigned is needed for the anonymous Runnable to capture,
        // because data itself is reassigned above.
        byte data1[] = data;
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] response;
                response = NXPSEDevice.transceive(data1);
                if (response != null) {
                    logger.debug("Transceive response: " + Utils.byteArrayToHexString(response));
                } else {
                    logger.debug("Transceive response is null!");
                }
                if (NXPSEDevice.getSeMode() == NXPSEMode.BLE && response != null) {
                    response = Utils.trimByteArray(response, 1);
                }
                transceiveListener.onResponse(response);
            }
        }).start();
    }

    /**
     * Used only by processAPDUs: it stores the listener in the shared field read by the transceive
     * handler and queues the command, possibly TLV-wrapped, so initTransceiveHandlerThread must
     * have run first.
     */
    private void processTransceive(byte[] data, TransceiveListener transceiveListener) {
        logger.debug("inside transceive()");
        if (!isSEConnected()) {
            logger.debug("Device not connected, terminating the operation");
            transceiveListener.onResponse(null);
            return;
        }
        this.transceiveListener = transceiveListener;
        if (NXPSEDevice.getSeMode() == NXPSEMode.BLE) {
            data = JniTLV.getTlvCommand((byte) 0x01, (byte) 0x10, data);
        }
        logger.debug("Transceive data: " + Utils.byteArrayToHexString(data));
        Message message = mHandlerTransceive.obtainMessage(MESSAGE_TRANSCEIVE, data);
        mHandlerTransceive.sendMessage(message);
    }


    /**
     * Public counterpart of processEnableWiredMode that starts a new thread per call instead of
     * using the wired-mode handler; both branches treat a first byte of zero as success.
     */
    @Override
    public void enableWiredMode(boolean enable, EnableWiredModeListener enableWiredModeListener) {
        logger.debug("inside enableWiredMode()");
        if (!isSEConnected()) {
            logger.debug("Device  not connected, terminating the operation");
            enableWiredModeListener.onFailed();
            return;
        }

        if (NXPSEDevice.getSeMode() == NXPSEMode.BLE) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    byte[] tlvCommand = JniTLV.getTlvCommand((byte) 0x01, (byte) 0x11, new byte[]{(byte) (enable ? 1 : 0)});
                    byte[] response = NXPSEDevice.transceive(tlvCommand);
                    if (response != null) {
                        if (response[0] != 0) {
                            enableWiredModeListener.onFailed();
                        } else {
                            enableWiredModeListener.onSuccess();
                        }
                    } else {
                        enableWiredModeListener.onFailed();
                    }
                }
            }).start();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    byte[] response = NXPSEDevice.setWiredMode(enable);
                    if (response != null) {
                        if (response[0] != 0) {
                            enableWiredModeListener.onFailed();
                        } else {
                            enableWiredModeListener.onSuccess();
                        }
                    } else {
                        enableWiredModeListener.onFailed();
                    }
                }
            }).start();
        }
    }

    /**
     * Queues the request for the wired-mode handler and stores the listener that handler will
     * call, so initWiredModeHandlerThread must have run first; a later call replaces the stored
     * listener, which is how the disable request in processAPDUs gets its own callbacks.
     */
    private void processEnableWiredMode(boolean enable, EnableWiredModeListener enableWiredModeListener) {
        logger.debug("inside enableWiredMode()");
        if (!isSEConnected()) {
            logger.debug("Device  not connected, terminating the operation");
            enableWiredModeListener.onFailed();
            return;
        }
        this.enableWiredModeListener = enableWiredModeListener;
        Message message = mHandlerWiredMode.obtainMessage(MESSAGE_SET_WIRED_MODE, enable);
        mHandlerWiredMode.sendMessage(message);
    }

    /**
     * Last native callback: it stops the JNI handler thread, then routes the response by
     * currentAction. For a loader script the listener first gets the raw response, then
     * onPullKeyResponse. The certificate and key ID are parsed only when the response is longer
     * than 8 bytes and has the status checked below; otherwise both are null.
     */
    @Override
    public void onOperationParseFinal(byte[] response) {
        logger.debug("SE communication - onOperationParseFinal. " + Utils.byteArrayToHexString(response));
        mHandlerThreadJNI.quitSafely();
        if (currentAction == ACTION_EXECUTE_LS) {
            processLoaderScriptListener.onResponse(response);

            byte[] leafCert = null, keyID = null;
            if (response.length > 8) {
                // Example: a 12-byte response gives respStatusIndex 10, so bytes 7 to 10 are
                // compared and byte 11 is not.
                int respStatusIndex = response.length - 2;
                if (response[respStatusIndex] == 0x30
                        && response[respStatusIndex - 1] == 0x30
                        && response[respStatusIndex - 2] == 0x30) {
                    if (response[respStatusIndex - 3] == 0x39) {// ASCII "9000" before the last byte
                        List<String> pullRespList = CryptoUtils.parsePullKeyResponse(response);
                        // The first parsed entry becomes the leaf certificate and each later entry
                        // overwrites keyID, so the last entry wins.
                        for (int i = 0; i < pullRespList.size(); i++) {
                            if (i == 0) {
                                leafCert = Utils.hexStringToByteArray(pullRespList.get(i));
                                logger.debug("LS Cert " + pullRespList.get(i));
                            } else {
                                keyID = Utils.hexStringToByteArray(pullRespList.get(i));
                                logger.debug("" + pullRespList.get(i));
                            }
                        }
                    }
                }
            }


            processLoaderScriptListener.onPullKeyResponse(leafCert, keyID);
        } else if (currentAction == ACTION_GET_CAPS) {
            stackCapabilitiesListener.onResponse(response);
        }
    }

    @Override
    public void setSEDevice(NXPSEDevice seDevice) {
        logger.debug("inside setSEDevice");
        NXPSEDevice = seDevice;
    }

    /**
     * A device set to null through setSEDevice makes every operation that checks this report
     * failure.
     */
    private boolean isSEConnected() {
        logger.debug("inside isSEConnected().");
        return NXPSEDevice != null && NXPSEDevice.isConnected();
    }

    /**
     * Must be the first native callback, since onOperationTransmitData posts to the handler
     * created here.
     */
    @Override
    public void onOperationStarted() {
        logger.debug("SE communication - onOperationStarted.");
        initJNIHandlerThread();
    }

    /**
     * In BLE mode every request is wrapped with desID and instID as a TLV frame and exchanged. In
     * other modes instID 0x11 is treated as a wired-mode request, where a non-zero first data byte
     * means enable, and anything else is sent raw. A disconnected device gets an empty response at
     * once, with BLE status false.
     */
    @Override
    public void onOperationTransmitData(int desID, int instID, byte[] data) {
        if (NXPSEDevice.isConnected()) {
            if (NXPSEDevice.getSeMode() == NXPSEMode.BLE) {
                byte[] tlvCommand = JniTLV.getTlvCommand((byte) desID, (byte) instID, data);
                Message message = mHandlerJNI.obtainMessage(MESSAGE_JNI_TRANSCEIVE, tlvCommand);
                mHandlerJNI.sendMessage(message);
            } else {
                if (instID == 0x11) {
                    boolean isEnabled = data[0] != 0;
                    Message message = mHandlerJNI.obtainMessage(MESSAGE_JNI_SET_WIRED_MODE, isEnabled);
                    mHandlerJNI.sendMessage(message);
                } else {
                    Message message = mHandlerJNI.obtainMessage(MESSAGE_JNI_TRANSCEIVE, data);
                    mHandlerJNI.sendMessage(message);
                }
            }
        } else {
            jniWrapper.updateBleStatus(false);
            jniWrapper.sendResponseFromWearable(new byte[]{});
        }
    }
}
