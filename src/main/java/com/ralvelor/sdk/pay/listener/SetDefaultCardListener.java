package com.ralvelor.sdk.pay.listener;

/**
 * Listener facility for setting the default card.
 *
 */
public interface SetDefaultCardListener {

  /**
   * Success of the operation.
   */
  void onSuccess();

  /**
   * Failure of the operation
   */
  void onFailed();
}
