/*
 * Carries a teacher grade-upgrade notice made of four strings: icon, intro, level and h5.
 * parseData copies them from same-named flat JSON keys and packData writes them back.
 */
package cn.v6.garnetro.netease.attachment;

import android.util.Log;

import cn.v6.garnetro.netease.CustomAttachment;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class MasterGradeUpdateAttachment extends CustomAttachment {

	private String icon;
	private String intro;
	private String level;
	private String h5;

	public MasterGradeUpdateAttachment() {
		super("DT:TeacherMasterUpgrade");
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getH5() {
		return h5;
	}

	public void setH5(String h5) {
		this.h5 = h5;
	}

	/**
	 * level is kept as a string even when the payload holds a number, since getString converts it
	 * to text. Failures are logged and swallowed.
	 */
	@Override
	protected void parseData(JSONObject jsonObject) {
		try {
			setIcon(jsonObject.getString("icon"));
			setIntro(jsonObject.getString("intro"));
			setLevel(jsonObject.getString("level"));
			setH5(jsonObject.getString("h5"));
		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
		}
	}

	/**
	 * Returns a fresh four-key object, or null if a put throws.
	 */
	@Override
	protected JSONObject packData() {
		JSONObject json = new JSONObject();
		try {
			json.put("icon", icon);
			json.put("intro", intro);
			json.put("level", level);
			json.put("h5", h5);
		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
			return null;
		}
		return json;
	}
}
