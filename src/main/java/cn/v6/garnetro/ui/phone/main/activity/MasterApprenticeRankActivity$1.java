package cn.v6.garnetro.ui.phone.main.activity;

import cn.v6.garnetro.bean.radio.MasterApprenticeRankBean;
import cn.v6.garnetro.v6library.network.RequestCallBack;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the response of requestRankData.
 */
class MasterApprenticeRankActivity$1 implements RequestCallBack
{
	final MasterApprenticeRankActivity activity;

	MasterApprenticeRankActivity$1(MasterApprenticeRankActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSucceed(String json)
	{
		try
		{
			JSONObject jsonObject = new JSONObject(json);
			// getString throws when "flag" or "content" is missing, which lands in the catch and
			// shows the parse-failure toast.
			String flag = jsonObject.getString("flag");
			String content = jsonObject.getString("content");

			// "001" marks success. Any other flag shows content as the message and leaves rankBean
			// unchanged.
			if ("001".equals(flag))
			{
				activity.rankBean = JsonParseUtils.json2Obj(content, MasterApprenticeRankBean.class);

				activity.refreshRankView();
			} else
			{
				ToastUtils.showToast(content);
			}
			// The loading bar is hidden after both a successful response and a server-side
			// failure.
			activity.showLoading(false);

		} catch (JSONException e)
		{
			activity.showLoading(false);
			ToastUtils.showToast("解析失败");
			e.printStackTrace();
		}
	}

	@Override
	public void error(Throwable throwable)
	{
		activity.showLoading(false);
		ToastUtils.showToast("网络连接失败");
		throwable.printStackTrace();
	}
}
