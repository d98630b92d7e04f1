/*
 * Writes a keep-alive command to the login writer, then waits 30 seconds and reports true to the
 * factory's listeners, repeating until interrupted. It waits on the lock until the receive thread
 * supplies a writer through setOut. After a failed write it pauses 5 seconds and has the receive
 * thread reconnect, which supplies a fresh writer.
 */
package cn.v6.garnetro.socket.push;

import cn.v6.garnetro.v6library.socketcore.common.SocketUtil;

import java.io.BufferedWriter;

/**
 * 心跳线程
 * 
 */
public class PushHeartBeatThread extends Thread {
	/** 对象锁 */
	private Object lock = new Object();
	/** 字符输出流 */
	private BufferedWriter writer = null;
	/** TcpFactory引用对象 */
	private PushTcpFactory tcpFactory = null;
	/** 心跳时间,30秒发送一次心跳 */
	private int heartBeatInterval = 30 * 1000;

	public PushHeartBeatThread(PushTcpFactory tcpFactory) {
		this.tcpFactory = tcpFactory;
	}

	/**
	 * 设置输出流并唤醒等待中的心跳线程
	 * 
	 * @param writer
	 */
	public void setOut(BufferedWriter writer) {
		synchronized (lock) {
			this.writer = writer;
			lock.notify();
		}
	}

	@Override
	public void run() {
		while (!isInterrupted()) {
			synchronized (lock) {
				if (writer == null) {
					try {
						// Blocks until setOut stores a writer and notifies.
						lock.wait();
					} catch (InterruptedException e) {
						break;
					}
				}
			}
			try {
				String beatCommand = SocketUtil.keepCommand();
				writer.write(beatCommand);
				writer.flush();
				this.sleep(heartBeatInterval);
				tcpFactory.fireHeartBreak(true);
			} catch (InterruptedException ie) {
				break;
			} catch (Exception e) {
				if (!isInterrupted()) {
					try {
						Thread.sleep(5 * 1000);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
						break;
					}
					tcpFactory.getRecThread().connect();
				}
			}
		}
	}

}
