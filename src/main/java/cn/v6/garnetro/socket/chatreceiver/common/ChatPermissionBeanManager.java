/*
 * Builds a PermissionBean by hand from the type id, the top-level "tm", and the "value" and "type"
 * fields of the "content" object. It then routes the bean by its type string to the chat or
 * ranking permission callback.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.bean.PermissionBean;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Title: ChatPermissionBeanManager<／p>
 * <p>Description 禁言权限切换 <／p>
 */
public class ChatPermissionBeanManager extends MessageBeanManager<PermissionBean> {

    @Override
    public PermissionBean processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        PermissionBean permissionBean = new PermissionBean();
        permissionBean.setTypeId(typeId);
        // getLong, getJSONObject, getInt and getString throw JSONException when their key is
        // missing, so an incomplete message yields no bean.
        permissionBean.setTm(jObj.getLong("tm"));
        JSONObject content = jObj.getJSONObject("content");
        permissionBean.setValue(content.getInt("value"));
        permissionBean.setType(content.getString("type"));
        return permissionBean;
    }

    @Override
    public void processCallBack(PermissionBean permissionBean, ChatMsgSocketCallBack callBack) {
        switch (permissionBean.getType()) {
            case "pubchat":
                callBack.onReceiveChatPermission(permissionBean);
                break;
            case "setranking":
                callBack.onReceiveRankingPermission(permissionBean);
                break;
            // Any other type string is dropped without a callback.
            default:
        }
    }
}
