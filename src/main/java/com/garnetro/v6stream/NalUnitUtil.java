/*
 * Works in place on buffers of NAL units that each start with a 4-byte big-endian size. toAnnexB
 * rewrites every such prefix as a start code, and writeLength or writeArrayLength write a size
 * prefix into an array's first four bytes.
 */
package com.garnetro.v6stream;

public final class NalUnitUtil {
    // replaces each 4-byte length prefix with an Annex B start code
    public static void toAnnexB(byte[] data) {
        if (data == null || data.length <= L) return;
        int len = data.length;

        int nalLen;

        // Each step skips the 4-byte prefix plus the unit. For example, a 36-byte array starting
        // 0,0,0,32 gets one rewrite, then nalPos reaches 36 and the loop ends.
        for (int nalPos = 0; nalPos < len; nalPos += nalLen + 4) {
            nalLen = readLength(data, nalPos);
            // The walk stops when fewer than 4 bytes remain, or when a length has its top bit set
            // and so reads as negative.
            if (nalLen < 0) break;
            data[nalPos    ] = 0;
            data[nalPos + 1] = 0;
            data[nalPos + 2] = 0;
            data[nalPos + 3] = 1;
        }
    }

    public static void writeLength(byte[] data, int nalLen) {
        if (data == null || data.length <= L) return;
        // The stored size leaves out the 4 prefix bytes; writeArrayLength on a 36-byte array
        // writes 32 as 0,0,0,32.
        nalLen -= L;

        data[0] = (byte)(nalLen >>> 24);
        data[1] = (byte)(nalLen >> 16);
        data[2] = (byte)(nalLen >> 8);
        data[3] = (byte)nalLen;
    }

    private static int readLength(byte[] nal, int pos) {
        int len = nal.length;
        // need at least 4 bytes from pos
        if (len - pos < L || pos < 0) {
            return -1;
        }

        return ((nal[pos] & 0xFF) << 24) |
                ((nal[pos + 1] & 0xFF) << 16) |
                ((nal[pos + 2] & 0xFF) << 8) |
                (nal[pos + 3] & 0xFF);
    }

    public static void writeArrayLength(byte[] arrayWithSpaceForLen) {
        int size = arrayWithSpaceForLen.length;

        writeLength(arrayWithSpaceForLen, size);
    }

    static byte[] SAMPLE_DATA = {
        0, 0, 0, 32, 6, 5, 28, 84, -128, -125, -105, -16, 35, 71, 75, -73, -9, 79, 50, -75, 78, 6, -84, 115, 101, 105, 0, 50, 54, 52, 108, 101, 110, 61, 37, -128
    };

    private final static int L = 4;
}
