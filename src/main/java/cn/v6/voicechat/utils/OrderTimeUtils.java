/*
 * Builds the choices for an order-time picker: hour labels, quarter-hour minute labels, a default
 * start time rounded up to the next quarter hour, and a "today/tomorrow HH:mm" label for a chosen
 * time.
 */
package cn.v6.voicechat.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class OrderTimeUtils {
	/**
	 * Returns a raw-typed list of four quarter-hour labels, which match the steps that
	 * getCurrentOrderTime rounds to.
	 */
	public static List<String> getInitMinutes() {
		List list = new ArrayList<String>();
		list.add("00分");
		list.add("15分");
		list.add("30分");
		list.add("45分");
		return list;
	}

	public static List<String> getInitHours() {
		List list = new ArrayList<String>();
		// Pads single digits, so the labels run "00时" through "23时".
		for (int i = 0; i < 24; i++) {
			if (i < 10) {
				list.add("0" + i + "时");
			} else {
				list.add(i + "时");
			}
		}
		return list;
	}
	
	/**
	 * 获取下单时间，取当前时间+5分钟后的下一个整刻钟
	 */
	public static Calendar getCurrentOrderTime(){
		Calendar calendar = Calendar.getInstance();
		int currentHourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		//下单时间为当前时间+5分钟
		int calculationMinute = minute+5;
		// Uses > 60, not >= 60. For 10:55, 60 is not wrapped and reaches the else branch, giving
		// 11:00. For 10:57, 62 wraps to 2, the hour becomes 11 and the result is 11:15.
		if (calculationMinute>60) {
			calculationMinute = calculationMinute%60;
			// At 23h this sets 24; a lenient Calendar (the default) rolls that to 0h the next day.
			calendar.set(Calendar.HOUR_OF_DAY, currentHourOfDay+1);
		}
		// Example: 10:07 plus 5 is 12, which is below 15, so the result is 10:15.
		if (calculationMinute<15) {
			calendar.set(Calendar.MINUTE, 15);
		}else if (calculationMinute<30) {
			calendar.set(Calendar.MINUTE, 30);
		}else if (calculationMinute<45) {
			calendar.set(Calendar.MINUTE, 45);
		}else {
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.HOUR_OF_DAY, currentHourOfDay+1);
		}
		
		return calendar;
	}
	
	/**
	 * 选择时间的展示格式化
	 */
	public static String getSelectTimeFormat(Calendar calendar){
		Calendar currentCalender = Calendar.getInstance();
		StringBuilder builder = new StringBuilder();
		int selectTimeDay = calendar.get(Calendar.DAY_OF_MONTH);
		int currentDay = currentCalender.get(Calendar.DAY_OF_MONTH);
		// Only the day of month is compared, so any date other than today's is labelled "明天".
		if (selectTimeDay!=currentDay) {
			builder.append("明天 ");
		}else {
			builder.append("今天 ");
		}
		// Locale.US keeps the digits ASCII whatever the device locale.
		SimpleDateFormat format = new SimpleDateFormat("HH:mm",Locale.US);
		builder.append(format.format(calendar.getTimeInMillis()));
		return builder.toString();
	}
}
