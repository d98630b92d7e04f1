package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.radio.RoomAirTicketBean;

import java.util.List;

public interface RoomAirTicketInterface {

	/**
	 * sendAirTicket takes the sender and receiver ids. IView has no success callback for it, only
	 * error and handleErrorInfo.
	 */
	interface IPresenter {
		/**
		 * 加载连麦数据
		 * @param roomId
		 */
		void loadRadioList(String roomId);

		/**
		 * 发送机票
		 * @param fromId
		 * @param toId
		 */
		void sendAirTicket(String fromId, String toId);
	}

	interface IView {
		/**
		 * 加载机票发送数据成功
		 * @param beans
		 */
		void getRoomAirTicketSendData(List<RoomAirTicketBean.AirTicketBean> beans);

		/**
		 * 异常处理
		 * @param e
		 */
		void error(Throwable e);

		/**
		 * 错误信息处理
		 *
		 * @param code
		 * @param msg
		 */
		void handleErrorInfo(String code, String msg);
	}
}
