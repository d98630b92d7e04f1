/*
 * Runs its own Looper on a background thread that the constructor starts. run creates a
 * MessageHandler that passes each message to the listener, which from then on is held only weakly.
 * destory drops pending messages and quits the looper, which ends run.
 */
package cn.v6.garnetro.v6streamer.agora.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.v6library.utils.LogUtils;

import java.lang.ref.WeakReference;

public class MessageManager extends Thread {

	private final String tag = "*******MessageManager";

	private IMessageManager messageListener;

	private MessageHandler handler;

	public MessageManager(IMessageManager messageListener) {
		this.messageListener = messageListener;
		start();
	}

	public void destory() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler.getLooper().quit();
			handler = null;
		}
	}

	public void run() {
		Looper.prepare();
		handler = new MessageHandler(messageListener);
		// Clearing the strong field leaves only the weak reference, so if the listener is
		// collected, messages are dropped.
		messageListener = null;
		Looper.loop();
	}

	private static class MessageHandler extends Handler {
		private WeakReference<IMessageManager> managerRef;

		MessageHandler(IMessageManager manager) {
			this.managerRef = new WeakReference<IMessageManager>(manager);
		}

		public void handleMessage(Message msg) {
			IMessageManager manager = managerRef.get();
			if (manager == null) {
				return;
			}
			manager.handleMessage(msg);
		}
	};

	public void sendMessageDelayed(Message msg, long delayMillis) {
		// handler is set in run on the new thread, so a send made right after construction or
		// after destory is silently lost.
		if (msg == null || handler == null) {
			return;
		}
		handler.sendMessageDelayed(msg, delayMillis);
		LogUtils.d(tag, "sendMessage : " + msg.what);
	}
}
