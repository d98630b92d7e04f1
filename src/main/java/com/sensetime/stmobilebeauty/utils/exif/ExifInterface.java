package com.sensetime.stmobilebeauty.utils.exif;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the integer tags of the first image directory (IFD0) of a JPEG's EXIF block; enough to
 * know how a camera picture is turned.
 */
public class ExifInterface {

    /**
     * Orientation tag (0x0112) in the IFD0.
     */
    public static final int TAG_ORIENTATION = 0x0112;

    private static final int TYPE_SHORT = 3;
    private static final int TYPE_LONG = 4;
    private final Map<Integer, Integer> intTags = new HashMap<>();

    /**
     * Parses jpegData; tags of a picture without EXIF stay unknown. Declared to throw for readers
     * of streamed data; parsing a byte array does not.
     */
    public void readExif(byte[] jpegData) throws IOException {
        intTags.clear();
        if (jpegData == null || jpegData.length < 4 || (jpegData[0] & 0xFF) != 0xFF || (jpegData[1] & 0xFF) != 0xD8) {
            return;
        }
        int offset = 2;
        while (offset + 4 <= jpegData.length && (jpegData[offset] & 0xFF) == 0xFF) {
            int marker = jpegData[offset + 1] & 0xFF;
            int length = ((jpegData[offset + 2] & 0xFF) << 8) | (jpegData[offset + 3] & 0xFF);
            if (marker == 0xE1 && offset + 10 <= jpegData.length
                    && jpegData[offset + 4] == 'E' && jpegData[offset + 5] == 'x'
                    && jpegData[offset + 6] == 'i' && jpegData[offset + 7] == 'f') {
                readTiff(jpegData, offset + 10, Math.min(jpegData.length, offset + 2 + length));
                return;
            }
            if (marker == 0xDA) {
                return;
            }
            offset += 2 + length;
        }
    }

    private void readTiff(byte[] data, int tiffStart, int end) {
        if (tiffStart + 8 > end) {
            return;
        }
        boolean littleEndian = data[tiffStart] == 'I';
        int ifdOffset = readInt(data, tiffStart + 4, littleEndian);
        int ifd = tiffStart + ifdOffset;
        if (ifd + 2 > end) {
            return;
        }
        int count = readShort(data, ifd, littleEndian);
        for (int i = 0; i < count; i++) {
            int entry = ifd + 2 + i * 12;
            if (entry + 12 > end) {
                return;
            }
            int tag = readShort(data, entry, littleEndian);
            int type = readShort(data, entry + 2, littleEndian);
            if (type == TYPE_SHORT) {
                intTags.put(tag, readShort(data, entry + 8, littleEndian));
            } else if (type == TYPE_LONG) {
                intTags.put(tag, readInt(data, entry + 8, littleEndian));
            }
        }
    }

    private static int readShort(byte[] data, int offset, boolean littleEndian) {
        int b0 = data[offset] & 0xFF;
        int b1 = data[offset + 1] & 0xFF;
        return littleEndian ? (b1 << 8) | b0 : (b0 << 8) | b1;
    }

    private static int readInt(byte[] data, int offset, boolean littleEndian) {
        int high = readShort(data, littleEndian ? offset + 2 : offset, littleEndian);
        int low = readShort(data, littleEndian ? offset : offset + 2, littleEndian);
        return (high << 16) | low;
    }

    /**
     * The tag's value, or null when the picture does not have it.
     */
    public Integer getTagIntValue(int tag) {
        return intTags.get(tag);
    }

    /**
     * Degrees the picture must be turned for an EXIF orientation value.
     */
    public static int getRotationForOrientationValue(short orientation) {
        switch (orientation) {
            case 6:
                return 90;
            case 3:
                return 180;
            case 8:
                return 270;
            default:
                return 0;
        }
    }
}
