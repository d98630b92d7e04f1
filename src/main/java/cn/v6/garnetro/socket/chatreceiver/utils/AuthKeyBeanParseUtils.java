/*
 * Parses an auth key message: takes its required "content" object and hands it, with the type id,
 * to JsonFormatUtils.formatMessageBean to build an AuthKeyBean. getJSONObject throws JSONException
 * when "content" is missing.
 */
package cn.v6.garnetro.socket.chatreceiver.utils;

import cn.v6.garnetro.bean.AuthKeyBean;
import cn.v6.garnetro.v6library.utils.JsonFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 408: the auth key message; its content is the AuthKeyBean.
 */
public class AuthKeyBeanParseUtils {

    public static AuthKeyBean parseMessageBean(JSONObject jObj, int typeId) throws JSONException {
        JSONObject content = jObj.getJSONObject("content");
        return JsonFormatUtils.formatMessageBean(content, typeId, AuthKeyBean.class);
    }
}
