/*
 * Upgrade notification card for apprentices, with the type string "DT:TeacherDiscipleUpgrade". Its
 * icon, intro and level strings map one-to-one onto JSON keys of the same names in parseData and
 * packData.
 */
package cn.v6.garnetro.netease.attachment;

import cn.v6.garnetro.netease.CustomAttachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 收徒升级通知卡片
 */

public class ApprenticeGradeUpdateAttachment extends CustomAttachment {

    /**
     * 图片
     */
    private String icon;
    /**
     * 标题
     */
    private String intro;

    /**
     * 卡片等级变化
     */
    private String level;

    public ApprenticeGradeUpdateAttachment() {
        super("DT:TeacherDiscipleUpgrade");
    }

    @Override
    protected void parseData(JSONObject data) {
        this.icon = data.getString("icon");
        this.intro = data.getString("intro");
        // level is kept as the string received. It is never parsed as a number here, so whatever
        // format the sender uses passes through unchanged.
        this.level = data.getString("level");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("icon", icon);
        data.put("intro", intro);
        data.put("level", level);
        return data;
    }

    public String getIcon() {
        return icon;
    }

    public String getIntro() {
        return intro;
    }

    public String getLevel() {
        return level;
    }

}
