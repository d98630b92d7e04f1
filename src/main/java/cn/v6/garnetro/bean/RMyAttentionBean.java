/*
 * Three-level holder for a followed-users page: the outer bean wraps one ContentBean, which
 * carries paging values and a list of InfoBean entries, one per followed user. Every level is
 * Serializable and only stores and returns values; nothing is validated or derived.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class RMyAttentionBean implements Serializable {
    /**
     * Null until setContent is called, so getContent().getInfo() needs a null check at both steps.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        /**
         * The list reference is stored as given and returned as is, with no copy.
         */
        private List<ContentBean.InfoBean> info;
        /**
         * follownum is text, while p and totalpage are ints that default to 0 when never set.
         */
        private String follownum;
        private int p;
        private int totalpage;

        public List<ContentBean.InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<ContentBean.InfoBean> info) {
            this.info = info;
        }

        public String getFollownum() {
            return follownum;
        }

        public void setFollownum(String follownum) {
            this.follownum = follownum;
        }

        public int getP() {
            return p;
        }

        public void setP(int p) {
            this.p = p;
        }

        public int getTotalpage() {
            return totalpage;
        }

        public void setTotalpage(int totalpage) {
            this.totalpage = totalpage;
        }

        /**
         * One followed user; apart from honorTags, every field is a String.
         */
        public static class InfoBean implements Serializable {
            private String pic;
            private String username;
            /**
             * honorTags may be null or empty; nothing here fills it in.
             */
            private List<String> honorTags;
            private String offline_tm;
            private String isLive;
            /**
             * isLive is text, so a live check must compare strings rather than test a boolean.
             */
            private String tag_name;
            private String uid;
            private String rid;
            private String tag_id;
            /**
             * room_uid and room_rid are stored apart from uid and rid; the bean never ties the two
             * pairs together.
             */
            private String room_uid;
            private String room_rid;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public List<String> getHonorTags() {
                return honorTags;
            }

            public void setHonorTags(List<String> honorTags) {
                this.honorTags = honorTags;
            }

            public String getOffline_tm() {
                return offline_tm;
            }

            public void setOffline_tm(String offline_tm) {
                this.offline_tm = offline_tm;
            }

            public String getIsLive() {
                return isLive;
            }

            public void setIsLive(String isLive) {
                this.isLive = isLive;
            }

            public String getTag_name() {
                return tag_name;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getRid() {
                return rid;
            }

            public void setRid(String rid) {
                this.rid = rid;
            }

            public String getTag_id() {
                return tag_id;
            }

            public void setTag_id(String tag_id) {
                this.tag_id = tag_id;
            }

            public String getRoom_uid() {
                return room_uid;
            }

            public void setRoom_uid(String room_uid) {
                this.room_uid = room_uid;
            }

            public String getRoom_rid() {
                return room_rid;
            }

            public void setRoom_rid(String room_rid) {
                this.room_rid = room_rid;
            }
        }
    }
}
