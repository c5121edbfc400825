/*
 * Receives the request body produced from the stack capabilities.
 */
package com.ralvelor.sdk.common.listener;

public interface StackCapabilitiesListener {
    /**
     * This method used to notify app about successful completion of Operation
     */
    void onResponse(byte[] requestBody);
}
