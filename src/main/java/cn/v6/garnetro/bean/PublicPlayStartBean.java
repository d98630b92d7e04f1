/*
 * Adds no fields or behaviour to MessageBean; only its type differs.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.MessageBean;
import java.io.Serializable;

public class PublicPlayStartBean extends MessageBean implements Serializable {
}
