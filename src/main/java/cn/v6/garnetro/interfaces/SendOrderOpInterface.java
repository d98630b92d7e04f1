/*
 * Two presenter–view pairs. One checks sending an order to a target uid and reports isReceive with
 * a description. The other closes sending for fromId. Each pair has its own error callbacks.
 */
package cn.v6.garnetro.interfaces;

public interface SendOrderOpInterface {
	
	interface ISendOrderCheckPresenter {
		void checkSendorder(String touid);
	}
	
	interface ISendOrderCheckView {
		void checkSendorderOk(boolean isReceive, String desc);
		void checkSendOrderError(int type);
		void checkSendOrderErrorInfo(String code, String msg);
	}
	
	interface ISendOrderOpPresenter{
		void closeSendOrder(String fromId);
	}
	
	interface ISendOrderOpView{
		void closeSendOrderOK();
		void error(int type);
		/**
		 * 错误信息处理
		 * 
		 * @param code
		 * @param msg
		 */
		void handleErrorInfo(String code, String msg);
	}
}
