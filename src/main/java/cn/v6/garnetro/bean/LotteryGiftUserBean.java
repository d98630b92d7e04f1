/*
 * Empty serializable class with no fields or methods, only its type.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class LotteryGiftUserBean implements Serializable {
}
