/*
 * Builds styled text for display: two helpers attach spans to every digit in a string, and a third
 * shortens long strings with a trailing ellipsis.
 */
package cn.v6.garnetro.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringFromatUtil {

	/**
	 * 格式化数字颜色
	 */
	public static SpannableString formatNumberColor(String text, String colorValue) {
		SpannableString ss = new SpannableString(text);
		// The pattern matches one digit at a time, so a run like "12" gets its own pair of spans
		// per character; for "ab12" the spans cover [2,3) and [3,4).
		Pattern p = Pattern.compile("[0-9]", Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(text);
		while (m.find()) {
			int start = m.start(0);
			int end = m.end(0);
			ss.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Color.parseColor throws IllegalArgumentException on an unparseable value, but it
			// only runs when a digit is found, so text without digits never checks colorValue.
			ss.setSpan(new ForegroundColorSpan(Color.parseColor(colorValue)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return ss;
	}

	/**
	 * 格式化数字文字大小
	 */
	public static SpannableString formatNumberSize(String text, int sizeValue) {
		SpannableString ss = new SpannableString(text);
		Pattern p = Pattern.compile("[0-9]", Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(text);
		while (m.find()) {
			int start = m.start(0);
			int end = m.end(0);
			ss.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The true flag makes AbsoluteSizeSpan read sizeValue as dp rather than pixels.
			ss.setSpan(new AbsoluteSizeSpan(sizeValue, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return ss;
	}

	/**
	 * 截取长度
	 */
	public static String subStringContent(int length, String ss) {
		if (TextUtils.isEmpty(ss)) {
			return "";
		}
		// Keeps length - 1 characters and adds "...", so with length 9 an 11-character name
		// becomes its first 8 characters plus the ellipsis; null or empty input gives "".
		if (ss.length() > length) {
			return ss.substring(0, length - 1) + "...";
		}
		return ss;
	}
}
