package cn.v6.garnetro;

/**
 * One request parameter: a name and its value.
 */
public interface NameValuePair {
    String getName();

    String getValue();
}
