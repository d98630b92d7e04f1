package cn.v6.garnetro.v6library.event;

/**
 * Result of changing a live-notice subscription: 0 success, 1 failure.
 */
public class NoticeEvent {

    private final int result;

    public NoticeEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
