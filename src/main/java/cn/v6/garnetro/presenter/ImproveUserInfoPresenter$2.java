package cn.v6.garnetro.presenter;

import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.v6library.utils.LogUtils;

import org.json.JSONObject;

/** 处理更新用户信息请求的结果 */
class ImproveUserInfoPresenter$2 extends Handler {
    final ImproveUserInfoPresenter presenter;

    ImproveUserInfoPresenter$2(ImproveUserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String result = msg.getData().getString("result");
        // The string "fail" marks a failed request and is reported as 1006.
        if(result.equals("fail")) {
            this.presenter.reportUpdateError(1006);
        } else {
            LogUtils.i("更新用户信息", "result：" + result);

            try {
                JSONObject jsonObject = new JSONObject(result);
                String flag = jsonObject.getString("flag");
                // Flag "001" means success. Any other flag goes to handleErrorInfo with the
                // server's content text.
                if(flag.equals("001")) {
                    if(this.presenter.view != null) {
                        this.presenter.view.updateUserInfoOK(jsonObject.getString("content"));
                    }
                } else if(this.presenter.view != null) {
                    this.presenter.view.handleErrorInfo(flag, jsonObject.getString("content"));
                }
            } catch (Exception e) {
                this.presenter.reportUpdateError(1007);
                e.printStackTrace();
            }

        }
    }
}
