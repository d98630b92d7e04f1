package cn.v6.garnetro.socket.chat;

import cn.v6.garnetro.bean.ChannelRaffleSocketBean;

/**
 * 房间抽奖的socket回调接口
 * 
 */
public interface ChannelRaffleSocketCallBack {
	/**
	 * 获取抽奖数据
	 * @param bean
	 */
	void onGetChannelRaffleInfo(ChannelRaffleSocketBean bean);
}
