/*
 * Loads a list for a room id and delivers it as a RoomMicListBean. loadMicList sends the stored
 * encpass and the room id. The main-thread handler maps "fail" to error(1006), bad JSON to
 * error(1007) and non-001 flags to handleErrorInfo. A 001 flag yields a bean that is passed on
 * only if it and its content are non-null.
 */
package cn.v6.garnetro.engine.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.v6.garnetro.bean.car.RoomMicListBean;
import cn.v6.garnetro.engine.CallBack;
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

public class RoomMcListEngine {
	private String micListPath = "order-mc_list.php";
	
	CallBack<RoomMicListBean> callBack;
	public RoomMcListEngine(CallBack<RoomMicListBean> callBack) {
		this.callBack = callBack;
	}
	
	public void loadMicList(String rid){
		String url = UrlUtils.getPadapiUrl(UrlStrs.URL_RADIO_BASE_INDEX, micListPath);
		List<BasicNameValuePair> params = HttpParamUtils.getBaseParamList();
		params.add(new BasicNameValuePair("encpass", Provider.readEncpass()));
		// A null or empty rid is normalised to "", so the rid parameter is always present with a
		// string value.
		params.add(new BasicNameValuePair("rid", TextUtils.isEmpty(rid)?"":rid));
		NetworkServiceSingleton.createInstance().sendAsyncRequest(new Handler(Looper.getMainLooper()) {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle bundle = msg.getData();
				String result = bundle.getString("result");
				LogUtils.e("上麦用户", "result=" + result);
				
				if(!"fail".equals(result)){
					try {
						JSONObject jsonObject = new JSONObject(result);
						String flag = jsonObject.getString("flag");
						// Read before the flag check, so even a 001 reply needs content or it ends
						// in error(1007).
						String content = jsonObject.getString("content");
						if ("001".equals(flag)) {
							//返回了值
							RoomMicListBean bean = JsonParseUtils.json2Obj(result, RoomMicListBean.class);
							// A mapping that yields null or a bean with null content is reported
							// as error(1007), the same code as a JSON failure.
							if (bean != null && bean.getContent()!=null) {
								callBack.handleInfo(bean);
							}else{
								callBack.error(1007);
							}
							
						} else {
							callBack.handleErrorInfo(flag, content);
						}
					} catch (JSONException e) {
						e.printStackTrace();
	                    callBack.error(1007);
					}
				}else{
					callBack.error(1006);
				}
				
			}
		}, url, params);
	}
}
