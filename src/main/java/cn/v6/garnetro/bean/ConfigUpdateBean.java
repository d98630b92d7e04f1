/*
 * Holds two parallel triples of strings, down, md5 and type, and ndown, nmd5 and ntype, each with
 * plain accessors.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class ConfigUpdateBean implements Serializable {
    private String down;
    /**
     * md5 and nmd5 are only stored. No hash is computed or compared in this class, so any check
     * against them happens in calling code, and a null here means the value was never set.
     */
    private String md5;
    private String type;
    private String ndown;
    private String nmd5;
    private String ntype;

    public String getDown() {
        return down;
    }

    public void setDown(String down) {
        this.down = down;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNdown() {
        return ndown;
    }

    public void setNdown(String ndown) {
        this.ndown = ndown;
    }

    public String getNmd5() {
        return nmd5;
    }

    public void setNmd5(String nmd5) {
        this.nmd5 = nmd5;
    }

    public String getNtype() {
        return ntype;
    }

    public void setNtype(String ntype) {
        this.ntype = ntype;
    }
}
