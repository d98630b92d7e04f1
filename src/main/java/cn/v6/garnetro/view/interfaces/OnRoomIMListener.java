package cn.v6.garnetro.view.interfaces;

/**
 * Marks room fragments that take part in in-room IM.
 */
public interface OnRoomIMListener {
}
