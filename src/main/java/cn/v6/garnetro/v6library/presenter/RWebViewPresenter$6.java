package cn.v6.garnetro.v6library.presenter;

import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.v6library.utils.LogUtils;

import org.json.JSONObject;

class RWebViewPresenter$6 extends Handler {
    final RWebViewPresenter presenter;

    RWebViewPresenter$6(RWebViewPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        String result = msg.getData().getString("result");
        if (result.equals("fail")) {
            this.presenter.notifyLoadError(1006);
        } else {
            LogUtils.i("h5请求网络回调", "result：" + result);
            try {
                JSONObject jsonObj = new JSONObject(result);
                String flag = jsonObj.getString("flag");
                if (this.presenter.requestUrl.contains("xxff-oc.php")) {
                    this.presenter.reportRechargeClick();
                    JSONObject contentObject = jsonObj.getJSONObject("content");
                    String h5url = contentObject.getString("mweb_url");
                    String order_no = contentObject.getString("order_no");
                    if (this.presenter.view != null) {
                        this.presenter.view.getWeChatOk(h5url, order_no);
                    }
                }
                if (this.presenter.view != null) {
                    this.presenter.view.loadDataFromWebOK(result);
                }
            } catch (Exception e) {
                this.presenter.notifyLoadError(1007);
                e.printStackTrace();
            }
        }
        super.handleMessage(msg);
    }
}
