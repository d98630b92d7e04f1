package cn.v6.garnetro.interfaces;

import cn.v6.garnetro.bean.sing.ReportTypeBean;

public interface RadioReportInterface {
	
	/**
	 * This is two steps: loadReprerType fills ReportTypeBean for the view, then uploadReport
	 * submits the target, type and content as strings.
	 */
	interface IRadioReportPresenter {
		/**
		 * 加载举报类型
		 */
		void loadReprerType();
		/**
		 * 上传举报
		 * @param targetUid 被举报人uid
		 * @param type 举报类型
		 * @param content 举报内容
		 */
		void uploadReport(String targetUid, String type, String content);
	}
	
	interface IRadioPeportView {
		
		void error(int type);
		
		/**
		 * 错误信息处理
		 * 
		 * @param code
		 * @param msg
		 */
		void handErrorInfo(String code, String msg);
		
		/**
		 * 加载举报类型成功
		 * @param reportTypeBean
		 */
		void loadReportTypeOk(ReportTypeBean reportTypeBean);
		
		/**
		 * 上传举报成功
		 * @param data
		 */
		void uploadReportSucess(String data);
	}

}
