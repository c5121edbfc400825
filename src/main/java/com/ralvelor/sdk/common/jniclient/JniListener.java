package com.ralvelor.sdk.common.jniclient;

/**
 * This interface describes JNI operation response listener
 */
public interface JniListener {

    /**
     * This method will be called when JNI operation started
     */
    void onOperationStarted();

    /**
     * This method will be called when JNI operation finished and result fetched
     * @param result Result the JNI operation execution
     */
    void onOperationParseFinal(byte[] result);

    /**
     * This method will be called when TLV data has to be transmitted
     */
    void onOperationTransmitData(int type, int subType, byte[] buffer);
}
