/*
 * Keeps a paged, de-duplicated list of wrapped radio entries for a hall view. onRefresh resets
 * paging and sends page 1 first to the rank banner request, whose every outcome then sends hall
 * radio page 1. onLoadMore sends later pages straight to the hall radio request. Each hall
 * response is filtered against seen uids, wrapped with a type code, merged into radioList with a
 * separator where rank items need one, logged to statistics, and followed by updateRadio.
 */
package cn.v6.garnetro.presenter;

import cn.v6.garnetro.bean.HallRadioBean;
import cn.v6.garnetro.bean.RadioBean;
import cn.v6.garnetro.bean.RankBannerBean;
import cn.v6.garnetro.bean.WrapRadioBean;
import cn.v6.garnetro.request.HallRadioRequest;
import cn.v6.garnetro.request.RankBannerRequest;
import cn.v6.garnetro.v6library.bean.EventBean;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.statistic.RStatisticInfo;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticManager;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

public class MainRecommendPresenter {
	HallRadioViewable viewable;
	HallRadioRequest hallRadioRequest;
	/**
	 * Next page to request. It is 1 before the first response and after onRefresh, which is how
	 * isFirstPage knows to clear radioList.
	 */
	int pageIndex = 1;
	/**
	 * Uids already placed in radioList. Entries whose uid is here are skipped, so a user appears
	 * at most once until onRefresh clears it.
	 */
	private List<String> uids = new ArrayList<String>();
	private RankBannerRequest rankBannerRequest;
	
	String channelId = "";

	public MainRecommendPresenter(HallRadioViewable viewable,String channelId) {
		this.viewable = viewable;
		this.channelId = channelId;
		initHallRadioRequest(new RetrofitCallBack<HallRadioBean>() {
			@Override
			public void error(Throwable e) {
				MainRecommendPresenter.this.viewable.failed(0);
			}

			@Override
			public void handleErrorInfo(String code, String message) {
				MainRecommendPresenter.this.viewable.handlerResultInfo(code, message);
			}

			@Override
			public void onSucceed(HallRadioBean hallRadioBean) {
				handleRadioPage(hallRadioBean);
			}

			public void handleRadioPage(HallRadioBean hallRadioBean) {
				if (isFirstPage()) {
					// On page 1 the old entries are dropped before the new ones are merged, so a
					// refresh replaces the list instead of appending.
					radioList.clear();
					StatiscProxy.clearCopyAnchaorUidList();
				}
				addRadioList(hallRadioBean.getList());
				
				if(hallRadioBean != null){
					String recid = hallRadioBean.getRecid();
					RStatisticInfo.setPageIndex(hallRadioBean.getPagename());
					StatisticValue.getInstance().setRadioHomePage(hallRadioBean.getPagename());
					LogUtils.e("统计", "--01--page:"+StatisticValue.getInstance().getRadioHomePage());
					
					// HOME_FROM_RECID is passed before being overwritten, so each page event
					// carries the previous response's recid alongside the current one.
					StatisticManager.getInstance().pageStatistic(StatisticValue.getInstance().getFromPageModule(), 
							StatisticValue.getInstance().getRadioHomePage(), "", StatisticValue.getInstance().getRadioHomeMoudle(), 
							String.valueOf(pageIndex), "", StatisticValue.HOME_FROM_RECID, recid);
					StatisticValue.HOME_FROM_RECID = recid;
				}
				// An empty page leaves pageIndex unchanged, so the next onLoadMore asks for the
				// same page again.
				if(hallRadioBean.getList()!=null && hallRadioBean.getList().size()>0){
					pageIndex++;
				}
				MainRecommendPresenter.this.viewable.updateRadio();
			}

		});	
		rankBannerRequest = new RankBannerRequest(rankBannerCallback);
	}

	private void addRadioList(List<RadioBean> radioBeans) {
		if (radioBeans == null || radioBeans.isEmpty()) {
			return;
		}
		List<WrapRadioBean> temp = new ArrayList<WrapRadioBean>();
		// The branch depends on what earlier pages left in radioList: neither a separator nor a
		// rank item (the first merge), a separator already present, or only a rank item.
		boolean hasSeparatorItem = hasSeparatorItem();
		boolean hasRankItem = hasRankItem();
		if (!hasSeparatorItem && !hasRankItem) {
			for (int i = 0; i < radioBeans.size(); i++) {
				RadioBean rb = radioBeans.get(i);
				if (uids.contains(rb.getUid())) {
					continue;
				}
				// Only in this branch does a rank of "1" give type 4; the other branches wrap
				// everything as type 0.
				if ("1".equals(rb.getRank())) {
					temp.add(new WrapRadioBean(4, rb));
				} else {
					temp.add(new WrapRadioBean(0, rb));
				}
				uids.add(rb.getUid());
			}
			int tempSize = temp.size();
			// 分隔符
			if (tempSize > 0 && temp.get(0).getType() == 0) {
				
			} else if (tempSize > 1 && 4 == temp.get(0).getType()) {
				// A leading rank item gets a type-5 item with no RadioBean right after it when
				// more items follow. For example, types [4, 0, 0] become [4, 5, 0, 0], while a
				// lone [4] gets none.
				temp.add(1, new WrapRadioBean(5));
			}
			if(temp.size()>0){
				radioList.addAll(temp);
			}
		} else if (hasSeparatorItem) {
			for (int i = 0; i < radioBeans.size(); i++) {
				RadioBean rb = radioBeans.get(i);
				if (uids.contains(rb.getUid())) {
					continue;
				}
				temp.add(new WrapRadioBean(0, rb));
				uids.add(rb.getUid());
			}
			if(temp.size()>0){
				radioList.addAll(temp);
			}
		} else if (hasRankItem) {
			// 没有分隔符
			for (int i = 0; i < radioBeans.size(); i++) {
				RadioBean rb = radioBeans.get(i);
				if (uids.contains(rb.getUid())) {
					continue;
				}
				temp.add(new WrapRadioBean(0, rb));
				uids.add(rb.getUid());
			}
			if(temp.size()>0){
				if (temp.get(0).getType() == 0) {
					// Every item here is type 0, so a non-empty batch always gets the separator in
					// front. For example, an existing [4] plus new [0, 0] becomes [4, 5, 0, 0].
					temp.add(0, new WrapRadioBean(5));
				}
				radioList.addAll(temp);
			}
		}
	}

	
	private boolean hasSeparatorItem(){
		if(radioList==null || radioList.isEmpty()){
			return false;
		}
		for(WrapRadioBean temp:radioList){
			if(5==temp.getType()){
				return true;
			}
		}
		
		return false;
	}
	
	private boolean hasRankItem(){
		if(radioList==null || radioList.isEmpty()){
			return false;
		}
		for(WrapRadioBean temp:radioList){
			if(4==temp.getType()){
				return true;
			}
		}
		
		return false;
	}
	
	
	private void initHallRadioRequest(RetrofitCallBack<HallRadioBean> rcallback) {
		if (hallRadioRequest == null) {
			hallRadioRequest = new HallRadioRequest(rcallback);
		}
	}

	List<WrapRadioBean> radioList = new ArrayList<WrapRadioBean>();

	public List<WrapRadioBean> getRadioList() {
		return radioList;
	}

	public interface HallRadioViewable {
		void updateRadio();

		void failed(int result);

		void handlerResultInfo(String code, String message);

		void setViewOnRefresh();
	}

	public boolean isFirstPage() {
		return pageIndex == 1;
	}

	public void onRefresh() {
		pageIndex = 1;
		// uids is cleared before page 1 is requested so the refreshed entries are not all skipped
		// as duplicates.
		uids.clear();
		viewable.setViewOnRefresh();
		loadPage(pageIndex);
	}

	public void onLoadMore() {
		
		loadPage(pageIndex);
	}

	/**
	 * Page 1 goes through the rank banner request. Hall radio page 1 is sent only after the
	 * banner request finishes, whether it succeeds or fails.
	 */
	private void loadPage(int pageIndex) {
		if (NetWorkUtil.isNetworkConnected()) {
			if (pageIndex == 1) {
				rankBannerRequest.sendRequest();
			} else {
				hallRadioRequest.sendRequest(pageIndex, channelId);
			}
		} else {
			// Offline, neither request is sent and the view gets code 1017.
			viewable.failed(1017);
		}
	}
	
	boolean hasRankBanner;
	
	RetrofitCallBack<RankBannerBean> rankBannerCallback = new RetrofitCallBack<RankBannerBean>() {

		@Override
		public void error(Throwable e) {
			// A failed banner request still sends hall radio page 1, so the list loads without the
			// banner.
			hallRadioRequest.sendRequest(1, channelId);
		}

		@Override
		public void handleErrorInfo(String code, String message) {
			hallRadioRequest.sendRequest(1, channelId);
		}

		@Override
		public void onSucceed(RankBannerBean t) {
			handleRankBanner(t);
		}

		public void handleRankBanner(RankBannerBean rankBannerBean) {
			if(rankBannerBean!=null){
				// Either weekly list being present is enough to set the flag and redraw before the
				// page-1 request.
				if(rankBannerBean.getAnchorListWeek()!=null || rankBannerBean.getFansListWeek()!=null){
					hasRankBanner = true;
					viewable.updateRadio();
				}
			}
			hallRadioRequest.sendRequest(1, channelId);
		}
	};

	RetrofitCallBack<List<EventBean>> bannerCallback = new RetrofitCallBack<List<EventBean>>() {

		@Override
		public void error(Throwable e) {

		}

		@Override
		public void handleErrorInfo(String code, String message) {

		}

		@Override
		public void onSucceed(List<EventBean> events) {
			handleBannerList(events);
		}

		public void handleBannerList(List<EventBean> events) {
			if (events != null && events.size()>0) {
				WrapRadioBean bannerBean = new WrapRadioBean();
				bannerBean.setType(1);
				bannerBean.setBanner(events);
				int index = 4;
				if(hasRankBanner){
					index = 5;
				}
				if(radioList.size()>=index){
					radioList.add(index, bannerBean);
				}else{
					radioList.add(bannerBean);
				}
				viewable.updateRadio();
			}
		}
	};

}
