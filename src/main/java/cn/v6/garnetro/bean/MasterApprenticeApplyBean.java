/*
 * Holds one page of apply entries: a list of ListBean items plus page and pageCount strings. Each
 * ListBean carries an avatar, alias, sex, level icon, id, uid, status and a list of UserLabelBean
 * labels; all values are stored as given, with no paging math or validation here.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.UserLabelBean;
import java.io.Serializable;
import java.util.List;

public class MasterApprenticeApplyBean implements Serializable {
    private List<ListBean> list;
    /**
     * page and pageCount are strings, so telling whether more pages follow means parsing both and
     * handling null.
     */
    private String page;
    private String pageCount;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * Distinct from ContentBean.ListBean in MasterApprenticeBean, which uses snake_case names such
     * as level_icon and has no status field, so the two cannot be swapped.
     */
    public static class ListBean implements Serializable {
        private String avatar;
        private String alias;
        /**
         * The label list is kept by reference; serializing it needs the list object and each
         * UserLabelBean to be serializable.
         */
        private List<UserLabelBean> label;
        private String sex;
        private String levelIcon;
        private String id;
        private String uid;
        private String status;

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

        public String getLevelIcon() {
            return levelIcon;
        }

        public void setLevelIcon(String levelIcon) {
            this.levelIcon = levelIcon;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
