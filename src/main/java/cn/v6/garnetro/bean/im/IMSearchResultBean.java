/*
 * Carries one page of user search results: the list of IMSearchResultUserInfoBean rows and an int
 * pageCount that reads 0 when never set.
 */
package cn.v6.garnetro.bean.im;

import java.io.Serializable;
import java.util.List;

public class IMSearchResultBean implements Serializable {
    private List<IMSearchResultUserInfoBean> list;
    private int pageCount;

    public List<IMSearchResultUserInfoBean> getList() {
        return list;
    }

    public void setList(List<IMSearchResultUserInfoBean> list) {
        this.list = list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
