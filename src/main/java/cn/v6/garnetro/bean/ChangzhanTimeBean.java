/*
 * Holds a user id, an alias, two float time values and a list of ChangzhanRaterBean entries,
 * extending MessageBean and declaring Serializable itself.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.MessageBean;

import java.io.Serializable;
import java.util.List;

public class ChangzhanTimeBean extends MessageBean implements Serializable {

    /**
     * Pinned to 1 so serialized copies stay compatible across edits to this class.
     */
    private static final long serialVersionUID = 1L;
    private String uid;
    private String alias;
    // 结算开始时间
    private float dtm;
    // 结算结束时间
    private float stm;
    private List<ChangzhanRaterBean> content;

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

    public float getDtm() {
        return dtm;
    }

    public void setDtm(float dtm) {
        this.dtm = dtm;
    }

    public float getStm() {
        return stm;
    }

    public void setStm(float stm) {
        this.stm = stm;
    }

    public List<ChangzhanRaterBean> getContent() {
        return content;
    }

    public void setContent(List<ChangzhanRaterBean> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Prints both times as floats, e.g. dtm=12.0, and renders content through each
        // ChangzhanRaterBean's toString; a null list prints as null.
        return "ChangzhanTimeBean [uid=" + uid + ", alias=" + alias + ", dtm=" + dtm
                + ", stm=" + stm + ", content=" + content + "]";
    }

}
