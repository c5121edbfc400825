/*
 * Holds an application identifier as raw bytes and checks its length in every constructor except
 * the empty one. It can write the bytes out, compare their first five bytes or render them as
 * cached hex. The length rule is a five-byte RID plus a PIX of at most fifteen bytes, so accepted
 * AIDs are 5 to 20 bytes long. Failures raise SEException with a reason code.
 */
package com.ralvelor.sdk.pay.iso7816;

import com.ralvelor.sdk.common.Utils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 
 * Class to encode an AID (Application ID).
 * 
 */
public class AID {
    public static final int RID_LENGTH = 5;
    public static final int PIX_MAX_LENGTH = 15;
    /**
     * Buffer to store AID.
     */
    private byte[] aid;

    /**
     * Hex form built lazily by toString and reused on later calls; marked transient, so Java
     * serialization would skip it.
     */
    private transient String aidString = null;

    /**
     * Leaves the buffer null and skips validation, so appendBytes writes nothing and equalsRID
     * against this AID returns false.
     */
    public AID() {
    }
    
    public AID(byte[] aid) throws SEException {
        // The caller's array is kept as is, not copied, so later changes to it change this AID.
        this.aid = aid;
        validate();
    }

    public AID(String aid) throws SEException {
        // The hex text is converted to bytes by Utils before the same length check applies.
        this.aid = Utils.hexStringToByteArray(aid);
        validate();
    }

    private void validate() throws SEException {
        if (aid == null) {
            throw new SEException(SEException.NULL_AID);
        }
        // Example: a 4-byte value fails here, 7 bytes pass, and 21 bytes exceed 5 + 15 and fail
        // the next check.
        if (aid.length < AID.RID_LENGTH) {
            throw new SEException(SEException.AID_TOO_SHORT);
        }
        if (aid.length > AID.RID_LENGTH + AID.PIX_MAX_LENGTH) {
            throw new SEException(SEException.AID_TOO_LONG);
        }
    }


    public AID(int length, InputStream data) throws IOException, SEException {
        aid = new byte[length];
        // Reads into the freshly sized buffer, then applies the same length check as the other
        // constructors.
        new DataInputStream(data).readFully(aid);
        validate();
    }
    
    public byte[] getBytes() {
        // Returns the internal array itself, so callers that modify it change this AID.
        return aid;
    }

    public void appendBytes(OutputStream output, boolean appendLength) throws IOException {
        if (aid != null) {
            if (appendLength) {
                // The length prefix is a single byte, which is enough for the AIDs of at most 20
                // bytes that validate accepts.
                output.write(aid.length);
            }
            output.write(aid);
        }
    }

    public boolean equalsRID(AID otherAID) {
    	if (otherAID == null || otherAID.aid == null) return false;
        // Only the 5-byte RID prefix is compared, so two AIDs with the same RID and different PIX
        // match.
        return equals(aid, otherAID.aid, RID_LENGTH);
    }

    public static boolean equals(byte[] arr1, byte[] arr2, int length) {
        // Returns false rather than throwing when either array is null or shorter than the
        // requested length.
        if (arr1 == null || arr2 == null || arr1.length < length || arr2.length < length) return false;
        for (int i = 0; i < length; i++) {
            if (arr1[i] != arr2[i]) return false;
        }
        return true;
    }
    
    @Override
    public String toString() {
    	if (aidString == null) {
    		aidString = Utils.byteArrayToHexString(aid);
    	}
        return aidString;
    }
    
    public String toDebugString() {
        StringBuffer sb = new StringBuffer();
        appendDebugString(sb);
        return sb.toString();        
    }
   
    public void appendDebugString(StringBuffer sb) {
        sb.append("AID{").append(toString()).append('}');
    }
    
}
