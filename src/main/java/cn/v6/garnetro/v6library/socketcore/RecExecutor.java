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
			// Runs until interrupted. An unchecked exception from any listener also ends dispatch
			// for good.
			while (true) {
				ReceiveEvent recEvent = tcpFactory.getRecEvent();
				// Fetched again for every event, so listeners added between events receive later
				// ones.
				Vector recListener =  tcpFactory.getRecListener();
				for (int i = 0; i < recListener.size(); i++) {
					((ReceiveListener) recListener.get(i))
							.onReceive(recEvent);
				}
			}
		} catch (InterruptedException e) {
			// 线程被中断时结束分发
			return;
		}
	}
}
