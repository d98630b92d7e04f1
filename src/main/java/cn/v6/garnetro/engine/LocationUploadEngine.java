/*
 * Reports a location by packing gid, rid, streamid and location into a JSON array, encrypting its
 * text with SocketUtil, and sending it as the URL-encoded p query parameter of an asynchronous
 * request along with the base parameters. The reply is only logged.
 */
package cn.v6.garnetro.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.socketcore.common.SocketUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;

public class LocationUploadEngine {

	/**
	 * 上传当前位置
	 * @param gid
	 * @param rid
	 * @param streamid
	 * @param location
	 */
	public void uploadLocation(String gid, String rid, String streamid, String location) {
		// Array order is the payload layout: gid, rid, streamid and location sit at indices 0 to
		// 3.
		JSONArray array = new JSONArray();
		array.put(gid);
		array.put(rid);
		array.put(streamid);
		array.put(location);
		String encrypt = SocketUtil.encryptContent(array.toString());
		LogUtils.d("LocationUploadEngine", array.toString() + ":" + encrypt);
		try {
			// The encrypted text goes into the query string, so it must be URL-encoded. Every Java
			// platform must support UTF-8, so the catch below is not expected to run.
			String url = UrlStrs.LOCATION_UPLOAD_URL + "?p=" + URLEncoder.encode(encrypt, "UTF-8");
			NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					String result = msg.getData().getString("result");
					LogUtils.d("LocationUploadEngine", "result：" + result);
				}
			}, url, HttpParamUtils.getBaseParamList());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

}
