/*
 * Lazily created singleton that holds four ranking lists filled from one fans-list response. The
 * constructor builds one RFanslistRequest wrapped in a cancellable callback, requestFansList
 * starts it, and on success the callback clears and refills all four lists and the countdown
 * before notifying the attached view. The lists stay the same objects across refreshes, so held
 * references see new data. onDestroy detaches the view, clears the instance and cancels the
 * callback, so the next getInstance builds a fresh presenter.
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.bean.RFanslistBean;
import cn.v6.garnetro.request.RFanslistRequest;
import cn.v6.garnetro.v6library.bean.FansBean;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.SimpleCancleableImpl;
import cn.v6.garnetro.view.interfaces.RFansViewable;

import java.util.ArrayList;
import java.util.List;

public class RRankFansPresenter {

	private RFanslistRequest fansListRequest;
	private List<FansBean> gongxianBeans;
	private List<FansBean> meiliBeans;
	private List<FansBean> byCarBeans;
	private List<FansBean> drivingBeans;
	private RFansViewable fansViewable;
	/**
	 * volatile so the double-checked locking in getInstance gives other threads a fully
	 * constructed instance.
	 */
	private static volatile RRankFansPresenter instance;
	private String countDownTime;
	private SimpleCancleableImpl<RFanslistBean> fansListCallback;

	private RRankFansPresenter() {
		super();
		gongxianBeans = new ArrayList<FansBean>();
		meiliBeans = new ArrayList<FansBean>();
		byCarBeans = new ArrayList<FansBean>();
		drivingBeans = new ArrayList<FansBean>();
		initRequest();
	}

	/**
	 * The first check avoids locking once an instance exists; the second, under the lock, stops
	 * two threads from each building one.
	 */
	public static RRankFansPresenter getInstance() {
		if (instance == null) {
			synchronized (RRankFansPresenter.class) {
				if (instance == null) {
					instance = new RRankFansPresenter();
				}
			}
		}
		return instance;
	}

	public void setFansViewable(RFansViewable fansViewable) {
		this.fansViewable = fansViewable;
	}

	/**
	 * 
	 * @Title: initRequest
	 * @Description: 初始化请求数据的接口
	 */
	private void initRequest() {
		// The null guard gives each presenter exactly one request and one callback.
		if (fansListRequest == null) {
			fansListCallback = new SimpleCancleableImpl<>(new FansListCallBack());
			fansListRequest = new RFanslistRequest(fansListCallback);
		}
	}

	public void requestFansList() {
		fansListRequest.getFansList();
	}

	/**
	 * 
	 * @Title: onDestroy
	 * @Description: 资源释放
	 */
	public void onDestroy() {
		fansViewable = null;
		// After this, getInstance creates a new presenter with its own request; callers still
		// holding this one keep a cancelled callback.
		instance = null;
		fansListCallback.cancel();
	}

	/**
	 * 
	 * @ClassName: FansListCallBack
	 * @Description: 排行榜共享请求
	 */
	private class FansListCallBack implements RetrofitCallBack {

		@Override
		public void onSucceed(Object object) {
			handleFansList((RFanslistBean) object);
		}

		/**
		 * 
		 * @Title: handleFansList
		 * @Description: 处理粉丝排行的数据
		 * @param bean
		 */
		private void handleFansList(RFanslistBean bean) {
			// Clearing and refilling, rather than replacing the lists, keeps the objects returned
			// by the getters current; ArrayList.addAll throws NullPointerException if the bean
			// returns a null list.
			gongxianBeans.clear();
			meiliBeans.clear();
			byCarBeans.clear();
			drivingBeans.clear();
			gongxianBeans.addAll(bean.getFansList());
			meiliBeans.addAll(bean.getAnchorListWeek());

			byCarBeans.addAll(bean.getByCarListWeek());
			drivingBeans.addAll(bean.getDrivingListWeek());
			countDownTime = bean.getCountdown();
			if (fansViewable != null) {
				fansViewable.successed();
			}
		}

		@Override
		public void error(Throwable throwable) {
			// Without a view the error is dropped, while a successful result is still stored for
			// later reads.
			if (fansViewable == null) {
				return;
			}
			fansViewable.showErrorToast(throwable);
		}

		@Override
		public void handleErrorInfo(String result, String reason) {
			if (fansViewable == null) {
				return;
			}
			fansViewable.showErrorDialog(result, reason);
		}

	}

	public List<FansBean> getGongxianBeans() {
		return gongxianBeans;
	}

	public List<FansBean> getMeiliBeans() {
		return meiliBeans;
	}

	public String getCountDownTime() {
		return countDownTime;
	}

	/**
	 * 
	 * @Title: getBeansForType
	 * @Description: type 0 贡献榜；1 歌星榜;2 驾驶榜;3 by榜
	 * @param type
	 *            --0 贡献榜；1 歌星榜；2 驾驶榜；3 by榜
	 * @return List<FansBean>
	 */
	public List<FansBean> getBeansForType(int type) {
		// Type 2 maps to drivingBeans and 3 to byCarBeans; any type outside 0 to 3 returns null.
		switch (type) {
		case 0:
			return gongxianBeans;
		case 1:
			return meiliBeans;
		case 2:
			return drivingBeans;
		case 3:
			return byCarBeans;
		default:
			break;
		}
		return null;
	}
}
