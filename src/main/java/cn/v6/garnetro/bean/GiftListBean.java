/*
 * Extends MessageBean with one list of GiftListItemBean entries and adds only a getter and setter
 * for it.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.MessageBean;
import java.io.Serializable;
import java.util.List;

public class GiftListBean extends MessageBean implements Serializable {
    /**
     * This is null until set and is stored by reference.
     */
    private List<GiftListItemBean> giftMapList;

    public List<GiftListItemBean> getGiftMapList() {
        return giftMapList;
    }

    public void setGiftMapList(List<GiftListItemBean> giftMapList) {
        this.giftMapList = giftMapList;
    }
}
