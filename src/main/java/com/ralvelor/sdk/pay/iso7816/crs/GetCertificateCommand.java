/*
 * Builds a data-less command with class 0x80, instruction 0xD6 and zero P1/P2.
 */
package com.ralvelor.sdk.pay.iso7816.crs;

import com.ralvelor.sdk.pay.iso7816.CommandAPDU;

public class GetCertificateCommand extends CommandAPDU {
  public static final int INS = 0xD6;

  public GetCertificateCommand() throws Exception {
    super(0x80, INS, 0x00, 0x00);
  }
}
