/*
 * Pairs a msgid String with one nested ContentBean made of eight String fields; both levels are
 * Serializable, compute nothing and return values exactly as set, null by default.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class MessageAlertBean implements Serializable {
    /**
     * Null until set, so reading any of the message fields through getContent first needs a null
     * check.
     */
    private ContentBean content;
    private String msgid;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    /**
     * Both the outer class and this nested class have a member called content, the outer one of
     * type ContentBean and this one a String, so getContent().getContent() reaches the text.
     */
    public static class ContentBean implements Serializable {
        private String type;
        /**
         * leftbtn_title sits beside btn_title, but the bean does not link them, so either may be
         * null on its own.
         */
        private String leftbtn_title;
        private String title;
        private String content;
        private String btn_title;
        /**
         * Kept as a raw String; nothing here checks its form.
         */
        private String url;
        private String rid;
        private String uid;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLeftbtn_title() {
            return leftbtn_title;
        }

        public void setLeftbtn_title(String leftbtn_title) {
            this.leftbtn_title = leftbtn_title;
        }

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

        public String getBtn_title() {
            return btn_title;
        }

        public void setBtn_title(String btn_title) {
            this.btn_title = btn_title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
