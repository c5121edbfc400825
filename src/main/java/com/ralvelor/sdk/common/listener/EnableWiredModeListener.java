/*
 * Callback pair reporting whether enabling wired mode succeeded or failed.
 */
package com.ralvelor.sdk.common.listener;

public interface EnableWiredModeListener {

    /**
     * This method used to notify app about successful completion of Operation
     */
    void onSuccess();

    /**
     * This method used to notify app about failure of Operation
     */
    void onFailed();
}
