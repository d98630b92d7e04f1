/*
 * Holds giftPosition and giftCount as strings, so using either as an index or number needs
 * parsing: Integer.parseInt("2") gives 2, while null throws NumberFormatException.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class UpdateGiftNumBean implements Serializable {
    private String giftPosition;
    private String giftCount;

    public String getGiftPosition() {
        return giftPosition;
    }

    public void setGiftPosition(String giftPosition) {
        this.giftPosition = giftPosition;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }
}
