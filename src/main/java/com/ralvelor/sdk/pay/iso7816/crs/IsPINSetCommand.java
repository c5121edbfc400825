/*
 * Builds a data-less GET DATA-style command, class 0x80 and instruction 0xCA, with P1-P2 fixed at
 * 0x00 0xD8.
 */
package com.ralvelor.sdk.pay.iso7816.crs;

import com.ralvelor.sdk.pay.iso7816.CommandAPDU;

public class IsPINSetCommand extends CommandAPDU {
    public static final int INS = 0xCA;

    public IsPINSetCommand() throws Exception {
       super(0x80, INS, 0x00, 0xD8);
    }
}
