/*
 * Pairs an act string with requestList, a list of ImMessageRequestBean entries. Both are stored
 * and returned as given, so either reads null until its setter runs.
 */
package cn.v6.garnetro.bean.im;

import java.io.Serializable;
import java.util.List;

public class IMFriendManageBean implements Serializable {
    private String act;
    private List<ImMessageRequestBean> requestList;

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public List<ImMessageRequestBean> getRequestList() {
        return requestList;
    }

    public void setRequestList(List<ImMessageRequestBean> requestList) {
        this.requestList = requestList;
    }
}
