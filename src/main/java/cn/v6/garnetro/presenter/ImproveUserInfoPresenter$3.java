package cn.v6.garnetro.presenter;

import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.bean.UpdateUserBirthdayBean;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;

/** 处理更新用户生日请求的结果 */
class ImproveUserInfoPresenter$3 extends Handler {
    final ImproveUserInfoPresenter presenter;

    ImproveUserInfoPresenter$3(ImproveUserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        String result = msg.getData().getString("result");
        // The loading view is hidden before branching, so it also closes on a "fail" result.
        this.presenter.view.controlLoadingView(false);
        // The string "fail" marks a failed request and is reported as 1006.
        if(result.equals("fail")) {
            this.presenter.reportUpdateError(1006);
        } else {
            LogUtils.i("更新用户生日", "result：" + result);
            if(this.presenter.view != null) {
                try {
                    UpdateUserBirthdayBean bean = JsonParseUtils.json2Obj(result, UpdateUserBirthdayBean.class);
                    this.presenter.view.updateBirthdaySucess(bean);
                } catch (Exception e) {
                    this.presenter.view.showToast("更新失败");
                }
            }
        }

        super.handleMessage(msg);
    }
}
