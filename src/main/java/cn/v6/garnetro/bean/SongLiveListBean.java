/*
 * Extends MessageBean and adds a type string and a list of SubLiveListBean entries, so an instance
 * carries whatever MessageBean holds plus these two fields; the list is kept by reference and may
 * be null.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.MessageBean;
import java.io.Serializable;
import java.util.List;

public class SongLiveListBean extends MessageBean implements Serializable {
    private String type;
    private List<SubLiveListBean> liveList;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<SubLiveListBean> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<SubLiveListBean> liveList) {
        this.liveList = liveList;
    }
}
