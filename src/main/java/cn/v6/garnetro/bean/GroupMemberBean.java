/*
 * Wraps one ContentBean holding a member-count string, a page_total string and a list of nested
 * GroupMemberListBean entries. Each entry pairs five string fields with a boolean select flag.
 * select is the only primitive, so it starts false on each new entry while the strings start null.
 * Nothing keeps groupMembersNum equal to the list size, so the list can hold more or fewer entries
 * than that count says.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class GroupMemberBean implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String groupMembersNum;
        private String page_total;
        private List<ContentBean.GroupMemberListBean> groupMemberList;

        public String getGroupMembersNum() {
            return groupMembersNum;
        }

        public void setGroupMembersNum(String groupMembersNum) {
            this.groupMembersNum = groupMembersNum;
        }

        public String getPage_total() {
            return page_total;
        }

        public void setPage_total(String page_total) {
            this.page_total = page_total;
        }

        public List<ContentBean.GroupMemberListBean> getGroupMemberList() {
            return groupMemberList;
        }

        public void setGroupMemberList(List<ContentBean.GroupMemberListBean> groupMemberList) {
            this.groupMemberList = groupMemberList;
        }

        /**
         * It is static, so entries can be created and serialized without a ContentBean instance.
         */
        public static class GroupMemberListBean implements Serializable {
            /**
             * This is a primitive boolean with the is-prefixed getter isSelect, and it defaults to
             * false. It is not transient, so a serialized entry carries its current value.
             */
            private boolean select;
            private String uid;
            private String avatar;
            private String alias;
            private String pri;
            /**
             * Unlike select, this flag is a string, so callers compare text rather than test a
             * boolean.
             */
            private String isOneself;

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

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

            public String getPri() {
                return pri;
            }

            public void setPri(String pri) {
                this.pri = pri;
            }

            public String getIsOneself() {
                return isOneself;
            }

            public void setIsOneself(String isOneself) {
                this.isOneself = isOneself;
            }
        }
    }
}
