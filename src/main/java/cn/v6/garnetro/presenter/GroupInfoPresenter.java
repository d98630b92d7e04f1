/*
 * Fetches one group's info by gid through NetworkServiceSingleton and handles the reply in a
 * Handler on the main looper. A result of "fail" marks a request failure and is forwarded as the
 * message. Any other result is parsed as JSON. With flag "001", the whole result is turned into a
 * GroupInfoBean; with any other flag, the content field is reported as the failure.
 */
package cn.v6.garnetro.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.bean.GroupInfoBean;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class GroupInfoPresenter {
    /**
     * For each reply with a non-null callback, exactly one of these methods is called.
     */
    public interface GroupInfoCallBack{
        void onGetGroupInfoSucceed(GroupInfoBean groupInfoBean);
        void onGetGroupInfoFailed(String message);
    }
    public void getGroupInfo(final GroupInfoCallBack back, String gid){
        List<BasicNameValuePair> list = HttpParamUtils.getBaseParamList();
        list.add(new BasicNameValuePair("padapi","group-groupInfo.php"));
        list.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
        // A null or empty gid is sent as "".
        list.add(new BasicNameValuePair("gid", TextUtils.isEmpty(gid)? "" : gid));
        NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle data = msg.getData();
                String result = data.getString("result");
                // With a null callback, the reply is read and then dropped.
                if(null == back)
                    return;
                if(!"fail".equals(result)){
                    try {
                        JSONObject json = new JSONObject(result);
                        String flag = json.optString("flag");
                        if("001".equals(flag)){
                             // A bean that is missing or has no content is reported with the same
                             // message as a JSON parse error.
                             GroupInfoBean mGroupInfoBean = (GroupInfoBean) JsonParseUtils.json2List(result,GroupInfoBean.class);
                             if (mGroupInfoBean != null && mGroupInfoBean.getContent() != null) {
                                back.onGetGroupInfoSucceed(mGroupInfoBean);
                             }else{
                                 back.onGetGroupInfoFailed("数据解析失败");
                             }
                        }else {
                            String content = json.optString("content");
                            back.onGetGroupInfoFailed(content);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        back.onGetGroupInfoFailed("数据解析失败");
                    }
                }else{
                    // The literal "fail" itself becomes the failure message.
                    back.onGetGroupInfoFailed(result);
                }
            }
        }, UrlStrs.URL_RADIO_BASE_INDEX,list);
    }
}
