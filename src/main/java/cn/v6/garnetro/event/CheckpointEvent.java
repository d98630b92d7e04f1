package cn.v6.garnetro.event;

import java.io.Serializable;

/**
 * A checkpoint (music quiz) update; the tag / extra names the socket type it came with.
 */
public class CheckpointEvent implements Serializable {

    private final Object data;

    public CheckpointEvent(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
