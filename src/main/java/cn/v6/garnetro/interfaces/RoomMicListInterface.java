package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.car.RoomMicListBean;

public interface RoomMicListInterface {

	/**
	 * loadMicList takes a room id. Success arrives as RoomMicListBean through loadMicListOk.
	 */
	interface IRoomMicListPresenter {
		void loadMicList(String roomId);
	}
	
	interface IRoomMicListView {
		/**
		 * 错误弹出框
		 * @param type
		 */
	    void error(int type);
	    
	    /**
		 * 错误信息处理
		 * 
		 * @param code
		 * @param msg
		 */
		void handleErrorInfo(String code, String msg);
		
		/**
		 * 加载麦上人数列表成功
		 * @param roomMicListBean
		 */
		void loadMicListOk(RoomMicListBean roomMicListBean);
	}
}
