/*
 * Holds the connection settings and listener list for one push connection and wires its two
 * threads together. start creates and runs the receive thread and the heartbeat thread. The
 * threads reach each other through the getters here and report messages and heartbeat results back
 * through fireOnReceive and fireHeartBreak. The receive thread rewrites host and port as it moves
 * through the address list, and stop interrupts both threads.
 */
package cn.v6.garnetro.socket.push;

import cn.v6.garnetro.socket.PushReceiveListener;
import cn.v6.garnetro.v6library.socketcore.ReceiveEvent;
import cn.v6.garnetro.v6library.socketcore.common.SocketUtil;

import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;

/**
 * 自定义长连接，并自动重连
 * 
 */
public class PushTcpFactory {
	/** 链接ip地址 */
	private String host;
	/** 链接端口 */
	private int port;
	/** 接收消息超时时间 */
	private int timeout;
	/** 登录字符串 */
	private String loginStr;
	/** 验证密码 */
	private String encpass;
	/** 处理接收队列 */
	private BlockingQueue blockingQueue = null;
	/** 处理接收队列的长度 */
	private int bufSize = 100;
	/** 处理接收事件的线程数目 */
	private int recThreads = 5;
	/** 处理接收事件的线程池 */
	private ExecutorService executor = null;
	/** 接收线程 */
	private PushReceiveThread recThread = null;
	/** 心跳线程 */
	private PushHeartBeatThread heartBeatThread = null;
	/** 事件监听器 */
	private transient Vector<PushReceiveListener> recListeners = null;

	/**
	 * 启动连接
	 */
	public void start() {
		// 初始化接收队列
		blockingQueue = new ArrayBlockingQueue(bufSize);
		// Host, port, login string, encpass and timeout must be set before start, as the receive
		// thread reads them when it connects.
		recThread = new PushReceiveThread(this);
		heartBeatThread = new PushHeartBeatThread(this);
		recThread.start();
		heartBeatThread.start();
	}

	/**
	 * 结束连接
	 */
	public void stop() {
		if (recThread != null) {
			// Interrupting before closing means the read failure caused by the close finds the
			// thread interrupted and ends its loop instead of reconnecting.
			recThread.interrupt();
			recThread.close();
		}
		if (heartBeatThread != null) {
			// This breaks the heartbeat thread out of its wait for a writer or its sleep between
			// beats.
			heartBeatThread.interrupt();
		}
	}

	/**
	 * 从接收队列中取出一项
	 * 
	 * @return
	 * @throws InterruptedException
	 */
	public PushReceiveListener getRecEvent() throws InterruptedException {
		// take blocks until an item is queued; before start there is no queue and null is
		// returned.
		if (blockingQueue != null) {
			return (PushReceiveListener) blockingQueue.take();
		}
		return null;
	}

	/**
	 * 增加监听器
	 * 
	 * @param listener
	 *            Object
	 */
	public synchronized void addReceiveListener(PushReceiveListener listener) {
		// Each listener is stored once; adding the same one again has no effect.
		if (recListeners == null) {
			recListeners = new Vector(2);
		}
		if (!recListeners.contains(listener)) {
			recListeners.add(listener);
		}
	}

	/**
	 * 移除监听器
	 * 
	 * @param listener
	 *            Object
	 */
	public synchronized void removeReceiveListener(PushReceiveListener listener) {
		if (recListeners != null && recListeners.contains(listener)) {
			recListeners.remove(listener);
		}
	}

	/**
	 * TCP接收事件 有线程池时追加到处理队列中,否则直接通知监听器
	 * 
	 * @param receiveEvent
	 *            ReceiveEvent
	 * @throws InterruptedException
	 */
	protected void fireOnReceive(ReceiveEvent receiveEvent) throws InterruptedException {
		if (recListeners != null) {
			// With an executor the event goes into the queue made by start, and put blocks while
			// it holds bufSize items (100 by default); otherwise each listener runs on the receive
			// thread.
			if (executor != null) {
				blockingQueue.put(receiveEvent);
			} else {
				// Iterating over an array copy lets listeners be added or removed while events are
				// delivered.
				for (PushReceiveListener l : recListeners.toArray(new PushReceiveListener[0])) {
					l.onReceive(receiveEvent);
				}
			}
		}
	}

	/**
	 * 心跳事件
	 * 
	 * @param isHeartBeat
	 *            boolean
	 * @throws InterruptedException
	 */
	protected void fireHeartBreak(boolean isHeartBeat) throws InterruptedException {
		if (recListeners != null) {
			// Called with true by the heartbeat thread and false by the receive thread on a
			// send.success reply.
			for (PushReceiveListener l : recListeners.toArray(new PushReceiveListener[0])) {
				l.onHeartBreakReceive(isHeartBeat);
			}
		}
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public String getLoginStr() {
		return loginStr;
	}

	public void setLoginStr(String loginStr) {
		this.loginStr = loginStr;
	}

	public String getEncpass() {
		return encpass;
	}

	public void setEncpass(String encpass) {
		this.encpass = encpass;
	}

	public int getBufSize() {
		return bufSize;
	}

	public void setBufSize(int bufSize) {
		this.bufSize = bufSize;
	}

	public int getRecThreads() {
		return recThreads;
	}

	public void setRecThreads(int recThreads) {
		this.recThreads = recThreads;
	}

	public Vector<PushReceiveListener> getRecListener() {
		return recListeners;
	}

	public void setRecListener(Vector<PushReceiveListener> recListeners) {
		this.recListeners = recListeners;
	}

	public PushReceiveThread getRecThread() {
		return recThread;
	}

	public void setRecThread(PushReceiveThread recThread) {
		this.recThread = recThread;
	}

	public PushHeartBeatThread getHeartBeatThread() {
		return heartBeatThread;
	}

	public void setHeartBeatThread(PushHeartBeatThread heartBeatThread) {
		this.heartBeatThread = heartBeatThread;
	}

	// --------------------- 测试--------------------
	public static void main(String[] args) {
		PushTcpFactory tcpFactory = new PushTcpFactory();
		tcpFactory.setHost("203.0.113.23");
		tcpFactory.setPort(50000);

		String uid = "UID_PLACEHOLDER";
		String encpss = "ENCPASS_PLACEHOLDER";
		String roomId = "ROOM_ID_PLACEHOLDER";

		tcpFactory.setLoginStr(SocketUtil.loginCommand(uid, encpss, roomId));
		// 360 * 50 is 18000 ms, a tenth of the service's timeout; with no listener added, received
		// data goes nowhere.
		tcpFactory.setTimeout(360 * 50);

		tcpFactory.start();
	}

}
