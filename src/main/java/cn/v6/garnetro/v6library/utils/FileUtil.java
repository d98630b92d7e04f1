/*
 * Reads and writes files for the app: beans kept as JSON through JsonParseUtils, one file per
 * class under files/beans, plus asset copies and text, JPEG bitmaps, downloaded pictures and
 * EXIF-based rotation. Most IO failures are logged through LogUtils and turned into null, false, 0
 * or a partial string. readFile and savePic instead throw IOException to the caller. Streams are
 * closed in finally blocks through the private close helper, which swallows errors raised on
 * close.
 */
package cn.v6.garnetro.v6library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;

import cn.v6.garnetro.v6library.ContextHolder;

/**
 * File helpers: beans kept as JSON files (one per class), assets, bitmaps and text files.
 */
public class FileUtil {

    /**
     * The file name is the fully qualified class name, so each class has exactly one slot and
     * saving another bean of the same class overwrites it; the directory is created on demand.
     */
    private static File beanFile(Class<?> clazz) {
        File dir = new File(ContextHolder.getContext().getFilesDir(), "beans");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, clazz.getName());
    }

    public static void saveBeanToFile(Object bean) {
        if (bean == null) {
            return;
        }
        // The file is chosen by the bean's runtime class, so a subclass instance is stored under
        // the subclass name and getBeanFromFile with the superclass will not find it.
        writeString(beanFile(bean.getClass()), JsonParseUtils.obj2Json(bean));
    }

    public static <T> T getBeanFromFile(Class<T> clazz) {
        File file = beanFile(clazz);
        if (!file.exists()) {
            return null;
        }
        try {
            // Any read or parse failure, such as a corrupt file, yields null just like a missing
            // file.
            return JsonParseUtils.json2Obj(readFile(file.getAbsolutePath()), clazz);
        } catch (Exception e) {
            LogUtils.e("FileUtil", "getBeanFromFile " + clazz.getName() + ": " + e);
            return null;
        }
    }

    public static void cleanBeanFromFile(Class<?> clazz) {
        File file = beanFile(clazz);
        if (file.exists()) {
            file.delete();
        }
    }

    public static boolean isSdCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getSdCard() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** Fresco's disk cache: external cache when there is a card, else the internal one. */
    public static File getCacheDir(Context context) {
        // getExternalCacheDir can return null even while storage is mounted; that case also falls
        // back to the internal cache.
        File dir = isSdCard() ? context.getExternalCacheDir() : null;
        return dir != null ? dir : context.getCacheDir();
    }

    public static void copyFilesFassets(Context context, String assetName, String destPath) {
        File dest = new File(destPath);
        // Missing parent directories are created first so that opening the FileOutputStream does
        // not fail.
        if (dest.getParentFile() != null && !dest.getParentFile().exists()) {
            dest.getParentFile().mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(assetName);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            LogUtils.e("FileUtil", "copyFilesFassets " + assetName + ": " + e);
        } finally {
            close(in);
            close(out);
        }
    }

    public static String inputStream2String(InputStream in) {
        return inputStream2String(new InputStreamReader(in));
    }

    public static String inputStream2String(Reader reader) {
        StringBuilder sb = new StringBuilder();
        BufferedReader br = new BufferedReader(reader);
        try {
            String line;
            while ((line = br.readLine()) != null) {
                // readLine strips line endings and every line, the last included, gets '\n' back,
                // so "a\r\nb" comes out as "a\nb\n".
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            LogUtils.e("FileUtil", "inputStream2String: " + e);
        } finally {
            // Closing the BufferedReader also closes the reader and stream it wraps, so callers
            // who pass a stream in need not close it.
            close(br);
        }
        return sb.toString();
    }

    public static String readFile(String path) throws IOException {
        // Decoded as UTF-8 explicitly, whereas the InputStream overload uses the platform default
        // charset.
        return inputStream2String(new InputStreamReader(new FileInputStream(path), "UTF-8"));
    }

    /** A text file of the app's assets. */
    public static String readStringFromFile(String assetName) {
        try {
            return inputStream2String(ContextHolder.getContext().getAssets().open(assetName));
        } catch (IOException e) {
            LogUtils.e("FileUtil", "readStringFromFile " + assetName + ": " + e);
            return null;
        }
    }

    private static void writeString(File file, String text) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Encoded as UTF-8 to match readFile, which getBeanFromFile uses to read the bean
            // back.
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            LogUtils.e("FileUtil", "write " + file + ": " + e);
        } finally {
            close(out);
        }
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        return saveBitmap(bitmap, new File(path));
    }

    /** Saves as JPEG; true when written. */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return false;
        }
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 is JPEG's highest setting; compress's own result is returned, so false
            // also means the encoder failed.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtils.e("FileUtil", "saveBitmap " + file + ": " + e);
            return false;
        } finally {
            close(out);
        }
    }

    /** Downloads the picture at url into dir (named after the url's last part); true when saved. */
    public static boolean savePic(String url, String dir) throws IOException {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The name is everything after the last slash, e.g. ".../a/b.png" gives "b.png"; a url
        // ending in '/' gives an empty name and falls back to a timestamp with ".jpg".
        String name = url.substring(url.lastIndexOf('/') + 1);
        if (name.isEmpty()) {
            name = System.currentTimeMillis() + ".jpg";
        }
        java.net.HttpURLConnection conn = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = conn.getInputStream();
            out = new FileOutputStream(new File(folder, name));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // true is returned only after the whole body is copied; any IOException propagates to
            // the caller after the finally block closes the streams and disconnects.
            return true;
        } finally {
            close(in);
            close(out);
            conn.disconnect();
        }
    }

    /** Rotation of a photo from its EXIF data, in degrees. */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // A missing tag reads as ORIENTATION_NORMAL, and it, the mirrored orientations and any
            // other value all map to 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotaingImageView(int degree, Bitmap bitmap) {
        // No rotation returns the very same bitmap object, not a copy.
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // filter=true smooths the rotated pixels; the source bitmap is not recycled here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
