/*
 * Serializable holder of a title string and a list of Userlist entries, each wrapping only an
 * alias.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;
import java.util.List;

public class SpecialThanksBean implements Serializable {
    /**
     * Returned by reference and null until set, so callers must null-check before iterating or
     * counting entries.
     */
    private List<Userlist> userlist;
    private String title;

    public List<Userlist> getUserlist() {
        return userlist;
    }

    public void setUserlist(List<Userlist> userlist) {
        this.userlist = userlist;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class Userlist implements Serializable {
        private String alias;

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }
    }
}
