/*
 * Holds one anchor's uid together with a recid and module value, each with a getter and setter.
 * Equality and hash code depend only on uid, so two beans with the same uid but different recid or
 * module are equal, and sets or map keys keep just one of them.
 */
package cn.v6.garnetro.v6library.statistic.bean;

public class ShowAnchorBean {

    private String recid;
    private String module;
    private String uid;

    public ShowAnchorBean(String uid, String recid, String module) {
        this.uid = uid;
        this.recid = recid;
        this.module = module;
    }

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

    @Override
    public String toString() {
        return "ShowAnchorBean{" +
                "recid='" + recid + '\'' +
                ", module='" + module + '\'' +
                ", uid='" + uid + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ShowAnchorBean that = (ShowAnchorBean) o;

        // A null uid equals only another null uid, and both then hash to 0 in hashCode, so equal
        // beans always share a hash.
        return uid != null ? uid.equals(that.uid) : that.uid == null;

    }

    @Override
    public int hashCode() {
        return uid != null ? uid.hashCode() : 0;
    }
}
