package cn.v6.garnetro.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.v6library.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class OpenGamePresenter$2 extends Handler {
	final OpenGamePresenter presenter;

	OpenGamePresenter$2(OpenGamePresenter presenter, Looper looper) {
		super(looper);
		this.presenter = presenter;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle data = msg.getData();
		String result = data.getString("result");
		// Loading is hidden first, for every outcome, including "fail" and parse errors.
		if (null != this.presenter.view) {
			this.presenter.view.hideLoading();
		}

		if(!"fail".equals(result)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				String flag = jsonObject.optString("flag");
				if("001".equals(flag)) {
					if(this.presenter.view != null) {
						// content must hold both rid and uid. If either is missing, the exception
						// is only printed and the view gets no callback.
						JSONObject content = jsonObject.getJSONObject("content");
						String rid = content.getString("rid");
						String uid = content.getString("uid");
						this.presenter.view.onCreateCarTeamOk(rid, uid);
					}
				} else {
					// Non-success flags are shown as a toast even when the view is gone.
					String content1 = jsonObject.optString("content");
					ToastUtils.showToast(content1);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}
}
