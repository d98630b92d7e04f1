/*
 * Debounces clicks with one shared static timestamp: each check returns true if the last accepted
 * call was under its window ago (500, 300 or 1000 ms), else records now and returns false. Because
 * the methods share lastClickTime, a call accepted by one affects the others.
 */
package cn.v6.garnetro.v6library.utils;

public class FastDoubleClickUtil {
	
	private static long lastClickTime = 0L;
	
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// A zero or negative gap counts as not fast and resets the timestamp.
		if ( 0< timeD && timeD< 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
	
	public static boolean isFastDoubleWith300ms() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if ( 0< timeD && timeD< 300) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
	
	public static boolean isFastLongClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if ( 0< timeD && timeD< 1000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
	
}
