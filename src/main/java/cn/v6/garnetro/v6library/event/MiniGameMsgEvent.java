package cn.v6.garnetro.v6library.event;

/**
 * A mini-game message to show in the room's public chat.
 */
public class MiniGameMsgEvent {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
