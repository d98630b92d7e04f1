/*
 * Holds one item as three ints fixed at construction, plus an unread-count string that stays null
 * until it is set; setTag is the only setter that returns the item, for chaining.
 */
package cn.v6.garnetro.bean;

import java.io.Serializable;

public class MoreFunctionItemBean implements Serializable {

    private int mTag;
    /**
     * Stored as a String, not an int, and the constructor leaves it null.
     */
    private String mUnReadCount;
    private int mDrawableId;
    private int mName;

    public MoreFunctionItemBean(int tag, int drawableId, int name) {
        mTag = tag;
        mDrawableId = drawableId;
        mName = name;
    }

    public int getTag() {
        return mTag;
    }

    /**
     * Returns this, so a tag change can be chained onto construction or onto other calls.
     */
    public MoreFunctionItemBean setTag(int tag) {
        mTag = tag;
        return this;
    }

    public String getUnReadCount() {
        return mUnReadCount;
    }

    public void setUnReadCount(String unReadCount) {
        mUnReadCount = unReadCount;
    }

    public int getDrawableId() {
        return mDrawableId;
    }

    public void setDrawableId(int drawableId) {
        mDrawableId = drawableId;
    }

    public int getName() {
        return mName;
    }

    public void setName(int name) {
        mName = name;
    }

}
