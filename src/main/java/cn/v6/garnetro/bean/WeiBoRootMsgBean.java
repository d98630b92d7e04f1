/*
 * Serializable top-level container holding an ArrayList of WeiBoListMsgBean entries alongside the
 * Strings p, pageCount and newid.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class WeiBoRootMsgBean implements Serializable {
    /**
     * Declared as ArrayList rather than List, so setContent accepts only that implementation; the
     * getter returns the same list object, not a copy.
     */
    private ArrayList<WeiBoListMsgBean> content;
    private String p;
    private String pageCount;
    private String newid;

    public ArrayList<WeiBoListMsgBean> getContent() {
        return content;
    }

    public void setContent(ArrayList<WeiBoListMsgBean> content) {
        this.content = content;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public String getNewid() {
        return newid;
    }

    public void setNewid(String newid) {
        this.newid = newid;
    }
}
