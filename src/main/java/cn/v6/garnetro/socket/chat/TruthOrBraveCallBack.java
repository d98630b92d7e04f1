package cn.v6.garnetro.socket.chat;

import cn.v6.garnetro.bean.TruthOrBraveVoteNextBean;
import cn.v6.garnetro.bean.ZxhdmxBean;

/**
 * Description :真心话大冒险数据回调
 */
public interface TruthOrBraveCallBack {
	/**
	 * 真心话大冒险：初始化
	 */
	void receiveTruthOrBarveInit(String data);

	/**
	 * 真心话大冒险：下一个
	 */
	void receiveTruthOrBarveNext(TruthOrBraveVoteNextBean zxhdBean);

	/**
	 * 真心话大冒险：投票开始
	 */
	void receiveTruthOrBarveVoteStart(ZxhdmxBean bean);

	/**
	 * 真心话大冒险：投票更新
	 */
	void receiveTruthOrBarveVoteUpdate(ZxhdmxBean bean);

	/**
	 * 真心话大冒险：投票结束
	 */
	void receiveTruthOrBarveVoteEnd(ZxhdmxBean bean);

	/**
	 * 真心话大冒险：抽到的拒绝
	 */
	void receiveTruthOrBarveRefuse(String uid);

	/**
	 * 真心话大冒险：结束
	 */
	void receiveTruthOrBarveEnd(String uid);
}
