/*
 * Wealth rank numbers for the three top tiers, 25 to 27.
 */
package cn.v6.garnetro.common.constants;

/**
 * 财富等级
 */
public class WealthLevel {
	public final static int GOD = 25; //神族级别
	public final static int GOD_OF_GODS = 26;//帝级别
	public final static int CREATOR_GOD = 27 ;//上帝级别
}
