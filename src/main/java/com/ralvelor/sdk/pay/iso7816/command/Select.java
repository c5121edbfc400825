/*
 * Builds an ISO 7816 SELECT command, P1 0x04 selecting by name, with caller-supplied data.
 */
package com.ralvelor.sdk.pay.iso7816.command;

import com.ralvelor.sdk.pay.iso7816.CommandAPDU;

public class Select extends CommandAPDU {
	public static final int INS = 0xA4;

	public Select(byte[] data) {
		super(0x00, INS, 0x04, 0x00, data);
	}

	public void printDebug() {
		
	}
}
