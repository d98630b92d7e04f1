/*
 * Wraps a single ContentBean of four strings (picuser, alias, introduce and status), reached
 * through getContent. Both the wrapper and its content start as null and are never validated.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class ChannelMasterApplyEntryDetailsBean implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String picuser;
        private String alias;
        private String introduce;
        /**
         * status is a string, so comparisons against expected values must use equals rather than
         * ==, and a null status must be guarded against.
         */
        private String status;

        public String getPicuser() {
            return picuser;
        }

        public void setPicuser(String picuser) {
            this.picuser = picuser;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
