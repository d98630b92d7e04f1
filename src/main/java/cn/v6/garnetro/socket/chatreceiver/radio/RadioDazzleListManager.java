/*
 * Builds a RadioDazzleListBean by hand from the message's content array, then delivers it directly
 * to receiveRadioDazzleList without the base-class callback.
 */
package cn.v6.garnetro.socket.chatreceiver.radio;

import cn.v6.garnetro.bean.RadioDazzleListBean;
import cn.v6.garnetro.socket.chat.RadioMsgListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RadioDazzleListManager extends CommonMessageBeanManager<RadioDazzleListBean, RadioMsgListener> {

	@Override
	public RadioDazzleListBean onProcessMessageBean(JSONObject jsonObject, int isAll) throws JSONException {
		RadioDazzleListBean bean = new RadioDazzleListBean();
		JSONArray jsonArray = jsonObject.getJSONArray("content");
		for(int i = 0; i < jsonArray.length(); i++){
			JSONObject json = jsonArray.optJSONObject(i);
			// Each element is converted back to text and parsed by a fresh Gson instance into a
			// ListBean, then appended in array order.
			bean.addList(new Gson().fromJson(json.toString(), RadioDazzleListBean.ListBean.class));
		}
		return bean;
	}
	
	@Override
	public void processCallBack(RadioDazzleListBean bean, RadioMsgListener msgListener) {
		msgListener.receiveRadioDazzleList(bean);
	}

}
