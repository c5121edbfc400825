/*
 * Builds a data-less command with class 0x80, instruction 0xD5 and zero P1/P2.
 */
package com.ralvelor.sdk.pay.iso7816.crs;

import com.ralvelor.sdk.pay.iso7816.CommandAPDU;

public class GetChallengeCommand extends CommandAPDU {
  public static final int INS = 0xD5;

  public GetChallengeCommand() throws Exception {
    super(0x80, INS, 0x00, 0x00);
  }
}
