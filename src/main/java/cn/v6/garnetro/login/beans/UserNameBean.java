/*
 * Serializable holder of a single user name string, with a getter and a setter.
 */
package cn.v6.garnetro.login.beans;

import java.io.Serializable;

public class UserNameBean implements Serializable {
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
