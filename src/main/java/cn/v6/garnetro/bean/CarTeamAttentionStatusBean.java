/*
 * Serializable holder whose content is a list of ContentBean entries, each with avatar, alias,
 * isfollow and uid strings and a selected flag. The list and its entries come with no defaults, so
 * content may be null.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class CarTeamAttentionStatusBean implements Serializable {
    private List<CarTeamAttentionStatusBean.ContentBean> content;

    public List<CarTeamAttentionStatusBean.ContentBean> getContent() {
        return content;
    }

    public void setContent(List<CarTeamAttentionStatusBean.ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String avatar;
        private String alias;
        /**
         * A string, not a boolean, so callers test its text.
         */
        private String isfollow;
        /**
         * A primitive that starts false and changes only through setSelected; unlike the other
         * fields it is a flag rather than text.
         */
        private boolean selected;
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

        public String getIsfollow() {
            return isfollow;
        }

        public void setIsfollow(String isfollow) {
            this.isfollow = isfollow;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
