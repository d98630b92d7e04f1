package cn.v6.garnetro.presenter;

import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.bean.UserTagsBean;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;

/** 处理用户标签列表请求的结果 */
class ImproveUserInfoPresenter$1 extends Handler {
    final ImproveUserInfoPresenter presenter;

    ImproveUserInfoPresenter$1(ImproveUserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        // The string "fail" marks a failed request. Any other result is treated as JSON.
        String result = msg.getData().getString("result");
        if(this.presenter.view != null) {
            // The loading view is hidden before branching, so it also closes on failure.
            this.presenter.view.controlLoadingView(false);
        }

        if(result.equals("fail")) {
            this.presenter.reportUpdateError(1006);
        } else {
            LogUtils.i("userTags", "result：" + result);
            if(this.presenter.view != null) {
                // A parse failure is reported as error 1007.
                try {
                    UserTagsBean userTagsBean = JsonParseUtils.json2Obj(result, UserTagsBean.class);
                    this.presenter.view.onGetUserTags(userTagsBean);
                } catch (Exception ignore) {
                    this.presenter.reportUpdateError(1007);
                }
            }
        }

        super.handleMessage(msg);
    }
}
