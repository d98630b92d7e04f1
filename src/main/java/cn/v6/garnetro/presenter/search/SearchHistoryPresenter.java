/*
 * Sends three radio index requests (a keyword search, a check of whether the user is in a group,
 * and a request to join one) and reports each outcome to the view. Each method builds the script
 * URL, adds the base params and the stored encpass, and posts through NetworkServiceSingleton with
 * a Handler on the main Looper, so replies are handled on the main thread. Every handler reads the
 * raw text from the message's "result" entry and branches the same way. "fail" gives error 1006
 * and unparsable JSON gives 1007. Flag "001" calls that method's success callback, and any other
 * flag goes to handleErrorInfo with the content text.
 */
package cn.v6.garnetro.presenter.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.bean.RSearchBean;
import cn.v6.garnetro.interfaces.SearchHistoryInterface;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class SearchHistoryPresenter implements SearchHistoryInterface.IPresenter{

    /**
     * Script name for the search; the other two requests name their scripts inline.
     */
    private String searchApiPath = "index-search.php";//搜索的路径
    /**
     * Called without null checks in every handler, so it must be set whenever a reply arrives.
     */
    SearchHistoryInterface.IView view ;

    public SearchHistoryPresenter(SearchHistoryInterface.IView view) {
        this.view = view ;
    }

    @Override
    public void searchData(String word, String p) {

        String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, searchApiPath);
        List<BasicNameValuePair> paramsList = HttpParamUtils.getBaseParamList();
        paramsList.add(new BasicNameValuePair("keywords", word));
        paramsList.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        paramsList.add(new BasicNameValuePair("p",p));
        // Used only as the log tag; all three requests share the same label.
        final String returnLable = "搜索";
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle extras = msg.getData();
                String result = extras.getString("result");
                LogUtils.e(returnLable, "searchData=" + result);
                // The network layer marks a failed request with the literal "fail" in place of a
                // body, and that case becomes error 1006.
                if (!"fail".equals(result)){
                    try {
                        // The body is parsed once here only to read the flag; on success it is
                        // parsed again in full into RSearchBean.
                        JSONObject object = new JSONObject(result);
                        String flag = object.optString("flag");
                        if ("001".equals(flag)){

                            RSearchBean body = JsonParseUtils.json2Obj(result, RSearchBean.class);
                            view.onSearchOk(body);

                        }else{
                            // optString returns the content as text even when it is a JSON object,
                            // and an empty string when the key is absent.
                            view.handleErrorInfo(flag,object.optString("content"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Malformed JSON is reported to the view as error 1007 rather than passed
                        // on.
                        view.error(1007);
                    }
                }else {
                    view.error(1006);
                }
            }
        }, url, paramsList);
    }

    @Override
    public void loadInGroup(final String groupId, final String groupName) {
        String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, "group-judgeInGroup.php");
        List<BasicNameValuePair> paramsList = HttpParamUtils.getBaseParamList();
        paramsList.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        paramsList.add(new BasicNameValuePair("gid", groupId));
        final String returnLable = "搜索";
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle extras = msg.getData();
                String result = extras.getString("result");
                LogUtils.e(returnLable, "loadInGroup=" + result);
                if (!"fail".equals(result)){
                    try {
                        JSONObject object = new JSONObject(result);
                        String flag = object.optString("flag");
                        if ("001".equals(flag)){
                            // getJSONObject and getString throw JSONException when content or
                            // inGroup is missing, which lands in the 1007 branch below.
                            JSONObject contObj = object.getJSONObject("content");
                            String status = contObj.getString("inGroup");
                            // Only the exact string "1" counts as being in the group; "0", an
                            // empty value or anything else gives false.
                            final boolean isInGroup = "1".equals(status);
                            // groupId and groupName are handed back unchanged so the view knows
                            // which group the answer belongs to.
                            view.loadInGroup(isInGroup, groupId,groupName);
                        }else{
                            view.handleErrorInfo(flag,object.optString("content"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.error(1007);
                    }
                }else {
                    view.error(1006);
                }
            }
        }, url, paramsList);
    }

    @Override
    public void applyEntryGroup(final String groupId) {
        String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, "group-request.php");
        List<BasicNameValuePair> paramsList = HttpParamUtils.getBaseParamList();
        paramsList.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        // A null or empty id is sent as an empty gid value.
        paramsList.add(new BasicNameValuePair("gid", TextUtils.isEmpty(groupId) ? "" : groupId));
        final String returnLable = "搜索";
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle extras = msg.getData();
                String result = extras.getString("result");
                LogUtils.e(returnLable, "applyEntryGroup=" + result);
                if (!"fail".equals(result)){
                    try {
                        JSONObject object = new JSONObject(result);
                        String flag = object.optString("flag");
                        if ("001".equals(flag)){
                            JSONObject contObj = object.getJSONObject("content");
                            // The msg text inside content is what the view receives on success; a
                            // missing msg throws and ends up as error 1007.
                            String messgae = contObj.getString("msg");
                            view.applyEntryGroupSucess(messgae);
                        }else{
                            view.handleErrorInfo(flag,object.optString("content"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.error(1007);
                    }
                }else {
                    view.error(1006);
                }
            }
        }, url, paramsList);
    }
}
