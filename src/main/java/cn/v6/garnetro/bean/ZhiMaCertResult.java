/*
 * Declares a serializable type with no fields or methods of its own.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class ZhiMaCertResult implements Serializable {
}
