/*
 * Holds one group entry as four strings: gid, alias, userpic and type. Each setter stores its
 * value as given and each getter returns it unchanged, so absent values read as null.
 */
package cn.v6.garnetro.bean.im;

import java.io.Serializable;

public class ImGroupBean implements Serializable {
    private String gid;
    private String alias;
    private String userpic;
    private String type;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
