/*
 * Declares the callbacks a song list screen implements to toggle its empty views, refresh its
 * request and manage lists, and report when a refresh has finished.
 */
package cn.v6.garnetro.widgets.phone;

public interface LiveSongViewable {
	/** 显示空视图 */
	void showSongEmptyView();

	/** 隐藏空视图 */
	void hideSongEmptyView();

	/** 显示管理空视图 */
	void showSongManageEmptyView();

	/** 隐藏管理空视图 */
	void hideSongManageEmptyView();

	/** 刷新点歌菜单List */
	void refreshSongMenuList();

	/** 更新管理菜单列表 */
	void updateManageMenuList();

	/** 更新点歌列表 */
	void updateCallMenuList();
	
	/**刷新完成*/
	void songListreFreshComplete();
	
	/**刷新点播管理完成*/
	void songManageRefreshComple();
	
	void showSongLastView();
	
	void showSongManageLastview();
}
