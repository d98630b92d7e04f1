package cn.v6.garnetro.view.interfaces;

/**
 * Told when the room changes its type (layout).
 */
public interface OnRoomTypeChangeListener {

    void onRoomTypeChange(int roomType);
}
