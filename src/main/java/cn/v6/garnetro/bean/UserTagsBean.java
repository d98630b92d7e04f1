/*
 * Carries a user's tag data as a string flag beside a nested content object holding three separate
 * lists of UserLabelBean for game, love and impression labels; both classes are Serializable, so
 * serializing the whole tree also needs UserLabelBean to be serializable at runtime.
 */
package cn.v6.garnetro.bean;

import cn.v6.garnetro.v6library.bean.UserLabelBean;

import java.io.Serializable;
import java.util.List;

public class UserTagsBean implements Serializable{
    /**
     * Stays null until setContent is called, so callers must check it before reading any of the
     * lists.
     */
    private ContentBean content;
    private String flag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Static nested, so it can be created and deserialized without an outer UserTagsBean instance;
     * each getter returns null for a list that was never set.
     */
    public static class ContentBean implements Serializable {
        private List<UserLabelBean> gameList;
        private List<UserLabelBean> loveLabelList;
        private List<UserLabelBean> impressionLabelList;

        public List<UserLabelBean> getGameList() {
            return gameList;
        }

        public void setGameList(List<UserLabelBean> gameList) {
            this.gameList = gameList;
        }

        public List<UserLabelBean> getLoveLabelList() {
            return loveLabelList;
        }

        public void setLoveLabelList(List<UserLabelBean> loveLabelList) {
            this.loveLabelList = loveLabelList;
        }

        public List<UserLabelBean> getImpressionLabelList() {
            return impressionLabelList;
        }

        public void setImpressionLabelList(List<UserLabelBean> impressionLabelList) {
            this.impressionLabelList = impressionLabelList;
        }
    }
}
