/*
 * Holds one page of room admin entries plus two paging numbers, page and total_page_number. The
 * list and the numbers are set independently. Nothing guarantees that the list size fits the page
 * or that page stays within total_page_number.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class RoomAdminBean implements Serializable {
    private List<RoomAdminInfo> showAdminAry;
    /**
     * Both ints default to 0 when unset, so a page of 0 may be either a real value or one that was
     * never set.
     */
    private int page;
    private int total_page_number;

    public List<RoomAdminInfo> getShowAdminAry() {
        return showAdminAry;
    }

    public void setShowAdminAry(List<RoomAdminInfo> showAdminAry) {
        this.showAdminAry = showAdminAry;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotal_page_number() {
        return total_page_number;
    }

    public void setTotal_page_number(int total_page_number) {
        this.total_page_number = total_page_number;
    }

    /**
     * One admin entry of four strings; it must stay Serializable so the showAdminAry list can
     * serialize with the outer bean.
     */
    public static class RoomAdminInfo implements Serializable {
        private String uid;
        private String alias;
        private String rid;
        private String userpic;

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

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getUserpic() {
            return userpic;
        }

        public void setUserpic(String userpic) {
            this.userpic = userpic;
        }
    }
}
