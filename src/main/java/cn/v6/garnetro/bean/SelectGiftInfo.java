/*
 * The two public fields are set independently, and nothing here keeps selectedGiftId matching
 * gift.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.Gift;
import java.io.Serializable;

public class SelectGiftInfo implements Serializable {
    public String selectedGiftId;
    public Gift gift;
}
