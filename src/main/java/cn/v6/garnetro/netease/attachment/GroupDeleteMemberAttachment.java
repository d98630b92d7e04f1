/*
 * Carries a group member-removal message holding two ids, gid and net_tid, read from and written
 * to flat JSON keys of the same names.
 */
package cn.v6.garnetro.netease.attachment;

import android.util.Log;

import cn.v6.garnetro.netease.CustomAttachment;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class GroupDeleteMemberAttachment extends CustomAttachment {

    private String gid;
    private String net_tid;

    public GroupDeleteMemberAttachment() {
        super("DT:GroupDeleteMemberMsg");
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setNet_tid(String net_tid) {
        this.net_tid = net_tid;
    }

    public String getGid() {
        return gid;
    }


    public String getNet_tid() {
        return net_tid;
    }

    /**
     * Absent keys become null. A JSONException is logged with its message and swallowed, so the
     * instance may be left partly filled.
     */
    @Override
    protected void parseData(JSONObject jsonObject) {
        try {
            setGid(jsonObject.getString("gid"));
            setNet_tid(jsonObject.getString("net_tid"));
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    /**
     * Returns null only when a put throws; otherwise both keys are put, even when their values are
     * null.
     */
    @Override
    protected JSONObject packData() {
        JSONObject json = new JSONObject();
        try {
            json.put("gid", this.gid);
            json.put("net_tid", this.net_tid);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
            return null;
        }
        return json;
    }

}
