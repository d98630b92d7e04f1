package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.radio.RadioUserInfoListBean;

public interface RadioUserInfoListInterface {
	
    interface IRadioUserInfoListPresenter {
		
		/**
		 * 加载数据
		 * @param targetUid
		 * @param pageNum
		 */
		void loadData(String targetUid, int pageNum);
	}
	
	/**
	 * Success delivers only the ContentBean part of RadioUserInfoListBean, for the pageNum given
	 * to loadData.
	 */
	interface IRadioUserInfoListView {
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
		 * 加载数据成功
		 * @param radioChannelMemberListBean
		 */
		void loadDataSucess(RadioUserInfoListBean.ContentBean radioChannelMemberListBean);
	}
}
