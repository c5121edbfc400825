/*
 * Wraps caller-supplied bytes in a command with class 0x80, instruction 0x18 and zero P1/P2.
 */
package com.ralvelor.sdk.pay.iso7816.crs;

import com.ralvelor.sdk.pay.iso7816.CommandAPDU;

public class SetPINCommand extends CommandAPDU {
    public static final int INS = 0x18;

    public SetPINCommand(byte[] data) throws Exception {
       super(0x80, INS, 0x00, 0x00, data);
    }
}
