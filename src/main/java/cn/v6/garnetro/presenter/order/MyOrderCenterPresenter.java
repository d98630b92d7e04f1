/*
 * Forwards order-list loads to a MyOrderCenterEngine and turns the engine's callbacks into calls
 * on the view, skipping them when the view is null.
 */
package cn.v6.garnetro.presenter.order;

import cn.v6.garnetro.bean.order.MyOrderBean;
import cn.v6.garnetro.engine.CallBack;
import cn.v6.garnetro.engine.order.MyOrderCenterEngine;
import cn.v6.garnetro.interfaces.MyOrderCenterInterface;

public class MyOrderCenterPresenter implements MyOrderCenterInterface.IMyOrderCenterPresenter{

	private MyOrderCenterInterface.IMyOrderCenterView view;
	private MyOrderCenterEngine engine;
	public MyOrderCenterPresenter(MyOrderCenterInterface.IMyOrderCenterView view) {
		this.view = view;
		// The engine is created once with this callback. handleInfo casts whatever it gets to
		// MyOrderBean, so an object of any other type would throw ClassCastException.
		engine = new MyOrderCenterEngine(new CallBack() {
			@Override
			public void handleInfo(Object obj) {
				ObjTo(obj);
			}

			@Override
			public void handleErrorInfo(String errorCode, String errorInfo) {
				if (view != null){
					view.handleErrorInfo(errorCode,errorInfo);
				}
			}

			@Override
			public void error(int errorCode) {

				if (view != null) {
					view.error(errorCode);
				}
			}
			private void ObjTo(Object obj){
				loadOrder((MyOrderBean) obj);
			}
			public void loadOrder(MyOrderBean bean){
				if (view != null){
					view.loadOrderSucess(bean);
				}
			}

		});
	}
	@Override
	public void loadDada(String orderType,int currentSize) {
		// The running count is passed to the engine as decimal text.
		engine.getMyOrder(orderType,String.valueOf(currentSize));
	}
}
