/*
 * Pairs a presenter that accepts an order by id with a view that gets the accepted order id or an
 * error.
 */
package cn.v6.garnetro.interfaces;

public interface OrderReceiverByActorInterface {

	interface IOrderReceiverByActorPresenter{
		void receiverOrder(String orderId);
	}
	
	interface IOrderReceiverByActorView{
		void error(int type);
		void handleErrorInfo(String errorCode, String errorMsg);
		/**
		 * 接受订单成功
		 */
		void receiverOrderOk(String orderId);
	}
	
}
