/*
 * Prepares picture bytes for upload in two stages: pathToByte shrinks the picture to a size box,
 * first by power-of-two sampling while decoding and then by exact scaling, and bitmapToByte lowers
 * JPEG quality until the bytes fit. The remaining methods are file helpers. readAll backs
 * readFileToBytes and closes its stream, and the recursive delete removes folder contents before
 * the folder.
 */
package cn.v6.garnetro.v6library.utils.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.v6.garnetro.v6library.utils.FileUtil;

/**
 * File and picture bytes for uploads: pictures are scaled into a box and compressed under a size.
 */
public class FileHelper {

    /** The picture at path, scaled to fit maxWidth x maxHeight and compressed to at most maxSize bytes. */
    public static byte[] pathToByte(String path, double maxWidth, double maxHeight, double maxSize) {
        // The first decode only reads the picture's dimensions, without allocating pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while halving the current sample still reaches the box. For example,
        // 4000x3000 with a 1000x1000 box: 4000/2 ≥ 1000 gives 2, 4000/4 ≥ 1000 gives 4, then
        // 4000/8 = 500 and 3000/8 = 375 stop it, so the decode is about 1000x750.
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A path that cannot be decoded as a picture gives null.
        if (bitmap == null) {
            return null;
        }
        // The factor is capped at 1, so the picture is only ever shrunk. For 1000x750 in a
        // 1000x1000 box, min(1, 1.0, 1.33) is 1 and no scaling happens.
        double scale = Math.min(1.0, Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight()));
        if (scale < 1.0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale),
                    (int) (bitmap.getHeight() * scale), true);
        }
        return bitmapToByte(bitmap, maxSize);
    }

    /** JPEG bytes of the bitmap, lowering the quality until they fit maxSize. */
    public static byte[] bitmapToByte(Bitmap bitmap, double maxSize) {
        // A null bitmap gives null instead of failing in compress.
        if (bitmap == null) {
            return null;
        }
        int quality = 100;
        byte[] bytes;
        // Compresses at 100, 90, ... down to 20 and stops at the first result within maxSize.
        // After the attempt at 20, quality drops to 10 and ends the loop, so those bytes are
        // returned even if they are still over maxSize.
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            bytes = out.toByteArray();
            quality -= 10;
        } while (bytes.length > maxSize && quality > 10);
        return bytes;
    }

    /**
     * Any write error is printed and swallowed, so the caller cannot tell whether the file was
     * written.
     */
    public static void writeFile(String path, byte[] data) {
        if (data == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static byte[] readFileToBytes(String path) throws IOException {
        // readAll closes the stream, so no handle stays open even if a read fails.
        return readAll(new FileInputStream(path));
    }

    public static boolean fileIsExist(String path) {
        return path != null && new File(path).exists();
    }

    /** Deletes a file or a folder with everything in it; true when it is gone. */
    public static boolean deleteDirectory(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        // Contents are deleted first, because a folder can only be deleted once it is empty.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Results for the children are ignored; a child that stays blocks the parent
                    // and makes the final answer false.
                    delete(child);
                }
            }
        }
        // A path that never existed also counts as deleted, so the result is true.
        return !file.exists() || file.delete();
    }

    /** The text at a web address. */
    public static String getFileForNet(String url) throws IOException {
        // Uses the connection's default settings and reads the body through FileUtil.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            return FileUtil.inputStream2String(conn.getInputStream());
        } finally {
            // Disconnects after the body has been read or the read has failed.
            conn.disconnect();
        }
    }

    /**
     * The whole stream is buffered in memory in 8 KB reads, and the stream is always closed at the
     * end.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
