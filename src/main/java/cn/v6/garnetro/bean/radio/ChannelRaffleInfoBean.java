/*
 * Serializable wrapper around one ContentBean with six string fields: gid, title, nums,
 * condition_msg, is_part and ltm. Values pass through the getters and setters unchanged.
 */
package cn.v6.garnetro.bean.radio;

import java.io.Serializable;

public class ChannelRaffleInfoBean implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String gid;
        private String title;
        /**
         * Text, not a number; nothing here parses it.
         */
        private String nums;
        private String condition_msg;
        /**
         * A string, not a boolean, so callers must compare its text themselves; null and
         * unexpected values are not rejected here.
         */
        private String is_part;
        private String ltm;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNums() {
            return nums;
        }

        public void setNums(String nums) {
            this.nums = nums;
        }

        public String getCondition_msg() {
            return condition_msg;
        }

        public void setCondition_msg(String condition_msg) {
            this.condition_msg = condition_msg;
        }

        public String getIs_part() {
            return is_part;
        }

        public void setIs_part(String is_part) {
            this.is_part = is_part;
        }

        public String getLtm() {
            return ltm;
        }

        public void setLtm(String ltm) {
            this.ltm = ltm;
        }
    }
}
