/*
 * Contract for a paged order list filtered by sex. The presenter loads one page, and the view
 * receives the list, error callbacks, and toggles for the empty state and loading indicator.
 */
package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.sing.ReceiveOrderCenterBean;

public interface RReceiverOrderCenterInterface {

	interface IReceiverOrderCenterPresenter {
		void loadOrderList(String sex, int pageNum);
	}
	
	interface IReceiverOrderCenterView {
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
		 * 加载订单列表成功
		 * @param receiveOrderCenterBean
		 */
		void loadOrderSucess(ReceiveOrderCenterBean receiveOrderCenterBean);

		void showEmptyView();

		void dismissEmptyView();

		void showLoding();

		void dismissLoding();
	}

}
