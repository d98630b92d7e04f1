/*
 * Three public string fields read and written directly, with no accessors.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class SmallFlyTextBean implements Serializable {
    public String content;
    public String from;
    public String pic;
}
