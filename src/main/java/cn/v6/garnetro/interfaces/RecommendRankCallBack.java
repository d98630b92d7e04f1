/*
 * Callback invoked when a recommended rank entry is clicked, passing an int.
 */
package cn.v6.garnetro.interfaces;

public interface RecommendRankCallBack {

	/**
	 * 进入其他房间
	 */
	void onClickRecommendRank(int x);
}
