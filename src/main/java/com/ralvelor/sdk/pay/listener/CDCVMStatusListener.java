package com.ralvelor.sdk.pay.listener;

/**
 * Listener facility for the CDCVM status.
 *
 */
public interface CDCVMStatusListener {

  /**
   * Success of the operation
   */
  void onSuccess();

  /**
   * Failure of the operation
   */
  void onFailed();

  /**
   * Failure of the CVMMethod Selection
   * @param authMethod 
           AuthMethod returned from status response
   */
  void onFailed(int authMethod);
}
