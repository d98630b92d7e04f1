/*
 * Serializable page of results: pageTotal, page and totalNum strings plus a list of ListBean
 * entries, each with avatar, alias, uid, roomNum and rid. Nothing keeps the counters consistent
 * with the list, so the list size need not equal totalNum.
 */
package cn.v6.garnetro.bean.radio;

import java.io.Serializable;
import java.util.List;

public class AccessRoomBean implements Serializable {
    /**
     * The paging counters are strings, so deciding whether more pages remain means parsing first.
     * Compared as text, "2" sorts after "10", so a string comparison of page "2" against pageTotal
     * "10" gives the wrong answer.
     */
    private String pageTotal;
    private String page;
    private String totalNum;
    /**
     * Set and returned by reference without copying, and may be null or empty.
     */
    private List<ListBean> list;

    public String getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(String pageTotal) {
        this.pageTotal = pageTotal;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String avatar;
        private String alias;
        private String uid;
        private String roomNum;
        private String rid;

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

        public String getRoomNum() {
            return roomNum;
        }

        public void setRoomNum(String roomNum) {
            this.roomNum = roomNum;
        }

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }
    }
}
