package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.radio.RadioChannelMemberListBean;

public interface RadioChannelMemberInterface {
	
	/**
	 * loadMemberData pages with pageNum for one targetUid.
	 */
	interface IRadioChannelMemberPresenter {
		
		/**
		 * 加载成员列表数据
		 * @param targetUid
		 * @param pageNum
		 */
		void loadMemberData(String targetUid, int pageNum);
		
		/**
		 * Success hands back only memberId, so the view has to find the row by that id.
		 */
		void deleteMember(String targetUid, String memberId);
	}
	
	interface IRadioChannelMemberView {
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
		 * 加载成员列表成功
		 * @param radioChannelMemberListBean
		 */
		void loadMemberDataSucess(RadioChannelMemberListBean radioChannelMemberListBean);
		
		void deleteMemberSucess(String memberId);
	}
}
