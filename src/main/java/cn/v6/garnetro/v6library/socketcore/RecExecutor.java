package cn.v6.garnetro.v6library.socketcore;

import java.util.Vector;

/**
 * 
 * 将接收到的事件分发给监听器
 * 
 * 
 */

public class RecExecutor implements Runnable {

	private TcpFactory tcpFactory;

	public RecExecutor(TcpFactory tcpFactory) {
		this.tcpFactory = tcpFactory;
	}

	@Override
	public void run() {
		try {
			// Runs until interrupted. An unchecked exception from a listener is contained to that
			// listener and event.
			while (true) {
				ReceiveEvent recEvent = tcpFactory.getRecEvent();
				// Fetched again for every event, so listeners added between events receive later
				// ones.
				Vector recListener =  tcpFactory.getRecListener();
				Object[] listeners = recListener.toArray();
				for (int i = 0; i < listeners.length; i++) {
					try {
						((ReceiveListener) listeners[i])
								.onReceive(recEvent);
					} catch (RuntimeException e) {
						// 单个监听器出错不影响其他监听器和后续事件
					}
				}
			}
		} catch (InterruptedException e) {
			// 线程被中断时结束分发
			return;
		}
	}
}
