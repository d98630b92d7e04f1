package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.RMyCouponBean;

public interface RCouponInterface {

	/**
	 * loadMyCoupon takes an int page plus a tab_type string. RCouponCallback hands back data, row
	 * and page, all as strings.
	 */
	interface IRCouponPresenter {
		
		/**
		 * 加载我的优惠券数据
		 * @param pageNum
		 */
		void loadMyCoupon(int pageNum, String tab_type);
	}
	
	interface IRCouponView {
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
		 * 加载我的优惠券数据成功
		 * @param rCouponBean
		 */
		void loadMyCouponSucess(RMyCouponBean rCouponBean);
	}
	
	interface RCouponCallback {
		void loadDataSucess(String data, String row, String page);
	}
}
