/*
 * Declares an empty serializable type with no fields or methods.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class FindSdkItemBean implements Serializable {
}
