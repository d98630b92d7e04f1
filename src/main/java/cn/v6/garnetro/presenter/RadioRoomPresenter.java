/*
 * Sends the voice room's requests and maps each reply to the view. Each public method builds
 * parameters with params (base list, stored encpass, crid), may add a field, and hands a script
 * name and a Reply to send. On the main thread, send turns "fail" into 1006, a non-"001" flag into
 * onGetDataError(flag, content), and any parse or Reply exception into 1007; only "001" reaches
 * the Reply. ruid is shared state that only requestOnlineData sets. requestApplyTeamInfo,
 * oneKeyCall and leaveMessage reuse it, so before that first call they send crid "".
 */
package cn.v6.garnetro.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.MasterIdentifyResultBean;
import cn.v6.garnetro.bean.RadioOnlineBean;
import cn.v6.garnetro.bean.TeamSignResultBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * Room-side requests of the voice room: online users, today's sign-in, the channel's team
 * (settle-in) state, the master certification result, "one key call" of the channel members and
 * the leave-a-message box. Every reply is {flag, content}; errors go to onGetDataError.
 */
public class RadioRoomPresenter {

    /**
     * The view is never null-checked, and every reply and error goes to it.
     */
    private final IView view;
    private String ruid = "";

    public RadioRoomPresenter(IView view) {
        this.view = view;
    }

    /**
     * Stores the room id for the later team, call and message requests.
     */
    public void requestOnlineData(String ruid, final boolean isShowDialog) {
        this.ruid = ruid;
        List<NameValuePair> params = params(ruid);
        send("channel-onlineUser.php", params, new Reply() {
            @Override
            public void ok(JSONObject root) {
                // The whole root object, flag included, is mapped to RadioOnlineBean rather than
                // just content. isShowDialog is passed through unchanged.
                view.onGetOnLineData(JsonParseUtils.json2Obj(root.toString(), RadioOnlineBean.class), isShowDialog);
            }
        });
    }

    public void getIsSignIn(String ruid) {
        send("channel-isSignIn.php", params(ruid), new Reply() {
            @Override
            public void ok(JSONObject root) {
                // The result is true only when content is exactly "1"; "0", a missing content or
                // any other text gives false.
                view.onGetSignInStatus("1".equals(root.optString("content")));
            }
        });
    }

    /**
     * @param isFromBottom       the bottom bar asked (the result may open the apply dialog)
     * @param onlyChangeChatType only the team state is wanted
     */
    public void requestApplyTeamInfo(final boolean isFromBottom, final boolean onlyChangeChatType) {
        List<NameValuePair> params = params(ruid);
        params.add(new BasicNameValuePair("act", "info"));
        send("channel-teamSign.php", params, new Reply() {
            @Override
            public void ok(JSONObject root) throws Exception {
                // getJSONObject throws when content is missing or not an object; send catches this
                // and reports 1007.
                TeamSignResultBean bean = JsonParseUtils.json2Obj(root.getJSONObject("content").toString(), TeamSignResultBean.class);
                view.onGetApplyTeamInfoOk(bean, isFromBottom, onlyChangeChatType);
            }
        });
    }

    public void getMasterIdentifycationResult(String crid) {
        // crid is used as given and does not change the stored ruid.
        send("channel-settleInResult.php", params(crid), new Reply() {
            @Override
            public void ok(JSONObject root) throws Exception {
                view.onGetMasterIdentifyResult(JsonParseUtils.json2Obj(root.getJSONObject("content").toString(), MasterIdentifyResultBean.class));
            }
        });
    }

    public void oneKeyCall() {
        // The reply's content text is shown as a toast.
        send("channel-oneKeyCall.php", params(ruid), TOAST);
    }

    public void leaveMessage(String message) {
        List<NameValuePair> params = params(ruid);
        // The message is sent exactly as given, with no trimming or empty check.
        params.add(new BasicNameValuePair("msg", message));
        send("channel-leaveMessage.php", params, TOAST);
    }

    /**
     * This Reply is stateless and static, and it is shared by oneKeyCall and leaveMessage. It does
     * not touch the view.
     */
    private static final Reply TOAST = new Reply() {
        @Override
        public void ok(JSONObject root) {
            ToastUtils.showToast(root.optString("content"));
        }
    };

    private static List<NameValuePair> params(String crid) {
        List<NameValuePair> params = HttpParamUtils.getBaseParamList();
        // The encpass is read from storage at each call, so it reflects the value stored at that
        // time.
        params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        params.add(new BasicNameValuePair("crid", crid));
        return params;
    }

    private void send(String script, List<NameValuePair> params, final Reply reply) {
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                String result = msg.getData().getString("result");
                if ("fail".equals(result)) {
                    view.onGetDataError("1006", "网络连接失败");
                    return;
                }
                try {
                    JSONObject root = new JSONObject(result);
                    // getString throws when "flag" is missing, so such a reply ends in 1007.
                    String flag = root.getString("flag");
                    if ("001".equals(flag)) {
                        // An exception thrown by reply.ok also lands in the catch below, so
                        // content that cannot be mapped reports 1007, the same as an unreadable
                        // reply.
                        reply.ok(root);
                    } else {
                        view.onGetDataError(flag, root.optString("content"));
                    }
                } catch (Exception e) {
                    view.onGetDataError("1007", "数据解析失败");
                }
            }
        }, UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, script), params);
    }

    /**
     * ok may throw so that Reply bodies can use getJSONObject without their own try block.
     */
    private interface Reply {
        void ok(JSONObject root) throws Exception;
    }

    public interface IView {
        void onGetOnLineData(RadioOnlineBean bean, boolean isShowDialog);

        void onGetSignInStatus(boolean flag);

        void onGetApplyTeamInfoOk(TeamSignResultBean bean, boolean isFromBottom, boolean onlyChangeChatType);

        void onGetMasterIdentifyResult(MasterIdentifyResultBean resultBean);

        /**
         * code is "1006" for a failed request, "1007" for an unreadable reply, and otherwise the
         * server's flag.
         */
        void onGetDataError(String code, String msg);
    }
}
