/*
 * Carries a scene and a count for an unread-message badge under the "DT:RedDotMsg" tag. Both are
 * stored as flat strings; parseData reads them and packData writes them back under the same keys
 * "scene" and "num".
 */
package cn.v6.garnetro.netease.attachment;

import cn.v6.garnetro.netease.CustomAttachment;

import com.alibaba.fastjson.JSONObject;

//未读消息数角标红点提示
public class RedPointAttachment extends CustomAttachment {

    private String scene;

    private String num;

    public RedPointAttachment() {
        super("DT:RedDotMsg");
    }

    /**
     * 解析自定义消息 *
     */
    @Override
    protected void parseData(JSONObject data) {
        setScene(data.getString("scene"));
        // num stays a string, so any caller needing a number must parse it. A missing key leaves
        // it null.
        setNum(data.getString("num"));
    }

    /**
     * 组装本地json
     */
    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("scene", scene);
        data.put("num", num);
        return data;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
