/*
 * Holds the values of one item, all Strings except the tagids array, behind unchecked accessor
 * pairs; values such as count, isvideo and islinkmac are text, so callers parse or compare them as
 * strings and must handle null.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class LiveItemBean implements Serializable {
    private String recid;
    private String module;
    private String uid;
    private String isvideo;
    private String islinkmac;
    private String livetitle;
    private String pospic;
    private String pic;
    /**
     * A String, not an int, so ordering items by it as text puts "9" after "10"; it must be parsed
     * before numeric use.
     */
    private String count;
    private String username;
    /**
     * The only public field and the only one without an accessor pair: callers read and assign it
     * directly, and since the array is held by reference, a change to one of its elements is seen
     * by every holder of that array.
     */
    public String[] tagids;
    private String recTagName;
    private String provinceName;
    private String posterflv;
    private String flvtitle;
    private String rid;

    public String getRecid() {
        return recid;
    }

    public void setRecid(String recid) {
        this.recid = recid;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(String isvideo) {
        this.isvideo = isvideo;
    }

    public String getIslinkmac() {
        return islinkmac;
    }

    public void setIslinkmac(String islinkmac) {
        this.islinkmac = islinkmac;
    }

    public String getLivetitle() {
        return livetitle;
    }

    public void setLivetitle(String livetitle) {
        this.livetitle = livetitle;
    }

    public String getPospic() {
        return pospic;
    }

    public void setPospic(String pospic) {
        this.pospic = pospic;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRecTagName() {
        return recTagName;
    }

    public void setRecTagName(String recTagName) {
        this.recTagName = recTagName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getPosterflv() {
        return posterflv;
    }

    public void setPosterflv(String posterflv) {
        this.posterflv = posterflv;
    }

    public String getFlvtitle() {
        return flvtitle;
    }

    public void setFlvtitle(String flvtitle) {
        this.flvtitle = flvtitle;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }
}
