package cn.v6.garnetro.v6library.presenter;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

class RWebViewPresenter$4 extends Handler {
    final RWebViewPresenter presenter;

    RWebViewPresenter$4(RWebViewPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        String result = msg.getData().getString("result");
        if (result.equals("fail")) {
            this.presenter.notifyLoadError(1006);
        } else {
            try {
                JSONObject json = new JSONObject(result);
                String flag = json.getString("flag");
                JSONObject content = json.getJSONObject("content");
                if ("001".equals(flag)) {
                    String alipay_status = content.getString("status");
                    if("1".equals(alipay_status)){
                        if (this.presenter.view != null) {
                            this.presenter.view.loadAlipayResult(alipay_status);
                        }
                    }else{
                        if (this.presenter.view != null) {
                            this.presenter.view.loadAlipayError(content.getString("msg"));
                        }
                    }
                } else if (this.presenter.view != null) {
                    this.presenter.view.loadAlipayError(content.getString("msg"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.presenter.notifyLoadError(1007);
            }
        }
        super.handleMessage(msg);
    }
}
