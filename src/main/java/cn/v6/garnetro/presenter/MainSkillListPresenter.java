/*
 * Fetches the skill list from the server and reports either the parsed content or a failure string
 * to a Viewable.
 */
package cn.v6.garnetro.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.MainSkillListBean;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MainSkillListPresenter {
	Viewable viewable;

	public MainSkillListPresenter(Viewable viewable) {
		this.viewable = viewable;
	}

	/**
	 * 技能列表数据请求
	 */
	public void getData() {
		ArrayList<NameValuePair> list = HttpParamUtils.getBaseParamList();
		String url = UrlStrs.URL_RADIO_BASE_INDEX + "?padapi=skill-getSkill.php";
		// The handler is built on the main looper, so handleMessage and every Viewable call run on
		// the main thread.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						String mResult = msg.getData().getString("result");
						// The literal "fail" in the result marks a failed request, and it goes to
						// onFailed unchanged.
						if (!"fail".equals(mResult)) {
							try {
								JSONObject mRootJson = new JSONObject(mResult);
								String flag = mRootJson.optString("flag");
								// Flag "001" means success. Any other flag goes to onFailed,
								// including the empty string optString returns when the key is
								// missing.
								if ("001".equals(flag)) {
									MainSkillListBean temp = JsonParseUtils.json2Obj(
											mResult, MainSkillListBean.class);
									// With a success flag but a null bean or null content, no
									// Viewable method is called.
									if (viewable != null && temp != null
											&& temp.getContent() != null) {
										viewable.onGetData(temp.getContent());
									}
								}else{
									if (viewable != null) {
										viewable.onFailed(flag);
									}
								}
							} catch (JSONException e) {
								// Malformed JSON is logged and reported to the view as "fail".
								e.printStackTrace();
								if (viewable != null) {
									viewable.onFailed("fail");
								}
							}
						} else {
							if (viewable != null) {
								viewable.onFailed(mResult);
							}
						}
					}
				}, url, list);
	}

	public interface Viewable {
		void onGetData(List<MainSkillListBean.ContentBean> list);

		void onFailed(String msg);

	}
}
