package cn.v6.garnetro.login.interfaces;

/**
 * Result of the chat-server login that turns a passport ticket into the app's encpass.
 */
public interface LoginClientCallback extends CommonCallback {

    /**
     * The account is signed in elsewhere; the ticket is needed for the SMS check.
     */
    void loginOtherPlace(String ticket);

    /**
     * @param ticket the encpass for the app's requests
     * @param op     the update value handed on to the user info step
     */
    void loginClientSuccess(String ticket, String op);
}
