/*
 * BER-TLV reader. new TLV(data) reads data as a sequence of TLV objects and holds them as its
 * children (the holder itself has tag 0 and the whole data as value); a constructed child (bit 6
 * of its first tag byte set) holds the objects inside its value as its own children.
 */
package com.ralvelor.sdk.pay.iso7816.tlv;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TLV {

    private final int tag;
    private final byte[] value;
    private final List<TLV> children;

    public TLV(byte[] data) throws TLVException {
        this(0, data, parseAll(data));
    }

    private TLV(int tag, byte[] value, List<TLV> children) {
        this.tag = tag;
        this.value = value;
        this.children = children;
    }

    private static List<TLV> parseAll(byte[] data) throws TLVException {
        List<TLV> list = new ArrayList<>();
        int i = 0;
        while (i < data.length) {
            int first = data[i] & 0xFF;
            int tag = first;
            i++;
            if ((first & 0x1F) == 0x1F) {
                // Multi-byte tag: following bytes continue while bit 8 is set.
                do {
                    if (i >= data.length) throw new TLVException();
                    tag = (tag << 8) | (data[i] & 0xFF);
                } while ((data[i++] & 0x80) != 0);
            }
            if (i >= data.length) throw new TLVException();
            int length = data[i++] & 0xFF;
            if (length > 0x80) {
                int count = length & 0x7F;
                if (count > 3 || i + count > data.length) throw new TLVException();
                length = 0;
                for (int k = 0; k < count; k++) {
                    length = (length << 8) | (data[i++] & 0xFF);
                }
            } else if (length == 0x80) {
                throw new TLVException();
            }
            if (i + length > data.length) throw new TLVException();
            byte[] value = Arrays.copyOfRange(data, i, i + length);
            i += length;
            boolean constructed = (first & 0x20) != 0;
            list.add(new TLV(tag, value, constructed ? parseAll(value) : Collections.<TLV>emptyList()));
        }
        return list;
    }

    public int getTag() {
        return tag;
    }

    public byte[] getValue() {
        return value;
    }

    public List<TLV> getChildren() {
        return children;
    }
}
