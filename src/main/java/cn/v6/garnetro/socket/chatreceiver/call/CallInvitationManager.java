/*
 * Parses a call invitation's content into a CallInvitationBean and delivers that same bean to each
 * call listener via the base class loop.
 */
package cn.v6.garnetro.socket.chatreceiver.call;

import cn.v6.garnetro.bean.CallInvitationBean;
import cn.v6.garnetro.socket.chat.CallSocketListener;
import cn.v6.garnetro.socket.chatreceiver.CommonMessageBeanManager;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 811: call invitation.
 */
public class CallInvitationManager extends CommonMessageBeanManager<CallInvitationBean, CallSocketListener> {

    @Override
    public CallInvitationBean onProcessMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // A missing content key makes getString throw JSONException, which reaches the caller and
        // skips all listeners.
        return JsonParseUtils.json2Obj(jObj.getString("content"), CallInvitationBean.class);
    }

    @Override
    public void processCallBack(CallInvitationBean message, CallSocketListener listener) {
        listener.receiveInvitation(message);
    }
}
