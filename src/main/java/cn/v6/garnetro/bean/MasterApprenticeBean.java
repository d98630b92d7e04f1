/*
 * Nests data three levels deep: the outer bean holds one ContentBean, which holds a page_count
 * string, a list of ListBean entries and a single MasterBean. ListBean and MasterBean share seven
 * fields, namely id, uid, alias, avatar, level_icon, label and sex, but differ in the rest:
 * ListBean adds sign_num and level, and MasterBean adds clairvoyance. Every nested class is static
 * and serializable, so the whole tree serializes together, and nothing here checks or derives any
 * value.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.UserLabelBean;
import java.io.Serializable;
import java.util.List;

public class MasterApprenticeBean implements Serializable {
    /**
     * Null until set, so reading master or list means checking content first;
     * getContent().getMaster() throws NullPointerException when content is null.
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
         * page_count is a string, so paging code must parse it and handle null or non-numeric
         * text.
         */
        private String page_count;
        /**
         * Stored by reference; null means no list was set, which differs from an empty list.
         */
        private List<ContentBean.ListBean> list;
        /**
         * A single master object, not a list; it may be null even when list has entries, as
         * nothing in this code links the two.
         */
        private ContentBean.MasterBean master;

        public String getPage_count() {
            return page_count;
        }

        public void setPage_count(String page_count) {
            this.page_count = page_count;
        }

        public List<ContentBean.ListBean> getList() {
            return list;
        }

        public void setList(List<ContentBean.ListBean> list) {
            this.list = list;
        }

        public ContentBean.MasterBean getMaster() {
            return master;
        }

        public void setMaster(ContentBean.MasterBean master) {
            this.master = master;
        }

        /**
         * Static nested, so an entry holds no reference to its ContentBean and can be serialized
         * alone; level and sign_num are strings, so ordering by them needs parsing.
         */
        public static class ListBean implements Serializable {
            private String avatar;
            private String level_icon;
            private String alias;
            private List<UserLabelBean> label;
            private String sex;
            private String sign_num;
            private String level;
            private String id;
            private String uid;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getLevel_icon() {
                return level_icon;
            }

            public void setLevel_icon(String level_icon) {
                this.level_icon = level_icon;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public List<UserLabelBean> getLabel() {
                return label;
            }

            public void setLabel(List<UserLabelBean> label) {
                this.label = label;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getSign_num() {
                return sign_num;
            }

            public void setSign_num(String sign_num) {
                this.sign_num = sign_num;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }

        /**
         * Shares seven fields with ListBean but is a separate type with no common superclass, so
         * code that handles both must read each field from each type; clairvoyance is kept as a
         * string.
         */
        public static class MasterBean implements Serializable {
            private String id;
            private String uid;
            private String alias;
            private String avatar;
            private String level_icon;
            /**
             * The label list is stored by reference, not copied, so changing it after the setter
             * runs also changes what this object returns.
             */
            private List<UserLabelBean> label;
            private String sex;
            private String clairvoyance;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public String getLevel_icon() {
                return level_icon;
            }

            public void setLevel_icon(String level_icon) {
                this.level_icon = level_icon;
            }

            public List<UserLabelBean> getLabel() {
                return label;
            }

            public void setLabel(List<UserLabelBean> label) {
                this.label = label;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getClairvoyance() {
                return clairvoyance;
            }

            public void setClairvoyance(String clairvoyance) {
                this.clairvoyance = clairvoyance;
            }
        }
    }
}
