package cn.v6.garnetro.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class OrderOperationPresenter$1 extends Handler {
	final OrderOperationPresenter presenter;
	final OrderOperationPresenter.CallBack callBack;

	OrderOperationPresenter$1(OrderOperationPresenter presenter, Looper looper, OrderOperationPresenter.CallBack callBack) {
		super(looper);
		this.presenter = presenter;
		this.callBack = callBack;
	}

	/**
	 * Exactly one callback method runs per reply.
	 */
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle data = msg.getData();
        String result = data.getString("result");
		// A failed request passes the literal "fail" to onFailed.
		if("fail".equals(result)) {
            this.callBack.onFailed(result);
        } else {

			try {
				JSONObject jsonObject = new JSONObject(result);
				String flag = jsonObject.optString("flag");
				// Both fields fall back to "" when absent, so a reply with no flag counts as
				// failure.
				String content = jsonObject.optString("content");
				if("001".equals(flag)) {
                    this.callBack.onSucceed(content);
                } else {
                    this.callBack.onFailed(content);
                }
			} catch (JSONException e) {
				e.printStackTrace();
				// An unparseable reply reports a fixed message rather than the raw text.
				this.callBack.onFailed("数据解析失败");
			}

		}
	}
}
