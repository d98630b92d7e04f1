/*
 * Parses an H.264 sequence parameter set to get the picture size after cropping. parseSpsSize
 * copies the bytes into rbspData and resets bitPosition. It then reads fields most-significant bit
 * first through readBit, readBits and the Exp-Golomb readers readUeV and readSeV, skipping every
 * field the size does not need. The reader state is static and shared, so two parses must not run
 * at once.
 */
package com.garnetro.v6stream;

import android.graphics.Point;
import android.os.Build;

import java.util.ArrayList;

final class SpsParser {
    static int defaultEncoderType;
    static int preferredEncoderType = 1;
    private static final String TAG = "ViedeoEncoderConfig";
    private static boolean initialized = false;
    private static byte[] rbspData;
    private static ArrayList<String> encoderNames = new ArrayList<String>();
    private static int rbspLength;

    private static int bitPosition;

    private static int getEncoderType() {
        if (!initialized) {
            clearEncoderList();
            initialized = true;
        }

        if (encoderNames.contains(getDeviceName())) {
            Logger.info("phone", getDeviceName() + " encoder type: " + preferredEncoderType);
            return preferredEncoderType;
        }

        Logger.info("phone", getDeviceName() + " encoder type: " + defaultEncoderType);
        return defaultEncoderType;
    }

    /**
     * Builds the value most-significant bit first: the bits 1, 0, 1 give 0b101 = 5, and a count of
     * 0 returns 0.
     */
    private static int readBits(int parseCount) {
        int flags = 0;
        for (int i = 0; i < parseCount; ++i) {
            int bit = readBit();
            flags |= bit << (parseCount - i - 1);
        }
        return flags;
    }


    // 解析 SPS，返回裁剪后的视频宽高
    static Point parseSpsSize(byte[] profileIdc, int offset, int length) {
        SpsParser.rbspData = new byte[length];
        System.arraycopy(profileIdc, offset, SpsParser.rbspData, 0, length);
        rbspLength = length;
        bitPosition = 0;
        // Holds profile_idc; only the high profiles listed below carry chroma and scaling-matrix
        // fields.
        int parseCount = SpsParser.readBits(8);

        // 分析不涉及的
        SpsParser.readBit();
        SpsParser.readBit();
        SpsParser.readBit();
        SpsParser.readBit();
        SpsParser.readBit();
        SpsParser.readBit();
        SpsParser.readBits(2);
        SpsParser.readBits(8);
        SpsParser.readUeV();
        if (parseCount == 100 || parseCount == 110 || parseCount == 122 || parseCount == 244 || parseCount == 44 || parseCount == 83 || parseCount == 86 || parseCount == 118) {
            // chroma_format_idc 3 adds one flag bit; two bit-depth values and one flag follow,
            // then the scaling-matrix-present flag.
            int chromaFormatIdc = SpsParser.readUeV();
            if (chromaFormatIdc == 3) {
                SpsParser.readBit();
            }
            SpsParser.readUeV();
            SpsParser.readUeV();
            SpsParser.readBit();
            if (SpsParser.readBit() != 0) {
                int listIndex = 0;
                // Eight lists are walked, or twelve for chroma_format_idc 3: the first six have 16
                // entries and the rest have 64.
                while (listIndex < (chromaFormatIdc != 3 ? 8 : 12)) {
                    int listPresent = SpsParser.readBit();
                    if (listPresent != 0) {
                        int listSize = listIndex < 6 ? 16 : 64;
                        int nextScale = 8;
                        int lastScale = 8;
                        for (int j = 0; j < listSize; ++j) {
                            if (nextScale != 0) {
                                int deltaScale = SpsParser.readSeV();
                                // Deltas wrap modulo 256. Once nextScale reaches 0, no more deltas
                                // are read and lastScale is reused for the rest of the list: last
                                // 8 with delta -8 gives 0 and stops the reads.
                                nextScale = (lastScale + deltaScale + 256) % 256;
                            }

                            lastScale = nextScale == 0 ? lastScale : nextScale;
                        }

                    }

                    ++listIndex;
                }

            }

        }

        // log2_max_frame_num_minus4 is skipped, then pic_order_cnt_type chooses which fields
        // follow; type 2 adds none.
        SpsParser.readUeV();
        int picOrderCntType = SpsParser.readUeV();
        if (picOrderCntType == 0) {
            SpsParser.readUeV();
        } else if (picOrderCntType == 1) {
            SpsParser.readBit();
            SpsParser.readSeV();
            SpsParser.readSeV();
            // Type 1 ends with a count followed by that many signed values.
            int cycleLength = SpsParser.readUeV();
            int cycleIndex = 0;
            while (cycleIndex < cycleLength) {
                SpsParser.readSeV();
                ++cycleIndex;
            }

        }

        // Skips max_num_ref_frames and the gaps-allowed flag.
        SpsParser.readUeV();
        SpsParser.readBit();
        int widthInMbsMinus1 = SpsParser.readUeV();
        int heightInMapUnitsMinus1 = SpsParser.readUeV();
        // When this flag is 0, one more flag follows and heights count field pairs, so the height
        // below is doubled.
        int frameMbsOnly = SpsParser.readBit();
        if (frameMbsOnly == 0) {
            SpsParser.readBit();
        }

        // Skips direct_8x8_inference_flag; the next bit says whether the four crop offsets are
        // present.
        SpsParser.readBit();
        int cropLeft = 0;
        int cropRight = 0;
        int cropTop = 0;
        int cropBottom = 0;
        if (SpsParser.readBit() != 0) {
            cropLeft = SpsParser.readUeV();
            cropRight = SpsParser.readUeV();
            cropTop = SpsParser.readUeV();
            cropBottom = SpsParser.readUeV();
        }
        // vui_parameters_present_flag is read and ignored.
        SpsParser.readBit();
        // Addition binds tighter than the shifts, so width is (mbs + 1) * 16 minus 2 per crop
        // unit. Example: 119 gives 1920. Height 67 with frame_mbs_only 1 gives 68 * 16 = 1088, and
        // a bottom crop of 4 makes it 1080.
        return new Point((widthInMbsMinus1 + 1 << 4) - (cropLeft << 1) - (cropRight << 1),
                ((2 - frameMbsOnly) * (heightInMapUnitsMinus1 + 1) << 4) - (cropTop << 1) - (cropBottom << 1));
    }

    private static String capitalize(String str) {
        if (str == null || str.length() == 0) return "";
        char first = str.charAt(0);
        return Character.isUpperCase(first) ? str : Character.toUpperCase(first) + str.substring(1);
    }


    private static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        return model.toLowerCase().startsWith(manufacturer.toLowerCase()) ?
                SpsParser.capitalize(model) : SpsParser.capitalize(manufacturer) + " " + model;
    }

    private static void clearEncoderList() {
        SpsParser.encoderNames.clear();
    }

    private static int readBit() {
        // Reading past rbspLength * 8 bits throws AssertionError, so a truncated set ends the
        // parse with an error instead of a size.
        if (SpsParser.bitPosition >= SpsParser.rbspLength << 3) {
            throw new AssertionError();
        }
        int byteIndex = SpsParser.bitPosition / 8;
        int bitIndex = SpsParser.bitPosition % 8 + 1;
        SpsParser.bitPosition = SpsParser.bitPosition + 1;
        // Shift, then mask: bitPosition 0 shifts by 7 to give the top bit of byte 0. The & 1
        // discards sign-extended bits of negative bytes.
        return SpsParser.rbspData[byteIndex] >> 8 - bitIndex & 1;
    }

    // 读取无符号指数哥伦布编码 ue(v)
    private static int readUeV() {
        int count = 0;
        // Counts leading zeros, up to 32; the 1 that ends the run is consumed. For 00111, count is
        // 2, readBits(2) reads 11 = 3, and adding 3 gives 6.
        while (SpsParser.readBit() == 0 && count < 32) {
            ++count;
        }

        return SpsParser.readBits(count) + ((1 << count) - 1);
    }

    // 读取有符号指数哥伦布编码 se(v)
    private static int readSeV() {
        int result;
        int code = SpsParser.readUeV();
        // Odd codes map to positive values and even codes to negative values: 1 gives 1, 2 gives
        // -1, 3 gives 2, and 0 gives 0.
        if ((code & 1) != 0) {
            ++code;
            result = code / 2;
        } else {
            result = -(code / 2);
        }

        return result;
    }
}
