/*
 * Represents a group join request as six string fields taken from and written to flat JSON keys
 * with the same names. parseData fills the fields from a payload, and packData rebuilds an
 * equivalent object from them. The getters and setters expose each field directly.
 */
package cn.v6.garnetro.netease.attachment;

import android.util.Log;

import cn.v6.garnetro.netease.CustomAttachment;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class GroupRequestAttachment extends CustomAttachment {

    private String msg;
    private String requestid;
    private String uid;
    private String rid;
    private String alias;
    private String picuser;

    public GroupRequestAttachment() {
        super("DT:GroupRequest");
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRequestid() {
        return requestid;
    }

    public void setRequestid(String requestid) {
        this.requestid = requestid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPicuser() {
        return picuser;
    }

    public void setPicuser(String picuser) {
        this.picuser = picuser;
    }

    /**
     * picuser is read before alias, the reverse of the field and pack order. Each key is
     * independent, so the order only matters when a JSONException cuts the sequence short. That
     * exception is logged with an empty message and otherwise ignored.
     */
    @Override
    protected void parseData(JSONObject jsonObject) {
        try {
            setMsg(jsonObject.getString("msg"));
            setRequestid(jsonObject.getString("requestid"));
            setUid(jsonObject.getString("uid"));
            setRid(jsonObject.getString("rid"));
            setPicuser(jsonObject.getString("picuser"));
            setAlias(jsonObject.getString("alias"));
        } catch (JSONException e) {
            Log.e("JSONException", "");
        }
    }

    /**
     * Builds a new object on each call, or returns null if a put throws.
     */
    @Override
    protected JSONObject packData() {
        JSONObject json = new JSONObject();
        try {
            json.put("msg", this.msg);
            json.put("requestid", this.requestid);
            json.put("uid", this.uid);
            json.put("rid", this.rid);
            json.put("alias", this.alias);
            json.put("picuser", this.picuser);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
            return null;
        }
        return json;
    }


}
