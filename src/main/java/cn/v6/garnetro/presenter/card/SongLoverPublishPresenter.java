/*
 * Fetches a random lyrics entry of a caller-chosen type from pair-randLyrics.php and reports the
 * outcome to the view given at construction. The reply arrives on a Handler bound to the main
 * looper, so every view callback runs on the UI thread. A "fail" result, unparsable JSON, or a
 * "001" flag whose content yields no bean all become error code 1007. Any other flag goes with its
 * content text to handleErrorInfo. Both reporting helpers skip the call when the view is null.
 */
package cn.v6.garnetro.presenter.card;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.bean.VoiceLyricsBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.view.interfaces.SongLoverPublishInterface;

import org.json.JSONObject;

import java.util.List;

public class SongLoverPublishPresenter implements SongLoverPublishInterface.ISongLoverPresenter {
	
	SongLoverPublishInterface.ISongLoverPublishView view;
	final static String TAG = "SongLoverPublishPresenter";

	
	public SongLoverPublishPresenter(SongLoverPublishInterface.ISongLoverPublishView view) {
		this.view = view;
	}

	
	@Override
	public void getRandomLyrics(String type) {
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, "pair-randLyrics.php");
		List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
		params.add(new BasicNameValuePair("type", type));
		// Binding the Handler to the main looper lets handleMessage touch the view directly,
		// whatever thread the network service finishes on.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String result = msg.getData().getString("result");
				LogUtils.i(TAG, "result=" + result);
				
				// The literal "fail" is checked before parsing, since it is not JSON and would
				// otherwise throw in the JSONObject constructor.
				if ("fail".equals(result)) {
					error(1007);
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);
						String flag = jsonObject.getString("flag");
						if ("001".equals(flag)) {
							VoiceLyricsBean bean = JsonParseUtils.json2Obj(jsonObject.getJSONObject("content").toString(), VoiceLyricsBean.class);
							// A null view also lands in the else branch, but error() then drops
							// the report, so nothing is shown.
							if (view != null && bean != null) {
								view.getRandomLyricsSucess(bean);
							} else {
								error(1007);
							}
						} else {
							notifyErrorInfo(flag, jsonObject.getString("content"));
						}
					} catch (Exception e) {
						e.printStackTrace();
						error(1007);
					}
				}
			};
		}, url, params);
	}
	
	
	final void notifyErrorInfo(String flag, String content) {
		if (view != null) {
			view.handleErrorInfo(flag, content);
		}
	}
	
	
	final void error(int errorCode) {
		if (view != null) {
			view.error(errorCode);
		}
	}

}
