package cn.v6.garnetro.v6library.utils;

import org.json.JSONObject;

import cn.v6.garnetro.v6library.bean.MessageBean;

/**
 * Turns a chat-socket message (the whole JSON frame) into its bean and stamps the message type.
 */
public class JsonFormatUtils {

    public static <T> T formatMessageBean(JSONObject jsonObject, int typeId, Class<T> clazz) {
        return formatMessageBean(jsonObject.toString(), typeId, clazz);
    }

    public static <T> T formatMessageBean(String json, int typeId, Class<T> clazz) {
        T bean = JsonParseUtils.json2Obj(json, clazz);
        if (bean instanceof MessageBean) {
            ((MessageBean) bean).setTypeId(typeId);
        }
        return bean;
    }
}
