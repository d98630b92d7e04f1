/*
 * Wraps one ContentBean holding page and page_count strings and a list of nested ListBean entries.
 * Each ListBean carries eight string fields plus a nested UserInfoBean, so reaching its one value
 * runs getContent().getList().get(i).getUserInfo().getSex(), and each step may return null. All
 * nested classes are static and Serializable, so the whole tree serializes from the outer bean as
 * long as the list implementations in use are serializable too.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class InitiationChannelBean implements Serializable {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String page;
        /**
         * page and page_count are strings, so a caller checking for the last page must parse both.
         * As text, "9".compareTo("10") is positive, which puts "9" after "10".
         */
        private String page_count;
        private List<ContentBean.ListBean> list;

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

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

        public static class ListBean implements Serializable {
            private String cover;
            /**
             * online, member and power are strings, so any arithmetic or ordering on them needs
             * parsing first.
             */
            private String online;
            private String crid;
            private String title;
            private String member;
            private String power;
            /**
             * This uses the fully qualified nested name for the UserInfoBean declared inside this
             * ListBean. It stays null when absent, so callers check it before reading sex.
             */
            private ContentBean.ListBean.UserInfoBean userInfo;
            /**
             * No serialVersionUID is declared, so Java computes one from the class's members.
             * Renaming or adding a field such as this one changes that value, and instances
             * serialized before the change then fail to load.
             */
            private String verify_master;
            private String channel_level;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getOnline() {
                return online;
            }

            public void setOnline(String online) {
                this.online = online;
            }

            public String getCrid() {
                return crid;
            }

            public void setCrid(String crid) {
                this.crid = crid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMember() {
                return member;
            }

            public void setMember(String member) {
                this.member = member;
            }

            public String getPower() {
                return power;
            }

            public void setPower(String power) {
                this.power = power;
            }

            public ContentBean.ListBean.UserInfoBean getUserInfo() {
                return userInfo;
            }

            public void setUserInfo(ContentBean.ListBean.UserInfoBean userInfo) {
                this.userInfo = userInfo;
            }

            public String getVerify_master() {
                return verify_master;
            }

            public void setVerify_master(String verify_master) {
                this.verify_master = verify_master;
            }

            public String getChannel_level() {
                return channel_level;
            }

            public void setChannel_level(String channel_level) {
                this.channel_level = channel_level;
            }

            /**
             * It sits one level inside ListBean and holds only sex. It is Serializable so that a
             * ListBean carrying it can serialize.
             */
            public static class UserInfoBean implements Serializable {
                private String sex;

                public String getSex() {
                    return sex;
                }

                public void setSex(String sex) {
                    this.sex = sex;
                }
            }
        }
    }
}
