/*
 * Splits a raw response into its data bytes and the two trailing status bytes. It then answers
 * status checks, rebuilds the raw bytes and maps the status word to a text description. The
 * constructor is the only place fields are set from input, and the status helpers, getBytes and
 * getStatusString all read sw1 and sw2 as values from 0 to 255. Input too short to hold a status
 * word leaves both status bytes 0 and no data.
 */
package com.ralvelor.sdk.pay.iso7816;

import com.ralvelor.sdk.common.logger.ConsoleLogger;
import com.ralvelor.sdk.common.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 
 * Class implementing a FIPS response APDU.
 * 
 */
@SuppressWarnings("WeakerAccess")
public class ResponseAPDU {
    /**
     * Data field.
     */
    protected byte[] data;

    /**
     * Length of the data field.
     */
    protected int dataLength;

    /**
     * SW1 status field.
     */
    protected int sw1;

    /**
     * SW2 status field.
     */
    protected int sw2;

    /**
     * Returned by getStatusString when SW1 matches none of its cases.
     */
    private static final String STATUS_STRING_INVALID = "Invalid Status";
    private static final String STATUS_STRING_9000 = "No further qualification";
    /**
     * Texts are keyed by the status word in the constant name; an XX suffix means any SW2 under
     * that SW1.
     */
    private static final String STATUS_STRING_61XX = "SW2 encodes the number of data bytes still available";
    private static final String STATUS_STRING_6200 = "No information given";
    private static final String STATUS_STRING_6202 = "Triggering by the card (see 9.6.1)";
    private static final String STATUS_STRING_62XX = "State of non-volatile memory is unchanged (further qualification in SW2)";
    private static final String STATUS_STRING_6281 = "Part of returned data may be corrupted";
    private static final String STATUS_STRING_6282 = "End of file or record reached before reading Ne bytes";
    private static final String STATUS_STRING_6283 = "Selected file deactivated";
    private static final String STATUS_STRING_6284 = "File control information not formatted according to 5.3.3";
    private static final String STATUS_STRING_63XX = "State of non-volatile memory has changed (further qualification in SW2)";
    private static final String STATUS_STRING_6300 = "No information given";
    private static final String STATUS_STRING_6381 = "File filled up by the last write";
    /**
     * Chosen for SW1 0x63 with SW2 0xC0 or above, where the low four bits of SW2 carry the
     * counter.
     */
    private static final String STATUS_STRING_63CX = "Counter in the range 0 to 15 encoded by 'X' (exact meaning depending on the command)";
    private static final String STATUS_STRING_64XX = "State of non-volatile memory is unchanged (further qualification in SW2)";
    private static final String STATUS_STRING_6400 = "Execution error";
    private static final String STATUS_STRING_6401 = "Immediate response required by the card";
    private static final String STATUS_STRING_6402 = "Triggering by the card (see 9.6.1)";
    private static final String STATUS_STRING_65XX = "State of non-volatile memory has changed (further qualification in SW2)";
    private static final String STATUS_STRING_6500 = "No information given";
    private static final String STATUS_STRING_6581 = "Memory failure";
    private static final String STATUS_STRING_66XX = "Security-related issues";
    private static final String STATUS_STRING_6700 = "Wrong length; no further indication";
    private static final String STATUS_STRING_68XX = "Functions in CLA not supported (further qualification in SW2)";
    private static final String STATUS_STRING_6800 = "No information given";
    private static final String STATUS_STRING_6881 = "Logical channel not supported";
    private static final String STATUS_STRING_6882 = "Secure messaging not supported";
    private static final String STATUS_STRING_6883 = "Last command of the chain expected";
    private static final String STATUS_STRING_6884 = "Command chaining not supported";
    private static final String STATUS_STRING_69XX = "Command not allowed (further qualification in SW2)";
    private static final String STATUS_STRING_6900 = "No information given";
    private static final String STATUS_STRING_6981 = "Command incompatible with file structure";
    private static final String STATUS_STRING_6982 = "Security status not satisfied";
    private static final String STATUS_STRING_6983 = "Authentication method blocked";
    private static final String STATUS_STRING_6984 = "Reference data not usable";
    private static final String STATUS_STRING_6985 = "Conditions of use not satisfied";
    private static final String STATUS_STRING_6986 = "Command not allowed (no current EF)";
    private static final String STATUS_STRING_6987 = "Expected secure messaging data objects missing";
    private static final String STATUS_STRING_6988 = "Incorrect secure messaging data objects";
    private static final String STATUS_STRING_6A00 = "No information given";
    private static final String STATUS_STRING_6AXX = "Wrong parameters P1-P2 (further qualification in SW2)";
    private static final String STATUS_STRING_6A80 = "Incorrect parameters in the command data field";
    private static final String STATUS_STRING_6A81 = "Function not supported";
    private static final String STATUS_STRING_6A82 = "File or application not found";
    private static final String STATUS_STRING_6A83 = "Record not found";
    private static final String STATUS_STRING_6A84 = "Not enough memory space in the file";
    private static final String STATUS_STRING_6A85 = "Nc inconsistent with TLV structure";
    private static final String STATUS_STRING_6A86 = "Incorrect parameters P1-P2";
    private static final String STATUS_STRING_6A87 = "Nc inconsistent with parameters P1-P2";
    private static final String STATUS_STRING_6A88 = "Referenced data or reference data not found (exact meaning depending on the command)";
    private static final String STATUS_STRING_6A89 = "File already exists";
    private static final String STATUS_STRING_6A8A = "DF name already exists";
    private static final String STATUS_STRING_6B00 = "Wrong parameters P1-P2";
    /**
     * Used for every SW2 under SW1 0x6C; SW2 itself holds the count and is not put into the text.
     */
    private static final String STATUS_STRING_6CXX = "Wrong Le field; SW2 encodes the exact number of available data bytes (see text below)";
    private static final String STATUS_STRING_6D00 = "Instruction code not supported or invalid";
    private static final String STATUS_STRING_6E00 = "Class not supported";
    private static final String STATUS_STRING_6F00 = "No precise diagnosis";
    /**
     * As with 61XX, SW2 carries the remaining byte count and the text does not include it.
     */
    private static final String STATUS_STRING_9FXX = "SW2 encodes the number of data bytes still available";

    /**
     * This class's logger object
     */
    private Logger logger = ConsoleLogger.getNewLogger(ResponseAPDU.class.getName());

    /**
     * Example: bytes 01 02 90 00 give data 01 02, dataLength 2, sw1 0x90 and sw2 0x00.
     */
    public ResponseAPDU(byte[] apdu) {
        sw1 = 0;
        sw2 = 0;

        // Null or one-byte input keeps status 00 00 and null data, so isStatus9000 is false and
        // getBytes yields 00 00.
        if (apdu == null || apdu.length <= 1) {
            return;
        }

        // A two-byte response is status only: data stays null rather than an empty array, and
        // dataLength stays 0.
        if (apdu.length > 2) {
            this.dataLength = apdu.length - 2;
            this.data = new byte[this.dataLength];
            // Data is copied out of the caller's buffer, so later changes to that buffer do not
            // reach this object.
            System.arraycopy(apdu, 0, data, 0, dataLength);
        }
        // Masking makes the status bytes 0 to 255, which all comparisons below rely on; byte -112
        // becomes 0x90.
        sw1 = apdu[apdu.length - 2] & 0xFF;
        sw2 = apdu[apdu.length - 1] & 0xFF;
    }

    public boolean isStatus9000() {
        return isStatus(0x90, 0x00);
    }

    /**
     * Method to check if the status word matches a given value.
     * 
     * @param sw1 the first status byte
     * @param sw2 the second status byte
     */
    public boolean isStatus(int sw1, int sw2) {
        // The parameters are compared as given, so callers must pass unsigned values such as 0x90,
        // not (byte) 0x90, which is -112 and never matches.
        return ((this.sw1 & 0xFF) == sw1) && ((this.sw2 & 0xFF) == sw2);
    }
    public boolean isStatus6A88() {
        return isStatus(0x6A, 0x88);
    }
    public boolean isStatus6A80() {
        return isStatus(0x6A, 0x80);
    }
    public boolean isStatus6985() {
        return isStatus(0x69, 0x85);
    }
    public boolean isStatus6700() {
        return isStatus(0x67, 0x00);
    }
    /**
     * Checks SW1 only; SW2 holds the remaining byte count and is left for the caller to read.
     */
    public boolean isStatus61XX() { return ((sw1 & 0xFF) == 0x61); }
    /**
     * Same test as isStatus61XX, but for SW1 0x9F.
     */
    public boolean isStatus9FXX() { return ((sw1 & 0xFF) == 0x9f); }
    public byte[] getData() {
        // Returns the internal array, or null when the response had no data bytes.
        return this.data;
    }

    public int getSW1() {
        return sw1;
    }

    public int getSW2() {
        return sw2;
    }

    public byte[] getBytes() {
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        try {
            // Null data adds nothing, so a status-only response rebuilds to exactly two bytes.
            if (this.data != null) {
                output.write(this.data);
            }

            // The status bytes always follow the data, which restores the order of the raw
            // response.
            output.write(sw1);
            output.write(sw2);
            
        } catch (IOException e) {
        	// An IOException is only logged, and the bytes written so far are still returned.
        	logger.debug("Exception in ResponseAPDU " + e);
        }
        return output.toByteArray();
    }
    
    
    public String getStatusString() {
        String str;
        // The outer switch selects by SW1, and groups that distinguish SW2 values use an inner
        // switch; the result is always one of the constants above.
        switch (sw1 & 0xFF) {
            // 0x90 maps to the 9000 text whatever SW2 is, so 90 01 reads the same as 90 00.
            case 0x90:
                str = STATUS_STRING_9000;
                break;
            // Every SW2 under 0x61 gives the same text.
            case 0x61:
                str = STATUS_STRING_61XX;
                break;
            case 0x62:
                // SW2 values 02 and 81 to 84 have their own cases; all other SW2 values go through
                // the range test in the default branch.
                switch(sw2 & 0xFF) {
                    case 0x02: str = STATUS_STRING_6202; break;
                    case 0x81: str = STATUS_STRING_6281; break;
                    case 0x82: str = STATUS_STRING_6282; break;
                    case 0x83: str = STATUS_STRING_6283; break;
                    case 0x84: str = STATUS_STRING_6284; break;
                    default: {
                        if ((sw2 & 0xFF) < 0x02 || (sw2 & 0xFF) > 0x80) {
                            str = STATUS_STRING_62XX;
                        } else {
                            str = STATUS_STRING_6202;
                        }
                    } break;
                }
                break;
            case 0x63:
                switch(sw2 & 0xFF) {
                    case 0x81: str = STATUS_STRING_6381; break;
                    default: {
                        // Example: 63 C3 has 0xC3 >= 0xC0 and gives the counter text, 63 10 falls
                        // to the 63XX text, and 63 81 is caught by its own case first.
                        if ((sw2 & 0xFF) >= 0xC0) {
                            str = STATUS_STRING_63CX;
                        } else {
                            str = STATUS_STRING_63XX;
                        }
                    } break;
                }
                break;
            case 0x64:
                // SW2 values 00 to 02 have their own cases; other values go through the range test
                // in the default branch.
                switch(sw2 & 0xFF) {
                    case 0x00: str = STATUS_STRING_6400; break;
                    case 0x01: str = STATUS_STRING_6401; break;
                    case 0x02: str = STATUS_STRING_6402; break;
                    default: {
                        if ((sw2 & 0xFF) < 0x02 || (sw2 & 0xFF) > 0x80) {
                            str = STATUS_STRING_64XX;
                        } else {
                            str = STATUS_STRING_6402;
                        }
                    } break;
                }
                break;
            case 0x65:
                // Only 0x81 has its own text; every other SW2 value, 00 included, shares the 65XX
                // text.
                switch(sw2 & 0xFF) {
                    case 0x81: str = STATUS_STRING_6581; break;
                    default: str = STATUS_STRING_65XX; break;
                }
                break;
            case 0x66:
                // Every SW2 under 0x66 gives the generic security text.
                str = STATUS_STRING_66XX;
                break;
            // Any SW2 under 0x67 gives the 6700 text.
            case 0x67: str = STATUS_STRING_6700; break;
            case 0x68:
                // SW2 values 81 to 84 have specific texts; 68 00 and every other SW2 fall to the
                // 68XX text.
                switch(sw2 & 0xFF) {
                    case 0x81: str = STATUS_STRING_6881; break;
                    case 0x82: str = STATUS_STRING_6882; break;
                    case 0x83: str = STATUS_STRING_6883; break;
                    case 0x84: str = STATUS_STRING_6884; break;
                    default: str = STATUS_STRING_68XX; break;
                }
                break;
            case 0x69:
                // SW2 values 81 to 88 have specific texts; 69 00 and any other SW2 give the 69XX
                // text.
                switch(sw2 & 0xFF) {
                    case 0x81: str = STATUS_STRING_6981; break;
                    case 0x82: str = STATUS_STRING_6982; break;
                    case 0x83: str = STATUS_STRING_6983; break;
                    case 0x84: str = STATUS_STRING_6984; break;
                    case 0x85: str = STATUS_STRING_6985; break;
                    case 0x86: str = STATUS_STRING_6986; break;
                    case 0x87: str = STATUS_STRING_6987; break;
                    case 0x88: str = STATUS_STRING_6988; break;
                    // No break is needed here because default is the last label of the inner
                    // switch.
                    default: str = STATUS_STRING_69XX;
                }
                break;
            case 0x6A:
                // SW2 values 81 to 8A have their own texts; any other SW2 under 0x6A gives the
                // 6AXX text.
                switch(sw2 & 0xFF) {
                    case 0x81: str = STATUS_STRING_6A81; break;
                    case 0x82: str = STATUS_STRING_6A82; break;
                    case 0x83: str = STATUS_STRING_6A83; break;
                    case 0x84: str = STATUS_STRING_6A84; break;
                    case 0x85: str = STATUS_STRING_6A85; break;
                    case 0x86: str = STATUS_STRING_6A86; break;
                    case 0x87: str = STATUS_STRING_6A87; break;
                    case 0x88: str = STATUS_STRING_6A88; break;
                    case 0x89: str = STATUS_STRING_6A89; break;
                    case 0x8A: str = STATUS_STRING_6A8A; break;
                    default: str = STATUS_STRING_6AXX; break;
                }
                break;
            // SW1 values 0x6B to 0x6F each map to one text whatever SW2 is.
            case 0x6B: str = STATUS_STRING_6B00; break;
            case 0x6C: str = STATUS_STRING_6CXX; break;
            case 0x6D: str = STATUS_STRING_6D00; break;
            case 0x6E: str = STATUS_STRING_6E00; break;
            case 0x6F: str = STATUS_STRING_6F00; break;
            // 0x9F is handled like 0x61: SW2 is the count of remaining bytes.
            case 0x9F:
                str = STATUS_STRING_9FXX;
                break;
            default:
                // Any SW1 not listed, such as the 0x00 left by a too-short response, gives the
                // invalid text.
                str = STATUS_STRING_INVALID;
        }
        return str;
    }
}
