/*
 * Receives the raw response bytes of a single transceive.
 */
package com.ralvelor.sdk.common.listener;

public interface TransceiveListener {
    /**
     * This method used to notify app about successful completion of Operation
     */
    void onResponse(byte[] rapduList);
}
