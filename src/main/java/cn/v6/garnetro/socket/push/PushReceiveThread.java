/*
 * Owns the push socket: it connects and logs in, then reads framed messages and dispatches them
 * until interrupted, reconnecting after any read failure. connect cycles through the shared
 * address list on each failed attempt. On success it hands its writer to the heartbeat thread,
 * which may itself call connect after a failed write. The reader and writer fields are replaced on
 * every connect, so the read loop picks up the new stream.
 */
package cn.v6.garnetro.socket.push;

import cn.v6.garnetro.v6library.bean.AddressBean;
import cn.v6.garnetro.v6library.socketcore.ReceiveEvent;
import cn.v6.garnetro.v6library.socketcore.common.SocketUtil;
import cn.v6.garnetro.v6library.socketcore.common.TcpCommand;
import cn.v6.garnetro.v6library.utils.LogUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 接收线程类 负责推送协议的解析,并在断开时重连
 * 
 */
public class PushReceiveThread extends Thread {
	/** Tcp工厂引用 */
	private PushTcpFactory tcpFactory = null;
	/** socket对象 */
	private Socket socket = null;
	/** 字符输出流 */
	private BufferedWriter writer = null;
	/** 字符输入流 */
	private BufferedReader reader = null;

	public PushReceiveThread(PushTcpFactory tcpFactory) {
		this.tcpFactory = tcpFactory;
	}

	@Override
	public void run() {
		// connect returns false only once this thread is interrupted, so the loop is then skipped.
		if (connect()) {
			StringBuilder buffer = new StringBuilder();
			while (!isInterrupted()) {
				try {
					// A read timeout is an IOException too, so silence longer than the factory
					// timeout also leads to a reconnect.
					String line = reader.readLine();
					if (line == null) {
						throw new IOException("在从服务器读取数据时，连接中断!");
					}
					if ("".equals(line)) {
						continue;
					}
					// A line passing isDigit opens a four-line frame, so three more lines are
					// appended to form one command; other lines stand alone.
					buffer.append(line + "\r\n");
					// 取得返回值的长度
					if (SocketUtil.isDigit(line)) {
						// 再读取其后的三行
						line = reader.readLine();
						buffer.append(line + "\r\n");
						line = reader.readLine();
						buffer.append(line + "\r\n");
						line = reader.readLine();
						buffer.append(line + "\r\n");
					}

					TcpCommand tcpCmd = new TcpCommand(buffer.toString());
					String content = tcpCmd.getContentValue();
					LogUtils.i("AlertService","buffer.toString()---"+buffer.toString());
					if ("send.success".equals(content)) { // 表示发送消息成功，心跳
						tcpFactory.fireHeartBreak(false);
					} else {
						final ReceiveEvent recEvent = new ReceiveEvent(tcpFactory,
								tcpCmd);
						// 触发接收事件
						tcpFactory.fireOnReceive(recEvent);
					}
					// 清空内容
					buffer.delete(0, buffer.length());
					buffer.setLength(0);
				} catch (InterruptedException ie) {
					// fireOnReceive may block on a full queue and throw this.
					ie.printStackTrace();
					break;
				} catch (IOException ioe) {
					if (!isInterrupted()) {
						try {
							Thread.sleep(5 * 1000);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
							break;
						}
						connect();
					}
				}
			}
		}
		this.close();
	}

	/**
	 * 连接推送服务器并登录,失败时切换地址重试
	 * 
	 * @return 是否连接成功
	 */
	public synchronized boolean connect() {
		// Synchronized because the heartbeat thread calls it too; isInterrupted checks this
		// receive thread, while sleep pauses whichever thread called.
		while (!isInterrupted()) {
			// 先关闭
			close();
			InetAddress inetaddr = null;

			try {
				inetaddr = InetAddress.getByName(tcpFactory.getHost());
			} catch (UnknownHostException e) {
				try {
					switchToNextAddress();
					this.sleep(5 * 1000);
				} catch (InterruptedException e1) {
					break;
				}
				continue;
			}

			try {
				socket = new Socket(inetaddr, tcpFactory.getPort());
				socket.setSoTimeout(tcpFactory.getTimeout());
				writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
				reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
				String loginStr = tcpFactory.getLoginStr();
				// 初次登陆
				writer.write(loginStr);
				writer.flush();
				StringBuffer loginRetStrBuffer = new StringBuffer();
				try { // 读取返回值
					String line = reader.readLine();
					if (line == null) {
						line = "";
					}
					loginRetStrBuffer.append(line + "\r\n");
					// 取得返回值的长度
					if (SocketUtil.isDigit(line)) {
						// A numeric first line gives the body length, and that many chars are read
						// in chunks of at most 1024, stopping early at end of stream. For example,
						// 2500 arrives as 1024, 1024 and 452.
						int length;
						try {
							length = Integer.parseInt(line);
						} catch (NumberFormatException nfe) {
							throw new IOException("登录验证响应长度无效！");
						}
						if (length < 0) {
							throw new IOException("登录验证响应长度无效！");
						}
						char[] buf = new char[Math.min(length, 1024)];
						int remaining = length;
						while (remaining > 0) {
							int count = reader.read(buf, 0, Math.min(remaining, buf.length));
							if (count == -1) {
								break;
							}
							loginRetStrBuffer.append(buf, 0, count);
							remaining -= count;
						}
					}
				} catch (SocketTimeoutException ste) {
					throw new SocketTimeoutException("等待返回登录验证响应信息超时！");
				}
				String loginRetStr = loginRetStrBuffer.toString();
				if (SocketUtil.isLoginSuccess(loginRetStr)) {
					// 向服务器报告认证秘钥
					writer.write(SocketUtil.authKeyCommand(tcpFactory.getEncpass()));
					writer.flush();
					// 通知心跳线程
					tcpFactory.getHeartBeatThread().setOut(writer);

					return true;
				} else {
					throw new IOException("无法通过权限验证，登录名或密码错误！");
				}
			} catch (IOException ioe) {
				// Any failure, including a rejected login or a reply timeout, moves to the next
				// address and waits 5 seconds before retrying.
				if (!isInterrupted()) {
					try {
						switchToNextAddress();
						this.sleep(5 * 1000);
					} catch (InterruptedException e1) {
						break;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 关闭连接
	 */
	public void close() {
		// Closing the socket makes a blocked readLine fail, which lets stop end the read loop.
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
	}

	/**
	 * Advances the shared address cursor and copies its host and port into the factory for the
	 * next attempt.
	 */
	private void switchToNextAddress() {
		AddressBean addressBean =PushSocketAddress.getInstance().getNextPushAddress();

		tcpFactory.setHost(addressBean.getAddress());
		tcpFactory.setPort(addressBean.getPort());
	}

}
