/*
 * Wraps a single GiftTypes reference, null until setGifts is called; getGifts returns that same
 * object without copying it.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class GiftConfigBean implements Serializable {
    private GiftTypes gifts;

    public GiftTypes getGifts() {
        return gifts;
    }

    public void setGifts(GiftTypes gifts) {
        this.gifts = gifts;
    }
}
