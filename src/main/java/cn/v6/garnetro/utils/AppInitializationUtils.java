/*
 * A process-wide singleton that runs app startup once. It releases the gift reader, loads the
 * channel config, starts Umeng analytics with manual page tracking, fetches a visitor id if none
 * is stored, marks the app as running in preferences and loads the prop config. A second init
 * before release throws DuplicateInitException. release resets the flag and drops the singleton,
 * so the next getInstance builds a fresh one.
 */
package cn.v6.garnetro.utils;

import android.app.Activity;
import android.text.TextUtils;

import cn.v6.garnetro.engine.ReadGiftEngine;
import cn.v6.garnetro.engine.VisitorIdEngine;
import cn.v6.garnetro.exception.DuplicateInitException;
import cn.v6.garnetro.manager.PropManager;
import cn.v6.garnetro.v6library.packageconfig.PackageConfigUtils;
import cn.v6.garnetro.v6library.utils.ChannelUtil;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class AppInitializationUtils {
	/**
	 * 是否已初始化
	 */
	private boolean initialized = false;
	/**
	 * 单例对象.
	 */
	private static volatile AppInitializationUtils instance;

	/**
	 * 私有构造器.
	 */
	private AppInitializationUtils() {
	}

	/**
	 * 获取单例.
	 */
	public static AppInitializationUtils getInstance() {
		// Double-checked locking on the volatile field, so threads racing here create a single
		// instance.
		if (instance == null) {
			synchronized (AppInitializationUtils.class) {
				if (instance == null) {
					instance = new AppInitializationUtils();
				}
			}
		}
		return instance;
	}

	/**
	 * 初始化，防止重复初始化.
	 *
	 * @param activity 调用者的Activity
	 * @return 初始化成功/失败.
	 * @throws DuplicateInitException 重复初始化异常.
	 */
	public boolean init(Activity activity) throws DuplicateInitException {
		if (initialized) {
			throw new DuplicateInitException();
		}
		// The flag is set before any work, so a step that throws still counts as initialized until
		// release.
		initialized = true;

		boolean success;

		ReadGiftEngine.release();
		// 初始化渠道信息
		success = ChannelUtil.iniChannelConfig();
		initUmeng(activity);
		initVisitorId();

		SharedPreferencesUtils.put("AppRunning", true);
		PropManager.getInstance().initGodsDrivingConfig();

		// Only the channel config result decides the return value; the other steps report nothing.
		return success;
	}

	/**
	 * 初始化Umeng.
	 */
	private void initUmeng(Activity activity) {
		UMConfigure.init(activity.getApplicationContext(), PackageConfigUtils.getUmengAppKey(), ChannelUtil.getChannelNum(), UMConfigure.DEVICE_TYPE_PHONE, null);
		UMConfigure.setLogEnabled(false);
		//设置手动统计页面
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
		UMConfigure.setProcessEvent(true);
	}

	/**
	 * 初始化VisitorId.
	 */
	private void initVisitorId() {
		VisitorIdEngine engine = new VisitorIdEngine(new VisitorIdEngine.CallBack() {
			@Override
			public void success(String visitorId) {
				UserInfoUtils.saveVisitorId(visitorId);
			}

			@Override
			public void failed() {

			}
		});

		// The engine is always built, but it requests an id only when none is stored; a failure is
		// ignored and no id is saved.
		if (TextUtils.isEmpty(UserInfoUtils.getVisitorIdWithSp())) {
			engine.getVisitorId();
		}
	}

	public void release() {
		PropManager.release();
		initialized = false;
		instance = null;
	}
}
