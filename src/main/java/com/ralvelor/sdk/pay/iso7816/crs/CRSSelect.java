/*
 * Selects one fixed application identifier by converting its hex string to bytes and passing them
 * to Select.
 */
package com.ralvelor.sdk.pay.iso7816.crs;

import com.ralvelor.sdk.common.Utils;
import com.ralvelor.sdk.pay.iso7816.command.Select;

public class CRSSelect extends Select {
  private static String AID = "A00000015143525300"; 

  public CRSSelect() {
    super(Utils.hexStringToByteArray(AID));
  }
}
