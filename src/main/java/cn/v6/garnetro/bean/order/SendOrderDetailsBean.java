/*
 * Serializable wrapper holding one ContentBean with sec and oid strings; callers must check
 * content for null before reading either value.
 */
package cn.v6.garnetro.bean.order;

import java.io.Serializable;

public class SendOrderDetailsBean implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        /**
         * Stored as text; nothing here converts it to a number.
         */
        private String sec;
        private String oid;

        public String getSec() {
            return sec;
        }

        public void setSec(String sec) {
            this.sec = sec;
        }

        public String getOid() {
            return oid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }
    }
}
