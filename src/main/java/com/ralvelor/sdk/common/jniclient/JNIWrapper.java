/*
 * Bridges Java to the NXP-jni native library. Stack-capability and loader-script requests are
 * handed to a new JniExecutionTask thread, which calls the matching native method and reports to
 * the shared JniListener. BLE status, logging and wearable responses go to native code directly on
 * the caller's thread. Outgoing TLV data is passed to the same listener from a new thread.
 */
package com.ralvelor.sdk.common.jniclient;

import com.ralvelor.sdk.common.logger.ConsoleLogger;
import com.ralvelor.sdk.common.logger.Logger;

/**
 * This class describes interaction with NXP native API using JNI interface.
 */
public class JNIWrapper {

    /**
     * Static reference to logger
     */
    private static final Logger logger = ConsoleLogger.getNewLogger(JNIWrapper.class.getName());


    static {
        // Runs once, when the class is first used, so that the native methods below can resolve.
        // If the library cannot be found, class initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("NXP-jni");
    }

    private JniListener jniListener;

    public JNIWrapper(JniListener jniListener) {
        this.jniListener = jniListener;
    }

    public void getStackCapabilities() {
        // Returns at once, and the capabilities arrive later through the listener's
        // onOperationParseFinal.
        JniExecutionTask jniExecutionTask = new JniExecutionTask(JniTLV.GETSTACK_CAP, this, jniListener);
        jniExecutionTask.start();
    }

    public void processLoaderScript(byte[] script) {
        JniExecutionTask jniExecutionTask = new JniExecutionTask(script, script.length, JniTLV.LS_EXECUTE_SCRIPT_LOCAL, this, jniListener);
        jniExecutionTask.start();
    }

    public void updateBleStatus(boolean status) {

        jniUpdateBleStatus(status);
    }

    public void enableDisableLogging(boolean flag) {
        jniEnableDisableLogging(flag);
    }

    public void sendResponseFromWearable(byte[] response) {
        /*TLV received, call function to process*/
        jniSendResponseFromWearable(response, response.length);
    }

    public void bleSendTlv(final int type, final int subType, final byte[] buffer) {

        // Each call starts its own thread, so the listener may be called concurrently and in any
        // order relative to other sends.
        new Thread(new Runnable() {
            @Override
            public void run() {
                jniListener.onOperationTransmitData(type, subType, buffer);
            }
        }).start();


    }

    protected native byte[] jniGetStackCapabilities();

    protected native byte[] jniLoaderServiceExecuteScript(byte[] buffer, int bufferSize);

    protected native byte[] jniLoaderServiceRemoteExecuteScript(byte[] buffer, int bufferSize);

    protected native void jniUpdateBleStatus(boolean status);

    protected native void jniEnableDisableLogging(boolean flag);

    protected native void jniSendResponseFromWearable(byte[] response, int responseLength);
}
