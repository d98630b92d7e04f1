package cn.v6.garnetro.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.bean.InitiationChannelBean;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** 处理入会频道请求的结果 */
class InitiationChannelPresenter$1 extends Handler {
    final InitiationChannelPresenter presenter;

    InitiationChannelPresenter$1(InitiationChannelPresenter presenter, Looper looper) {
        // The looper passed in decides which thread handleMessage runs on.
        // InitiationChannelPresenter passes the main looper.
        super(looper);
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String result = msg.getData().getString("result");
        LogUtils.e("入会频道", "result=" + result);
        // The string "fail" marks a failed request and is reported as 1006 in the else branch.
        if(!"fail".equals(result)) {
            try {
                JSONObject object = new JSONObject(result);
                String flag = object.getString("flag");
                if("001".equals(flag)) {
                    InitiationChannelBean json = JsonParseUtils.json2Obj(result, InitiationChannelBean.class);
                    // Flag "001" with a null bean or null content still counts as a parse failure
                    // and is reported as 1007.
                    if(json != null && json.getContent() != null) {
                        this.presenter.view.loadDataSucess(json);
                    } else {
                        this.presenter.view.errorCode(1007);
                    }
                } else {
                    // For any non-"001" flag, the server's content is passed on with the flag.
                    String content = object.getString("content");
                    this.presenter.view.handleErrorInfo(flag, content);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                this.presenter.view.errorCode(1007);
            }

        } else {
            this.presenter.view.errorCode(1006);
        }
    }
}
