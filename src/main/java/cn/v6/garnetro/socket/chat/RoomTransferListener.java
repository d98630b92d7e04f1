/*
 * Receives each transfer stage; every stage except onTransferInvalid carries an int countdown.
 */
package cn.v6.garnetro.socket.chat;

public interface RoomTransferListener {
    void onStartTransfer(int countdown);

    void onTransferInit(int countdown);

    void onTransferJoin(int countdown);

    void onTransferQuit(int countdown);

    void onTransferComplete(int countdown);

    void onTransferInvalid();
}
