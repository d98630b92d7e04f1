/*
 * Sends the view's impression and love label ids, game id and game alias, with the stored encpass,
 * as one request to the all-labels update endpoint, and reports the reply back to the view.
 * updateUserLabel builds the parameter list and passes a new Handler to the network singleton. The
 * Handler reads the reply text, ends the loading view, then sorts the outcome into a network
 * failure, success (flag "001"), a server error flag, or a parse failure. The presenter and its
 * Handler share the one view reference.
 */
package cn.v6.garnetro.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.view.interfaces.IImproveUserInfoInterface;

import java.util.List;

import org.json.JSONObject;

/**
 * 更新用户标签
 */
public class UpdateUserLabelPresenter implements IImproveUserInfoInterface.IUpdateUserLabelPresenter {

    private String updateUserLabelPath = "user-updateUserLabel.php";
    private String updateUserLoveLabelPath = "user-updateUserLoveLabel.php";
    private String updateAllLabelPath = "user-updateAllLabel.php";
    /**
     * Read directly by the nested Handler, which checks it for null before each call, since the
     * reply arrives after the request is sent.
     */
    IImproveUserInfoInterface.IUpdateUserLabelView view;

    public UpdateUserLabelPresenter(IImproveUserInfoInterface.IUpdateUserLabelView view) {
        this.view = view;
    }

    @Override
    public void updateUserLabel(String act) {
        // Starts from the shared base parameters, and the request fields below are appended to
        // that list.
        List params = HttpParamUtils.getBaseParamList();
        String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, updateAllLabelPath);
        params.add(new BasicNameValuePair("act", act));
        // TextUtils.isEmpty is true for both null and "", so a null from the view is sent as an
        // empty string rather than as null; this holds for each of the four view fields.
        params.add(new BasicNameValuePair("impression_ids", TextUtils.isEmpty(view.getUserLabs()) ? "" : view.getUserLabs()));
        params.add(new BasicNameValuePair("love_ids", TextUtils.isEmpty(view.getUserLoveLabels()) ? "" : view.getUserLoveLabels()));
        params.add(new BasicNameValuePair("game_id", TextUtils.isEmpty(view.getGameId()) ? "" : view.getGameId()));
        params.add(new BasicNameValuePair("game_alias", TextUtils.isEmpty(view.getGameAlias()) ? "" : view.getGameAlias()));
        // The encpass is read from Provider at send time, so it reflects the current stored value.
        params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        // Handler() with no arguments binds to the calling thread's Looper, so this must be called
        // from a thread that has one, and replies are handled on that thread.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new UpdateUserLabelHandler(this), url, params);
    }

    static class UpdateUserLabelHandler extends Handler {

        final UpdateUserLabelPresenter presenter;

        UpdateUserLabelHandler(UpdateUserLabelPresenter presenter) {
            super();
            this.presenter = presenter;
        }

        @Override
        public void handleMessage(Message message) {
            // The reply text arrives in the message bundle under "result"; the literal "fail"
            // marks a request that never got a usable reply.
            final String result = message.getData().getString("result");
            // Loading is hidden before any branch, so every outcome, including a parse failure,
            // ends it.
            if (presenter.view != null)
                presenter.view.controlLoadingView(false);
            if(!result.equals("fail")) {
                LogUtils.i("userTags", (new StringBuilder("result\uFF1A")).append(result).toString());
                if(presenter.view != null)
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        final String flag = jsonObject.getString("flag");
                        final String content = jsonObject.getString("content");
                        // For example, {"flag":"001","content":"ok"} goes to
                        // updateUserLabelSucess("ok"), while {"flag":"105","content":"msg"} goes
                        // to handleErrorInfo("105", "msg").
                        if ("001".equals(flag))
                            presenter.view.updateUserLabelSucess(content);
                        else
                            presenter.view.handleErrorInfo(flag, content);
                    }
                    catch (Exception exception) {
                        // Any exception lands here, including non-JSON text or a missing "flag" or
                        // "content" key, since getString throws on an absent key.
                        presenter.view.error(HandleErrorUtils.JSON_PARSE_ERROR);
                    }
            } else {
                if (presenter.view != null)
                    presenter.view.error(HandleErrorUtils.NET_ERROR);
            }
            super.handleMessage(message);
        }
    }
}
