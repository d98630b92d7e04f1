/*
 * Empty serializable class with no fields, so instances carry no data.
 */
package cn.v6.garnetro.bean.im;

import java.io.Serializable;

public class ImPicResultBean implements Serializable {
}
