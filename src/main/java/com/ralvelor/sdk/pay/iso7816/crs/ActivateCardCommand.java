/*
 * Builds a command with class 0x80, instruction 0xC3, P1 0x01 and P2 1 or 0 from defaultEnable,
 * carrying no data.
 */
package com.ralvelor.sdk.pay.iso7816.crs;

import com.ralvelor.sdk.pay.iso7816.CommandAPDU;

public class ActivateCardCommand extends CommandAPDU {
    public static final int INS = 0xC3;

    public ActivateCardCommand(boolean defaultEnable) throws Exception {
       super(0x80, INS, 0x01, defaultEnable ? 0x01 : 0x00);
    }
}
