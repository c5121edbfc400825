package com.ralvelor.sdk.pay.listener;

import com.ralvelor.sdk.common.model.NXPVirtualCard;

/**
 * Listener facility to get the default card
 * from the secure element.
 *
 */
public interface GetDefaultNXPCardListener {

  /**
   * @param card the default virtual card
   */
  void onSuccess(NXPVirtualCard card);

  /**
   * Failure of the operation.
   */
  void onFailed();
}
