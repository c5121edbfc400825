/*
 * Wraps caller-supplied bytes in a command with class 0x80, instruction 0xC1 and zero P1/P2.
 */
package com.ralvelor.sdk.pay.iso7816.crs;

import com.ralvelor.sdk.pay.iso7816.CommandAPDU;

public class SetDefaultCardCommand extends CommandAPDU {
    public static final int INS = 0xC1;

    public SetDefaultCardCommand(byte[]data, boolean defaultValue) throws Exception {
       super(0x80, INS, 0x00, 0x00, data);
    }
}
