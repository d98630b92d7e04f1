/*
 * Holds one page of a list together with page-level values: a list of ListBean entries, a
 * page_total, and five further Strings that belong to the page rather than to any entry. Each
 * ListBean is a flat record of eight Strings. All values are stored as given, with no parsing or
 * checks, and start null.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class OnlineMasterListBean implements Serializable {
    /**
     * Stored by reference; a caller appending the next page to the list it got from getList
     * changes this bean too.
     */
    private List<ListBean> list;
    private String page_total;
    private String privilege_pic;
    private String share_url;
    private String intro_url;
    private String bg_pic;
    /**
     * show_btn is a String, not a boolean, so callers must compare it as text; null, the default,
     * equals no string.
     */
    private String show_btn;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getPage_total() {
        return page_total;
    }

    public void setPage_total(String page_total) {
        this.page_total = page_total;
    }

    public String getPrivilege_pic() {
        return privilege_pic;
    }

    public void setPrivilege_pic(String privilege_pic) {
        this.privilege_pic = privilege_pic;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getIntro_url() {
        return intro_url;
    }

    public void setIntro_url(String intro_url) {
        this.intro_url = intro_url;
    }

    public String getBg_pic() {
        return bg_pic;
    }

    public void setBg_pic(String bg_pic) {
        this.bg_pic = bg_pic;
    }

    public String getShow_btn() {
        return show_btn;
    }

    public void setShow_btn(String show_btn) {
        this.show_btn = show_btn;
    }

    public static class ListBean implements Serializable {
        private String avatar;
        private String level_icon;
        private String alias;
        /**
         * disciple_num is a String; parsing it for arithmetic fails on null.
         */
        private String disciple_num;
        /**
         * game_name and game_level sit flat on each entry rather than in a nested object, unlike
         * the GameBean list in MasterPublishConditionBean.
         */
        private String game_name;
        private String game_level;
        private String uid;
        /**
         * status is free text here; the bean enforces no fixed set of values.
         */
        private String status;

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

        public String getDisciple_num() {
            return disciple_num;
        }

        public void setDisciple_num(String disciple_num) {
            this.disciple_num = disciple_num;
        }

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public String getGame_level() {
            return game_level;
        }

        public void setGame_level(String game_level) {
            this.game_level = game_level;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
