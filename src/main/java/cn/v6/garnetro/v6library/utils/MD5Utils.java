/*
 * Computes MD5 and renders it as lower-case hex through the shared hex helper: a 16-byte digest
 * becomes 32 characters. Strings are hashed as UTF-8. Files are streamed in 8 KB chunks, so large
 * files are never held in memory whole.
 */
package cn.v6.garnetro.v6library.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests (lower-case hex) of texts and files.
 */
public class MD5Utils {

    private static String hex(byte[] digest) {
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // The mask maps each byte to 0..255, so every byte prints as exactly two digits; for
            // example, byte -1 becomes 255, which prints as "ff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static String getMD5Str(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null string is hashed as the empty string rather than failing.
            return hex(md.digest((str == null ? "" : str).getBytes("UTF-8")));
        } catch (NoSuchAlgorithmException | IOException e) {
            // Both failures are unexpected here, because MD5 and UTF-8 are standard on the
            // platform, so they are rethrown as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    /** null when the file cannot be read. */
    public static String getFileMD5(File file) {
        // Missing paths and directories give null before any stream is opened.
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // Only the len bytes actually read are fed to the digest, so a short last chunk adds
            // no stale buffer bytes.
            while ((len = in.read(buffer)) != -1) {
                md.update(buffer, 0, len);
            }
            return hex(md.digest());
        } catch (NoSuchAlgorithmException | IOException e) {
            // A read error in the middle of the file gives null, never a digest of part of the
            // file.
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
