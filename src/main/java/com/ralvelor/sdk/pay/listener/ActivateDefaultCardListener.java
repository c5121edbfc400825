package com.ralvelor.sdk.pay.listener;

/**
 * Listener facility for activating a card.
 *
 */
public interface ActivateDefaultCardListener {
  
  /**
   * Success of the operation.
   */
  void onSuccess();
  
  /**
   * Failure of the operation
   */
  void onFailed();

}
