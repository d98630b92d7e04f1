/*
 * Pairs a skill title and type id with an optional skill bean and mini-game list. Price and unit
 * are read from the skill bean only when the type is "1".
 */
package cn.v6.garnetro.bean.radio;

import java.util.List;

public class NewUserSkillInfo {
    private String mTitle;// 标题
    private String mType;// 技能类型 id
    private NewUserProfileBean.SkillsBean mSkillBean;
    private List<NewUserProfileBean.MiniGameBean> mMiniGames;

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public NewUserProfileBean.SkillsBean getmSkillBean() {
        return mSkillBean;
    }

    public void setmSkillBean(NewUserProfileBean.SkillsBean mSkillBean) {
        this.mSkillBean = mSkillBean;
    }

    public List<NewUserProfileBean.MiniGameBean> getmMiniGames() {
        return mMiniGames;
    }

    public void setmMiniGames(List<NewUserProfileBean.MiniGameBean> mMiniGames) {
        this.mMiniGames = mMiniGames;
    }

    public String getPrice(){
        // "1".equals is null-safe for mType. With type "1", mSkillBean must be set or this throws
        // NullPointerException, and any other type, e.g. "2", returns "".
        if ("1".equals(mType)) {
            return mSkillBean.getPrice();
        }
        return "";
    }

    public String getUnit(){
        if ("1".equals(mType)) {
            return mSkillBean.getUnit();
        }
        return "";
    }
}
