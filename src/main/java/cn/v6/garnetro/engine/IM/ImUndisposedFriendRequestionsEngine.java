/*
 * Loads three per-user lists from one server script, choosing the list by an act code.
 * getFriendRequestionInfo sends "r", getGroupRequestionInfo sends "rq" and getBlackListInfo sends
 * "b". On flag 001 the content becomes an IMFriendManageBean. The act echoed in that bean decides
 * whether IMRequestManager's friend list, its group list or IMBlackListManager's count is updated,
 * and then CallBack.result is called. Error callbacks carry the act, so a caller running several
 * requests can tell which one failed.
 */
package cn.v6.garnetro.engine.IM;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.NameValuePair;
import cn.v6.garnetro.bean.im.IMFriendManageBean;
import cn.v6.garnetro.manager.IM.IMBlackListManager;
import cn.v6.garnetro.manager.IM.IMRequestManager;
import cn.v6.garnetro.v6library.bean.BasicNameValuePair;
import cn.v6.garnetro.v6library.constants.UrlStrs;
import cn.v6.garnetro.v6library.net.NetworkServiceSingleton;
import cn.v6.garnetro.v6library.network.HttpParamUtils;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UrlUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取未处理加好友请求及分组
 *
 */
public class ImUndisposedFriendRequestionsEngine {
	CallBack callBack;
	static final String TAG = ImUndisposedFriendRequestionsEngine.class.getSimpleName();
	private String padapiName = "user-im-list.php";
	
	public ImUndisposedFriendRequestionsEngine (CallBack callBack) {
		this.callBack = callBack;
	}
	
	
	/**
	 * Fires three independent requests, each for up to 200 entries of page 1. Their replies can
	 * arrive in any order.
	 */
	public void getAllData(String uid, final String encpass) {
		getBlackListInfo(uid, encpass,200,1);
		getFriendRequestionInfo(uid, encpass,200,1);
		getGroupRequestionInfo(uid, encpass,200,1);
	}
	
	public void getBlackListInfo(String uid, final String encpass,int size,int p) {
		getFriendRequestionInfo(uid, encpass, size, p, "b");
		
	}
	public void getGroupRequestionInfo(String uid, final String encpass,int size,int p) {
		getFriendRequestionInfo(uid, encpass, size, p, "rq");
	}
	
	public void getFriendRequestionInfo(String uid, final String encpass,int size,int p) {
		getFriendRequestionInfo(uid, encpass, size, p, "r");
	}
	
	/**
	 * Five-argument form behind the overloads. Each call builds two lists: the request parameters
	 * and the URL query.
	 */
	@SuppressLint("HandlerLeak")
	public void getFriendRequestionInfo(String uid, final String encpass,final int size,final int p,final String act) {
		
		// 加密
        List<NameValuePair> paramListEncpass = HttpParamUtils.getBaseParamList();
        BasicNameValuePair nvpUid = new BasicNameValuePair("logiuid", uid);
        BasicNameValuePair nvpEncpass = new BasicNameValuePair("encpass", encpass);
        BasicNameValuePair nvpAction = new BasicNameValuePair("act", act);
        paramListEncpass.add(nvpUid);
        paramListEncpass.add(nvpEncpass);
        paramListEncpass.add(nvpAction);

        // 非加密参数放到url中
        List<NameValuePair> paramList = HttpParamUtils.getBaseParamList();
        NameValuePair nvpUidNO = new BasicNameValuePair("act", act);
        NameValuePair nvpEncpassNO = new BasicNameValuePair("size", String.valueOf(size));
        NameValuePair nvpPadapi = new BasicNameValuePair("p", String.valueOf(p));
        NameValuePair nvpPadapiName = new BasicNameValuePair("padapi", String.valueOf(padapiName));
        paramList.add(nvpUidNO);
        paramList.add(nvpEncpassNO);
        paramList.add(nvpPadapi);
        paramList.add(nvpPadapiName);

        // The second list carries act, size, p and padapi and is encoded into the URL, so act
        // appears in both places.
        String url = UrlUtils.getUrl(UrlStrs.URL_INDEX_INFO, paramList);
		// A Handler with no Looper binds to the caller's thread, which must have a Looper; replies
		// are handled there.
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(){
			@Override
            public void handleMessage(Message msg) {
				super.handleMessage(msg);
                Bundle b = msg.getData();
                String result = b.getString("result");
                LogUtils.i(TAG,result);
                // The callback is null-checked on every path, so the engine may run without one
                // and still update the managers.
                if("fail".equals(result)){
                	if(callBack!=null) callBack.error(1006,act);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // content is read before flag, so a reply without content gives error(1007)
                    // even when flag holds an error code.
                    String content = jsonObject.getString("content");
                    String flag = jsonObject.getString("flag");
                    if(!"001".equals(flag)){
                    	if(callBack!=null)callBack.handleErrorInfo(flag, content,act);
                        return;
                    }
                    // An empty content on flag 001 returns without any callback.
                    if(TextUtils.isEmpty(content))return;
                    IMFriendManageBean bean = JsonParseUtils.json2Obj(content, IMFriendManageBean.class);
                    // Dispatch uses the act echoed inside content, not the act argument. An act
                    // matching none of the three updates no manager but still reaches result.
                    if(bean.getAct().equals("r")) {
                    	IMRequestManager.getInstance().setFriendList(bean.getRequestList());
                    }else if(bean.getAct().equals("rq")) {
                    	IMRequestManager.getInstance().setGroupList(bean.getRequestList());
                    }else if(bean.getAct().equals("b")) {
                    	// For the blacklist only the entry count is kept, not the entries.
                    	IMBlackListManager.getInstance().setBlackListNum(bean.getRequestList().size());
                    }
                    if(callBack!=null)callBack.result(bean);
                } catch (JSONException e) {
					if(callBack!=null)callBack.error(1007,act);
					
					e.printStackTrace();
				}
            }

        }, url, paramListEncpass);
    }
	
	public interface CallBack
	{
	        void result(IMFriendManageBean imFriendManageBean); // 成功回调

	        void handleErrorInfo(String code, String message,String act);

	        void error(int code,String act);
	}
	

}
