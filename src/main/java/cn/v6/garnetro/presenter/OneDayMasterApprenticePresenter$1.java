package cn.v6.garnetro.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.bean.OneDayMasterApprenticeBean;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler for loadOneDayMeetData. It is bound to the main looper, so view calls run on the UI
 * thread.
 */
class OneDayMasterApprenticePresenter$1 extends Handler {
	final OneDayMasterApprenticePresenter presenter;

	OneDayMasterApprenticePresenter$1(OneDayMasterApprenticePresenter presenter, Looper looper) {
		super(looper);
		this.presenter = presenter;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle data = msg.getData();
		String result = data.getString("result");
		// "fail" marks a failed request. Any other result is parsed as JSON.
		if(!"fail".equals(result)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				String flag = jsonObject.optString("flag");
				// Only flag "001" counts as success. Other flags pass the server's content text to
				// handleErrorInfo.
				if("001".equals(flag)) {
					OneDayMasterApprenticeBean oneDayMeetBean = JsonParseUtils.json2Obj(result, OneDayMasterApprenticeBean.class);
					// A success flag without content is reported as error 1007, the same code as a
					// failed request.
					if(oneDayMeetBean != null && oneDayMeetBean.getContent() != null) {
						if(this.presenter.view != null) {
							this.presenter.view.loadOneDayMeetDataSucess(oneDayMeetBean);
						}
					} else {
						this.presenter.view.error(1007);
					}
				} else if(this.presenter.view != null) {
					this.presenter.view.handleErrorInfo(flag, jsonObject.getString("content"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				if(this.presenter.view != null) {
					this.presenter.view.error(1007);
				}
			}
		} else if(this.presenter.view != null) {
			this.presenter.view.error(1007);
		}

	}
}
