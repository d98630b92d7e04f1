/*
 * Bundles a group's member rows with its counts and two related beans: the onlineNum and
 * groupUserNum strings, the ImGroupUserRoomInfoBean rows, an ImGroupInfoBean and an
 * ImUserTypeBean. Every accessor stores or returns its field unchanged.
 */
package cn.v6.garnetro.bean.im;

import java.io.Serializable;
import java.util.List;

public class ImGroupUserListBean implements Serializable {
    /**
     * Both counts are strings, so they must be parsed before any arithmetic. Nothing here keeps
     * them in step with the size of imRoomInfoBeans.
     */
    private String onlineNum;
    private String groupUserNum;
    private List<ImGroupUserRoomInfoBean> imRoomInfoBeans;
    private ImGroupInfoBean imGroupInfoBean;
    private ImUserTypeBean imUserTypeBean;

    public String getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(String onlineNum) {
        this.onlineNum = onlineNum;
    }

    public String getGroupUserNum() {
        return groupUserNum;
    }

    public void setGroupUserNum(String groupUserNum) {
        this.groupUserNum = groupUserNum;
    }

    public List<ImGroupUserRoomInfoBean> getImRoomInfoBeans() {
        return imRoomInfoBeans;
    }

    public void setImRoomInfoBeans(List<ImGroupUserRoomInfoBean> imRoomInfoBeans) {
        this.imRoomInfoBeans = imRoomInfoBeans;
    }

    public ImGroupInfoBean getImGroupInfoBean() {
        return imGroupInfoBean;
    }

    public void setImGroupInfoBean(ImGroupInfoBean imGroupInfoBean) {
        this.imGroupInfoBean = imGroupInfoBean;
    }

    public ImUserTypeBean getImUserTypeBean() {
        return imUserTypeBean;
    }

    public void setImUserTypeBean(ImUserTypeBean imUserTypeBean) {
        this.imUserTypeBean = imUserTypeBean;
    }
}
