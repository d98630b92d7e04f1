/*
 * Holds the result payload as one raw content string. It separately defines
 * RadioLotteryResultBean, a structured form with a list of UserListBean entries (uid, alias,
 * avatar), part_nums, title and a Sponsor_userBean carrying a uid. The outer class keeps content
 * only as text and does not convert it.
 */
package cn.v6.garnetro.bean.radio;

import java.io.Serializable;
import java.util.List;

public class RadioLotteryResultSocketBean implements Serializable {
    /**
     * Raw text, returned exactly as set, and null when never set.
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public static class RadioLotteryResultBean implements Serializable {
        /**
         * Stored list reference, returned without copying. It is null if never set and may hold
         * any number of entries, including none.
         */
        private List<RadioLotteryResultBean.UserListBean> user_list;
        /**
         * part_nums is a String, so numeric use needs parsing: "8" becomes 8 through
         * Integer.parseInt, which throws on null.
         */
        private String part_nums;
        private String title;
        private RadioLotteryResultBean.Sponsor_userBean sponsor_user;

        public List<RadioLotteryResultBean.UserListBean> getUser_list() {
            return user_list;
        }

        public void setUser_list(List<RadioLotteryResultBean.UserListBean> user_list) {
            this.user_list = user_list;
        }

        public String getPart_nums() {
            return part_nums;
        }

        public void setPart_nums(String part_nums) {
            this.part_nums = part_nums;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public RadioLotteryResultBean.Sponsor_userBean getSponsor_user() {
            return sponsor_user;
        }

        public void setSponsor_user(RadioLotteryResultBean.Sponsor_userBean sponsor_user) {
            this.sponsor_user = sponsor_user;
        }

        public static class UserListBean implements Serializable {
            private String uid;
            private String alias;
            private String avatar;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        /**
         * Holds only a uid; if sponsor_user is null, getSponsor_user().getUid() throws a
         * NullPointerException.
         */
        public static class Sponsor_userBean implements Serializable {
            private String uid;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }
    }
}
