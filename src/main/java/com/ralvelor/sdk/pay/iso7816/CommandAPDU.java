/*
 * Base for command APDUs. Subclasses build the header, optional data and optional Le through one
 * of the protected constructors, or parse an existing buffer. The resulting ISO 7816 case number
 * then drives serialization and decides which getters return values. Cases 1 to 4 are the standard
 * forms; cases 5 and 6 are cases 3 and 4 created without data, and setData later promotes them to
 * 3 and 4. Lc and Le always use the one-byte short form.
 */
package com.ralvelor.sdk.pay.iso7816;

import com.ralvelor.sdk.common.logger.ConsoleLogger;
import com.ralvelor.sdk.common.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

/**
 * 
 * Class implementing a FIPS command APDU.
 * 
 */
public abstract class CommandAPDU {
    /**
     * CLA field.
     */
    protected int cla;

    /**
     * INS field.
     */
    protected int ins;

    /**
     * P1 field.
     */
    protected int p1;

    /**
     * P2 field.
     */
    protected int p2;

    /**
     * Lc field.
     */
    protected int lc;

    /**
     * Le field.
     */
    protected int le;

    /**
     * Data field.
     */
    protected byte[] data;

    /**
     * Offset of the CLA field within the C-APDU.
     */
    public static final int OFFSET_CLA = 0;

    /**
     * Offset of the INS field within the C-APDU.
     */
    public static final int OFFSET_INS = 1;

    /**
     * Offset of the P1 field within the C-APDU.
     */
    public static final int OFFSET_P1 = 2;

    /**
     * Offset of the P2 field within the C-APDU.
     */
    public static final int OFFSET_P2 = 3;

    /**
     * Offset of the LC field within the C-APDU.
     */
    public static final int OFFSET_LC = 4;

    /**
     * Offset of the CDATA field within the C-APDU.
     */
    public static final int OFFSET_CDATA = 5;

    /**
     * Parsed command APDU case.
     */
    private int commandCase;

    /**
     * Description of the APDU.
     */
    private String commandDescription;

	/**
	 * Logger object
	 */
	private Logger logger = ConsoleLogger.getNewLogger(CommandAPDU.class.getName());

    /**
     * Creates a command Case 1 APDU.
     * 
     * @param cla CLA field
     * @param ins INS field
     * @param p1  P1 field
     * @param p2  P2 field
     */
    protected CommandAPDU(int cla, int ins, int p1, int p2) {
		this.cla = cla;
		this.ins = ins;
		this.p1 = p1;
		this.p2 = p2;
		// Case 1 carries only the header, but getBytes still appends one zero byte after it.
		this.commandCase = 1;
	}

    /**
     * Creates a command Case 2 APDU.
     * 
     * @param cla CLA field.
     * @param ins INS field.
     * @param p1  P1 field.
     * @param p2  P2 field.
     * @param le  Le field.
     */
    protected CommandAPDU(int cla, int ins, int p1, int p2, int le) {
		this.cla = cla;
		this.ins = ins;
		this.p1 = p1;
		this.p2 = p2;
		this.le = le;
		// Case 2 has no data; only Le follows the header.
		this.commandCase = 2;
	}

    /**
     * Creates a command Case 3 APDU.
     * 
     * @param cla  CLA field.
     * @param ins  INS field.
     * @param p1   P1 field.
     * @param p2   P2 field.
     * @param data Data field.
     */
    protected CommandAPDU(int cla, int ins, int p1, int p2, byte[] data) {
		this.cla = cla;
		this.ins = ins;
		this.p1 = p1;
		this.p2 = p2;

		// A null or empty array does not give case 3 but the placeholder case 5, which waits for
		// setData.
		if (data != null && data.length > 0) {
			this.lc = data.length;
			this.data = new byte[this.lc];
			// The data is copied, so the caller may reuse its array afterwards.
			System.arraycopy(data, 0, this.data, 0, this.lc);
			this.commandCase = 3;
		} else {
			this.commandCase = 5;
		}
	}

    /**
     * Creates a command Case 4 APDU.
     * 
     * @param cla  CLA field.
     * @param ins  INS field.
     * @param p1   P1 field.
     * @param p2   P2 field.
     * @param data Data field.
     * @param le   Le field.
     */
    protected CommandAPDU(int cla, int ins, int p1, int p2, byte[] data, int le) {
		this.cla = cla;
		this.ins = ins;
		this.p1 = p1;
		this.p2 = p2;

		if (data != null && data.length > 0) {
			this.lc = data.length;
			this.data = new byte[this.lc];
			System.arraycopy(data, 0, this.data, 0, this.lc);
			this.commandCase = 4;
		} else {
			// Without data the command becomes case 6; Le is still stored so it can be serialized
			// and carried into case 4 after setData.
			this.commandCase = 6;
		}

		this.le = le;
	}

    /**
     * Creates a command APDU from a buffer.
     * 
     * @param apdu C-APDU buffer.
     * @throws Exception If a parse exception occurs.
     */
    protected CommandAPDU(byte[] apdu) throws Exception {
		if (apdu == null) {
			throw new Exception();
		}

		// Four bytes are the minimum: CLA, INS, P1 and P2.
		if (apdu.length < 4) {
			throw new Exception();
		}

		// Masking with 0xFF turns signed Java bytes into values from 0 to 255; for example, byte
		// -92 becomes 0xA4.
		this.cla = apdu[OFFSET_CLA] & 0xFF;
		this.ins = apdu[OFFSET_INS] & 0xFF;
		this.p1 = apdu[OFFSET_P1] & 0xFF;
		this.p2 = apdu[OFFSET_P2] & 0xFF;

		if (apdu.length == 4) {
			this.commandCase = 1;
			return;
		}

		// A single byte after the header is read as Le, not Lc.
		if (apdu.length == 5) {
			this.le = apdu[apdu.length - 1] & 0xFF;
			this.commandCase = 2;
			return;
		}

		// Lc is read as a one-byte short length, so this parser handles at most 255 data bytes.
		this.lc = apdu[OFFSET_LC] & 0xFF;

		// Case 4: header (4) + Lc (1) + data + Le (1)
		if ((apdu.length - 6) == lc) {
			// Example: a 13-byte buffer with Lc 07 gives 13 - 6 = 7, matching Lc, so it is case 4
			// and its last byte is Le. A 12-byte buffer gives 12 - 5 = 7 and is case 3.
			this.le = apdu[apdu.length - 1] & 0xFF;
			this.commandCase = 4;
		} else if ((apdu.length - 5) == lc) {
			this.commandCase = 3;
		} else {
			// Any other total length means Lc disagrees with the buffer, and parsing fails.
			throw new Exception();
		}

		this.data = new byte[lc];

		// Data always starts at OFFSET_CDATA, right after Lc.
		System.arraycopy(apdu, OFFSET_CDATA, this.data, 0, this.lc);
	}

    protected void setData(byte[] data) throws Exception {
		// Only the data-less placeholder cases accept data; calling this on cases 1 to 4 throws.
		if (!((this.commandCase == 5) || (this.commandCase == 6))) {
			throw new Exception();
		}

		if (data == null || data.length <= 0) {
			throw new Exception();
		}

		this.lc = data.length;
		this.data = new byte[this.lc];
		System.arraycopy(data, 0, this.data, 0, this.lc);

		// Promotion keeps the stored Le: case 5 becomes 3 and case 6 becomes 4.
		if (this.commandCase == 5) {
			this.commandCase = 3;
		} else if (this.commandCase == 6) {
			this.commandCase = 4;
		}

	}

	protected void setDescription(String desc) {
		this.commandDescription = desc;
	}

	public void getBytes(OutputStream output) throws Exception {
		// A case outside 1 to 6, or case 5 without data, is rejected before anything is written.
		if (this.commandCase < 1 || this.commandCase > 6) {
			throw new Exception("Command case is <1 or >6");
		}

		// Case 5 has no data yet, so it cannot be serialized until setData is called.
		if (this.commandCase == 5) {
			throw new Exception("Command case 5 has no data");
		}

		// Write failures inside this block are logged and rethrown, so a partial APDU always
		// comes with an exception.
		try {
			output.write(this.cla);
			output.write(this.ins);
			output.write(this.p1);
			output.write(this.p2);

			if (this.commandCase == 1) {
				// Case 1 is emitted as the header plus a zero byte, five bytes in all.
				output.write(0);
				return;
			}

			if (this.commandCase == 2) {
				output.write(this.le);
				return;
			}

			if (this.commandCase == 6) {
				// Case 6 has Le but no data yet, so it is written the same way as case 2.
				output.write(this.le);
				return;
			}

			// Lc and Le go out as single bytes; OutputStream.write keeps only the low eight bits
			// of each int, so data must stay within 255 bytes to fit.
			output.write(this.lc);
			output.write(this.data);

			// Only case 4 appends Le after the data; case 3 ends with the data.
			if (this.commandCase == 4) {
				output.write(this.le);
			}
		} catch (Exception e) {
			logger.debug("Exception in CommandAPDU " + e);
			throw e;
		}
	}

	public byte[] getBytes() {
		byte[] apdu = null;
		ByteArrayOutputStream output = null;

		try {
			output = new ByteArrayOutputStream();
			// Any exception from getBytes(OutputStream) reaches the catch below and gives null.
			this.getBytes(output);
			apdu = output.toByteArray();
		} catch (Exception e) {
			logger.debug("Exception in CommandAPDU " + e);
			apdu = null;
		}

		return apdu;
	}

	/**
	 * Returns the value of the CLA field.
	 * 
	 * @return CLA field.
	 */
	public int getCLA() {
		return this.cla;
	}

	/**
	 * Returns the value of the INS field.
	 * 
	 * @return INS field.
	 */
	public int getINS() {
		return this.ins;
	}

	/**
	 * Returns the value of the P1 field.
	 * 
	 * @return P1 field.
	 */
	public int getP1() {
		return this.p1;
	}

	/**
	 * Returns the value of the P2 field.
	 * 
	 * @return P2 field.
	 */
	public int getP2() {
		return this.p2;
	}

	/**
	 * Returns the value of the Lc field.
	 * 
	 * @return Lc field.
	 */
	public int getLc() {
		return this.lc;
	}

	/**
	 * Returns the value of the data field.
	 * 
	 * @return Data field.
	 */
	public byte[] getData() {
		byte[] data = null;

		// Data is reported only for cases 3 and 4; cases 1, 2, 5 and 6 give null.
		if (this.commandCase == 3 || this.commandCase == 4) {
			// The internal array is returned without a copy.
			data = this.data;
		}

		return data;
	}

	/**
	 * Returns the value of the Le field.
	 * 
	 * @return Le field.
	 */
	public int getLe() throws Exception {
		// Case 6 stores Le too, yet this throws for it, as it does for cases 1, 3 and 5.
		if ((this.commandCase == 2) || (this.commandCase == 4)) {
			return this.le;
		} else {
			throw new Exception();
		}
	}

	/**
	 * Returns the ADPU case of this command APDU.
	 * 
	 * @return the APDU case of this command APDU.
	 */
	public int getCase() {
		return this.commandCase;
	}

	public String getDescription() {
		return this.commandDescription;
	}

	public boolean hasLe() {
		// Agrees with getLe: true exactly when getLe returns instead of throwing.
		return (this.commandCase == 2) || (this.commandCase == 4);
	}
}
