/*
 * Holds one page of results: the current page and the total page count as strings, plus a list of
 * nested ListBean entries. ListBean carries nine string fields and only getters and setters, so
 * any status or flag stays as raw text. Nothing links page to the list size or checks page against
 * pageTotal. Callers paging through results must parse both strings and decide themselves when to
 * stop.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class GnDetailBean implements Serializable {
    /**
     * Both page values are strings, so comparing them to find the last page needs parsing first.
     * For example, "3".compareTo("10") is positive, so "3" sorts after "10" as text, while 3 < 10
     * as ints.
     */
    private String page;
    private String pageTotal;
    private List<ListBean> list;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(String pageTotal) {
        this.pageTotal = pageTotal;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String avatar;
        private String type;
        private String alias;
        private String groupNum;
        private String operation;
        private String intro;
        /**
         * No serialVersionUID is declared, so Java computes one from the class's members. Renaming
         * a field such as this one changes that value, and instances serialized before the change
         * then fail to load.
         */
        private String is_manager;
        private String status;
        /**
         * status and reqid are not interpreted here; any check on their values happens in callers.
         */
        private String reqid;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getGroupNum() {
            return groupNum;
        }

        public void setGroupNum(String groupNum) {
            this.groupNum = groupNum;
        }

        public String getOperation() {
            return operation;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getIs_manager() {
            return is_manager;
        }

        public void setIs_manager(String is_manager) {
            this.is_manager = is_manager;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getReqid() {
            return reqid;
        }

        public void setReqid(String reqid) {
            this.reqid = reqid;
        }
    }
}
