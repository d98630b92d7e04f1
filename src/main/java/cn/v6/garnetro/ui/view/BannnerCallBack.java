package cn.v6.garnetro.ui.view;

/**
 * Room-side actions a room banner asks for: open the gift box on a gift, remember the event id.
 */
public interface BannnerCallBack {

    void appOpenGift(String gid);

    void setEid(String eid);
}
