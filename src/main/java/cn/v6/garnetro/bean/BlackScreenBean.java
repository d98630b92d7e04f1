/*
 * Serializable type that declares no fields or methods of its own.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class BlackScreenBean implements Serializable {
}
