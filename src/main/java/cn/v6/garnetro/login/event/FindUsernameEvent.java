package cn.v6.garnetro.login.event;

/**
 * Posted when a user name was picked on the find-username list; the login screen fills it in.
 */
public class FindUsernameEvent {
    public String username;
}
