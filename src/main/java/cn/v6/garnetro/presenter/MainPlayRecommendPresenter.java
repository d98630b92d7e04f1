/*
 * Bridges a recommend-list view to its data sources. Network-guarded methods start loads through
 * MainPlayRecommendEngine or a BannerRequest. Results come back through the engine callbacks this
 * class implements and through an inner banner callback, and each is forwarded to the Viewable.
 * No-network cases and banner errors all reach the view as onFailed(1017).
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.bean.HomeRecommendIndexBean;
import cn.v6.garnetro.bean.RecommendVoiceListBean;
import cn.v6.garnetro.engine.MainPlayRecommendEngine;
import cn.v6.garnetro.request.BannerRequest;
import cn.v6.garnetro.v6library.bean.EventBean;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.utils.NetWorkUtil;

import java.util.List;

/**
 * 推荐直播间的主持器
 */
public class MainPlayRecommendPresenter implements MainPlayRecommendEngine.RMainPlayCallback{

	Viewable viewable;
	private MainPlayRecommendEngine engine;
	private BannerRequest bannerRequest;
	private String recommendTag;

	public MainPlayRecommendPresenter(Viewable viewable,String recommendTag) {
		this.viewable = viewable;
		this.recommendTag = recommendTag;
		// bannerCallback is a field initializer, so it already holds its object when this body
		// runs, and the request gets a non-null callback.
		bannerRequest = new BannerRequest(bannerCallback);
		// The engine reports back to this presenter through RMainPlayCallback, so results arrive
		// in the overrides below.
		engine = new MainPlayRecommendEngine(this);
	}
	
	/**
	 * 获取主播数据
	 */
	public void getData(){
		if (NetWorkUtil.isNetworkConnected()) {
			engine.getRecommendData();
		}else{
			// With no connection the engine is not called at all, and the view gets code 1017 at
			// once.
			viewable.onFailed(1017);
		}
	}
	
	/**
	 * 获取音聊推荐数据
	 */
	public void getRecommendVoiceRoomData(String label,String nextKey){
		if (NetWorkUtil.isNetworkConnected()) {
			engine.getRecommendVoiceRoomList(label, nextKey);
		}else{
			viewable.onFailed(1017);
		}
	}

	public void getBannerData(String type) {
		// Unlike the other loaders there is no connection check here; failures come back through
		// bannerCallback instead.
		bannerRequest.sendRequest(type);
	}
	
	public interface Viewable {

		void onFailed(int errorCode);
		void getRecommendDataSucess(HomeRecommendIndexBean homeProgrammePageBean);
		void getRecommendVoiceListSucess(RecommendVoiceListBean recommendVoiceListBean);
		void getBannerDataSucess(List<EventBean> events);
		void handErorInfo(String code, String message);

	}

	@Override
	public void getRecommendDataSucess(HomeRecommendIndexBean homeProgrammePageBean) {
		if(viewable != null){
			viewable.getRecommendDataSucess(homeProgrammePageBean);
		}
	}

	@Override
	public void getRecommendVoiceListSucess(RecommendVoiceListBean recommendVoiceListBean) {
		if(viewable != null){
			viewable.getRecommendVoiceListSucess(recommendVoiceListBean);
		}
	}

	
	
	RetrofitCallBack<List<EventBean>> bannerCallback = new RetrofitCallBack<List<EventBean>>() {
		@Override
		public void handleErrorInfo(String code, String message) {
			if (viewable != null)
				viewable.onFailed(1017);
		}

		@Override
		public void error(Throwable e) {
			if (viewable != null)
				viewable.onFailed(1017);
		}

		@Override
		public void onSucceed(List<EventBean> data) {
			dispatchBannerData(data);
		}

		public void dispatchBannerData(List<EventBean> data) {
			// A null list is dropped, so the view gets neither success nor failure for it.
			if (data != null)
				viewable.getBannerDataSucess(data);
		}
	};

	@Override
	public void handErorInfo(String code, String message) {
		if(viewable != null){
			viewable.handErorInfo(code,message);
		}
	}

	@Override
	public void error(int errorCode) {
		if (viewable != null) {
			viewable.onFailed(errorCode);
		}
	}
}
