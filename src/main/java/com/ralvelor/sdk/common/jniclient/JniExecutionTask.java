/*
 * Runs one native operation on its own thread. The int type chosen by JNIWrapper selects which
 * native method of the shared wrapper to call. The listener receives onOperationStarted before
 * that call and onOperationParseFinal with the returned bytes after it.
 */
package com.ralvelor.sdk.common.jniclient;

import com.ralvelor.sdk.common.Utils;
import com.ralvelor.sdk.common.logger.ConsoleLogger;
import com.ralvelor.sdk.common.logger.Logger;

import java.util.Arrays;

public class JniExecutionTask extends Thread {

    private static final Logger logger = ConsoleLogger.getNewLogger(JniExecutionTask.class.getName());
    /**
     * JNI service type
     */
    private int type;
    /**
     * JNI wrapper
     */
    private JNIWrapper jniWrapper;
    /**
     * JNI operation response listener
     */
    private JniListener jniListener;
    /**
     * Input script
     */
    private byte[] script;
    /**
     * Size of the input script
     */
    private int scriptSize;

    /**
     * Constructor to be used by jniLoaderServiceExecuteScript & jniLoaderServiceRemoteExecuteScript
     * refer - {@link JniTLV#LS_EXECUTE_SCRIPT_LOCAL}, {@link JniTLV#LS_EXECUTE_SCRIPT_REMOTE}
     */
    JniExecutionTask(byte[] script, int scriptSize, int type, JNIWrapper jniWrapper, JniListener jniListener) {
        this.script = script;
        this.scriptSize = scriptSize;
        this.type = type;
        this.jniWrapper = jniWrapper;
        this.jniListener = jniListener;
    }


    /**
     * Constructor to be used for all other JNI operations other then those that use
     * jniLoaderServiceExecuteScript & jniLoaderServiceRemoteExecuteScript
     */
    JniExecutionTask(int type, JNIWrapper jniWrapper, JniListener jniListener) {
        // Leaves script null and scriptSize 0; only the script cases read these fields.
        this.type = type;
        this.jniWrapper = jniWrapper;
        this.jniListener = jniListener;
    }

    /**
     * Thread this will make call to native methods for data process.
     */
    @Override
    public void run() {

        // Runs on this worker thread, not on the thread that called start.
        jniListener.onOperationStarted();

        // If the type matches no case, the listener receives this 1024-byte zero buffer.
        byte[] result = new byte[1024];
        Arrays.fill(result, (byte) 0x00);

        switch (type) {

            // The byte constants widen to int, so (byte) 0x80 is matched as -128, the same value
            // JNIWrapper passes in.
            case JniTLV.LS_EXECUTE_SCRIPT_LOCAL:
                result = jniWrapper.jniLoaderServiceExecuteScript(script, scriptSize);

                break;

            case JniTLV.LS_EXECUTE_SCRIPT_REMOTE:
                result = jniWrapper.jniLoaderServiceRemoteExecuteScript(script, scriptSize);

                break;

            case JniTLV.GETSTACK_CAP:
                result = jniWrapper.jniGetStackCapabilities();
                break;

            default:
                break;
        }


        // The native call may return null. A null result is logged here and still passed to the
        // listener unchanged.
        if (result != null) {
            logger.debug("JniExecutionTask -- > " + Utils.byteArrayToHexString(result));
        } else {
            logger.debug("JniExecutionTask -- > response buffer is null");
        }

        jniListener.onOperationParseFinal(result);


    }

}
