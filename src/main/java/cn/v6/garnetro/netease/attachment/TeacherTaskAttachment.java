/*
 * Carries a teacher task invitation under the "DT:TeacherTaskInvite" tag with five flat strings: a
 * business id, the disciple's uid, the master's uid, a text and a time. There are no setters, so
 * the fields change only through the five-argument constructor or parseData. packData writes them
 * back under the same keys, storing masterUid as "master_uid".
 */
package cn.v6.garnetro.netease.attachment;

import cn.v6.garnetro.netease.CustomAttachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 拜师任务邀请消息
 */
public class TeacherTaskAttachment extends CustomAttachment {

    //同意
    public static final String TYPE_AGREE = "agree";
    //拒绝或忽略
    public static final String TYPE_REFUSED = "refused";
    //超时
    public static final String TYPE_TIME_OUT = "time_out";

    //业务id
    private String id;
    //徒弟uid
    private String uid;
    //师父uid
    private String masterUid;
    //提示信息
    private String msg;
    //时间
    private String time;


    public TeacherTaskAttachment() {
        super("DT:TeacherTaskInvite");
    }

    public TeacherTaskAttachment(String id, String uid, String masterUid, String msg, String time) {
        // Chaining to this() sets the type tag before the five fields are stored.
        this();
        this.id = id;
        this.uid = uid;
        this.masterUid = masterUid;
        this.msg = msg;
        this.time = time;
    }

    /**
     * 解析自定义消息 *
     */
    @Override
    protected void parseData(JSONObject dataJson) {
        this.id = dataJson.getString("id");
        this.uid = dataJson.getString("uid");
        this.masterUid = dataJson.getString("master_uid");
        this.msg = dataJson.getString("msg");
        // time is kept as the raw string from the payload, with no parsing or format check here.
        this.time = dataJson.getString("time");
    }

    /**
     * 组装本地json
     */
    @Override
    protected JSONObject packData() {
        JSONObject dataJson = new JSONObject();
        dataJson.put("id", this.id);
        dataJson.put("uid", this.uid);
        dataJson.put("master_uid", this.masterUid);
        dataJson.put("msg", this.msg);
        dataJson.put("time", this.time);
        return dataJson;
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

    public String getTime() {
        return time;
    }
}
