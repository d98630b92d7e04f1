/*
 * Splits a string into its first run of digits and the text left after removing that run, using
 * "1" when there are no digits.
 */
package cn.v6.voicechat.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	public static String[] formatUnit(String len) {
		String[] array = new String[2];
		Pattern pattern = Pattern.compile("\\d+");// 正则表达式
		Matcher matcher = pattern.matcher(len);
		// The result of find is ignored; if nothing matched, group throws IllegalStateException,
		// which is caught below.
		matcher.find();
		String tvNum = "1";
		try {
			tvNum = matcher.group();
		} catch (Exception e) {
			tvNum = "1";
		}
		array[0] = tvNum;
		// replace removes every occurrence of the digits. For example, "30分钟" gives ["30", "分钟"].
		array[1] = len.replace(tvNum, "");
		return array;
	}
}
