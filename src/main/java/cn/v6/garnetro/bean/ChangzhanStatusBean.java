/*
 * Holds three strings and a list of ChangzhanStatusMsgBean entries, each a title, value and atline
 * triple, all through plain accessors.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class ChangzhanStatusBean implements Serializable {
    private String schtag;
    private String favscore;
    private String favrank;
    /**
     * Null until setMsg is called. The getter hands back the stored list itself, so changes made
     * through it affect this bean.
     */
    private List<ChangzhanStatusMsgBean> msg;

    public String getSchtag() {
        return schtag;
    }

    public void setSchtag(String schtag) {
        this.schtag = schtag;
    }

    public String getFavscore() {
        return favscore;
    }

    public void setFavscore(String favscore) {
        this.favscore = favscore;
    }

    public String getFavrank() {
        return favrank;
    }

    public void setFavrank(String favrank) {
        this.favrank = favrank;
    }

    public List<ChangzhanStatusMsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<ChangzhanStatusMsgBean> msg) {
        this.msg = msg;
    }
}
