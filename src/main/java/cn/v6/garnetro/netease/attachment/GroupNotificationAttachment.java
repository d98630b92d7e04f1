/*
 * Holds a group notice message as six strings (id, type, status, msg, uid, time). parseData copies
 * them one to one from same-named flat JSON keys and packData writes them back. Values stay as
 * text; nothing here converts time or status to numbers.
 */
package cn.v6.garnetro.netease.attachment;

import android.util.Log;

import cn.v6.garnetro.netease.CustomAttachment;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class GroupNotificationAttachment extends CustomAttachment {

    private String id;
    private String type;
    private String status;
    private String msg;
    private String uid;
    private String time;

    public GroupNotificationAttachment() {
        super("DT:GroupNoticeMsg");
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getId() {
        return id;
    }

    /**
     * Overrides the base-class getType to return the payload's type string. It is null until
     * parseData or setType sets it.
     */
    @Override
    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }


    public String getMsg() {
        return msg;
    }

    public String getUid() {
        return uid;
    }

    public String getTime() {
        return time;
    }

    /**
     * Keys are read in field order. fastjson's getString turns a non-string value, such as a
     * number, into its text form, so a numeric time arrives as a string. A JSONException stops at
     * the failing key and is only logged.
     */
    @Override
    protected void parseData(JSONObject jsonObject) {
        try {
            setId(jsonObject.getString("id"));
            setType(jsonObject.getString("type"));
            setStatus(jsonObject.getString("status"));
            setMsg(jsonObject.getString("msg"));
            setUid(jsonObject.getString("uid"));
            setTime(jsonObject.getString("time"));
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    /**
     * Writes all six keys in the same order as parseData reads them. Null is returned only if a
     * put throws.
     */
    @Override
    protected JSONObject packData() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", this.id);
            json.put("type", this.type);
            json.put("status", this.status);
            json.put("msg", this.msg);
            json.put("uid", this.uid);
            json.put("time", this.time);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
            return null;
        }
        return json;
    }


}
