package cn.v6.garnetro.socket.chat;

/**
 * Receives the stock (backpack) gift list as JSON text.
 */
public interface RoomStockGiftCallBack {
    void onStockGiftInitSucess(String gift);
}
