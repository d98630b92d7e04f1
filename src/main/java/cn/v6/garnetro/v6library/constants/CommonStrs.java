package cn.v6.garnetro.v6library.constants;

/**
 * Shared constant strings.
 */
public class CommonStrs {
    /** The app's WeChat app id; like the other keys of this tree it is a placeholder. */
    public static final String WEI_XIN_APP_ID = "YOUR_WEIXIN_APP_ID";
}
