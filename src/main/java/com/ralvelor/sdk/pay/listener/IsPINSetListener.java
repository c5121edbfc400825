package com.ralvelor.sdk.pay.listener;

/**
 * Listener facility to check if the PIN has been set on the CRS Applet.
 *
 */
public interface IsPINSetListener {

  /**
   * @param isSet "true" indicates that the PIN has been set and otherwise "false".
   */
  void onStatus(final boolean isSet);
}
