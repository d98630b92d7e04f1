package cn.v6.garnetro.login.interfaces;

/**
 * Outcome of a third-party SDK authorization.
 */
public interface AuthorizeCallback {

    void authorizeComplete(String authorizeType, String mid, String oauth_nonce, String timestamp);

    void authorizeError(String message);

    void authorizeCancel();
}
