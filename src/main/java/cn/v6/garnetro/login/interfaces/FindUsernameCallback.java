package cn.v6.garnetro.login.interfaces;

public interface FindUsernameCallback extends CommonCallback {

    /**
     * @param jsonResult the JSON list of user names bound to the phone number
     */
    void findUsernameSucceed(String jsonResult);
}
