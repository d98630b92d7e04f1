/*
 * Connects the earnings screen to RMyEarningsRequest: the presenter passes itself to the request
 * as its callback, picks the Y or Z variant of each call by coin type, and forwards each result or
 * error to the view when one is set.
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.bean.ConversionBean;
import cn.v6.garnetro.bean.RMyEarningsBean;
import cn.v6.garnetro.request.RMyEarningsRequest;

/**
 * 
 * @ClassName: RMyEarningsPresenter
 * @Description: 个人中心--我的收益presenter
 *
 */
public class RMyEarningsPresenter implements RMyEarningsRequest.MyEarningInterface {
	private ViewInterface view;
	private RMyEarningsRequest request;

	public RMyEarningsPresenter(ViewInterface view) {
		this.view = view;
		request = new RMyEarningsRequest(this);
	}

	/**
	 * @Title: getData
	 * @Description: 获取数据
	 * @param coinType
	 */
	public void getData(String coinType) {
		// Only the exact string "Y" chooses the Y call; any other value, null included, goes to
		// the Z call.
		if ("Y".equals(coinType)) {
			request.exchangeYtoC();
		} else {
			request.exchangeZtoC();
		}
	}

	/**
	 * @Title: conversion
	 * @Description: 兑换
	 * @param coinType
	 * @param nums
	 */
	public void conversion(String coinType, String nums) {
		// Same choice as getData: "Y" converts from Y, everything else from Z.
		if ("Y".equals(coinType)) {
			request.conversionFromY(nums);
		} else {
			request.conversionFromZ(nums);
		}
	}

	/**
	 * Each callback drops its result silently when no view is set.
	 */
	@Override
	public void onSucceed(RMyEarningsBean bean) {
		if (view != null) {
			view.onGetData(bean);
		}
	}

	@Override
	public void conversionOk(ConversionBean bean) {
		if (view != null) {
			view.conversionOk(bean);
		}
	}

	@Override
	public void error(Throwable throwable) {
		if (view != null) {
			view.showErrorToast(throwable);
		}

	}

	@Override
	public void handleErrorInfo(String result, String reason) {
		if (view != null) {
			view.showErrorDialog(result, reason);
		}
	}

	public interface ViewInterface {
		public void onGetData(RMyEarningsBean bean);

		public void showErrorToast(Throwable throwable);

		public void showErrorDialog(String result, String reason);

		public void conversionOk(ConversionBean bean);
	}
}
