/*
 * Holds a list of ContentBean entries, each naming one user by avatar, alias and uid strings. The
 * list is stored and returned by reference, so it is null until set.
 */
package cn.v6.garnetro.bean.car;

import java.io.Serializable;
import java.util.List;

public class RoomMicListBean implements Serializable {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Each ContentBean field is a plain string with no parsing, so an absent value reads as null.
     */
    public static class ContentBean implements Serializable {
        private String avatar;
        private String alias;
        private String uid;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
