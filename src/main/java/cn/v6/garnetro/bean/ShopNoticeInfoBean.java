/*
 * Serializable notice holder made of a nested ShopMsg with title and content strings, plus a
 * cntShop string stored unparsed.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class ShopNoticeInfoBean implements Serializable {
    private ShopMsg shopMsg;
    private String cntShop;

    public ShopMsg getShopMsg() {
        return shopMsg;
    }

    public void setShopMsg(ShopMsg shopMsg) {
        this.shopMsg = shopMsg;
    }

    public String getCntShop() {
        return cntShop;
    }

    public void setCntShop(String cntShop) {
        this.cntShop = cntShop;
    }

    /**
     * Static nested and Serializable so the outer bean can be serialized; shopMsg stays null until
     * setShopMsg is called.
     */
    public static class ShopMsg implements Serializable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
