/*
 * Parses the "content" string of a socket message into a PopularRankBean and logs the raw message
 * and type id. The bean goes only to onPopularRankMsg, without the inherited callback handling.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.bean.PopularRankBean;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Title: PopularRankBeanManager<／p>
 * <p>Description 人气排名 <／p>
 */
public class PopularRankBeanManager extends MessageBeanManager<PopularRankBean> {

    @Override
    public PopularRankBean processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        PopularRankBean popularRankBean = JsonParseUtils.json2Obj(jObj.getString("content"),
                PopularRankBean.class);
        // Logging comes after parsing, so a message whose "content" is missing throws before
        // anything is logged.
        LogUtils.e("PopularRankBeanManager", "onProcessMessageBean--contentJson->" + jObj);
        LogUtils.e("PopularRankBeanManager", "onProcessMessageBean--typeID->" + typeId);
        return popularRankBean;
    }

    @Override
    public void processCallBack(PopularRankBean obj, ChatMsgSocketCallBack callBack) {
        callBack.onPopularRankMsg(obj);
    }

}
