package com.ralvelor.sdk.pay.listener;

import com.ralvelor.sdk.common.model.NXPCard;

/**
 * Listener facility to get the default card
 * from the secure element.
 *
 */
public interface GetDefaultCardListener {

  /**
   * @param card the default card
   */
  void onSuccess(NXPCard card);

  /**
   * Failure of the operation.
   */
  void onFailed();
}
