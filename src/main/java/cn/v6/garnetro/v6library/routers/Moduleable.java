package cn.v6.garnetro.v6library.routers;

import android.content.Context;

/**
 * Module lifecycle contract, where init and destroy each receive a Context.
 */
public interface Moduleable {
	/**
	 * 初始化
	 * @param context
	 */
	void init(Context context);

	/**
	 * 销毁
	 * @param context
	 */
	void destroy(Context context);
}
