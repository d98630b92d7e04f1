/*
 * Holds a car-status message as plain values. parseData copies a top-level msg string and a
 * roomUid nested under an info object into the fields. packData rebuilds the same two-level shape,
 * so a packed object parses back to the same two values.
 */
package cn.v6.garnetro.netease.attachment;

import android.util.Log;

import cn.v6.garnetro.netease.CustomAttachment;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class DrivingCarAttachment extends CustomAttachment {

	private String msg;
	private String roomUid;

	public DrivingCarAttachment() {
		super("DT:CarStatus");
	}

	/**
	 * The expected layout is {msg, info:{roomUid}}. With fastjson an absent key reads as null. A
	 * JSONException is printed and swallowed, so a field set before the failure keeps its new
	 * value.
	 */
	@Override
	protected void parseData(JSONObject jsonObject) {

		try {
			setMsg(jsonObject.getString("msg"));
			JSONObject jsonObject2 = jsonObject.getJSONObject("info");
			setRoomUid(jsonObject2.getString("roomUid"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected JSONObject packData() {
		JSONObject json = new JSONObject();
		try {
			json.put("msg", this.msg);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("roomUid", roomUid);
			json.put("info", jsonObject);
		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
			return null;
		}
		return json;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getRoomUid() {
		return roomUid;
	}

	public void setRoomUid(String roomUid) {
		this.roomUid = roomUid;
	}
}
