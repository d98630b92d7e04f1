/*
 * Sends three asynchronous requests about room administrators (listing, adding and deleting) and
 * reports each reply to the one callback given at construction. Each request puts its query pairs
 * into a URL built by UrlUtils.getUrl, and passes the login uid and encpass as a separate
 * parameter list to sendAsyncRequest. Every reply handler reads the "result" string from the
 * message Bundle. A result of "fail" gives error(1006), and a JSONException gives error(1007).
 * Flag "001" calls the matching success method, and any other flag goes to handleErrorInfo with
 * the raw content. The Handlers are built with no Looper argument, so each request method must run
 * on a thread that has a Looper.
 */
package cn.v6.garnetro.engine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.RoomAdminBean;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RoomAdminEngine {

    /**
     * This one callback is shared by all three requests, and their replies call it without a null
     * check.
     */
    RoomAdminEngineCallback callback;

    public interface RoomAdminEngineCallback {
        void error(int what);

        void addAdminSuccess();

        /**
         * b is handed back exactly as it was passed to delRoomAdmin, and errorInfo receives the
         * reply's content string even though the call succeeded.
         */
        void delAdminSuccess(boolean b, String errorInfo);

        /**
         * adminAct is the act value given to listRoomAdmin, so one callback can tell apart replies
         * to different list requests.
         */
        void roomAdminList(String adminAct, RoomAdminBean roomAdminBean);

        void handleErrorInfo(String flag, String content);
    }

    public RoomAdminEngine(RoomAdminEngineCallback callback) {
        this.callback = callback;
    }

    /**
     * Asks for page p of the admin list with the page size fixed at 40, using act as the "act"
     * query value. For example, p=2 and act "x" put p=2, size=40 and act=x into the query.
     */
    public void listRoomAdmin(int p, final String act) {
        List<cn.v6.garnetro.v6library.bean.BasicNameValuePair> list = HttpParamUtils.getBaseParamList();
        cn.v6.garnetro.v6library.bean.BasicNameValuePair padapi = new cn.v6.garnetro.v6library.bean.BasicNameValuePair("padapi", "user-roomadmin.php");
        cn.v6.garnetro.v6library.bean.BasicNameValuePair adminAct = new cn.v6.garnetro.v6library.bean.BasicNameValuePair("act", act);
        cn.v6.garnetro.v6library.bean.BasicNameValuePair page = new cn.v6.garnetro.v6library.bean.BasicNameValuePair("p", String.valueOf(p));
        cn.v6.garnetro.v6library.bean.BasicNameValuePair size = new cn.v6.garnetro.v6library.bean.BasicNameValuePair("size", String.valueOf(40));
        list.add(padapi);
        list.add(adminAct);
        list.add(page);
        list.add(size);
        String url = UrlUtils.getUrl(UrlStrs.URL_INDEX_INFO, list);
        // The credentials travel in this list, apart from the URL query, which already carries the
        // base parameters.
        List<NameValuePair> paramList = new ArrayList<>();


        String loginUid = UserInfoUtils.getLoginUID();
        String encpass = Provider.readEncpass(ContextHolder.getContext());

        cn.v6.garnetro.v6library.bean.BasicNameValuePair logiuid = new cn.v6.garnetro.v6library.bean.BasicNameValuePair("logiuid", loginUid);
        BasicNameValuePair encpass2 = new BasicNameValuePair("encpass", encpass);
        paramList.add(logiuid);
        paramList.add(encpass2);

        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle data = msg.getData();
                String jsonStr = data.getString("result");
                // The constant goes first in the equals call, so a null result does not throw here
                // and is passed on to the JSON parse.
                if (!"fail".equals(jsonStr)) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        // getString throws when flag or content is missing, so a reply without
                        // either key ends in error(1007) rather than handleErrorInfo.
                        String flag = jsonObject.getString("flag");
                        String content = jsonObject.getString("content");
                        if ("001".equals(flag)) {
                            // On success, content is a JSON string that is mapped onto
                            // RoomAdminBean and passed on with the original act.
                            RoomAdminBean roomAdminBean = JsonParseUtils.json2Obj(content, RoomAdminBean.class);
                            callback.roomAdminList(act, roomAdminBean);
                        } else {
                            callback.handleErrorInfo(flag, content);
                        }
                    } catch (JSONException e) {
                        callback.error(1007);
                        e.printStackTrace();
                    }
                } else {
                    callback.error(1006);
                }
            }
        }, url, paramList);

    }

    /**
     * Unlike the other two requests, the query here holds only padapi, act=add and the target uid
     * under "trid". The base parameters go along with the credentials in the separate list.
     */
    public void addRoomAdmin(String uid) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();

        BasicNameValuePair api = new BasicNameValuePair("padapi", "user-roomadmin_add.php");
        BasicNameValuePair adminAct = new BasicNameValuePair("act", "add");
        BasicNameValuePair trid = new BasicNameValuePair("trid", uid);

        list.add(api);
        list.add(adminAct);
        list.add(trid);


        String url = UrlUtils.getUrl(UrlStrs.URL_INDEX_INFO, list);

        // The base parameter list is extended with the login uid and encpass and sent as the
        // request's parameter list.
        List<cn.v6.garnetro.v6library.bean.BasicNameValuePair> header = HttpParamUtils.getBaseParamList();
        String loginUid = UserInfoUtils.getLoginUID();
        String encpass = Provider.readEncpass(ContextHolder.getContext());

        cn.v6.garnetro.v6library.bean.BasicNameValuePair nameValuePair3 = new cn.v6.garnetro.v6library.bean.BasicNameValuePair("logiuid", loginUid);
        cn.v6.garnetro.v6library.bean.BasicNameValuePair nameValuePair4 = new cn.v6.garnetro.v6library.bean.BasicNameValuePair("encpass", encpass);


        header.add(nameValuePair3);
        header.add(nameValuePair4);

        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle data = msg.getData();
                String jsonStr = data.getString("result");
                if (!"fail".equals(jsonStr)) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        String flag = jsonObject.getString("flag");
                        String content = jsonObject.getString("content");
                        if ("001".equals(flag)) {
                            callback.addAdminSuccess();
                        } else {
                            callback.handleErrorInfo(flag, content);
                        }
                    } catch (JSONException e) {
                        callback.error(1007);
                        e.printStackTrace();
                    }
                } else {
                    callback.error(1006);
                }
            }
        }, url, header);

    }

    /**
     * Exactly one uid goes into the URL as "r". With null, an empty array or several uids, "r" is
     * still added but with a null value. Several uids go as repeated tuidAry[] entries instead.
     * For example, {"5"} gives r=5, while {"5","9"} gives a null r plus tuidAry[]=5 and
     * tuidAry[]=9. An empty array sends no uid at all.
     */
    public void delRoomAdmin(final boolean b, String[] uids) {
        List<cn.v6.garnetro.v6library.bean.BasicNameValuePair> list = HttpParamUtils.getBaseParamList();
        cn.v6.garnetro.v6library.bean.BasicNameValuePair padapi = new cn.v6.garnetro.v6library.bean.BasicNameValuePair("padapi", "user-droomadmin.php");

        cn.v6.garnetro.v6library.bean.BasicNameValuePair r = null;
        if (uids != null && uids.length == 1) {
            r = new cn.v6.garnetro.v6library.bean.BasicNameValuePair("r", uids[0]);
        } else {
            r = new cn.v6.garnetro.v6library.bean.BasicNameValuePair("r", null);
        }

        list.add(padapi);
        list.add(r);

        String url = UrlUtils.getUrl(UrlStrs.URL_INDEX_INFO, list);


        List<NameValuePair> header = new ArrayList<NameValuePair>();
        String loginUid = UserInfoUtils.getLoginUID();
        String encpass = Provider.readEncpass(ContextHolder.getContext());

        cn.v6.garnetro.v6library.bean.BasicNameValuePair nameValuePair3 = new cn.v6.garnetro.v6library.bean.BasicNameValuePair("logiuid", loginUid);
        cn.v6.garnetro.v6library.bean.BasicNameValuePair nameValuePair4 = new cn.v6.garnetro.v6library.bean.BasicNameValuePair("encpass", encpass);

        // several uids go as a tuidAry[] list instead of the single "r" parameter
        if (uids != null && uids.length > 1) {

            for (int i = 0; i < uids.length; i++) {
                BasicNameValuePair uid = new BasicNameValuePair("tuidAry[]", uids[i]);
                header.add(uid);
            }
        }
        // The credentials are appended after any tuidAry[] entries, so the uid entries keep the
        // order of the uids array.
        header.add(nameValuePair3);
        header.add(nameValuePair4);

        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle data = msg.getData();
                String jsonStr = data.getString("result");
                if (!"fail".equals(jsonStr)) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        String flag = jsonObject.getString("flag");
                        String content = jsonObject.getString("content");
                        if ("001".equals(flag)) {
                            // The flag b passes through the request unchanged, and content is
                            // forwarded as errorInfo.
                            callback.delAdminSuccess(b, content);
                        } else {
                            callback.handleErrorInfo(flag, content);
                        }
                    } catch (JSONException e) {
                        callback.error(1007);
                        e.printStackTrace();
                    }
                } else {
                    callback.error(1006);
                }
            }
        }, url, header);
    }
}
