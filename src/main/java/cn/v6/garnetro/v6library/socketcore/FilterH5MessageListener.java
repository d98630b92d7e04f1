package cn.v6.garnetro.v6library.socketcore;

/**
 * 过滤H5消息分发的监听
 */
public interface FilterH5MessageListener {
	/**
	 * 接收到h5的消息推送
	 * @param filterResult
	 */
	void onReceiveMessageOfH5(String filterResult);
}
