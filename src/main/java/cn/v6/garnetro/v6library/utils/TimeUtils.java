/*
 * Converts between epoch timestamps, Date objects and text in many fixed patterns, most with
 * Chinese labels. It also turns elapsed time into relative phrases such as 刚刚 or 分钟前, and
 * durations into countdown strings. Every method is static, and no formatter or calendar is kept
 * in a field: each call builds its own, so the only shared state is the read-only constants.
 * Inputs come in milliseconds, in seconds, or in either form; getMilliSeconds normalises the third
 * kind. Relative-time methods compare against the clock at call time, so repeated calls can return
 * different text.
 */
package cn.v6.garnetro.v6library.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * Durations in milliseconds. DAY is 86,400,000 and turns a millisecond difference into whole
     * days in calculateAge.
     */
    public static final long SECOND = 1000;
    public static final long MINUTE = SECOND * 60;
    public static final long HOUR = MINUTE * 60;
    public static final long DAY = HOUR * 24;

    /**
     * countDownTime compares a second count against both.
     */
    private final static int SECONDS_PER_HOUR = 60 * 60;// 每小时
    /**
     * Counted in seconds, not milliseconds, unlike the public constants above.
     */
    private final static int SECONDS_PER_MINUTE = 60;

    /**
     * Locale.CHINA fixes month and weekday names to Chinese for text patterns. An invalid pattern
     * makes the SimpleDateFormat constructor throw IllegalArgumentException.
     */
    public static String getTime(Date date, String timeFormat) {
        SimpleDateFormat format = new SimpleDateFormat(timeFormat, Locale.CHINA);
        return format.format(date);
    }

    /**
     * 自定义时间类型格式
     *
     * @param time
     * @param timeFormat
     * @return
     */
    public static Date deserializationTime(String time, String timeFormat) {

        SimpleDateFormat format = new SimpleDateFormat(timeFormat, Locale.CHINA);
        // Stays null when parsing fails, so callers must check the result before use.
        Date date = null;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    public static long getDataTime(String timeStr) {
        Date date;
        try {
            // No locale is given, so the default locale and time zone decide how the text is read.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(timeStr);
            // The result is in seconds, not milliseconds. Text that does not parse gives 0.
            return date.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 时间戳转日期 （M月dd日）
     *
     * @param sec 毫秒时间戳
     * @return
     */
    public static String getDate2MDD(long sec) {
        // The argument is milliseconds. M is unpadded and dd is padded, so the fifth day of March
        // prints as 3月05日.
        SimpleDateFormat sdf = new SimpleDateFormat("M月dd日", Locale.CHINA);
        String date = sdf.format(new Date(sec));
        return date;
    }

    /**
     * 时间戳转日期(年月日)
     *
     * @param timestamp
     * @return
     */
    public static String timestamp2Date(long timestamp) {

        Date currentDate = new Date();
        Date chatDate = new Date(timestamp);

        SimpleDateFormat format;

        // getYear returns the year minus 1900, but only equality is tested, so the offset cancels
        // out. A date in the current calendar year omits the year.
        if (currentDate.getYear() == chatDate.getYear()) {

            format = new SimpleDateFormat("M月dd日", Locale.CHINA);
        } else {

            format = new SimpleDateFormat("yyyy年M月dd日", Locale.CHINA);
        }

        return format.format(chatDate);
    }

    /**
     * @param sec 毫秒时间戳
     * @return
     */
    public static String getDateDetailForFigure(long sec) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String date = sdf.format(new Date(sec));

        return date;
    }

    public static String getDateDetailForFigure_HMS(long sec) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String date = sdf.format(new Date(sec));

        return date;
    }

    public static String getDateFormatting(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        return sdf.format(date);
    }

    /**
     * @param sec 毫秒时间戳
     * @return 2015.12.11
     */
    public static String getDateDetailForFigure2(long sec) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        String date = sdf.format(new Date(sec));

        return date;
    }

    /**
     * 通过生日计算年龄
     *
     * @param birthday
     * @return
     */
    public static int calculateAge(String birthday) {
        int age = 0;
        if (!TextUtils.isEmpty(birthday)) {
            // TextUtils.isEmpty is true for null and for "", so both skip parsing and give 0.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date curTime = new Date();
            Date birthTime;
            try {
                birthTime = sdf.parse(birthday);
                // 相差天数
                long time = (curTime.getTime() - birthTime.getTime()) / DAY;
                // Truncates to whole years. Example: 7600 days / 365 = 20.82, which gives 20.
                age = (int) (time / 365f);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return age;
    }

    public static int getAge(String myDate) {
        // Unlike calculateAge, a null birth date throws instead of returning 0.
        if (null == myDate) {
            throw new RuntimeException("出生日期不能为null");
        }

        int year;

        // 得到系统年份，月份
        Date date = null;


        // Parses the compact yyyyMMdd form. A string that does not parse gives an age of 0, as in
        // calculateAge.
        SimpleDateFormat sf = (SimpleDateFormat) DateFormat.getDateInstance();
        sf.applyPattern("yyyyMMdd");
        try {
            date = sf.parse(myDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

        Date nowDate = new Date();
        // Birth and current years are taken as text in the default time zone and parsed back to
        // int for subtraction.
        SimpleDateFormat myDateYear = new SimpleDateFormat("yyyy");
        SimpleDateFormat myDateMonth = new SimpleDateFormat("MMdd");
        String birthhouseYear = myDateYear.format(date);
        String nosysYear = myDateYear.format(nowDate);
        String birthhouseMonth = myDateMonth.format(date);
        String nosysMonth = myDateMonth.format(nowDate);
        int yearn = Integer.parseInt(nosysYear);
        int yearb = Integer.parseInt(birthhouseYear);
        int datei;

        String monthn = nosysMonth;
        String monthb = birthhouseMonth;
        // Both are zero-padded month-and-day strings, so comparing them as text orders them
        // like dates. Example: born on August 20 and run on August 10 gives the year difference
        // minus 1.
        datei = monthn.compareTo(monthb);
        year = yearn - yearb;

        if (datei < 0) {
            year = year - 1;
        }
        // A birth date later than today makes the difference negative, and it is clamped to 0.
        return year < 0 ? 0 : year;
    }

    /**
     * 毫秒转制定格式
     *
     * @param time
     * @param type
     */
    public static String calculateTimeWithLong(long time, String type) {
        // type is a SimpleDateFormat pattern applied to a millisecond timestamp.
        SimpleDateFormat sdf = new SimpleDateFormat(type, Locale.CHINA);
        return sdf.format(new Date(time));
    }

    /**
     * 传入毫秒数计算以下时间字符串
     *
     * @param time
     * @return
     */
    public static String calculateTimeWithLong(long time) {
        // The timestamp goes through yyyy-MM-dd HH:mm:ss text and back, so milliseconds are
        // dropped before the relative phrase is chosen.
        String str = getDateDetailForFigure_HMS(time);
        return calculateTimeWithStr(str);
    }

    /**
     * 计算一下返回字符串类型
     * - 30秒以前显示"刚刚"
     * - 大于30秒小于1分钟以前显示“xx秒前”
     * - 大于1分钟小于1小时显示“xx分钟前”
     * - 大于1小时小于24小时显示“xx小时前”
     * - 大于24小时小于48小时显示”昨天“
     * - 大于48小时且为今年显示“MM月dd日”如：01月29日
     * - 否则显示“去年”、“前年”或“多年前”
     *
     * @param timeStr
     * @param type
     * @return
     */
    public static String calculateTimeWithStr(String timeStr, String type) {
        if (!TextUtils.isEmpty(timeStr)) {

            // type must match timeStr. A parse failure lands in the catch below and yields 很久前.
            SimpleDateFormat sdf = new SimpleDateFormat(type);
            //当前时间
            Date dateTmp = null;
            //消息的来源
            Date created = null;
            try {
                dateTmp = new Date();
                created = sdf.parse(timeStr);
                // Whole seconds since the parsed time. A future time gives a negative interval,
                // which takes the 刚刚 branch.
                long interval = (dateTmp.getTime() - created.getTime()) / 1000;
                // This is a calendar-year difference, not elapsed years. For example, a time from
                // late December seen three days later in January gives year 1, so it returns 去年
                // rather than a date.
                int year = dateTmp.getYear() - created.getYear();
                if (interval < 30) {
                    return "刚刚";
                } else if (interval >= 30 && interval < 60) {
                    // Example: an interval of 45 gives 45秒前.
                    return interval + "秒前";
                } else if (interval >= 60 && interval < 60 * 60) {
                    // Truncates. Example: 150 seconds gives 2分钟前.
                    return interval / 60 + "分钟前";
                } else if (interval >= 60 * 60 && interval < 60 * 60 * 24) {
                    return interval / 3600 + "小时前";
                } else if (interval >= 60 * 60 * 24 && interval < 60 * 60 * 24 * 2) {
                    return "昨天";
                } else if (interval >= 60 * 60 * 24 * 2 && year == 0) {
                    // Both fields are padded, for example 01月29日.
                    sdf = new SimpleDateFormat("MM月dd日");
                    return sdf.format(created);
                } else if (year == 1) {
                    return "去年";
                } else if (year == 2) {
                    return "前年";
                } else {
                    return "多年前";
                }

            } catch (Exception e) {
                e.printStackTrace();
                return "很久前";
            }
        }
        return "很久前";
    }

    /**
     * 按"yyyy-MM-dd HH:mm:ss"格式解析后计算时间字符串
     *
     * @param timeStr
     * @return
     */
    public static String calculateTimeWithStr(String timeStr) {

        return calculateTimeWithStr(timeStr, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 将long类型的时间转换为**年**月**日的时间格式
     *
     * @param time
     * @return
     */
    public static String switch2ChineseDateWithLong(long time) {

        // The Calendar uses the default time zone, which decides which day the millisecond value
        // falls on.
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(time);

        Formatter f = new Formatter(Locale.CHINA);
        // %1$ reuses the single argument for every field. tm and td are zero-padded, so the fifth
        // of February prints as the four-digit year followed by 02月05日.
        String date = f.format("%1$tY年%1$tm月%1$td日", ca).toString();

        // toString is taken before close, because a closed Formatter throws
        // FormatterClosedException on toString.
        f.close();

        return date;
    }

    /**
     * 整数左边补零至两位
     *
     * @return
     */
    public static String LeftPad_Tow_Zero(int data) {

        // The 00 pattern pads to at least two digits: 7 gives 07, 123 stays 123, and -5 gives -05.
        DecimalFormat df = new DecimalFormat("00");

        return df.format(data);
    }


    /**
     * 获得当前时间【精确到分】
     *
     * @return
     */
    public static String getCurentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date = sdf.format(new Date());
        return date;
    }

    public static String getCurentTimeDT() {
        // Produces the compact yyyyMMdd form that getAge parses.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String date = sdf.format(new Date());
        return date;
    }


    public static boolean isExpired(int time) {

        boolean expired = false;

        try {

            Date date = new Date();
            if (date.getTime() < System.currentTimeMillis()) {
                expired = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return expired;
    }

    public static String getCurentTime2YMDD(){

        Calendar mcalendar = Calendar.getInstance();
        // Calendar months are 0-based, hence the +1. No field is padded, so the fifth of March
        // appears as 3月5日 after the year.
        String str = mcalendar.get(Calendar.YEAR) + "年" + (mcalendar.get(Calendar.MONTH) + 1) + "月" + mcalendar.get(Calendar.DAY_OF_MONTH) + "日";


        return str;
    }

    @SuppressLint("SimpleDateFormat")
    public static String timeFormat(long time) {

        if (time > 0) {

            // time is in seconds. Zero or negative values skip straight to 很久前.
            Date sendDate = new Date(time * 1000);

            try {


                //当前时间
                Date dateTmp = null;
                dateTmp = new Date();
                long interval = (dateTmp.getTime() - sendDate.getTime()) / 1000;
                int year1 = dateTmp.getYear();
                int year2 = sendDate.getYear();
                if (interval < 30) {
                    return "刚刚";
                } else if (interval >= 30 && interval < 60) {
                    // From 30 to 59 seconds the phrase rounds up to 1分钟前 instead of counting
                    // seconds.
                    return "1分钟前";
                } else if (interval >= 60 && interval < 60 * 60) {
                    return interval / 60 + "分钟前";
                } else if (interval >= 60 * 60 && interval < 60 * 60 * 24) {
                    return interval / 3600 + "小时前";
                } else if (interval >= 60 * 60 * 24 && interval < 60 * 60 * 24 * 30) {
                    return interval / (3600 * 24) + "天前";
                } else if (interval >= 60 * 60 * 24 * 30 && interval < 60 * 60 * 24 * 360) {
                    // Months are 30-day blocks. Example: 100 days is 8,640,000 seconds, and
                    // dividing by 2,592,000 gives 3个月前. From 360 days on, the result is 很久前.
                    return interval / (3600 * 24 * 30) + "个月前";

                } else {
                    return "很久前";
                }

            } catch (Exception e) {
                e.printStackTrace();
                return "很久前";
            }
        }
        return "很久前";
    }

    @SuppressLint("SimpleDateFormat")
    public static String timeFormat2(long time) {

        if (time > 0) {

            // The buckets repeat those of timeFormat, so a change to one is not carried into the
            // other.
            Date sendDate = new Date(time * 1000);

            try {


                //当前时间
                Date dateTmp = null;
                dateTmp = new Date();
                long interval = (dateTmp.getTime() - sendDate.getTime()) / 1000;
                int year1 = dateTmp.getYear();
                int year2 = sendDate.getYear();
                if (interval < 30) {
                    return "刚刚";
                } else if (interval >= 30 && interval < 60) {
                    return "1分钟前";
                } else if (interval >= 60 && interval < 60 * 60) {
                    return interval / 60 + "分钟前";
                } else if (interval >= 60 * 60 && interval < 60 * 60 * 24) {
                    return interval / 3600 + "小时前";
                } else if (interval >= 60 * 60 * 24 && interval < 60 * 60 * 24 * 30) {
                    return interval / (3600 * 24) + "天前";
                } else if (interval >= 60 * 60 * 24 * 30 && interval < 60 * 60 * 24 * 360) {
                    return interval / (3600 * 24 * 30) + "个月前";

                } else {
                    return "很久前";
                }

            } catch (Exception e) {
                e.printStackTrace();
                return "很久前";
            }
        }
        return "很久前";
    }

    public static String getTodayOrYesterday(Date startDate) {

        String pattern;

        TimeZone timeZone = Calendar.getInstance().getTimeZone();

        // The raw offset turns UTC milliseconds into local day numbers. getRawOffset leaves out
        // daylight saving time.
        int offset = timeZone.getRawOffset();
        // Despite its name, minute holds today's day index, counted in whole days since the epoch.
        long minute = (System.currentTimeMillis() + offset) / (1000 * 3600 * 24);
        // This is the day difference from today. Example: a time earlier today gives 0 and 今天, and
        // one from the previous local day gives -1 and 昨天.
        long days = (startDate.getTime() + offset) / (1000 * 3600 * 24) - minute;

        if (days == 0) {
            pattern = "今天 MM月dd日  HH:mm";
        } else if (days == -1) {
            pattern = "昨天 MM月dd日  HH:mm";
        } else if (days == 1) {
            pattern = "明天 MM月dd日  HH:mm";
        } else if (days == 2) {
            pattern = "后天 MM月dd日  HH:mm";
        } else {
            // Differences of three or more days ahead, or two or more days back, get no label.
            pattern = "MM月dd日  HH:mm";
        }
        SimpleDateFormat sdf2 = new SimpleDateFormat(pattern, Locale.CHINA);
        String dateStr = sdf2.format(startDate);

        return dateStr;
    }

    public static String calculateTimeWithStrTwo(long seconds, int status) {

        if (seconds > 0) {

            // seconds is converted to milliseconds for formatting. Values of zero or less return
            // 很久前.
            Date date = new Date(1000 * seconds);

            try {

                String pattern = null;
                // The buckets test the seconds elapsed since the argument.
                long elapsed = System.currentTimeMillis() / 1000 - seconds;
                // The buckets are 24-hour windows counted back from now, not calendar days. An
                // elapsed time of 30,000 seconds therefore shows 今天 even if it was the previous
                // evening. Future timestamps fall to the MM月dd日 pattern.
                if (elapsed >= 0 && elapsed < 24 * 60 * 60) {
                    pattern = "今天 HH:mm";
                } else if (elapsed >= 24 * 60 * 60 && elapsed < 48 * 60 * 60) {
                    pattern = "昨天  HH:mm";
                } else {
                    pattern = "MM月dd日 HH:mm";
                }

                SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
                String str = sdf.format(date);

                return str;


            } catch (Exception e) {
                e.printStackTrace();
                return "很久前";
            }
        }
        return "很久前";

    }

    public static Calendar getCalendar() {
        // Each call returns a separate Calendar in the default zone and locale, so the two
        // calendars below can be changed independently.
        return Calendar.getInstance();
    }

    /**
     * Returns either a label or the literal text MM月dd日, not a formatted date. 昨天 is returned when
     * date1 falls on the calendar day before date2, 今天 when both fall on the same day, otherwise
     * MM月dd日.
     */
    public static String distanceTodayOrYesterDay(Date date1, Date date2) {
        String dates;
        Calendar calendar = getCalendar();
        Calendar calendar2 = getCalendar();
        calendar.setTime(date1);
        calendar2.setTime(date2);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        int year2 = calendar2.get(Calendar.YEAR);
        int month2 = calendar2.get(Calendar.MONTH) + 1;
        int date2d = calendar2.get(Calendar.DAY_OF_MONTH);
        // Adding a day lets Calendar handle month and year rollover. Date1 on the last day of a
        // month becomes the first of the next month, which is compared with date2 below.
        calendar.add(Calendar.DATE, 1);
        int date1d = calendar.get(Calendar.DAY_OF_MONTH);
        // Checked before the same-day case, so a day-before match wins.
        if (calendar.get(Calendar.YEAR) == year2 && calendar.get(Calendar.MONTH) + 1 == month2
                && date1d == date2d) {
            return "昨天";
        }
        if (year == year2 && month == month2 && date == date2d) { // 当天逻辑
            dates = "今天";
        } else {
            dates = "MM月dd日 ";
        }
        return dates;

    }

    public static String countDownTime(long millis, String pattern1, String pattern2, String pattern3) {

        // The milliseconds are truncated to whole seconds. The three patterns are inserted after
        // hours, minutes and seconds.
        long second = millis / 1000;

        long minutes;
        long seconds;
        String time;
        if (second < SECONDS_PER_MINUTE) {
            // 秒
            time = "00" + pattern1 + "00" + pattern2 + (second < 10 ? ("0" + second) : second) + pattern3;

        } else if (second < SECONDS_PER_HOUR) {
            // 分钟
            seconds = second % 60;
            minutes = second / 60;
            if (seconds == 0) {
                time = "00" + pattern1 + (minutes < 10 ? ("0" + minutes) : minutes) + pattern2 + "00" + pattern3;

            } else {
                time = "00" + pattern1 + (minutes < 10 ? ("0" + minutes) : minutes) + pattern2 + (seconds < 10 ? ("0" + seconds) : seconds) + pattern3;

            }


        } else {
            // 小时
            long hours;
            // Example: 3,725,000 ms is 3725 seconds. That gives hours 1, minutes 125 / 60 = 2 and
            // seconds 5, so with ":" ":" "" the result is 01:02:05. Hours are not capped, so 100
            // hours prints as 100.
            seconds = second % 60;
            minutes = second % 3600 / 60;
            hours = second / 3600;
            if (seconds == 0) {
                if (minutes == 0) {
                    time = (hours < 10 ? ("0" + hours) : hours) + pattern1 + "00" + pattern2 + "00" + pattern3;
                } else {
                    time = (hours < 10 ? ("0" + hours) : hours)
                            + pattern1
                            + (minutes < 10 ? ("0" + minutes) : minutes)
                            + pattern2
                            + "00" + pattern3;
                }

            } else {
                time = (hours < 10 ? ("0" + hours) : hours)
                        + pattern1
                        + (minutes < 10 ? ("0" + minutes) : minutes)
                        + pattern2
                        + (seconds < 10 ? ("0" + seconds) : seconds)
                        + pattern3;
            }

        }
        return time;
    }

    public static String countDownTime2(long millis, String pattern1, String pattern2) {

        // There is no hour field, so minutes keep growing. Example: 3,725,000 ms gives 62,
        // pattern1, 05, pattern2.
        long second = millis / 1000;
        long minutes;
        long seconds;
        String time;
        if (second < SECONDS_PER_MINUTE) {
            // 秒
            time = "00" + pattern1 + (second < 10 ? ("0" + second) : second) + pattern2;
        } else {
            // 分钟
            seconds = second % 60;
            minutes = second / 60;
            if (seconds == 0) {
                time = (minutes < 10 ? ("0" + minutes) : minutes) + pattern1 + "00" + pattern2;

            } else {
                time = (minutes < 10 ? ("0" + minutes) : minutes) + pattern1 + (seconds < 10 ? ("0" + seconds) : seconds) + pattern2;

            }
        }
        return time;
    }


    public static String countDownTime3(String millis) {
        String time3 = "";
        if (TextUtils.isEmpty(millis)){
            return time3;
        }

        // The string is read as whole seconds. Text that is not an integer makes Integer.parseInt
        // throw NumberFormatException.
        int mm = Integer.parseInt(millis);

        int hours=mm/3600;
        int minutes=(mm%3600)/60;
        int seconds=mm%60;

        int timeDays=0;
        if (hours>=24){
            timeDays=hours/24;
        }
        int countHours=hours%24;

        // Example: "93784" is 26 hours, 3 minutes and 4 seconds. That makes 1 day and 2 hours,
        // giving 1天2小时3分. The day part appears only when hours reach 24.
        time3=timeDays==0?(getDoubleStr(countHours)+"小时"+getDoubleStr(minutes)+"分"):(""+timeDays+"天"+getDoubleStr(countHours)+"小时"+getDoubleStr(minutes)+"分");


        return time3;
    }

    private static String getDoubleStr(int mm){
        // Returns plain decimal text with no padding: 5 gives 5.
        return String.valueOf(mm);
    }

    public static long computeDay(long millis) {

        // Truncates to whole days, so one millisecond short of a day gives 0. The divisor
        // 86,400,000 fits in an int.
        return millis / (24 * 60 * 60 * 1000);
    }

    public static String getInterval(long time) {
        // time is in seconds. A future time clamps to an interval of 0 and shows 刚刚.
        Date c = new Date(time * 1000);
        long interval = System.currentTimeMillis() / 1000 - time;
        if (interval <= 0)
            interval = 0;
        String formatTime = "0";
        if (interval == 0) {
            formatTime = "刚刚";

        } else if (interval < 30) {
            formatTime = interval + "秒以前";
        } else if (interval >= 30 && interval < 60) {
            formatTime = "半分钟前";
        } else if (interval >= 60 && interval < 60 * 60) {
            formatTime = interval / 60 + "分钟前";
        } else if (interval >= 60 * 60 && interval < 60 * 60 * 24) {

            long computeTime = (interval / 60) / 60;
            // Up to 3 hours shows a count. From 4 to 23 hours shows 今天 plus the clock time, judged
            // by elapsed hours rather than by calendar day. Example: 14,400 seconds gives
            // computeTime 4, so the today form is used.
            if (computeTime <= 3) {
                formatTime = computeTime + "小时前";
            } else {
                formatTime = "今天" + getFormatTime(c, "HH:mm");
            }
        } else if (interval >= (60 * 60 * 24)
                && interval <= (60 * 60 * 24 * 2)) {
            // An interval of exactly two days matches here first, because this range is inclusive
            // at both ends.
            formatTime = "昨天" + getFormatTime(c, "HH:mm");
        } else if (interval >= (60 * 60 * 24 * 2)
                && interval <= (60 * 60 * 24 * 7)) {
            long computeTime = ((interval / 60) / 60) / 24;
            formatTime = computeTime + "天前";
        } else if (interval >= (60 * 60 * 24 * 7)) {
            // Seven days or more shows month, day and time without the year.
            formatTime = getFormatTime(c, "MM月dd日 HH:mm");
        } else if (interval >= (60 * 60 * 24 * 365)) {
            formatTime = getFormatTime(c, "MM月dd日 HH:mm");
        }
        return formatTime;
    }

    public static String getFormatTime(Date c, String format) {
        // Uses the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(c);
    }

    /**
     * 将毫秒数换算成00：00格式的时间
     *
     * @param milliseconds
     * @return
     */
    public static String formatMillisecond(long milliseconds) {
        // Minutes are not wrapped into hours. Example: 3,725,000 ms gives 62:05.
        long minutes = (milliseconds / 1000) / SECONDS_PER_MINUTE;
        long seconds = (milliseconds / 1000) % SECONDS_PER_MINUTE;
        if (minutes > 0) {
            return autoGenericCode(minutes) + ":" + autoGenericCode(seconds);
        } else {
            return "00:" + autoGenericCode(seconds);
        }
    }

    /**
     * 不足两位补0
     *
     * @param code
     * @return
     */
    public static String autoGenericCode(long code) {
        String result;
        // Single-digit values get a leading 0, such as 7 becoming 07. Values of 10 or more are
        // left as they are.
        if (code < 10) {
            result = "0" + code;
        } else {
            result = String.valueOf(code);
        }
        return result;
    }

    public static String getStringTime(long timeStamp, String format) {
        long time = timeStamp;

        // The timestamp may be in seconds, milliseconds or microseconds. It is normalised to
        // milliseconds first.
        time = getMilliSeconds(time);
        Date date = new Date(time);
        SimpleDateFormat formatter = new SimpleDateFormat(format);

        return formatter.format(date);
    }

    /**
     * Guesses the unit from the size of the value. Values above 9,999,999,999,999 are divided by
     * 1000 as microseconds. Values below 1,000,000,000,000 are multiplied by 1000 as seconds.
     * Anything in between is kept as milliseconds. Example: 1,500,000,000 becomes
     * 1,500,000,000,000.
     */
    public static long getMilliSeconds(long timeStamp) {
        long time = timeStamp;
        //判断是不是毫秒

        if (time > 9999999999999L) {

            //说明时间时间戳是微秒
            time = time / 1000;
        } else if (time < 1000000000000L) {
            //说明时间时间戳是秒
            time = time * 1000;
        }
        return time;
    }

    public static String getDateDetailForFigure3(long sec) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date(sec));

        return date;
    }

    public static String getDateDetailForFigure4(long sec) {
        // In SimpleDateFormat, WW is the week within the month, so the last field is a week
        // number, not a day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-WW");
        String date = sdf.format(new Date(sec));

        return date;
    }

    public static String getDateForTime(long time) {
        time = getMilliSeconds(time);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date(time));

        return date;
    }

    public static String getDateForTime_MMDD(long time) {
        time = getMilliSeconds(time);

        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        String date = sdf.format(new Date(time));

        return date;
    }

    public static String getDateForTime_MMDD1(long time) {
        time = getMilliSeconds(time);

        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        String date = sdf.format(new Date(time));

        return date;
    }

    public static String getMMDD(String time) {
        long mtime = SafeNumberSwitchUtils.switchLongValue(time);
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
        // The parsed value is taken as seconds and multiplied by 1000 before formatting.
        String date = sdf.format(new Date(mtime * 1000));
        return date;
    }

    public static String getOfflineTime(long time) {
        String dateStr = "";
        // time is an elapsed count in seconds. Zero, negatives and anything of 30 days or more all
        // give 30天前.
        if (time > 0 && time < 60) {
            dateStr = time + "秒前";
        } else if (time >= 60 && time < 60 * 60) {
            dateStr = time / 60 + "分钟前";
        } else if (time >= 60 * 60 && time < 60 * 60 * 24) {
            dateStr = time / (60 * 60) + "小时前";
        } else if (time >= 60 * 60 * 24 && time < 60 * 60 * 24 * 30) {
            dateStr = time / (60 * 60 * 24) + "天前";
        } else {
            dateStr = "30天前";
        }
        return dateStr;
    }

    public static String getOfflineTimeFor30Second(long time) {

        String dateStr = "";
        // The same cap at 30 seconds: 0, negatives and values of 30 or more give 30秒前.
        if (time > 0 && time < 30) {
            dateStr = time + "秒前";
        } else {
            dateStr = "30秒前";
        }

        return dateStr;
    }

    public static StringBuilder setDateType(final StringBuilder mSBDateType, int year, int month, int day) {
        //拼凑date
        mSBDateType.delete(0, mSBDateType.length());
        mSBDateType.append(year);
        if (month < 10) {
            mSBDateType.append(0);
            mSBDateType.append(month);
            if (day < 10) {
                mSBDateType.append(0);
                mSBDateType.append(day);
            } else {
                mSBDateType.append(day);
            }
        } else {
            mSBDateType.append(month);
            if (day < 10) {
                mSBDateType.append(0);
                mSBDateType.append(day);
            } else {
                mSBDateType.append(day);
            }
        }
        return mSBDateType;
    }

    public static String formatMS(String second) {
        long msecond = SafeNumberSwitchUtils.switchLongValue(second);
        // Minutes are not wrapped into hours, and padding is based on length. Example: 125 gives
        // 02:05 and 6000 gives 100:00.
        String min = String.valueOf(msecond / 60);
        String sec = String.valueOf(msecond % 60);
        if (min.length() == 1) {
            min = "0" + min;
        }

        if (sec.length() == 1) {
            sec = "0" + sec;
        }

        return min + ":" + sec;
    }
}
