/*
 * Holds a teacher operation message with the same eight string fields and JSON keys as the
 * teacher-message type, but it passes its own type string to the base class. parseData copies each
 * key into its field and packData writes them back in the same order.
 */
package cn.v6.garnetro.netease.attachment;

import android.util.Log;

import cn.v6.garnetro.netease.CustomAttachment;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class MasterStatusAttachment extends CustomAttachment {

	private String act;
	private String id;
	private String tuid;
	private String master_uid;
	private String msg;
	private String from_uid;
	private String to_uid;
	private String create_time;

	public MasterStatusAttachment() {
		super("DT:TeacherOperationMsg");
	}

	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTuid() {
		return tuid;
	}

	public void setTuid(String tuid) {
		this.tuid = tuid;
	}

	public String getMaster_uid() {
		return master_uid;
	}

	public void setMaster_uid(String master_uid) {
		this.master_uid = master_uid;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getFrom_uid() {
		return from_uid;
	}

	public void setFrom_uid(String from_uid) {
		this.from_uid = from_uid;
	}

	public String getTo_uid() {
		return to_uid;
	}

	public void setTo_uid(String to_uid) {
		this.to_uid = to_uid;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	/**
	 * Reads act first and create_time last. If fastjson throws partway, the exception is logged
	 * and every later field keeps its earlier value. Absent keys simply become null.
	 */
	@Override
	protected void parseData(JSONObject jsonObject) {
		try {
			setAct(jsonObject.getString("act"));
			setId(jsonObject.getString("id"));
			setTuid(jsonObject.getString("tuid"));
			setMaster_uid(jsonObject.getString("master_uid"));
			setMsg(jsonObject.getString("msg"));
			setFrom_uid(jsonObject.getString("from_uid"));
			setTo_uid(jsonObject.getString("to_uid"));
			setCreate_time(jsonObject.getString("create_time"));
		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
		}
	}

	/**
	 * Mirrors parseData key for key, so a parsed instance packs to an object with the same eight
	 * entries. Null is returned only when a put throws.
	 */
	@Override
	protected JSONObject packData() {
		JSONObject json = new JSONObject();
		try {
			json.put("act", act);
			json.put("id", id);
			json.put("tuid", tuid);
			json.put("master_uid", master_uid);
			json.put("msg", this.msg);
			json.put("from_uid", from_uid);
			json.put("to_uid", to_uid);
			json.put("create_time", create_time);
		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
			return null;
		}
		return json;
	}
}
