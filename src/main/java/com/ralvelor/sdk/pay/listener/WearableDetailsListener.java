package com.ralvelor.sdk.pay.listener;

/**
 * Listener facility to get the details of a wearable.
 *
 */
public interface WearableDetailsListener {
  /**
   * Success of the operation.
   */
  void onSuccess(byte[] seId, byte[] endpointId, String name);

  /**
   * Failure of the operation.
   */
  void onFailed();
}
