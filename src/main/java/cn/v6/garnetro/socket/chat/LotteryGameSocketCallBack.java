package cn.v6.garnetro.socket.chat;

import cn.v6.garnetro.bean.LotteryGameBean;
import cn.v6.garnetro.bean.LotteryGameGetBean;
import cn.v6.garnetro.bean.LotteryGameIDBean;

/**
 * socket抽奖活动协议
 */
public interface LotteryGameSocketCallBack {

	/**开始抽奖
	 * @param bBean
	 */
	void onLotteryGameBegin(LotteryGameBean bBean);

	/** 开始抽奖允许参与
	 *
	 */
	void onLotteryGameBeginSuccess();

	/**参与抽奖
	 * @param iBean
	 */
	void onLotteryGameInvolve(LotteryGameIDBean iBean);

	/**中奖信息
	 * @param GBean
	 */
	void onLotteryGameGet(LotteryGameGetBean GBean);
}
