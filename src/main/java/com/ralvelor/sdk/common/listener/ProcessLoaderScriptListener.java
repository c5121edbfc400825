/*
 * Receives the request body built from a loader script. For a pull-key flow it receives the token
 * reference id together with the body.
 */
package com.ralvelor.sdk.common.listener;

public interface ProcessLoaderScriptListener {
    /**
     * This method used to notify app about successful completion of Operation
     */
    void onResponse(byte[] requestBody);

    /**
     * This method used to notify app about successful completion of Operation
     */
    void onPullKeyResponse(byte[] tokenReferenceId, byte[] requestBody);
}
