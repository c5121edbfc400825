/*
 * Holds the tag, sub-tag and status byte values exchanged with the native layer, and builds
 * command frames from them. getTlvCommand puts the sub-tag in front of the payload, writes the tag
 * first, then the length of sub-tag plus payload in one, two or three bytes, then the sub-tag and
 * payload. JniExecutionTask also uses some of these tags as its task type.
 */
package com.ralvelor.sdk.common.jniclient;

/**
 * <p>
 * This class describes JNI internal TLV format of data, which will be sent and received
 * between Mobile host and connected underlining secure element.
 * This class also stands as a bridge between Java and C level that is used at JNI level.
 * </p>
 */
public class JniTLV {
    //     constants for Tag
    public static final byte TRANSACTION_SE_NTFN = (byte) 0x15;
    public static final byte UNSUB_SE_NTFN = (byte) 0x14;
    public static final byte SUB_SE_NTFN = (byte) 0x13;

    public static final byte WIRED_TRANSCEIVE = (byte) 0x10;
    public static final byte WIREDMODE_ENABLE = (byte) 0x11;
    public static final byte WIREDMODE_SERESET = (byte) 0x12;

    public static final byte ACTIVATION_SE_NTFN = (byte) 0x18;
    public static final byte RFFIELD_SE_NTFN = (byte) 0x17;
    public static final byte CONNECTIVITY_SE_NTFN = (byte) 0x16;
    public static final byte SE_MODE = (byte) 0x01;
    public static final byte FWDND_MODE = (byte) 0x02;
    public static final byte API_TEST_MODE = (byte) 0x03;
    public static final byte NVMEM_RW_MODE = (byte) 0x04;
    public static final byte NCI_RAW_MODE = (byte) 0x05;
    public static final byte GENERAL_MODE = (byte) 0x07;
    public static final byte WEARABLE_LS_LTSM = (byte) 0x08;
    public static final byte DEVICE_STATUS_NTFN = 0x72;
    public static final byte GETSTACK_CAP = 0X70;
    public static final byte LS_EXECUTE_SCRIPT = (byte) 0xA0;
    /**
     * Cast to byte, 0x80 and 0x81 become negative (-128 and -127), so int comparisons must use the
     * widened values.
     */
    public static final byte LS_EXECUTE_SCRIPT_LOCAL = (byte) 0x80;
    public static final byte LS_EXECUTE_SCRIPT_REMOTE = (byte) 0x81;
    public static final byte JCOP_DOWNLOAD = (byte) 0xA1;
    public static final byte JCOP_NVMEM_READ = (byte) 0x42;
    public static final byte JCOP_NVMEM_WRITE = (byte) 0x43;
    public static final byte GET_TRANSIT_SETTINGS = (byte) 0x74;
    public static final byte SET_TRANSIT_SETTINGS = (byte) 0x73;
    public static final byte SEND_NCI_RAW_COMMAND = (byte) 0x50;
    public static final byte NCI_SET_AUTONOMOUS = (byte) 0x51;
    public static final byte FW_DND_FORCED = (byte) 0x21;
    public static final byte FW_DND_NORMAL = (byte) 0x20;
    public static final byte READ_ABORT = (byte) 0x22;
    public static final byte TML_WRITE_REQ = (byte) 0x23;
    public static final byte TML_READ_REQ = (byte) 0x24;
    public static final byte FW_DND_POST = (byte) 0x25;
    public static final byte GET_DEVICE_INFO = (byte) 0x26;
    public static final byte BLE_ECHO = (byte) 0xE0;

    // constants for RSP status
    public static final byte SEAPI_STATUS_OK = 0x00;
    /**
     * Response status values.
     */
    public static final byte SEAPI_STATUS_FAILED = 0x03;


    /**
     * This method make formatted command data as per JNI protocol
     *
     * @param cmdTag
     * @param commdSubTag
     * @param cmdData
     * @return tag, length, sub-tag and data
     */
    public static byte[] getTlvCommand(byte cmdTag, byte commdSubTag, byte[] cmdData) {

        /* Number of bytes used to encode the length */
        int size = 1;
        /* Length of sec command + 1 bytes for sub command ID */
        int len = cmdData.length + 1;

        // Length form: up to 127 fits in one byte; 128 to 255 needs a 0x81 marker plus one byte;
        // above 255 needs a 0x82 marker plus two big-endian bytes.
        if (len <= 127) {
            size = 1;
        } else if (len > 255) {
            size = 3;
        } else if (len > 127 && len <= 255) {
            size = 2;
        }

        /* Total size = tag + length + sub-tag + data */
        byte[] data = new byte[1 + size + cmdData.length + 1];
        // cmdData must not be null, because its length has already been read. An empty array still
        // gives a frame holding just the sub-tag, with len 1.
        byte[] secData = new byte[cmdData.length + 1];
        /* Set Sub ID in first byte */
        secData[0] = commdSubTag;
        /* Copy secure command bytes */
        System.arraycopy(cmdData, 0, secData, 1, cmdData.length);
        // index ends at 1 + size, so the sub-tag and payload land right after the length bytes,
        // which are filled in afterwards.
        int index = 0;
        /* Set tag in first byte of command buffer */
        data[index++] = cmdTag;
        /* Skip the length bytes */
        index += size;
        /* Copy complete secure command including sub ID to command buffer */
        System.arraycopy(secData, 0, data, index, secData.length);

        /* Set length of hex secure command */
        if (len <= 127) {
            // Example: a 3-byte payload gives len 4 and the frame {tag, 0x04, sub, d0, d1, d2}.
            data[1] = (byte) len;
        } else if (len > 255) {
            // if secure length greater then 255
            data[1] = (byte) 0x82;
            // Example: 300 payload bytes give len 301 = 0x012D, so bytes 1-3 are 0x82 0x01 0x2D.
            data[2] = (byte) ((len >> 8) & 0xFF);
            data[3] = (byte) (len & 0xFF);
        } else if (len > 127 && len <= 255) {
            // if secure length greater then 127 and less then 256
            data[1] = (byte) 0x81;
            // Example: 200 payload bytes give len 201, so bytes 1-2 are 0x81 0xC9 and the frame is
            // 204 bytes long.
            data[2] = (byte) len;
        }

        return data;
    }


}
