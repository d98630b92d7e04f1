package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.order.OrderAffirmResultBean;
import cn.v6.garnetro.bean.order.OrderCreateResultBean;
import cn.v6.garnetro.bean.order.OrderDetailBean;
import cn.v6.garnetro.bean.order.OrderParamBean;

/**
 * The presenter starts the order and WeChat pay requests. IView holds a matching result callback
 * for each of them, plus two failure paths: error takes a Throwable, and handleErrorInfo takes a
 * server code and message. Every request takes an order id, except orderCreate, which takes the
 * whole OrderParamBean.
 */
public interface OrderCreateInterface {
	
	interface IPresenter {

		/**
		 * 创建订单
		 */
		void orderCreate(OrderParamBean bean);
		
		/**
		 * 获取订单详情
		 */
		void orderDetail(String orderId);
		
		/**
		 * 预约订单
		 */
		void orderHandler(String orderId);

		/**
		 * 支付订单
		 */
		void orderAffirm(String orderId);

		/**
		 * 发起微信支付
		 * @param orderId 订单id
		 * @param errorIndex
		 */
		void loadWeChatPay(String orderId, String errorIndex);

		/**
		 * 查询微信支付结果
		 */
		void getWeChatPayResult(String orderId);
	}
	
	interface IView {
	    
		/**
		 * 弹出loading
		 */
        void showLoading();
        
        /**
		 * 隐藏loading
		 */
        void hideLoading();
        
		/**
		 * 异常处理
		 */
		void error(Throwable e);
	    
		/**
		 * 错误信息处理
		 * 
		 * @param code
		 * @param msg
		 */
		void handleErrorInfo(String code, String msg);

        /**
         * 订单创建详情处理结果
         * @param data
         */
        void orderCreateDetail(OrderCreateResultBean data);
        
        /**
         * 订单详情处理结果
         * @param orderDetailBean
         */
        void orderDetail(OrderDetailBean orderDetailBean);
        
        /**
         * 订单预约结果
         * @param data
         */
        void orderHandlerResult(String data);

		/**
		 * 支付订单处理结果
		 * @param data
		 */
		void orderAffirmResult(OrderAffirmResultBean data);

		/**
		 * 急速充值异常
		 * @param s
		 */
		void payError(String s);

		/**
		 * 获取微信支付信息
		 * @param orderId 订单号
		 * @param payInfo 支付信息 json
		 */
		void loadWeChatPayOK(String orderId, String payInfo);
		/**
		 *
		 * @param UserName 微信开发者id
		 */
		void weChatPaySucess(String UserName);
		
	}
}
