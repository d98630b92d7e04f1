/*
 * Callback notified when the data for the mic seats changes.
 */
package cn.v6.garnetro.interfaces;

public interface RadioDataChangeInterface {
	/**
	 * 当麦上数据发生变化
	 */
	void notifyMICChange();
}
