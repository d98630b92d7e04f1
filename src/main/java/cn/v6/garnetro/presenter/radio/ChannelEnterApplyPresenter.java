/*
 * Drives a channel settle-in application form: it loads the entry conditions, checks the form
 * fields the view holds, submits the application, and uploads a game screenshot through an upload
 * engine. Each request turns the view's loading indicator on, and each reply path turns it off
 * again, either directly or through showErrorInfo and showErrorCode. Replies from the network
 * singleton arrive in Handler callbacks as a "result" string. The literal "fail" marks a transport
 * failure, reported as code 1006. Any other text is parsed as JSON whose "flag" is "001" on
 * success, and unparsable or empty replies are reported as code 1007.
 */
package cn.v6.garnetro.presenter.radio;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.bean.ChannelApplyConditionBean;
import cn.v6.garnetro.engine.UploadHeadPortraitEngine;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.view.interfaces.ChannelEnterApplyInterface;

import org.json.JSONObject;

import java.util.List;

public class ChannelEnterApplyPresenter implements ChannelEnterApplyInterface.IChannelEnterApplyPresenter {
    private static String settleInConditionPadapi = "channel-settleInCondition.php";
    private static String labelListPadapi = "label-labelList.php";
    ChannelEnterApplyInterface.IChannelEnterApplyView view;
    private UploadHeadPortraitEngine uploadEngine;

    /**
     * The engine's callbacks are the only way uploadGamePic reports back. A result that carries
     * spic passes the screenshot to the view, and a result without it only hides loading. Numeric
     * errors go through showErrorCode and flag errors go through showErrorInfo, and both of those
     * hide loading too.
     */
    public ChannelEnterApplyPresenter(final ChannelEnterApplyInterface.IChannelEnterApplyView view) {
        this.view = view;
        if (uploadEngine == null) {
            uploadEngine = new UploadHeadPortraitEngine(new UploadHeadPortraitEngine.CallBack() {
                @Override
                public void resultInfo(String resultInfo) {
                    view.controlLoadingView(false);

                }

                @Override
                public void resultInfo(String result, String spic) {
                    view.controlLoadingView(false);
                    view.uploadPicSucess(result, spic);
                }

                @Override
                public void error(int error) {
                    showErrorCode(error);

                }

                @Override
                public void errorString(String flag, String content) {
                    showErrorInfo(flag, content);
                }
            });
        }
    }

    @Override
    public void loadApplyData() {
        view.controlLoadingView(true);
        String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, settleInConditionPadapi);
        List params = HttpParamUtils.getBaseParamList();
        params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        // new Handler() binds to the calling thread's Looper, so handleMessage runs on that
        // thread; when called from the UI thread, the view calls below run on the UI thread.
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String result = msg.getData().getString("result");
                if (result.equals("fail")) {
                    showErrorCode(1006);
                } else {
                    LogUtils.i("settleInCondition", "result\uff1a" + result);
                    if (view!=null)
                    {
                        try {
                            // Loading is hidden before parsing. A flag other than "001", or a bean
                            // without content, is reported through the error helpers.
                            view.controlLoadingView(false);

                            JSONObject jsonObject = new JSONObject(result);
                            // Only the flag is read from the raw JSON here. The full reply is then
                            // parsed into ChannelApplyConditionBean, and a null bean or a bean
                            // without content is reported as 1007, the same as malformed JSON.
                            if ("001".equals(jsonObject.getString("flag"))) {
                                ChannelApplyConditionBean bean = JsonParseUtils.json2Obj(result, ChannelApplyConditionBean.class);
                                if (bean != null && bean.getContent() != null) {
                                    view.loadApplyDataSucess(bean);
                                } else {
                                    showErrorCode(1007);
                                }
                            } else {
                                // optString gives an empty string when content is missing, so a
                                // bad flag is still reported rather than thrown.
                                showErrorInfo(jsonObject.getString("flag"), jsonObject.optString("content"));
                            }

                        } catch (Exception e) {
                            showErrorCode(1007);
                        }
                    }

                }

                super.handleMessage(msg);
            }
        }, url, params);
    }

    @Override
    public void apply(boolean isGroup) {
        // Fields are checked in a fixed order and only the first empty one produces a toast, so
        // the request is sent only when every check passes. The game level is required only when
        // isGroup is true.
        if (TextUtils.isEmpty(view.getGameId())) {
            view.showToast("请选择游戏");
        } else if (TextUtils.isEmpty(view.getGameAlias())) {
            view.showToast("请输入游戏昵称");
        } else if (isGroup && TextUtils.isEmpty(view.getGameLevel())) {
            view.showToast("请选择游戏段位");
        } else if (TextUtils.isEmpty(view.getOnLineTime())) {
            view.showToast("请选择哈密在线时长");
        } else if (TextUtils.isEmpty(view.getSpic())) {
            view.showToast("请上传游戏截图");
        } else if (TextUtils.isEmpty(view.getCrid())) {
            view.showToast("找不到该频道，请稍后再试");
        } else {

            view.controlLoadingView(true);
            String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, "channel-settleIn.php");
            List params = HttpParamUtils.getBaseParamList();
            params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
            params.add(new BasicNameValuePair("game_id", view.getGameId()));
            // game_level is sent even when isGroup is false, and in that case it may be empty.
            params.add(new BasicNameValuePair("game_level", view.getGameLevel()));
            params.add(new BasicNameValuePair("game_alias", view.getGameAlias()));
            params.add(new BasicNameValuePair("spic", view.getSpic()));
            params.add(new BasicNameValuePair("crid", TextUtils.isEmpty(view.getCrid()) ? "" : view.getCrid()));
            params.add(new BasicNameValuePair("online_tm", view.getOnLineTime()));
            NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    final String result = msg.getData().getString("result");
                    // Here loading is hidden before the "fail" check, so both the failure path and
                    // the parse paths start with the indicator already off.
                    if (view != null) {
                        view.controlLoadingView(false);
                    }
                    if (result.equals("fail")) {
                        showErrorCode(1006);
                    } else {
                        LogUtils.i("applySuccess", "result\uff1a" + result);
                        if (view != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String flag = jsonObject.getString("flag");
                                // getString throws when content is missing, so such a reply falls
                                // into the catch and is reported as 1007 even when the flag is
                                // 001.
                                String content=jsonObject.getString("content");
                                if ("001".equals(flag)) {
                                    view.applySucess(content);
                                } else {
                                    showErrorInfo(flag,content);
                                }

                            } catch (Exception e) {
                                showErrorCode(1007);
                            }
                        }
                    }

                    super.handleMessage(msg);
                }

            }, url, params);
        }
    }

    @Override
    public void uploadGamePic(String path) {
        view.controlLoadingView(true);
        // Loading stays on until one of the engine callbacks set up in the constructor fires.
        uploadEngine.sendPic(path, Provider.readEncpass(), UserInfoUtils.getLoginUID(), "1");

    }

    /**
     * Both helpers do nothing when the view is null; otherwise they hide loading before reporting,
     * so callers don't have to hide it first.
     */
    final void showErrorInfo(String flag, String content) {
        if (view != null) {
            view.controlLoadingView(false);
            view.handleErrorInfo(flag, content);
        }
    }

    final void showErrorCode(int code) {
        if (view != null) {
            view.controlLoadingView(false);
            view.error(code);
        }
    }
}
