package cn.v6.garnetro.utils;

import android.text.TextUtils;

import cn.v6.garnetro.v6library.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts for chats, lists and players. Server times in seconds or microseconds (the IM's tm) are
 * turned into milliseconds by getMilliSeconds.
 */
public class DateUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** A time in seconds or microseconds is turned into milliseconds; milliseconds stay (as TimeUtils reads them). */
    public static long getMilliSeconds(long time) {
        return TimeUtils.getMilliSeconds(time);
    }

    /** The current time, e.g. for "last updated". */
    public static String getStringDates() {
        return format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
    }

    /** "mm:ss" of a duration in milliseconds. */
    public static String getMinuteFromMillisecond(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Player time: "mm:ss", or "h:mm:ss" from an hour on. */
    public static String millisToString(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /** "yyyy-MM-dd" of a server time (seconds or milliseconds). */
    public static String getyMdTime(long time) {
        return format("yyyy-MM-dd", getMilliSeconds(time));
    }

    /** "HH:mm" of a server time given as text (seconds or milliseconds). */
    public static String getDateDetailForFigure(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            return format("HH:mm", getMilliSeconds(Long.parseLong(time.trim())));
        } catch (NumberFormatException e) {
            return time;
        }
    }

    /** "HH:mm" of a server time (seconds or milliseconds). */
    public static String getDateDetailForFigure(long time) {
        return format("HH:mm", getMilliSeconds(time));
    }

    public static boolean isInAnotherDay(long time, long otherTime) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(time);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(otherTime);
        return a.get(Calendar.YEAR) != b.get(Calendar.YEAR)
                || a.get(Calendar.DAY_OF_YEAR) != b.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean longThan2minutes(long time, long otherTime) {
        return Math.abs(time - otherTime) > 2 * MINUTE;
    }

    /** Chat time: "HH:mm" today, "昨天 HH:mm", "MM-dd HH:mm" this year, else the full date. */
    public static String getTimeInfoInChat(long time) {
        long now = System.currentTimeMillis();
        if (!isInAnotherDay(time, now)) {
            return format("HH:mm", time);
        }
        if (!isInAnotherDay(time, now - DAY)) {
            return "昨天 " + format("HH:mm", time);
        }
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(time);
        if (a.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return format("MM-dd HH:mm", time);
        }
        return format("yyyy-MM-dd HH:mm", time);
    }

    /** List time: "刚刚", "n分钟前", "n小时前", then as in a chat. */
    public static String getTimeInfo(long time) {
        long millis = getMilliSeconds(time);
        long diff = System.currentTimeMillis() - millis;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY && !isInAnotherDay(millis, System.currentTimeMillis())) {
            return diff / HOUR + "小时前";
        }
        return getTimeInfoInChat(millis);
    }
}
