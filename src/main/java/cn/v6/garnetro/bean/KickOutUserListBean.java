/*
 * Holds one page of kicked-out entries: an int page, an int total and the list of KickOutUserBean
 * items.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class KickOutUserListBean implements Serializable {
    private int page;
    private int total;
    /**
     * The list is stored and returned by reference, not copied; a list that was never set stays
     * null.
     */
    private List<KickOutUserBean> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<KickOutUserBean> getList() {
        return list;
    }

    public void setList(List<KickOutUserBean> list) {
        this.list = list;
    }
}
