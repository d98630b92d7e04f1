package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.RSearchBean;

public interface SearchHistoryInterface {

	/**
	 * searchData takes the search text plus a columType string. Group lookup takes uid and
	 * groupId, while the join request takes only groupId.
	 */
	interface IPresenter {
		/**
		 * 加载搜索数据
		 */
		void searchData(String text, String columType);
		
		/**
		 * 加载群组加聊信息
		 * @param groupId
		 */
		void loadInGroup(String uid, String groupId);

		/**
		 * 申请加群
		 * @param groupId
		 */
		void applyEntryGroup(String groupId);

	}
	
	/**
	 * The view's loadInGroup shares its name with the presenter's but reports the result: the
	 * membership flag, groupId and specialid.
	 */
	interface IView {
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
		 * 加载搜索结果成功
		 * @param rSearchBean
		 */
		void onSearchOk(RSearchBean rSearchBean);
		
		/**
		 * 加载群聊信息成功
		 * @param inGroup
		 * @param groupId
		 * @param specialid
		 */
		void loadInGroup(boolean inGroup, String groupId, String specialid);

        void applyEntryGroupSucess(String groupId);
    }
}
