/*
 * Wraps one row of a live-list screen: an int type and the data that may fill it, two live items
 * side by side (left and right) and lists of hot tags, hall videos, banner events and voice
 * entries. Setters store references as given and getters return them, so lists are shared, not
 * copied, and any unset slot is null; only the caller links type to the slots it reads.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;
import java.util.List;

public class WrapperBean implements Serializable {
    /**
     * 0 until setType runs.
     */
    private int type;
    private LiveItemBean leftLiveItem;
    private LiveItemBean rightLiveItem;
    private List<HotTag> tagList;
    private List<HallVideo> videoList;
    private List<EventBean> bannerList;
    private List<VoiceBean> voiceList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public LiveItemBean getLeftLiveItem() {
        return leftLiveItem;
    }

    public void setLeftLiveItem(LiveItemBean leftLiveItem) {
        this.leftLiveItem = leftLiveItem;
    }

    public LiveItemBean getRightLiveItem() {
        return rightLiveItem;
    }

    public void setRightLiveItem(LiveItemBean rightLiveItem) {
        this.rightLiveItem = rightLiveItem;
    }

    public List<HotTag> getTagList() {
        return tagList;
    }

    public void setTagList(List<HotTag> tagList) {
        this.tagList = tagList;
    }

    public List<HallVideo> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<HallVideo> videoList) {
        this.videoList = videoList;
    }

    public List<EventBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<EventBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<VoiceBean> getVoiceList() {
        return voiceList;
    }

    public void setVoiceList(List<VoiceBean> voiceList) {
        this.voiceList = voiceList;
    }
}
