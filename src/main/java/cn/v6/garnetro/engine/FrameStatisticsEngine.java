/*
 * Builds a frame-statistics request URL by appending a fixed platform value and five
 * caller-supplied query values to a configured base URL, then sends it asynchronously through the
 * shared network service. The reply handler only reads the result string from the message data,
 * and the callback passed to the constructor is stored in a field.
 */
package cn.v6.garnetro.engine;

import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;

public class FrameStatisticsEngine {
	protected static final String TAG = "FrameStatisticsEngine";
	private CallBack callBack;
	private static String platformTag = "an";

	public FrameStatisticsEngine(CallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * Values go into the query in the fixed order p, d, t, f, w, u exactly as given, with no
	 * escaping; a null argument appears as the text null because StringBuilder appends it that
	 * way.
	 */
	public void sendFrameStatistics(String d, String t, String f, String w,
			String u) {
		StringBuilder builder = new StringBuilder();
		builder.append(UrlStrs.FRAME_STATISTICS_URL);
		builder.append("?p=");
		builder.append(platformTag);
		builder.append("&d=");
		builder.append(d);
		builder.append("&t=");
		builder.append(t);
		builder.append("&f=");
		builder.append(f);
		builder.append("&w=");
		builder.append(w);
		builder.append("&u=");
		builder.append(u);
		String uri = builder.toString();
		NetworkServiceSingleton.createInstance().sendAsyncRequest(
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						String result = msg.getData().getString("result");
						// the result is checked but not reported to the callback
						"fail".equals(result);
					}
				}, uri, "");
	}

	public interface CallBack {
		void error(int errorCode);

		void success();
	}
}
