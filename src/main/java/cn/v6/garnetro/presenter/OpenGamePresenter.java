/*
 * Loads the home list of team-up groups page by page and creates a new group. Both calls send base
 * parameters plus the value from Provider.readEncpass() through NetworkServiceSingleton, with a
 * Handler on the main looper. LoadDataHandler turns the reply into one of the view's success,
 * error or server-error callbacks. CreateCarTeamHandler hides loading first, then passes the new
 * room and user ids to the view or toasts the server's message.
 */
package cn.v6.garnetro.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.bean.OpenGameBean;
import cn.v6.garnetro.interfaces.OpenGameInterface;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 一起开黑
 */
public class OpenGamePresenter implements OpenGameInterface.IOpenGamePresenter {
    // 首页一起开黑车队信息列表
    private String gangupListApi = "v2-party-gangupList.php";

    /**
     * Checked for null at reply time. LoadDataHandler skips all work when it is null, and
     * CreateCarTeamHandler only skips the view calls.
     */
    OpenGameInterface.IOpenGameView view;

    public OpenGamePresenter(OpenGameInterface.IOpenGameView view) {
        this.view = view;
    }

    @Override
    public void loadData(int page) {
        String host = UrlStrs.URL_RADIO_BASE_INDEX;
        // UrlUtils builds the list URL, while createCarTeam joins "?padapi=" by hand.
        String url = UrlUtils.getPadapiUrl(host, gangupListApi);
        List<BasicNameValuePair> list = HttpParamUtils.getBaseParamList();
        list.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        list.add(new BasicNameValuePair("page", String.valueOf(page)));

        NetworkServiceSingleton.createInstance()
                .sendAsyncRequest(new LoadDataHandler(this, Looper.getMainLooper()), url, list);
    }

    /**
     * 创建车队
     *
     * @param title 房间标题
     * @param topic 房间的话题
     * @param game  游戏
     * @param intro 介绍
     * @param act   房间的类型
     * @param area  地区
     */
    @Override
    public void createCarTeam(String title, String topic, String game, String intro, String act, String area) {

        List<BasicNameValuePair> list = HttpParamUtils.getBaseParamList();
        list.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        list.add(new BasicNameValuePair("title", title));
        list.add(new BasicNameValuePair("topic", topic));
        list.add(new BasicNameValuePair("game", game));
        list.add(new BasicNameValuePair("intro", intro));
        list.add(new BasicNameValuePair("act", act));
        list.add(new BasicNameValuePair("area", area));
        // Every group created here carries the fixed source "1001", beside the caller's six
        // fields.
        list.add(new BasicNameValuePair("source", "1001"));

        String host = UrlStrs.URL_RADIO_BASE_INDEX;
        String padapi = "v2-party-addParty.php";
        String url = host + "?padapi=" + padapi;

        NetworkServiceSingleton.createInstance()
                .sendAsyncRequest(new CreateCarTeamHandler(this, Looper.getMainLooper()), url, list);
    }

    static class LoadDataHandler extends Handler {
        final OpenGamePresenter presenter;

        LoadDataHandler(OpenGamePresenter presenter, Looper looper) {
            super(looper);
            this.presenter = presenter;
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String result = data.getString("result");
            // Logs the raw reply at error level on every call, including the "fail" case.
            LogUtils.e("一起开黑", "result=" + result);
            if(this.presenter.view != null) {
                // Here "fail" is reported as NET_ERROR, unlike the parse error used in
                // OneDayMasterApprenticePresenter.
                if("fail".equals(result)) {
                    this.presenter.view.error(HandleErrorUtils.NET_ERROR);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getString makes a missing flag throw, so it ends as a parse error rather
                        // than a server error.
                        String flag = jsonObject.getString("flag");
                        if("001".equals(flag)) {
                            OpenGameBean openGameBean = JsonParseUtils.json2Obj(result, OpenGameBean.class);
                            // Success needs the bean, its content and the inner list all non-null.
                            // An empty list still passes and reaches loadDataSucess.
                            if(openGameBean != null && openGameBean.getContent() != null && openGameBean.getContent().getList() != null) {
                                this.presenter.view.loadDataSucess(openGameBean);
                            } else {
                                this.presenter.view.error(HandleErrorUtils.JSON_PARSE_ERROR);
                            }
                        } else {
                            // A non-"001" flag without "content" throws and is reported as a parse
                            // error.
                            String content = jsonObject.getString("content");
                            this.presenter.view.handErrorInfo(flag, content);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        this.presenter.view.error(HandleErrorUtils.JSON_PARSE_ERROR);
                    }
                }
            }

        }
    }

    /**
     * Handles the create reply; the flow does not call showLoading, and this handler hides loading
     * once the reply arrives, whatever the outcome.
     */
    static class CreateCarTeamHandler extends Handler {
        final OpenGamePresenter presenter;

        CreateCarTeamHandler(OpenGamePresenter presenter, Looper looper) {
            super(looper);
            this.presenter = presenter;
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String result = data.getString("result");
            if (null != this.presenter.view) {
                this.presenter.view.hideLoading();
            }

            // A "fail" result or an unparsable reply, after loading is hidden, produces no toast
            // or view callback.
            if(!"fail".equals(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String flag = jsonObject.optString("flag");
                    if("001".equals(flag)) {
                        if(this.presenter.view != null) {
                            JSONObject content = jsonObject.getJSONObject("content");
                            // The content object must hold both "rid" and "uid". If one is
                            // missing, the JSONException is only printed and onCreateCarTeamOk is
                            // not called.
                            String rid = content.getString("rid");
                            String uid = content.getString("uid");
                            this.presenter.view.onCreateCarTeamOk(rid, uid);
                        }
                    } else {
                        // A failed creation is only toasted; the view is not told.
                        String content = jsonObject.optString("content");
                        ToastUtils.showToast(content);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
