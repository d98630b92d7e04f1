package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.SmallVideoAttentionBean;

import java.util.List;

/**
 * Wraps small videos from followed accounts: list holds the main items, recList the recommended
 * ones, and recid and pagename are strings kept alongside them.
 */
public class SmallVideoAttentionWrapBean {
    private String recid ;
    private String pagename ;
    private List<SmallVideoAttentionBean> list ;
    private List<SmallVideoAttentionBean> recList;
    public String getRecid() {
        return recid;
    }

    public void setRecid(String recid) {
        this.recid = recid;
    }

    public String getPagename() {
        return pagename;
    }

    public void setPagename(String pagename) {
        this.pagename = pagename;
    }

    public List<SmallVideoAttentionBean> getList() {
        return list;
    }

    public void setList(List<SmallVideoAttentionBean> list) {
        this.list = list;
    }

    /**
     * The recommended list is reached through getRecommend and setRecommend, whose names differ
     * from the recList field they read and write.
     */
    public List<SmallVideoAttentionBean> getRecommend() {
        return recList;
    }

    public void setRecommend(List<SmallVideoAttentionBean> recList) {
        this.recList = recList;
    }
}
