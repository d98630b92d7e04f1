/*
 * Card payload for an all-masters task invitation, with the type string "DT:TeacherDoneTaskToday".
 * It maps four string fields to and from JSON with snake_case keys for the CustomAttachment base.
 */
package cn.v6.garnetro.netease.attachment;

import cn.v6.garnetro.netease.CustomAttachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 全体师傅任务邀请卡片
 */

public class AllMasterTaskAttachment extends CustomAttachment {
	
	private String masterUid;
	private String icon;
	private String intro;
	private String masterAlias;
	
	public AllMasterTaskAttachment(){
		super("DT:TeacherDoneTaskToday");
	}
	
	public AllMasterTaskAttachment(String masterUid,String icon, String intro, String masterAlias) {
		// Calls the no-argument constructor first, so both constructors register the same type
		// string.
		this();
		this.masterUid=masterUid;
		this.icon = icon;
		this.intro = intro;
		this.masterAlias = masterAlias;
	}
	
	/**
	 * Uses the same four keys as packData, so a packed card parses back to the same values. A
	 * missing key leaves its field null.
	 */
	@Override
	protected void parseData(JSONObject data) {
		this.icon = data.getString("icon");
		this.intro = data.getString("intro");
		this.masterAlias = data.getString("master_alias");
		this.masterUid = data.getString("master_uid");
	}
	
	@Override
	protected JSONObject packData() {
		JSONObject data = new JSONObject();
		data.put("icon", icon);
		data.put("intro", intro);
		data.put("master_alias", masterAlias);
		data.put("master_uid", masterUid);
		return data;
	}
	
	public String getIcon() {
		return icon;
	}
	
	public String getIntro() {
		return intro;
	}
	
	public String getMaster_alias() {
		return masterAlias;
	}
	
	public String getMaster_uid() {
		return masterUid;
	}
	
}
