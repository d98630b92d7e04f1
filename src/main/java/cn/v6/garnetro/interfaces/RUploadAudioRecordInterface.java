package cn.v6.garnetro.interfaces;

/**
 * T is the result type for both steps: uploading the file and saving its path to the server.
 */
public interface RUploadAudioRecordInterface<T> {
	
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
	 * 上传文件成功
	 * @param t
	 */
	void uploadAudioFileSuccess(T t);
	
	/**
	 * 保存音频路径到服务器成功
	 * @param t
	 */
	void uploadAudioUrlSuccess(T t);
}
