/*
 * Mutable, serializable holder of the credentials and slide-check answers for one passport login
 * or register. PassportLoginEngine reads it each time it builds a login or register request. The
 * username and password always go into that request. The challenge, validate, seccode, rid and
 * deviceId fields go in only when they are non-empty, so a field left null or blank is left out of
 * the request rather than sent empty.
 */
package cn.v6.garnetro.login.beans;

import java.io.Serializable;

public class PassportLoginAndRegisterParams implements Serializable {
    private String username;
    private String password;
    private String challenge;
    private String validate;
    private String seccode;
    private String rid;
    private String deviceId;
    /**
     * Starts false, and only setShumei changes it, always to true; nothing here sets it back to
     * false.
     */
    private boolean shumei;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public String getSeccode() {
        return seccode;
    }

    public void setSeccode(String seccode) {
        this.seccode = seccode;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Marks that the shumei slide check takes part in this login or register.
     */
    public void setShumei() {
        this.shumei = true;
    }
}
