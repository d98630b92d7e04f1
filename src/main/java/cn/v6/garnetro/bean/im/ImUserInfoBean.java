/*
 * Mutable serializable holder of four strings (uid, rid, alias and userpic), each read and written
 * only through its getter and setter. Nothing checks or defaults a value, so every field stays
 * null until a setter or a deserializer fills it.
 */
package cn.v6.garnetro.bean.im;

import java.io.Serializable;

public class ImUserInfoBean implements Serializable {
    private String uid;
    private String rid;
    private String alias;
    private String userpic;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }
}
