/*
 * Static helpers for the small-video screens: time and count formatting, a saved playback position
 * per key in shared preferences, a double-click guard, the keyboard-hide test, file MD5, saving a
 * bitmap as JPEG, and the player layout size. The size helpers work as a pair: getPlayerHeight
 * returns a 16:9 height from the screen width, or -1 when the screen is taller than that, and in
 * that case it stores a width taken from the screen height in mPlayerLayoutWidth, which
 * getPlayerWidth returns. The click guard shares static state, lastClickTime and the two flags,
 * across all callers.
 */
package cn.v6.smallvideo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;

import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.security.MessageDigest;
import java.text.NumberFormat;
import java.util.Formatter;
import java.util.Locale;

public class SmallVideoUtils {

    /**
     * SIZE_BIG, SIZE_MIDDLE and SIZE_SMALL are display-size ids; the WIDTH and HEIGHT constants
     * are pixel sizes converted from dp when the class loads.
     */
    public static final int SIZE_BIG = 100;
    public static final int WIDTH_MIDDLE = DensityUtil.dip2px(300);
    public static final int HEIGHT_MIDDLE = DensityUtil.dip2px(533.5f);
    public static final int SIZE_MIDDLE= 101;
    //小窗口视频小尺寸大小
    public static final int WIDTH_SMALL = DensityUtil.dip2px(100);
    /**
     * 100 x 178 dp, like 300 x 533.5 dp above, is close to a 9:16 portrait frame.
     */
    public static final int HEIGHT_SMALL = DensityUtil.dip2px(178);
    public static final int SIZE_SMALL = 102;

    /**
     * The double-click guard is active only while both flags are true; if either is false,
     * isFastDoubleClick always returns false.
     */
    public static boolean hasData = true;
    public static boolean clickbale = true;

    /**
     * Time of the last click that isFastDoubleClick let through.
     */
    private static long lastClickTime;
    /**
     * 0 means not computed yet; -1 means the width is not fixed here and the height comes from the
     * screen width instead.
     */
    protected static int mPlayerLayoutWidth;
    //触摸失效的距离
    private static final int touchSlop = ViewConfiguration.get(ContextHolder.getContext()).getScaledTouchSlop();
    @Retention(RetentionPolicy.SOURCE)
    public @interface DisplaySize{}

    /**
     * 格式化时间表示 1:02:33 或 01:21
     *
     * @param time
     */
    public static String formatTime(long time) {
        // Input is in milliseconds; zero, negative values and anything of 24 hours or more all
        // show as "00:00".
        if (time <= 0 || time >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        // Example: 3753000 ms gives 3753 s, so minute 62, hour 1, second 33, then minute 62 % 60 =
        // 2, giving "1:02:33"; 81000 ms gives "01:21".
        time /= 1000;
        long minute = time / 60;
        long hour = minute / 60;
        long second = time % 60;
        minute %= 60;
        StringBuilder stringBuilder = new StringBuilder();
        // The hour is not zero-padded, and the whole result uses the default locale's digits.
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        if (hour > 0) {
            return mFormatter.format("%d:%02d:%02d", hour, minute, second).toString();
        } else {
            return mFormatter.format("%02d:%02d", minute, second).toString();
        }
    }

    public static void savePlayPosition(Context context, String key, int position) {
        SharedPreferences preferences = context.getSharedPreferences("NICE_VIDEO_PALYER_PLAY_POSITION", Context.MODE_PRIVATE);
        // apply() writes in the background, and the value is kept per key in the preference file
        // shared with getSavedPlayPosition.
        preferences.edit().putInt(key, position).apply();
    }

    public static int getSavedPlayPosition(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("NICE_VIDEO_PALYER_PLAY_POSITION", Context.MODE_PRIVATE);
        // A key that was never saved returns 0, which is the start of the video.
        return preferences.getInt(key, 0);
    }


    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Counts as a double click only within 400 ms of the last click that was let through. A
        // rejected click does not reset the time: a click at 1000 passes, 1300 is rejected, and
        // 1450 (450 ms later) passes. A gap of 0 or less is never counted as fast.
        if (hasData && clickbale && 0 < timeD && timeD < 400) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /** 描述: 点击edittext之外时将键盘隐藏掉
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Only an EditText can ask for the keyboard to hide; null or any other view returns false.
        if (v != null && (v instanceof EditText)) {
            Rect leftTop = new Rect();
            v.getGlobalVisibleRect(leftTop);
            int left = leftTop.left;
            int top = leftTop.top;
            int bottom = leftTop.bottom;
            int right = leftTop.right;
            // The comparisons are strict, so a touch exactly on the EditText's edge counts as
            // outside and returns true.
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }

        return false;
    }

    /** 描述: 获取文件的MD5值
     */
    public static String fileMd5(String filePath) {
        // Reads the file 1024 bytes at a time.
        return fileMd5(filePath, 1024);
    }

    public static String fileMd5(String filePath, int len) {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(filePath);
            byte[] buffer = new byte[len];
            int length;
            // The digest is fed chunk by chunk, so large files are never held in memory at once;
            // the result is 32 lowercase hex characters.
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            while ((length = fileInputStream.read(buffer)) != -1) {
                md5.update(buffer, 0, length);
            }
            return bytesToHexString(md5.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            fileStreamClose(fileInputStream);
        }
    }

    public static String bytesToHexString(byte[] src) {
        if (src == null) {
            // A null array gives "" rather than null.
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : src) {
            // Masking makes a negative byte positive, e.g. -13 becomes 0xF3 and prints as "f3";
            // values below 0x10 get a leading zero, so 0x0A prints as "0a".
            int v = b & 0xFF;
            String hv = Integer.toHexString(v);
            if (v < 0x10) {
                stringBuilder.append("0");
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * Null-safe, and any error from close is only printed, never rethrown.
     */
    public static void fileStreamClose(FileInputStream fileInputStream) {
        if (fileInputStream != null) {
            try {
                fileInputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 描述: 将float类型转换成string类型
     * @param number 要转换的float数值 decimalDigits 小数位数
     */
    public static String floatToString(float number, int decimalDigits) {
        // Uses the default locale, so grouping separators appear and decimals are rounded
        // half-even and trailing zeros dropped: 12.5f with 0 digits gives "12".
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(decimalDigits);
        return numberFormat.format(number);
    }

    /**
     * 描述: 保存图片
     * @param bitmap 图片文件 fileName 指定的名称
     */
    public static String saveBitmap(Bitmap bitmap, String fileName) {
        // The file is named fileName plus ".jpg" in garnetro/pics under the path from
        // FileUtil.getSdCard().
        String path = FileUtil.getSdCard() + "/garnetro/pics/";
        File file = null;
        try {
            file = new File(path + fileName + ".jpg");
            // The parent folders and the file are created only when it does not exist yet; an
            // existing file of the same name is overwritten.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // Written as JPEG at quality 100; the stream is closed in finally even if compress
                // or flush throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
    /** 描述: 将数字显示  大于10000转换为万单位
     */
    public static String convertNum(int num) {
        if (num >= 10000) {
            // Shows one decimal, cut off and not rounded: 123456 gives 12 + "." + 3456 / 1000 = 3,
            // so "12.3万", and 10999 gives "1.0万".
            return num / 10000 + "." + num % 10000 / 1000 + "万";
        } else {
            return String.valueOf(num);
        }
    }

    private static int computeWidthFromScreenHeight() {
        Context context = ContextHolder.getContext();
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Width for a 9:16 frame that fills the screen height, using integer division: a height of
        // 1920 gives 1080.
        return dm.heightPixels * 9 / 16;
    }

    private static int computeHeightFromScreenWidth() {
        Context context = ContextHolder.getContext();
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Height for a 16:9 frame that fills the screen width: 1080 gives 1920.
        int height = dm.widthPixels * 16 / 9;
        // Returns -1 when the screen is taller than that height: 1080 x 2340 gives -1, while 1080
        // x 1920 gives 1920, since 1920 is not greater than 1920.
        return dm.heightPixels > height ? -1 : height;
    }

    /**
     * 描述: 获取播放器布局的宽度
     */
    public static int getPlayerWidth() {
        // getPlayerHeight sets mPlayerLayoutWidth only when it returns -1, so after it runs a 0
        // means the height can be derived from the width.
        if (mPlayerLayoutWidth == 0) {
            getPlayerHeight();
        }
        if (mPlayerLayoutWidth == 0) {
            // Saves -1 in that case, so later calls skip the calculation and return -1 directly.
            mPlayerLayoutWidth = -1;
        }
        return mPlayerLayoutWidth;
    }

    /**
     * 描述: 获取播放器的高度
     */
    public static int getPlayerHeight() {
        // As a side effect, stores the screen-height-based width in mPlayerLayoutWidth when the
        // height cannot be used.
        int height = computeHeightFromScreenWidth();
        if (height == -1) {
            mPlayerLayoutWidth = computeWidthFromScreenHeight();
            height = -1;
        }
        return height;
    }

}
