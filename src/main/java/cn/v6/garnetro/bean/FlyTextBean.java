/*
 * Exposes content, from and isLive as public fields with no accessors; isLive defaults to false.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class FlyTextBean implements Serializable {
    public String content;
    public String from;
    public boolean isLive;
}
