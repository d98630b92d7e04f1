/*
 * Holds a completed-task notice for a teacher: an icon and intro plus level icon, next-level icon,
 * next progress and level intro strings. parseData copies the six same-named flat JSON keys into
 * the fields, and packData writes them back in the same order.
 */
package cn.v6.garnetro.netease.attachment;

import cn.v6.garnetro.netease.CustomAttachment;

import com.alibaba.fastjson.JSONObject;

public class OneMasterTaskDoneAttachment extends CustomAttachment {

	private String icon;
	private String intro;
	private String level_icon;
	private String next_progress;
	private String next_level_icon;
	private String level_intro;

	public OneMasterTaskDoneAttachment() {
		super("DT:TeacherDoneTask");
	}

	/**
	 * next_level_icon is read before next_progress, the reverse of the field order. Order has no
	 * effect here because nothing is caught, so any exception from fastjson reaches the caller.
	 * Absent keys become null.
	 */
	@Override
	protected void parseData(JSONObject jsonObject) {
		setIcon(jsonObject.getString("icon"));
		setIntro(jsonObject.getString("intro"));
		setLevel_icon(jsonObject.getString("level_icon"));
		setNext_level_icon(jsonObject.getString("next_level_icon"));
		setNext_progress(jsonObject.getString("next_progress"));
		setLevel_intro(jsonObject.getString("level_intro"));
	}

	/**
	 * Always returns a new six-key object and never null; next_progress stays a string even if it
	 * was numeric in the parsed payload.
	 */
	@Override
	protected JSONObject packData() {
		JSONObject json = new JSONObject();
		json.put("icon", icon);
		json.put("intro", intro);
		json.put("level_icon", level_icon);
		json.put("next_level_icon", next_level_icon);
		json.put("next_progress", next_progress);
		json.put("level_intro", level_intro);

		return json;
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

	public String getLevel_icon() {
		return level_icon;
	}

	public void setLevel_icon(String level_icon) {
		this.level_icon = level_icon;
	}

	public String getNext_progress() {
		return next_progress;
	}

	public void setNext_progress(String next_progress) {
		this.next_progress = next_progress;
	}

	public String getNext_level_icon() {
		return next_level_icon;
	}

	public void setNext_level_icon(String next_level_icon) {
		this.next_level_icon = next_level_icon;
	}

	public String getLevel_intro() {
		return level_intro;
	}

	public void setLevel_intro(String level_intro) {
		this.level_intro = level_intro;
	}

}
