/*
 * Byte codes for wearable commands, and a builder that frames a command as a device code, a length
 * field, then the command code followed by its data.
 */
package com.ralvelor.wallet.bluetooth.btclient;

/**
 * TLV command codes and command builder
 */

public class BluetoothTLV {

    /**
     * Kept as bytes so they can be passed straight to getTlvCommand; values of 0x80 and above need
     * a cast because Java bytes are signed.
     */
    public static final byte WIRED_SUCCESS              = 0x00;
    public static final byte SE_MODE                    = 0x01;
    public static final byte FWDND_MODE                 = 0x02;
    public static final byte API_TEST_MODE              = 0x03;
    public static final byte NVMEM_RW_MODE              = 0x04;
    public static final byte NCI_RAW_MODE               = 0x05;
    public static final byte GENERAL_MODE               = 0x07;
    public static final byte WEARABLE_LS_LTSM           = 0x08;

    public static final byte WIRED_TRANSCEIVE           = 0x10;
    public static final byte WIREDMODE_ENABLE           = 0x11;
    public static final byte WIREDMODE_SERESET          = 0x12;
    public static final byte SUB_SE_NTFN                = 0x13;
    public static final byte UNSUB_SE_NTFN              = 0x14;

    public static final byte TRANSACTION_SE_NTFN        = 0x15;
    public static final byte CONNECTIVITY_SE_NTFN       = 0x16;
    public static final byte RFFIELD_SE_NTFN            = 0x17;
    public static final byte ACTIVATION_SE_NTFN         = 0x18;
    public static final byte FW_DND_NORMAL              = 0x20;
    public static final byte FW_DND_FORCED              = 0x21;
    public static final byte READ_ABORT                 = 0x22;
    public static final byte TML_WRITE_REQ              = 0x23;
    public static final byte TML_READ_REQ               = 0x24;
    public static final byte FW_DND_POST                = 0x25;
    public static final byte GET_DEVICE_INFO            = 0x26;

    public static final byte JCOP_DOWNLOAD              = (byte)0xA1;

    public static final byte DEVICE_STATUS_NTFN         = 0x72;
    public static final byte GETSTACK_CAP               = 0x70;

    public static final byte BLE_ECHO                   = (byte)0xE0;

    public static final byte SEAPI_INIT                 = 0x30;
    public static final byte SEAPI_SHUTDOWN             = 0x31;
    public static final byte SEAPI_SESELECT             = 0x32;
    public static final byte SEAPI_SECONFIGURE          = 0x33;
    public static final byte SEAPI_FW_DNLD              = 0x34;

    public static final byte LTSM_CREATE_VC             = (byte)0x82;
    public static final byte LTSM_DELETE_VC             = (byte)0x83;
    public static final byte LTSM_ACTIVATE_VC           = (byte)0x84;
    public static final byte LTSM_DEACTIVATE_VC         = (byte)0x85;
    public static final byte LTSM_ADD_AND_UPDATE_MDAC   = (byte)0x86;
    public static final byte LTSM_READ_MIFARE_DATA      = (byte)0x87;
    public static final byte LTSM_GET_VC_LIST           = (byte)0x88;
    public static final byte LTSM_GET_VC_STATUS         = (byte)0x89;

    public static final byte LTSM_NVMEM_READ            = 0x40;
    public static final byte LTSM_NVMEM_WRITE           = 0x41;

    public static final byte LS_EXECUTE_SCRIPT_LOCAL    = (byte)0x80;
    public static final byte LS_EXECUTE_SCRIPT_REMOTE   = (byte)0x81;

    public static final byte SEND_NCI_RAW_COMMAND       = (byte)0x50;

    public static final byte FIRMWARE_NEGATIVE          = 0x38;
    public static final byte GET_ATR_NEGATIVE           = 0x39;

    public static final byte  LS_NEGATIVE               = 0x36;
    public static final byte LTSM_NEGATIVE              = 0x37;

    public static final byte WIRED_TRANSCEIVE_NEGATIVE  = 0x3a;

    /**
     * data must not be null; an empty array gives three bytes: devCode, 0x01, code.
     */
    public static byte[] getTlvCommand(byte devCode, byte code, byte[] data) {
        byte[] local = null;
        // The body is the code plus the data. Its length takes one byte up to 127, 0x81 plus one
        // byte up to 255, and 0x82 plus two bytes above that.
        int lenSize = data.length+1;
        if( lenSize <= 127){
            lenSize = 1;
        } else if (lenSize > 255){
            lenSize = 3;
        } else{
            lenSize = 2;
        }
        // The total is 1 + lenSize + data.length + 1. With 3 data bytes the body is 4 bytes and
        // the result is devCode, 4, code, d0, d1, d2.
        local = new byte[2+lenSize + data.length];
        byte[] tlv = new byte[data.length+ 1];
        tlv[0] = code;
        System.arraycopy(data, 0, tlv,  1, data.length);
        local[0] = devCode;
        // The body starts right after the length field, at index lenSize + 1.
        System.arraycopy(tlv, 0, local,  lenSize + 1, tlv.length);

        if( tlv.length <= 127){
            local[1] = (byte) tlv.length;
        } else if (tlv.length > 255){
            local[1] = (byte)0x82;
            local[2] = (byte) ((tlv.length>> 8) & 0xff);
            local[3] = (byte) (tlv.length & 0x000000FF);
        }
        else{
            // With 200 data bytes the 201-byte body is encoded as 0x81, 0xC9.
            local[1] = (byte)0x81;
            local[2] = (byte) tlv.length;
        }

        return local;
    }

}
