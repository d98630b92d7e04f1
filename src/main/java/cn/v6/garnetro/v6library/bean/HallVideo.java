/*
 * Holds four String values, title, alias, pospic and avstar, set and read through plain accessors
 * with no checks, so each stays null until set; Serializable lets an instance be written as part
 * of a Java object stream.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class HallVideo implements Serializable {
    private String title;
    private String alias;
    private String pospic;
    private String avstar;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPospic() {
        return pospic;
    }

    public void setPospic(String pospic) {
        this.pospic = pospic;
    }

    public String getAvstar() {
        return avstar;
    }

    public void setAvstar(String avstar) {
        this.avstar = avstar;
    }
}
