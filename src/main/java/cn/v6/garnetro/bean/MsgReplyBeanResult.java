/*
 * Holds a list of MsgReplyBean, stored and returned by reference, plus a pageCount String.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class MsgReplyBeanResult implements Serializable {
    /**
     * Starts null, so callers iterating getDataList must check it first.
     */
    private List<MsgReplyBean> dataList;

    public List<MsgReplyBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<MsgReplyBean> dataList) {
        this.dataList = dataList;
    }

    private String pageCount;

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }
}
