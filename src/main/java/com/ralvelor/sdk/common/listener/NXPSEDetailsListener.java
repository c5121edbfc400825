/*
 * Receives the outcome of an SE details request: the back-office response, device secret keys and
 * cryptogram name on success, or a failure.
 */
package com.ralvelor.sdk.common.listener;

public interface NXPSEDetailsListener {
    /**
     * This method used to notify app about successful completion of Operation
     */
    void onSuccess(byte[] backOfficeResponse, byte[] deviceSecretKeys, String cryptogramName);

    /**
     * This method used to notify app about failure of Operation
     */
    void onFailed();
}
