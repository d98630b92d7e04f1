package com.garnetro.v6stream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: watching a stream — the viewer's decoder takes the video size from the stream's SPS and each frame with start codes. */
@RunWith(RobolectricTestRunner.class)
public class SpsParserTest {

    /** MSB-first bits to bytes, padded with zeros. */
    private static byte[] bits(String s) {
        s = s.replace(" ", "");
        byte[] out = new byte[(s.length() + 7) / 8];
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '1') {
                out[i / 8] |= (byte) (0x80 >> (i % 8));
            }
        }
        return out;
    }

    @Test
    public void aHigh444StreamWithScalingListsGivesItsFrameSize() {
        byte[] sps = bits("11110100 00000000 00011110 1"  // profile 244, flags, level 30, sps id 0
                + " 00100 0 1 1 0"                         // chroma_format_idc 3, no separate planes, 8-bit, no bypass
                + " 1 000000000000"                        // scaling matrix present, 12 lists all absent
                + " 1 011 010 0"                           // frame num, poc type 2, 1 ref frame, no gaps
                + " 00000101000 000010111 1 1"             // 40 x 23 macroblocks, frames only, direct 8x8
                + " 1 1 1 1 00101 0 1");                   // crop bottom 4, no VUI, stop bit

        Point size = SpsParser.parseSpsSize(sps, 0, sps.length);

        assertEquals(640, size.x);
        assertEquals(360, size.y);
    }

    @Test
    public void aFrameWithSpareBytesAfterItsLastUnitGetsStartCodes() {
        byte[] frame = {0, 0, 0, 2, 0x65, 0x11, 0, 0, 0}; // one 2-byte unit, then 3 spare bytes

        NalUnitUtil.toAnnexB(frame);

        assertArrayEquals(new byte[] {0, 0, 0, 1, 0x65, 0x11, 0, 0, 0}, frame);
    }
}
