/*
 * Empty serializable type with no fields or methods; instances carry no data.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class RoomTypeBean implements Serializable {
}
