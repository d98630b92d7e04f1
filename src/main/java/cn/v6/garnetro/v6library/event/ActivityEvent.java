package cn.v6.garnetro.v6library.event;

/**
 * An order to the open activities (ActivityEventManager); the tag says which, e.g.
 * "app_exit", "activity_im", "activity_room" (data: the room being opened).
 */
public class ActivityEvent {

    private Object data;

    public ActivityEvent() {
    }

    public ActivityEvent(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
