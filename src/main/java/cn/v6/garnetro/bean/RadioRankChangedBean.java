/*
 * Holds one rank change as an immutable value: the constructor sets uid, nickname and new rank,
 * and only getters follow, so a change needs a new instance.
 */
package cn.v6.garnetro.bean;

/**
 *  麦序人员 排名变化
 */
public class RadioRankChangedBean {
    //麦序变化用户uid
    private String mUid;
    //麦序变化用户昵称
    private String mNickName;
    //变化之后的麦序号码
    private int mRank;
    public RadioRankChangedBean(String mUid, String mNickName, int mRank) {
        this.mUid = mUid;
        this.mNickName = mNickName;
        this.mRank = mRank;
    }

    public String getUid() {
        return mUid;
    }

    public String getNickName() {
        return mNickName;
    }

    public int getRank() {
        return mRank;
    }
}
