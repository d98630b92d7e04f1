package cn.v6.garnetro.view.interfaces;

/**
 * Rooms that know their type.
 */
public interface RoomTypeable {

    int getRoomType();
}
