/*
 * Parses the content field into a SongLiveListBean, then uses the bean's type string to pick which
 * of three song list callbacks gets its live list.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.bean.SongLiveListBean;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 151: song lists; the type picks the list, as for the 701 song replies.
 */
public class SongLiveListBeanManager extends MessageBeanManager<SongLiveListBean> {

    @Override
    public SongLiveListBean processMessageBean(JSONObject jObj, int typeId) throws JSONException {
        return JsonParseUtils.json2Obj(jObj.getString("content"), SongLiveListBean.class);
    }

    @Override
    public void processCallBack(SongLiveListBean message, ChatMsgSocketCallBack callback) {
        // The literal is the receiver of equals, so a null type matches neither branch and goes to
        // the update list. For example, "song_showcalledlist" goes to the queue list, and any
        // other value goes to the update list.
        if ("song_showlivelist".equals(message.getType())) {
            callback.onShowSongMenuList(message.getLiveList());
        } else if ("song_showcalledlist".equals(message.getType())) {
            callback.onShowSongQueueList(message.getLiveList());
        } else {
            callback.onShowSongUpdateList(message.getLiveList());
        }
    }
}
