/*
 * Callback that receives a FlowerSeaBean when the flower sea level changes.
 */
package cn.v6.garnetro.socket.chat;

import cn.v6.garnetro.bean.FlowerSeaBean;

public interface FlowerSeaListener {
	/**
	 * 花海等级变化
	 */
	public void showFlowerSeaLevel(FlowerSeaBean flowerSeaBean);
}
