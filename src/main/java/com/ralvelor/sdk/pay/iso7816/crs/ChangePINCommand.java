/*
 * Wraps caller-supplied bytes in a command with class 0x80, instruction 0x24 and zero P1/P2.
 */
package com.ralvelor.sdk.pay.iso7816.crs;

import com.ralvelor.sdk.pay.iso7816.CommandAPDU;

public class ChangePINCommand extends CommandAPDU {
    public static final int INS = 0x24;

    public ChangePINCommand(byte[] data) throws Exception {
       super(0x80, INS, 0x00, 0x00, data);
    }
}
