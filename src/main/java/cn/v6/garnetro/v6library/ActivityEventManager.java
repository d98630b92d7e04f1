/*
 * Wraps the shared EventManager bus so code can broadcast ActivityEvent and CurrentActivityEvent
 * messages, each tagged with a string key such as app_exit or activity_room. Observers attach
 * through registerEvent or registerCurrentActivityEvent and detach through the matching unregister
 * method with the same observer. Every broadcast method builds a fresh event and passes it, with
 * its key, to nodifyObservers.
 */
package cn.v6.garnetro.v6library;

import android.app.Activity;

import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.event.ActivityEvent;
import cn.v6.garnetro.v6library.event.CurrentActivityEvent;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;

public class ActivityEventManager {

	/**
	 * Built eagerly when the class loads, so getInstance normally just returns it.
	 */
	private static ActivityEventManager instance = new ActivityEventManager();

	private ActivityEventManager() {
	}

	public static ActivityEventManager getInstance() {
		// The lock keeps two callers from each building a copy if the field is ever found null.
		synchronized (ActivityEventManager.class) {
			if (instance == null) {
				instance = new ActivityEventManager();
			}
		}
		return instance;
	}

	/**
	 * Attaches the observer for ActivityEvent only; detach it with unRegisterEvent using the same
	 * observer.
	 */
	public void registerEvent(Activity context, EventObserver eventObserver) {
		EventManager.getDefault().attach(eventObserver, ActivityEvent.class);
	}

	public void unRegisterEvent(Activity context, EventObserver eventObserver) {
		EventManager.getDefault().detach(eventObserver, ActivityEvent.class);
	}

	/**
	 * 退出App
	 */
	public void exitApp() {
		EventManager.getDefault().nodifyObservers(new ActivityEvent(),
				"app_exit");
	}

	/**
	 * 关闭IM聊天页面
	 */
	public void finishIMActivity() {
		EventManager.getDefault().nodifyObservers(new ActivityEvent(),
				"activity_im");
	}

	/**
	 * 关闭ConfirmActivity页面
	 */
	public void finishConfirmActivity() {
		EventManager.getDefault().nodifyObservers(new ActivityEvent(),
				"activity_confirm_finish");
	}

	/**
	 * 展示ConfirmActivity页面
	 */
	public void showConfirmActivity() {
		EventManager.getDefault().nodifyObservers(new ActivityEvent(),
				"activity_confirm_show");
	}

	/**
	 * 关闭PasswordActivity页面
	 */
	public void finishPasswordActivity() {
		EventManager.getDefault().nodifyObservers(new ActivityEvent(),
				"activity_password");
	}

	/**
	 * 关闭房间
	 */
	public void closeRoom(SimpleRoomBean simpleRoomBean) {
		// Unlike the other ActivityEvent broadcasts, this one carries the room bean inside the
		// event.
		EventManager.getDefault().nodifyObservers(
				new ActivityEvent(simpleRoomBean), "activity_room");
	}

	/**
	 * 注册当前Activity广播事件
	 */
	public void registerCurrentActivityEvent(EventObserver eventObserver) {
		// A null observer is ignored rather than handed to the bus.
		if (eventObserver != null) {
			EventManager.getDefault().attach(eventObserver,
					CurrentActivityEvent.class);
		}
	}

	/**
	 * 解注册当前Activity广播事件
	 */
	public void unRegisterCurrentActivityEvent(EventObserver eventObserver) {
		if (eventObserver != null) {
			EventManager.getDefault().detach(eventObserver,
					CurrentActivityEvent.class);
		}
	}

	/**
	 * 发送当前Activity广播事件
	 */
	public void sendCurrentActivityEvent(Activity context) {
		// A null context sends nothing, and any page whose local class name contains
		// ConfirmActivity is never announced as current.
		if (context != null&&!context.getLocalClassName().contains("ConfirmActivity")) {
			EventManager.getDefault().nodifyObservers(
					new CurrentActivityEvent(context), "CurrentActivity");
		}
	}

	/**
	 * 刷新当前Activity广播事件
	 */
	public void refreshCurrentActivityEvent() {
		EventManager.getDefault().nodifyObservers(new ActivityEvent(),
				"activity_refresh_current");
	}
}
