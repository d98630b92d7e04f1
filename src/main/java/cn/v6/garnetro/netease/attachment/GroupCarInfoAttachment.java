/*
 * Value holder for a group car-info message, tagged with the type string passed to the base class.
 * parseData copies six flat string keys into the fields and packData writes the same six keys
 * back. The JSON key names and the field names match one to one.
 */
package cn.v6.garnetro.netease.attachment;

import android.util.Log;

import cn.v6.garnetro.netease.CustomAttachment;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class GroupCarInfoAttachment extends CustomAttachment {

	private String did;
	private String carName;
	private String uid;
	private String rid;
	private String alias;
	private String picuser;

	public GroupCarInfoAttachment(){
		super("DT:AirTicket");
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public String getCarName() {
		return carName;
	}

	public void setCarName(String carName) {
		this.carName = carName;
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
	 * Keys missing from the payload read as null under fastjson. On a JSONException the trace is
	 * printed and the remaining keys are skipped, so fields set earlier in this sequence keep
	 * their new values.
	 */
	@Override
	protected void parseData(JSONObject jsonObject) {
		try {
			setDid(jsonObject.getString("did"));
			setCarName(jsonObject.getString("carName"));
			setUid(jsonObject.getString("uid"));
			setRid(jsonObject.getString("rid"));
			setAlias(jsonObject.getString("alias"));
			setPicuser(jsonObject.getString("picuser"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null only if building the object throws. Null fields are passed to put unchanged.
	 */
	@Override
	protected JSONObject packData() {
		JSONObject json = new JSONObject();
		try {
			json.put("did", did);
			json.put("carName", carName);
			json.put("uid", uid);
			json.put("rid", rid);
			json.put("alias", this.alias);
			json.put("picuser", picuser);
		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
			return null;
		}
		return json;
	}

}
