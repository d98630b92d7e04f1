/*
 * Wraps one content object holding four strings, pic, url, urlType and msgId, with plain accessors
 * and no validation.
 */
package cn.v6.garnetro.bean.radio;

import java.io.Serializable;

public class RadioAdvertisingSocketBean implements Serializable {
    /**
     * Null until set, so check getContent() for null before reaching pic or url.
     */
    private RadioAdvertisingBean content;

    public RadioAdvertisingBean getContent() {
        return content;
    }

    public void setContent(RadioAdvertisingBean content) {
        this.content = content;
    }

    public static class RadioAdvertisingBean implements Serializable {
        private String pic;
        private String url;
        /**
         * urlType is kept as text beside url, and nothing here checks that the two agree.
         */
        private String urlType;
        /**
         * msgId is opaque text, and nothing here enforces uniqueness across instances.
         */
        private String msgId;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrlType() {
            return urlType;
        }

        public void setUrlType(String urlType) {
            this.urlType = urlType;
        }

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }
    }
}
