/*
 * Holds one mask item's id and two image URLs, cover and preview, as plain strings with no
 * defaults, so each stays null until its setter runs.
 */
package cn.v6.garnetro.bean;

/**
 * 房间面具-item
 */
public class VeilBean {
	/**
	 * 面具id
	 */
	private String id;
	/**
	 * 面具封面图
	 */
	private String cover_image_url;
	/**
	 * 面具预览图
	 */
	private String preview_image_url;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCover_image_url() {
		return cover_image_url;
	}
	public void setCover_image_url(String cover_image_url) {
		this.cover_image_url = cover_image_url;
	}
	public String getPreview_image_url() {
		return preview_image_url;
	}
	public void setPreview_image_url(String preview_image_url) {
		this.preview_image_url = preview_image_url;
	}
}
