/*
 * Base for ErrorBean, FreeVoteNumBean, GiftBean and OnHeadlineBeans, giving each an int typeId and
 * a String tm, both stored without checks.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {
    private int typeId;
    private String tm;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTm() {
        return tm;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    /**
     * Stores the number as decimal text, so setTm(1500L) makes getTm() return "1500"; both
     * overloads write the same field.
     */
    public void setTm(long tm) {
        this.tm = String.valueOf(tm);
    }
}
