/*
 * Reads coin and wealth figures from a socket message's content string and writes them into the
 * stored current user as money and diamonds. The parsed bean is then passed to the callback's
 * onUpdateCoinWealth.
 */
package cn.v6.garnetro.socket.chatreceiver.common;

import cn.v6.garnetro.bean.UpdateCoinWealthBean;
import cn.v6.garnetro.socket.chat.ChatMsgSocketCallBack;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCoinWealthBeanManager extends MessageBeanManager<UpdateCoinWealthBean> {

    @Override
    public UpdateCoinWealthBean processMessageBean(JSONObject msgBeanJson, int type) throws JSONException {
        // content is parsed on its own rather than the whole message, so the bean holds only the
        // fields inside content.
        UpdateCoinWealthBean updateCoinWealthBean = JsonParseUtils.json2Obj(msgBeanJson.getString("content"), UpdateCoinWealthBean.class);
        UserBean userBean = UserInfoUtils.getUserBean();
        // With no stored user the balances are not saved, but the bean is still returned and
        // delivered to the callback.
        if (userBean != null) {
            String coin = updateCoinWealthBean.getCoin6();
            String wealth = updateCoinWealthBean.getWealth();
            userBean.setMoney(coin);
            userBean.setDiamonds(wealth);
            UserInfoUtils.setUserBean(userBean);
        }
        return updateCoinWealthBean;
    }

    @Override
    public void processCallBack(UpdateCoinWealthBean extend, ChatMsgSocketCallBack chatMsgSocketCallBack) {
        chatMsgSocketCallBack.onUpdateCoinWealth(extend);
    }
}
