/*
 * Turns a Unix time given in seconds as a decimal string into a short display label. The
 * two-argument dateToStr parses both strings into milliseconds and chooses a label by the gap and
 * the calendar: "刚刚", minutes ago, time of day, month-day-time, or the full date. The one-argument
 * form uses the current clock as the reference. The format helpers use the default time zone.
 */
package cn.v6.garnetro.v6library.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DynamicDateUtils {
	
	private static final String TAG = "DynamicDateUtils";
	
	public static String dateToStr(String date){
		String now = "" + System.currentTimeMillis() / 1000;
		return dateToStr(date, now);
	}
	
	public static String dateToStr(String date, String nowtv){
		String rettv = "";
		// Empty input or a leading zero (including "0" itself) gives an empty label.
		if(TextUtils.isEmpty(date)||date.startsWith("0"))return "";
		long datetv  = 0l;
		try{
			// Appending "000" turns seconds into milliseconds as text, e.g. "1600000000" becomes
			// 1600000000000; a non-numeric string returns the empty label.
			datetv = Long.parseLong(date+"000");
		}catch(NumberFormatException e){
			e.printStackTrace();
			return rettv;
		}
		// Without a usable reference time, the full date format is used instead of a relative one.
		if(TextUtils.isEmpty(nowtv)||nowtv.startsWith("0"))return allDateFormat(datetv);
		long now  = 0l;
		try{
			now = Long.parseLong(nowtv+"000");
		}catch(NumberFormatException e){
			e.printStackTrace();
			return allDateFormat(datetv);
		}
		long time = now - datetv;
		// A future date gives a negative gap and so also shows as "刚刚".
		if(time < 60 * 1000){
			/** 1分钟内 */
			rettv = "刚刚";
		}else if(time < 60 * 60 * 1000){
			/** 1小时内 */
			rettv = (int)(time / (1000 * 60)) + "分钟前";
		}else if(isInAnotherDay(datetv, now)){
			// Reached only for gaps of an hour or more, e.g. three hours earlier on the same day
			// shows just "HH:mm".
			rettv = todayDateFormat(datetv);
		}else if(isInAnotherYear(datetv, now)){
			rettv = thisYearDateFormat(datetv);
		}else{
			rettv = allDateFormat(datetv);
		}
		return rettv;
	}
	
	// Returns true when both timestamps fall in the same year
	private static boolean isInAnotherYear(long datetv, long now) {
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy");
		String datestr = sdf.format(new Date(datetv));
		String nowstr = sdf.format(new Date(now));
		if (datestr.equals(nowstr)) {
			return true;
		}
		return false;
	}

	public static String allDateFormat(long datetv){
		SimpleDateFormat sdf = new SimpleDateFormat(
		"yyyy-MM-dd HH:mm");
		return sdf.format(new Date(datetv));
	}
	
	public static String thisYearDateFormat(long datetv){
		SimpleDateFormat sdf = new SimpleDateFormat(
		"MM-dd HH:mm");
		return sdf.format(new Date(datetv));
	}
	
	public static String todayDateFormat(long datetv){
		SimpleDateFormat sdf = new SimpleDateFormat(
				"HH:mm");
		return sdf.format(new Date(datetv));
	}
	
	// Returns true when both timestamps fall on the same calendar day
	public static boolean isInAnotherDay(long datetv, long now){
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
		calendar.setTime(new Date(datetv));
		int date = calendar.get(Calendar.DAY_OF_YEAR);
		Calendar calendar2 = Calendar.getInstance(TimeZone.getDefault());
		calendar2.setTime(new Date(now));
		int nowDate = calendar2.get(Calendar.DAY_OF_YEAR);
		return calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && date == nowDate;
	}
}
