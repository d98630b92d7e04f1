package cn.v6.garnetro.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.bean.OpenGameBean;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler for loadData, bound to the main looper.
 */
class OpenGamePresenter$1 extends Handler {
	final OpenGamePresenter presenter;

	OpenGamePresenter$1(OpenGamePresenter presenter, Looper looper) {
		super(looper);
		this.presenter = presenter;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle data = msg.getData();
		String result = data.getString("result");
		LogUtils.e("一起开黑", "result=" + result);
		// Nothing is parsed when the view is gone.
		if(this.presenter.view != null) {
			// A failed request reports 1006. Empty or unparseable data reports 1007.
			if("fail".equals(result)) {
				this.presenter.view.error(1006);
			} else {
				try {
					JSONObject jsonObject = new JSONObject(result);
					// getString throws when flag is missing. That lands in the catch and reports
					// 1007.
					String flag = jsonObject.getString("flag");
					if("001".equals(flag)) {
						OpenGameBean openGameBean = JsonParseUtils.json2Obj(result, OpenGameBean.class);
						// Success needs content and its list to be non-null. Otherwise the view
						// gets 1007.
						if(openGameBean != null && openGameBean.getContent() != null && openGameBean.getContent().getList() != null) {
							this.presenter.view.loadDataSucess(openGameBean);
						} else {
							this.presenter.view.error(1007);
						}
					} else {
						// A non-success reply without content also ends in the catch with 1007.
						String content = jsonObject.getString("content");
						this.presenter.view.handErrorInfo(flag, content);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					this.presenter.view.error(1007);
				}
			}
		}

	}
}
