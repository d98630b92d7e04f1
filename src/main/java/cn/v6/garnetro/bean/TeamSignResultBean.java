/*
 * is_team, sign_done and integral_done are stored as text, not booleans, so callers test them by
 * string comparison and must handle null, since nothing here converts them.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class TeamSignResultBean implements Serializable {
    private String is_team;
    private String url;
    private String sign_done;
    private String integral_done;
    /**
     * Also a plain string, with no set of allowed values checked here.
     */
    private String status;

    public String getIs_team() {
        return is_team;
    }

    public void setIs_team(String is_team) {
        this.is_team = is_team;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSign_done() {
        return sign_done;
    }

    public void setSign_done(String sign_done) {
        this.sign_done = sign_done;
    }

    public String getIntegral_done() {
        return integral_done;
    }

    public void setIntegral_done(String integral_done) {
        this.integral_done = integral_done;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
