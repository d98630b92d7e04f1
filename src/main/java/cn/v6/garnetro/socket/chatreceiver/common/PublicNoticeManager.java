/*
 * Parses the content field of a socket message into a PublicNoticeBean and passes that bean
 * unchanged to the chat callback's public notice method.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.bean.PublicNoticeBean;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1705: public notice.
 */
public class PublicNoticeManager extends MessageBeanManager<PublicNoticeBean> {

    @Override
    public PublicNoticeBean processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        // getString throws JSONException when content is absent, so parsing stops before any bean
        // is built.
        return JsonParseUtils.json2Obj(jObj.getString("content"), PublicNoticeBean.class);
    }

    @Override
    public void processCallBack(PublicNoticeBean message, ChatMsgSocketCallBack callback) {
        callback.onRececivePublicNotice(message);
    }
}
