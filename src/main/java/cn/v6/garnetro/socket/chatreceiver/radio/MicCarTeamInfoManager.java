/*
 * Parses a socket message into a MicCarTeamInfoBean and delivers it through receiveMicCarTeamInfo
 * once the base-class callback has run.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import android.util.Log;

import cn.v6.garnetro.bean.MicCarTeamInfoBean;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MicCarTeamInfoManager extends CommonMessageBeanManager<MicCarTeamInfoBean, RadioMsgListener> {

	@Override
	public MicCarTeamInfoBean onProcessMessageBean(JSONObject jsonObject, int isAll) throws JSONException {
        // Logs the complete raw message at error level on every call, ahead of parsing.
        Log.e("我的消息","3311 -- " + jsonObject.toString());
		// Turns the JSONObject back into text for formatMessageBean, passing isAll through.
		return JsonFormatUtils.formatMessageBean(jsonObject.toString(), isAll, MicCarTeamInfoBean.class);
	}
	
	@Override
	public void processCallBack(MicCarTeamInfoBean bean, RadioMsgListener msgListener) {
		super.processCallBack(bean, msgListener);
		// Reached only after the base handling.
		msgListener.receiveMicCarTeamInfo(bean);
	}
}
