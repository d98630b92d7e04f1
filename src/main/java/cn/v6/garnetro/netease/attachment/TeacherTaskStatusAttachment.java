/*
 * Carries a notice of an action on a teacher task under the "DT:TeacherTaskOperation" tag. It has
 * the same id, disciple uid, master uid and text as TeacherTaskAttachment, plus an act string and
 * no time. parseData and packData map each field to a flat key, with masterUid on "master_uid".
 * Unlike the invitation class, it also has setters.
 */
package cn.v6.garnetro.netease.attachment;

import cn.v6.garnetro.netease.CustomAttachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 拜师任务操作通知
 */
public class TeacherTaskStatusAttachment extends CustomAttachment {

    //操作类型
    private String act;
    //业务id
    private String id;
    //徒弟uid
    private String uid;
    //师父uid
    private String masterUid;
    //提示信息
    private String msg;



    public TeacherTaskStatusAttachment() {
        super("DT:TeacherTaskOperation");
    }

    public TeacherTaskStatusAttachment(String act, String id, String uid, String masterUid, String msg) {
        this();
        this.act = act;
        this.id = id;
        this.uid = uid;
        this.masterUid = masterUid;
        this.msg = msg;
    }

    /**
     * 解析自定义消息 *
     */
    @Override
    protected void parseData(JSONObject dataJson) {
        // act is stored as received; nothing here compares it with TeacherTaskAttachment's TYPE_
        // constants.
        this.act = dataJson.getString("act");
        this.id = dataJson.getString("id");
        this.uid = dataJson.getString("uid");
        this.masterUid = dataJson.getString("master_uid");
        this.msg = dataJson.getString("msg");
    }

    /**
     * 组装本地json
     */
    @Override
    protected JSONObject packData() {
        JSONObject dataJson = new JSONObject();
        dataJson.put("act", this.act);
        dataJson.put("id", this.id);
        dataJson.put("uid", this.uid);
        dataJson.put("master_uid", this.masterUid);
        dataJson.put("msg", this.msg);
        return dataJson;
    }

    public String getAct() {
        return act;
    }

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getMaster_uid() {
        return masterUid;
    }

    public String getMsg() {
        return msg;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * The underscore setter name follows the JSON key "master_uid" rather than the field name.
     */
    public void setMaster_uid(String masterUid) {
        this.masterUid = masterUid;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
