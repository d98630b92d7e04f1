/*
 * Wraps one entry of a small-video list: an int type plus optional slots for a small video, a list
 * of video events, a single video event, a mini-game page and a skills entry. Nothing here ties
 * type to the slots, so every slot may be null and the caller decides which to read.
 */
package cn.v6.garnetro.v6library.bean;

import java.io.Serializable;
import java.util.List;

public class WrapSmallVideoBean implements Serializable {
    /**
     * Defaults to 0 when never set.
     */
    private int type;
    private SmallVideoBean smallVideoBean;
    private List<VideoEventBean> eventBeanList;
    private VideoEventBean eventBean;
    private PageMiniGameBean gameBean;
    private SkillsBean skillsBean;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SmallVideoBean getSmallVideoBean() {
        return smallVideoBean;
    }

    public void setSmallVideoBean(SmallVideoBean smallVideoBean) {
        this.smallVideoBean = smallVideoBean;
    }

    public List<VideoEventBean> getEventBeanList() {
        return eventBeanList;
    }

    public void setEventBeanList(List<VideoEventBean> eventBeanList) {
        this.eventBeanList = eventBeanList;
    }

    public VideoEventBean getEventBean() {
        return eventBean;
    }

    public void setEventBean(VideoEventBean eventBean) {
        this.eventBean = eventBean;
    }

    public PageMiniGameBean getGameBean() {
        return gameBean;
    }

    public void setGameBean(PageMiniGameBean gameBean) {
        this.gameBean = gameBean;
    }

    public SkillsBean getSkillsBean() {
        return skillsBean;
    }

    public void setSkillsBean(SkillsBean skillsBean) {
        this.skillsBean = skillsBean;
    }
}
