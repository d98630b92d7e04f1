/*
 * Holds the list of mini game entries, each with num, id, icon, title, price and url_ios. The
 * outer bean only stores and returns the list reference. An empty list and a null list are
 * therefore separate cases that callers must handle.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class RoomMiniGameListBean implements Serializable {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * This entry type must stay Serializable for a non-empty content list to serialize.
     */
    public static class ContentBean implements Serializable {
        private String num;
        private String id;
        private String icon;
        private String title;
        /**
         * price and num are strings. Before any arithmetic they need parsing, with a fallback for
         * null or non-numeric text.
         */
        private String price;
        private String url_ios;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUrl_ios() {
            return url_ios;
        }

        public void setUrl_ios(String url_ios) {
            this.url_ios = url_ios;
        }
    }
}
