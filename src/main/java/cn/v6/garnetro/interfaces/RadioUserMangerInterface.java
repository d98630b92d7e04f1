package cn.v6.garnetro.interfaces;

import android.content.Context;

import cn.v6.garnetro.bean.RadioMICListBean;

public interface RadioUserMangerInterface {
	
    interface IRadioUserMangerPresenter {
		
		/**
		 * 获取用户权限
		 * @param uid
		 * @param targetUid
		 */
		void getUserPriv(String uid, String targetUid);
		
		/**
		 * 操作用户角色
		 * @param uid
		 * @param targetUid
		 * @param type
		 */
		void opUserIdentity(Context context, String uid, String targetUid, String flagId,String roomnum, String type);
		
		
	}
	
	/**
	 * getUserPrivSucess returns flagid, type, targetUid and setlimit as well as data, all as
	 * strings.
	 */
	interface IRadioUserMangerView {
		
		/**
		 * 获取用户权限成功
		 */
		void getUserPrivSucess(String data,String flagid,String type,String targetUid,String setlimit);
		/**
		 * 操作用户角色
		 * @param data
		 */
		void opUserIdentitySucess(String data);
		
		/**
	     * 错误弹出框
	     * @param type
	     */
	    void errorCode(int type);
	    
	    /**
		 * 错误信息处理
		 * 
		 * @param code
		 * @param msg
		 */
		void handleErrorInfo(String code, String msg);
		
	}

	/**
	 * Both this callback and IRadioUserMangerView report int errors through errorCode, not error.
	 */
	interface IRadioUserMangerCallback {
	    
	    void onClickLookUserInfo(RadioMICListBean.RadioMICContentBean bean);
	    
	    void onClickDownMic(RadioMICListBean.RadioMICContentBean bean);
	    
	    void onClickOpenOrCloseMic(RadioMICListBean.RadioMICContentBean bean);
	    
	    void onClickSendGilf();
	    
	    /**
	     * flagid is an int here, while the presenter and view pass flagId as a String.
	     */
	    void setDialogType(int type ,int flagid);

	    /**
	     * 错误弹出框
	     * @param type
	     */
	    void errorCode(int type);
	    
	    /**
		 * 错误信息处理
		 * 
		 * @param code
		 * @param msg
		 */
		void handleErrorInfo(String code, String msg);
	}
		
}
