/*
 * Receives the response APDUs produced by processing a batch of commands.
 */
package com.ralvelor.sdk.common.listener;

import java.util.List;

public interface ProcessAPDUsListener {
    /**
     * This method used to notify app about successful completion of Operation
     */
    void onResponse(List<byte[]> rapduList);
}
