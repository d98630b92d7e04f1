/*
 * Drains a stream fully into memory, decodes it as UTF-8, and closes the stream whether reading
 * succeeds or fails.
 */
package cn.v6.garnetro.v6library.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a response stream into text (UTF-8) and closes it.
 */
public class StreamUtils {

    public static String loadToString(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding happens after all bytes are collected, so a multi-byte character split
            // across two reads still decodes correctly.
            return out.toString("UTF-8");
        } finally {
            // Closes the stream even when a read throws; the caller must not use the stream
            // afterwards.
            in.close();
        }
    }
}
