/*
 * Auto-match card, with the type string "DT:automatch". It pairs the user's and the matched
 * person's constellations and avatars with similarity, label and count strings. The flat keys are
 * read directly, while the two avatars sit in nested "me" and "vs" objects. packData rebuilds the
 * same nested shape, so a packed card parses back unchanged.
 */
package cn.v6.garnetro.netease.attachment;

import android.util.Log;

import cn.v6.garnetro.netease.CustomAttachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 自动匹配
 */

public class AutoMatchAttachment extends CustomAttachment {

    private String my_avatar;
    private String vs_avatar;
    private String my_constellation;
    private String vs_constellation;
    private String similarity;

    private String love_label;
    private String meet_num;
    private String follow_num;

    public AutoMatchAttachment() {
        super("DT:automatch");
    }

    @Override
    protected void parseData(JSONObject data) {
        // The fields are set in order, and any failure is only printed. If "me" is missing,
        // getJSONObject returns null and the next getString throws, which this catch absorbs.
        // Fields set before the failure keep their new values, and the fields after it keep their
        // previous ones. Example: a payload without "me" fills the six flat fields, and both
        // avatars stay as they were.
        try {
            setFollow_num(data.getString("follow_num"));
            setMeet_num(data.getString("meet_num"));
            setLove_label(data.getString("love_label"));
            setSimilarity(data.getString("similarity"));

            setMy_constellation(data.getString("my_constellation"));
            setVs_constellation(data.getString("vs_constellation"));

            setMy_avatar(data.getJSONObject("me").getString("avatar"));
            setVs_avatar(data.getJSONObject("vs").getString("avatar"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected JSONObject packData() {
        // Builds fresh "me" and "vs" objects on every call. Any exception while building is
        // logged, and the method returns null instead of a partly filled object.
        JSONObject data = new JSONObject();
        try {
            data.put("follow_num", follow_num);
            data.put("meet_num", meet_num);
            data.put("love_label", love_label);
            data.put("similarity", similarity);

            data.put("my_constellation", my_constellation);
            data.put("vs_constellation", vs_constellation);

            JSONObject me = new JSONObject();
            me.put("avatar", my_avatar);
            data.put("me", me);

            JSONObject vs = new JSONObject();
            vs.put("avatar", vs_avatar);
            data.put("vs", vs);

            return data;
        } catch (Exception e) {
            Log.e("JSONException", e.getMessage());
            return null;
        }
    }

    public String getMy_avatar() {
        return my_avatar;
    }

    public String getVs_avatar() {
        return vs_avatar;
    }

    public String getMy_constellation() {
        return my_constellation;
    }

    public String getVs_constellation() {
        return vs_constellation;
    }

    public String getSimilarity() {
        return similarity;
    }

    public String getLove_label() {
        return love_label;
    }

    public String getMeet_num() {
        return meet_num;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public void setMy_avatar(String my_avatar) {
        this.my_avatar = my_avatar;
    }

    public void setVs_avatar(String vs_avatar) {
        this.vs_avatar = vs_avatar;
    }

    public void setMy_constellation(String my_constellation) {
        this.my_constellation = my_constellation;
    }

    public void setVs_constellation(String vs_constellation) {
        this.vs_constellation = vs_constellation;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }

    public void setLove_label(String love_label) {
        this.love_label = love_label;
    }

    public void setMeet_num(String meet_num) {
        this.meet_num = meet_num;
    }

    public void setFollow_num(String follow_num) {
        this.follow_num = follow_num;
    }
}
