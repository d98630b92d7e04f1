package cn.v6.garnetro.engine;

/**
 * 接口回调
 *
 */
@Deprecated
public interface CallBack<T> {

	/**
	 * 返回的数据
	 * 
	 * @param t
	 */
	void handleInfo(T t);

	/**
	 * http错误
	 * 
	 * @param errorType
	 */
	void error(int errorType);

	/**
	 * 错误信息
	 * 
	 * @param flag
	 * @param message
	 */
	void handleErrorInfo(String flag, String message);

}
