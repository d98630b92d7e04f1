package cn.v6.garnetro.presenter;

import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.v6library.utils.LogUtils;

import org.json.JSONObject;

/**
 * Handles the label update response, which is read from the message data under the key "result".
 */
class UpdateUserLabelPresenter$1 extends Handler {

    final UpdateUserLabelPresenter presenter;

    UpdateUserLabelPresenter$1(UpdateUserLabelPresenter updateuserlabelpresenter) {
        super();
        presenter = updateuserlabelpresenter;
    }

    @Override
    public void handleMessage(Message message) {
        final String result = message.getData().getString("result");
        // Loading is hidden before branching, so it closes on success, server error and request
        // failure alike.
        if (presenter.view != null)
            presenter.view.controlLoadingView(false);
        // The literal "fail" means the request itself failed and maps to error 1006; any other
        // text is parsed as JSON.
        if(!result.equals("fail")) {
            LogUtils.i("userTags", (new StringBuilder("result\uFF1A")).append(result).toString());
            if(presenter.view != null)
                try {
                    JSONObject jsonobject = new JSONObject(result);
                    final String flag = jsonobject.getString("flag");
                    final String content = jsonobject.getString("content");
                    // Only flag "001" counts as success; any other flag and its content go to the
                    // view's error handler.
                    if ("001".equals(flag))
                        presenter.view.updateUserLabelSucess(content);
                    else
                        presenter.view.handleErrorInfo(flag, content);
                }
                catch (Exception exception) {
                    // Malformed JSON or a missing flag or content key ends up here as error 1007.
                    presenter.view.error(1007);
                }
        } else {
            if (presenter.view != null)
                presenter.view.error(1006);
        }
        super.handleMessage(message);
    }
}
