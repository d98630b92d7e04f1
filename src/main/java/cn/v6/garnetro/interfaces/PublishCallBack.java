package cn.v6.garnetro.interfaces;

/*************
 * 推流回调
 *************/
public interface PublishCallBack {
	/**
	 * 推流连接——开始推流
	 */
	void onConnectSucc();

	/**
	 * 推流连接——连接失败
	 * 
	 * @param isNeedIp 是否需要更换连接ip
	 *            <strong>TRUE</strong>：无可用ip,推流已停止 <br>
	 *            <strong>FALSE</strong>：error已处理，请使用新ip
	 */
	void onConnectError(boolean isNeedIp);
	
	/**
	 * 推流连接——连接中
	 */
	void onConnecting();


	/**
	 * 处理Call返回值
	 * 
	 * @param ret
	 *            返回值
	 * @param  reason 错误描述或者ip
	 */
	void onCallChangeIp(String ret, String reason);

	/**
	 * 处理CallError
	 * 
	 * @param value
	 */
	void onCallError(int value);

	/**
	 * call命令成功
	 */
	void onCallSuccess();

	/**
	 * 处理LiveInfo获取
	 * 
	 * @param success
	 *            获取状态
	 */
	void onGetLiveInfo(boolean success);
	

    /**
     * 文档错误
     * @param code
     * @param msg
     */
    void handleErrorResult(String code, String msg);
}
