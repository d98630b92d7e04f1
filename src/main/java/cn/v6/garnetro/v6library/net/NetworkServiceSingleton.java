/*
 * Runs HTTP requests off the calling thread and reports each outcome to an Android Handler as a
 * Message whose Bundle holds a "result" string. Each public send method submits a task to a lazily
 * built six-thread pool. The task asks NetworkManager for a response stream, reads it to text,
 * passes that text to Provider.updateLocalEncpass and stores it under "result"; if the stream is
 * null or reading throws IOException, "result" is "fail" instead. The tagged variant adds a "tag"
 * key, and the headers variant copies response headers into the same bundle. Callers get the
 * shared object through createInstance.
 */
package cn.v6.garnetro.v6library.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.RequestBody;

/**
 * Std util class, singleton mode, util for to send network request and receive callback info from server.
 */
@Deprecated
public class NetworkServiceSingleton {

	/**
	 * volatile so that the double-checked locking in createInstance hands other threads a fully
	 * constructed object.
	 */
	private static volatile NetworkServiceSingleton instance;

	/**
	 * Built on first use by getExecutor(false); every public send method in this class runs its
	 * work here.
	 */
	private ExecutorService fixedThreadPool;
	/**
	 * Unbounded pool, returned only when getExecutor is called with true.
	 */
	private ExecutorService cachedThreadPool;

	/**
	 * Checks twice: the unlocked check skips locking once the instance exists, and the check
	 * inside the lock stops two threads that both saw null from each creating one.
	 */
	public static NetworkServiceSingleton createInstance() {
		if (instance == null) {
			synchronized (NetworkServiceSingleton.class) {
				if (instance == null) {
					instance = new NetworkServiceSingleton();
				}
			}
		}
		return instance;
	}

	private NetworkServiceSingleton() {
	}

	/**
	 * 发送消息
	 */
	public void sendAsyncRequest(final Handler handler, final String url,
			final String postData) {
		// The caller returns at once; the reply is delivered on the thread of the Handler's
		// Looper.
		getExecutor(false).submit(new Runnable() {

			@Override
			public void run() {
				sendAndReply(handler, url, postData);
			}
		});

	}

	/**
	 * 发送消息
	 */
	public void sendAsyncRequest(final Handler handler, final String url,
			final List<? extends NameValuePair> nvps) {
		getExecutor(false).submit(new Runnable() {

			@Override
			public void run() {
				postOrGetAndReply(handler, url, nvps);
			}
		});
	}

	/**
	 * 发送消息
	 * 
	 * @param handler
	 *            用于回调的hander
	 * @param url
	 *            消息url
	 * @param nvps
	 *            消息参数列表
	 * @param tag
	 *            回调Message对象的bundle中唯一性标识
	 */
	public void sendAsyncRequest(final Handler handler, final String url,
			final List<? extends NameValuePair> nvps, final String tag) {
		getExecutor(false).submit(new Runnable() {

			@Override
			public void run() {
				postWithTagAndReply(handler, url, nvps, tag);
			}
		});

	}

	/**
	 * 发送上传文件消息
	 * 
	 * @param handler
	 *            用于回调的hander
	 * @param url
	 *            消息url
	 * @param formBody
	 *            消息内容体
	 */
	public void uploadFileOrPic(final Handler handler, final String url,
			final RequestBody formBody) {
		getExecutor(false).submit(new Runnable() {
			@Override
			public void run() {
				uploadAndReply(handler, url, formBody);
			}
		});
	}

	/**
	 * 发送get和post消息
	 */
	private void sendAndReply(Handler handler, String url, String postData) {
		InputStream inputStream = null;
		// Null or empty postData selects GET; any text selects POST with that text as the body.
		if (TextUtils.isEmpty(postData)) {
			inputStream = NetworkManager.getInstance().sendGetRequest(url);
		} else {
			inputStream = NetworkManager.getInstance().sendPostRequest(url,
					postData);
		}
		Message msg = new Message();
		Bundle bundle = new Bundle();
		try {
			// A null stream is how a request failure reaches this method, so the handler still
			// gets exactly one message, carrying "fail".
			if (inputStream == null) {
				bundle.putString("result", "fail");
			} else {
				String result = StreamUtils.loadToString(inputStream);
				// Every successful body passes through Provider.updateLocalEncpass before the
				// handler sees it.
				Provider.updateLocalEncpass(result);
				bundle.putString("result", result);
			}
			msg.setData(bundle);
			handler.sendMessage(msg);

		} catch (IOException e) {
			e.printStackTrace();
			bundle.putString("result", "fail");
			msg.setData(bundle);
			handler.sendMessage(msg);
		}

	}

	/**
	 * 上传表单文件
	 */
	private void uploadAndReply(Handler handler, String url, RequestBody formBody) {
		InputStream inputStream = NetworkManager.getInstance()
				.sendPostRequestUploadFile(url, formBody);

		Message msg = new Message();
		Bundle bundle = new Bundle();
		try {
			if (inputStream == null) {
				bundle.putString("result", "fail");
			} else {
				String result = StreamUtils.loadToString(inputStream);
				Provider.updateLocalEncpass(result);
				bundle.putString("result", result);
			}
			msg.setData(bundle);
			handler.sendMessage(msg);

		} catch (IOException e) {
			e.printStackTrace();
			bundle.putString("result", "fail");
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}

	/**
	 * post or get获取input，然后处理网络请求
	 */
	private void postOrGetAndReply(Handler mHandler, String url,
			List<? extends NameValuePair> nvps) {
		InputStream inputStream = null;
		// POST only when at least one pair is given; a null or empty list becomes a GET of the
		// bare url.
		if (nvps != null && nvps.size() > 0) {
			inputStream = NetworkManager.getInstance().sendPostRequest(url,
					nvps);
		} else {
			inputStream = NetworkManager.getInstance().sendGetRequest(url);
		}
		Message msg = new Message();
		Bundle bundle = new Bundle();
		try {
			if (inputStream == null) {
				bundle.putString("result", "fail");
			} else {
				String result = StreamUtils.loadToString(inputStream);
				Provider.updateLocalEncpass(result);
				bundle.putString("result", result);
			}
			msg.setData(bundle);
			mHandler.sendMessage(msg);

		} catch (IOException e) {
			bundle.putString("result", "fail");
			msg.setData(bundle);
			mHandler.sendMessage(msg);
			e.printStackTrace();
		}
	}

	/**
	 * post or get请求，附带tag，用于在多个请求中正确回调
	 */
	final void postWithTagAndReply(Handler mHandler, String url,
			List<? extends NameValuePair> nvps, String tag) {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		// The tag is set before the request, so it is present on both the success and the fail
		// path. A handler serving several requests can then match each reply, e.g. tag "login"
		// with result "fail".
		bundle.putString("tag", tag);
		InputStream inputStream = null;
		if (nvps != null && nvps.size() > 0) {
			inputStream = NetworkManager.getInstance().sendPostRequest(url,
					nvps);
		} else {
			inputStream = NetworkManager.getInstance().sendGetRequest(url);
		}
		try {
			if (inputStream == null) {
				bundle.putString("result", "fail");
			} else {
				String result = StreamUtils.loadToString(inputStream);
				Provider.updateLocalEncpass(result);
				bundle.putString("result", result);
			}
			msg.setData(bundle);
			mHandler.sendMessage(msg);

		} catch (IOException e) {
			bundle.putString("result", "fail");
			msg.setData(bundle);
			mHandler.sendMessage(msg);
			e.printStackTrace();
		}
	}

	/**
	 * 初始化Executor
	 * 
	 * @return Executor
	 */
	private synchronized ExecutorService getExecutor(boolean isSingle) {
		// true gives the cached pool and false gives the fixed one. The method is synchronized so
		// that two first callers cannot each build a pool.
		if (isSingle) {
			if (cachedThreadPool == null) {
				cachedThreadPool = Executors.newCachedThreadPool();
			}

			return cachedThreadPool;
		} else {
			if (fixedThreadPool == null) {
				// At most six requests run at once; further submissions wait in the pool's queue.
				fixedThreadPool = Executors.newFixedThreadPool(6);
			}

			return fixedThreadPool;
		}
	}

	/**
	 * 发送操作需要重定向并携带头部信息的请求
	 */
	public void sendAsyncRequestNeedHeaders(final Handler handler,
			final String url, final List<? extends NameValuePair> nvps) {
		getExecutor(false).submit(new Runnable() {

			@Override
			public void run() {
				sendNeedHeaders(handler, url, nvps);
			}
		});

	}

	protected void sendNeedHeaders(final Handler handler, String url,
			List<? extends NameValuePair> nvps) {
		// Without parameters no request is made and the handler is told "fail" straight away.
		if (nvps != null && nvps.size() > 0) {
			NetworkManager.getInstance().sendPostRequestNeedHeaders(url, nvps, new RedirectNetRequestCallback() {
				@Override
				public void response(List<Object> list) {
					Message msg = new Message();
					Bundle bundle = new Bundle();
					// The callback list is read by position: index 0 is the body stream and index
					// 1 is the header map.
					InputStream inputStream = (InputStream) list.get(0);
					Map<String, String> headers = (Map<String, String>) list.get(1);

					try {
						if (inputStream == null) {
							bundle.putString("result", "fail");
						} else {
							String result = StreamUtils.loadToString(inputStream);
							Provider.updateLocalEncpass(result);
							// Headers are stored under their own names before "result" is written,
							// so a header named "result" is overwritten by the body text.
							for (Map.Entry<String, String> entry : headers.entrySet()) {
								bundle.putString(entry.getKey(), entry.getValue());
							}
							bundle.putString("result", result);
						}
						msg.setData(bundle);
						handler.sendMessage(msg);
					} catch (IOException e) {
						bundle.putString("result", "fail");
						msg.setData(bundle);
						handler.sendMessage(msg);
						e.printStackTrace();
					}
				}
			});
		} else {
			// Replies synchronously from the pool thread, because no request was sent.
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("result", "fail");
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}

	/**
	 * Receives the redirect response as a positional list, which sendNeedHeaders reads as stream,
	 * then header map.
	 */
	public interface RedirectNetRequestCallback {
		void response(List<Object> list);
	}

}
