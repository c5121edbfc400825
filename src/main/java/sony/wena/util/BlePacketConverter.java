/*
 * Converts between int values and byte arrays ordered least significant byte first, the layout
 * these Bluetooth packet fields use.
 */
package sony.wena.util;

@Deprecated
public class BlePacketConverter {
    @Deprecated
    public static int convertBytesToInt(byte[] bytes) {
        int total = 0;
        for (int i = 0; i < bytes.length; i++) {
            // Each byte is masked to 0..255 and weighted by 256^i, so {0x01, 0x02} gives 1 + 2*256
            // = 513.
            total += ((bytes[i] & 0x00FF) << (8 * i));
        }

        return total;
    }

    public static byte[] convertIntToBytes(int value) {
        byte[] ret = new byte[4];
        ret[0] = (byte) (value & 0x000000FF);
        ret[1] = (byte) ((value & 0x0000FF00) >> 8);
        ret[2] = (byte) ((value & 0x00FF0000) >> 16);
        ret[3] = (byte) ((value & 0xFF000000) >> 24);

        return ret;
    }
}
