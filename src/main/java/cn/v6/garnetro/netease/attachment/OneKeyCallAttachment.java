/*
 * Carries a teacher convene message of five strings (msg, uid, master_uid, crid, time), copied
 * from and written to flat JSON keys with the same names.
 */
package cn.v6.garnetro.netease.attachment;

import cn.v6.garnetro.netease.CustomAttachment;

import com.alibaba.fastjson.JSONObject;

public class OneKeyCallAttachment extends CustomAttachment {

	private String msg;
	private String uid;
	private String master_uid;
	private String crid;
	private String time;

	public OneKeyCallAttachment() {
		super("DT:TeacherConveneMsg");
	}

	/**
	 * There is no try/catch here, so any exception from fastjson reaches the caller. Absent keys
	 * just yield null.
	 */
	@Override
	protected void parseData(JSONObject jsonObject) {
		setMsg(jsonObject.getString("msg"));
		setUid(jsonObject.getString("uid"));
		setMaster_uid(jsonObject.getString("master_uid"));
		setCrid(jsonObject.getString("crid"));
		setTime(jsonObject.getString("time"));
	}

	/**
	 * Always returns a five-key object; it never returns null, unlike the variants that catch
	 * JSONException.
	 */
	@Override
	protected JSONObject packData() {
		JSONObject json = new JSONObject();
		json.put("msg", msg);
		json.put("uid", uid);
		json.put("master_uid", master_uid);
		json.put("crid", crid);
		json.put("time", time);
		return json;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getMaster_uid() {
		return master_uid;
	}

	public void setMaster_uid(String master_uid) {
		this.master_uid = master_uid;
	}

	public String getCrid() {
		return crid;
	}

	public void setCrid(String crid) {
		this.crid = crid;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
