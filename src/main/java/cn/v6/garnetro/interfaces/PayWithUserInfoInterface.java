package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.order.PayOrderInfoBean;

public interface PayWithUserInfoInterface {

	/**
	 * loadOrderPayInfo takes no arguments, so the order context has to come from state the
	 * presenter already holds.
	 */
	interface IPayWithUserInfoPresenter {

		/**
		 * 加载支付界面信息
		 */
		void loadOrderPayInfo();
	}
	
	interface IPayWithUserInfoView {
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
		 * 加载支付界面信息成功
		 * @param payOrderInfoBean
		 */
		void loadOrderPayInfoSucess(PayOrderInfoBean payOrderInfoBean);
		
	}
}
