/*
 * Keeps one chat-server connection alive with three workers. A receive thread connects, logs in
 * and puts frames into a bounded queue. A single-thread executor runs RecExecutor, which is given
 * this factory, and getRecEvent blocks on that queue. A heartbeat thread writes a keep-alive frame
 * every 30 s. sendCmd may be called from any thread and shares writer and socket with connect and
 * closeSocket under writeLock. start must run before sendCmd can succeed, and stop ends all three
 * workers and closes the socket.
 */
package cn.v6.garnetro.v6library.socketcore;

import cn.v6.garnetro.v6library.socketcore.common.SocketUtil;
import cn.v6.garnetro.v6library.socketcore.common.TcpCommand;
import cn.v6.garnetro.v6library.utils.LogUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Long TCP connection to the chat server: connects to one "host:port" of the address list the
 * back end gave, logs in (login frame, one reply frame, auth key frame), then reads frames and
 * hands each to the listeners on one dispatch thread (RecExecutor), in order. A heartbeat frame
 * goes out every 30 s. On any failure it waits 5 s, moves to the next address and logs in again.
 * Framing: see TcpCommand; commands: see SocketUtil.
 */
public class TcpFactory {

	private static final String TAG = "TcpFactory";
	/**
	 * After a failed connect, login or read, the receive thread waits this long before trying the
	 * next address.
	 */
	private static final int RECONNECT_DELAY = 5 * 1000;
	private static final int HEART_BEAT_INTERVAL = 30 * 1000;

	private final List<String> addressList = new ArrayList<>();
	private int addressIndex = 0;
	private String loginStr;
	private String encpass;
	/** 接收消息超时时间 */
	private int timeout = 3 * 60 * 1000;
	/**
	 * Capacity of the receive queue. Once 100 frames are waiting, the receive thread blocks in put
	 * until one is taken.
	 */
	private int bufSize = 100;

	/**
	 * Created anew in each start call.
	 */
	private BlockingQueue<ReceiveEvent> blockingQueue;
	private ExecutorService executor;
	private ReceiveThread recThread;
	private HeartBeatThread heartBeatThread;
	/**
	 * Vector so that add, remove and reads by the dispatcher each run synchronized.
	 */
	private final Vector<ReceiveListener> recListeners = new Vector<>(2);

	/**
	 * Guards writer and socket together. writer is non-null only while a logged-in connection
	 * exists, which is what sendCmd and isConnected test.
	 */
	private final Object writeLock = new Object();
	private BufferedWriter writer;
	private Socket socket;
	/**
	 * volatile so the worker threads see stop without taking a lock.
	 */
	private volatile boolean stopped;

	public TcpFactory(List<String> addressList, String loginStr, String encpass) {
		// A null list leaves no addresses, so each connect fails with "no chat server address" and
		// is retried every 5 s.
		if (addressList != null) {
			this.addressList.addAll(addressList);
		}
		this.loginStr = loginStr;
		this.encpass = encpass;
	}

	/**
	 * Each call builds a fresh queue, executor and pair of threads; stopped is cleared first so
	 * their loops run.
	 */
	public void start() {
		stopped = false;
		blockingQueue = new ArrayBlockingQueue<>(bufSize);
		executor = Executors.newSingleThreadExecutor();
		executor.execute(new RecExecutor(this));
		recThread = new ReceiveThread();
		heartBeatThread = new HeartBeatThread();
		recThread.start();
		heartBeatThread.start();
	}

	/**
	 * stopped is set first, so threads woken by the interrupts or by the socket close leave their
	 * loops instead of reconnecting. shutdownNow also interrupts the task running on the executor.
	 */
	public void stop() {
		stopped = true;
		if (recThread != null) {
			recThread.interrupt();
		}
		if (heartBeatThread != null) {
			heartBeatThread.interrupt();
		}
		closeSocket();
		if (executor != null) {
			executor.shutdownNow();
		}
	}

	/**
	 * Writes one frame. Returns false when there is no logged-in connection or the write fails.
	 */
	public boolean sendCmd(String cmd) {
		// A null or empty command is rejected without touching the socket.
		if (cmd == null || cmd.length() == 0) {
			return false;
		}
		synchronized (writeLock) {
			if (writer == null) {
				LogUtils.d(TAG, "sendCmd: not connected, dropped");
				return false;
			}
			try {
				writer.write(cmd);
				writer.flush();
				return true;
			} catch (IOException e) {
				LogUtils.d(TAG, "sendCmd failed: " + e);
				// A failed write drops the connection; the receive thread's blocked read then
				// fails, and it reconnects to the next address.
				closeSocket();
				return false;
			}
		}
	}

	/**
	 * Blocks until a frame is queued; interrupting the caller ends the wait with
	 * InterruptedException.
	 */
	public ReceiveEvent getRecEvent() throws InterruptedException {
		return blockingQueue.take();
	}

	/**
	 * Returns the field itself, so the caller sees later adds and removes.
	 */
	public Vector getRecListener() {
		return recListeners;
	}

	public void addReceiveListener(ReceiveListener listener) {
		if (!recListeners.contains(listener)) {
			recListeners.add(listener);
		}
	}

	public void removeReceiveListener(ReceiveListener listener) {
		recListeners.remove(listener);
	}

	public boolean isConnected() {
		synchronized (writeLock) {
			return writer != null;
		}
	}

	/**
	 * Clearing writer marks the factory disconnected for sendCmd and isConnected; closing the
	 * socket also makes a read blocked on it fail.
	 */
	private void closeSocket() {
		synchronized (writeLock) {
			writer = null;
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				socket = null;
			}
		}
	}

	/**
	 * Wraps an index past the end back to 0; with 2 addresses, index 2 reads address 0.
	 */
	private String currentAddress() {
		if (addressList.isEmpty()) {
			return null;
		}
		if (addressIndex >= addressList.size()) {
			addressIndex = 0;
		}
		return addressList.get(addressIndex);
	}

	/**
	 * Round-robin: with addresses A, B, C, failures move A to B to C and back to A. With an empty
	 * list the index goes back to 0.
	 */
	private void switchToNextAddress() {
		addressIndex++;
		if (addressIndex >= addressList.size()) {
			addressIndex = 0;
		}
	}

	/**
	 * Opens the socket and logs in. Returns the reader of the logged-in connection.
	 */
	private BufferedReader connect() throws IOException {
		// Drops any previous connection first, so no stale writer is used while the new login
		// runs.
		closeSocket();
		String address = currentAddress();
		if (address == null) {
			throw new IOException("no chat server address");
		}
		// lastIndexOf keeps everything before the final colon as the host; "h:8080" gives host h
		// and port 8080, while ":8080" (i = 0) and "h" (i = -1) are rejected.
		int i = address.lastIndexOf(':');
		if (i <= 0) {
			throw new IOException("bad chat server address: " + address);
		}
		String host = address.substring(0, i);
		int port;
		try {
			port = Integer.parseInt(address.substring(i + 1).trim());
		} catch (NumberFormatException e) {
			throw new IOException("bad chat server port: " + address);
		}
		Socket s = new Socket();
		// The connect waits up to 10 s; after that, reads use the 3-minute timeout.
		s.connect(new InetSocketAddress(host, port), 10 * 1000);
		s.setSoTimeout(timeout);
		BufferedWriter out = new BufferedWriter(new OutputStreamWriter(s.getOutputStream(), "UTF-8"));
		BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
		// The socket is published before login so closeSocket from stop can close it and break a
		// blocked login read. writer stays null until login succeeds, so sendCmd drops frames
		// meanwhile.
		synchronized (writeLock) {
			socket = s;
		}
		out.write(loginStr);
		out.flush();
		// Exactly one frame is read as the reply. A refusal or a closed stream throws, and the
		// receive loop then moves on to the next address.
		String reply = readFrame(in);
		if (reply == null || !SocketUtil.isLoginSuccess(reply)) {
			throw new IOException("login refused: " + reply);
		}
		out.write(SocketUtil.authKeyCommand(encpass));
		out.flush();
		synchronized (writeLock) {
			writer = out;
		}
		LogUtils.d(TAG, "logged in to " + address);
		return in;
	}

	/**
	 * Reads one frame: the length line and the three item lines after it. Null at end of stream.
	 */
	private static String readFrame(BufferedReader in) throws IOException {
		// Blank lines are skipped. A line that SocketUtil.isDigit accepts is a length header
		// followed by exactly three lines, each kept with CRLF added; "12", "a", "b", "c" give
		// "12\r\na\r\nb\r\nc\r\n".
		String line;
		do {
			line = in.readLine();
			if (line == null) {
				return null;
			}
		} while (line.length() == 0);
		StringBuilder frame = new StringBuilder(line).append("\r\n");
		if (!SocketUtil.isDigit(line)) {
			// not framed: a lone item line
			return frame.toString();
		}
		// The length value is not used for reading; a stream that ends mid-frame gives null.
		for (int i = 0; i < 3; i++) {
			line = in.readLine();
			if (line == null) {
				return null;
			}
			frame.append(line).append("\r\n");
		}
		return frame.toString();
	}

	private class ReceiveThread extends Thread {

		ReceiveThread() {
			super("chat-socket-receive");
		}

		@Override
		public void run() {
			// Each pass of the outer loop is one connection, from login until its first failure.
			while (!stopped && !isInterrupted()) {
				try {
					BufferedReader in = connect();
					while (!stopped && !isInterrupted()) {
						String frame = readFrame(in);
						if (frame == null) {
							throw new IOException("connection closed by server");
						}
						TcpCommand cmd = new TcpCommand(frame);
						// Server acknowledgements of sent commands are dropped here and never
						// reach listeners.
						if ("send.success".equals(cmd.getContentValue())) {
							continue;
						}
						// put blocks while the queue is full, which stalls socket reading until
						// the dispatcher catches up.
						blockingQueue.put(new ReceiveEvent(TcpFactory.this, cmd));
					}
				} catch (InterruptedException e) {
					break;
				} catch (IOException | RuntimeException e) {
					LogUtils.d(TAG, "socket error: " + e);
					closeSocket();
					// stop closes the socket, which surfaces here as an IOException; this check
					// keeps it from reconnecting.
					if (stopped) {
						break;
					}
					switchToNextAddress();
					try {
						Thread.sleep(RECONNECT_DELAY);
					} catch (InterruptedException ie) {
						break;
					}
				}
			}
			closeSocket();
		}
	}

	private class HeartBeatThread extends Thread {

		HeartBeatThread() {
			super("chat-socket-heartbeat");
		}

		@Override
		public void run() {
			// The beat goes out only after each sleep, so the first keep-alive comes 30 s after
			// start. While disconnected, sendCmd returns false and that beat is skipped.
			while (!stopped && !isInterrupted()) {
				try {
					Thread.sleep(HEART_BEAT_INTERVAL);
				} catch (InterruptedException e) {
					break;
				}
				sendCmd(SocketUtil.keepCommand());
			}
		}
	}
}
