package cn.v6.garnetro.socket;

import cn.v6.garnetro.bean.GiftListItemBean;
import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns socket beans into list items.
 */
public class DataFormatUtils {

    /**
     * A received gift as a row of the fans dialog gift list: sender uid and name, count and icon.
     */
    public static GiftListItemBean formatGiftList(Gift gift) {
        if (gift == null) {
            return null;
        }
        JSONObject item = new JSONObject();
        try {
            item.put("uid", String.valueOf(gift.getFid()));
            item.put("uname", gift.getFrom());
            item.put("num", String.valueOf(gift.getNum()));
            item.put("picUrl", gift.getMpic() == null ? "" : gift.getMpic().getImg());
        } catch (JSONException e) {
            return null;
        }
        return JsonParseUtils.json2Obj(item.toString(), GiftListItemBean.class);
    }
}
