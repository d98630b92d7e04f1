/*
 * Turns app UI events (tab switches, hall and radio list clicks, room loads, small-video plays,
 * profile and room button taps) into click, page and into reports on StatisticManager. Context is
 * kept in the StatisticValue instance and in its static fields. Most methods follow the same
 * order: copy the current page and module into a "from" pair, send the report with that pair, then
 * store the new page or module so the next event names this one as its source. Static flags such
 * as TITLE_INDEX, CLICKMORE, isSmallVideo and the various *_RECID fields carry state between
 * calls, so call order matters. Room events read the from-room context and room page id,
 * small-video events read the from-video context and video play page id, and logged-in state
 * decides which register or recharge context a click updates.
 */
package cn.v6.garnetro.v6library.statistic;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

/**
 * 统计逻辑，为统一管理接口
 *
 */
public class StatiscProxy {
	private static String TAG = "StatiscProxy";

	/**
	 * Handles a switch to the tab at index 0 to 3. Anchor show data is flushed first. The
	 * from-module is then built from the tab being left, and the watchid is refreshed. Each case
	 * reports the click with that from-pair and then writes the new index into TITLE_INDEX, so the
	 * next call sees this tab as the one being left. An index outside 0 to 3 still updates the
	 * from-pair and the watchid but sends no click and leaves TITLE_INDEX as it was.
	 */
	public static void homeStatistics(int index) {
		LogUtils.w("StatisticValue", "TITLE_INDEX -> " + StatisticValue.TITLE_INDEX + " index -> " + index);
		// Sends the collected anchor show list with usingForStatistic false and then clears the
		// copy, so items shown on the old tab are reported before the context changes.
		clearCopyAnchaorUidList();
		String fromPage = StatisticValue.getInstance().getUpPage();
		// TITLE_INDEX is read here before any case overwrites it, so it still names the previous
		// tab. For example, when leaving tab 2 for tab 0, TITLE_INDEX is 2, so the from-module is
		// effectModule (such as "discover") and not homeEffectModule.
		String fromModule = StatisticValue.TITLE_INDEX == 0
				? StatisticValue.getInstance().getHomeEffectModule()
				: StatisticValue.getInstance().getEffectModule();
		StatisticValue.getInstance().setFromPageModule(fromPage, fromModule);
		StatisticValue.getInstance().setWatchid();

		switch (index) {
			case 0:// 大厅标签点击事件
				// The hall click is reported only when a from-module is known. When both effect
				// modules are still empty, as on a first switch, nothing is sent, but TITLE_INDEX
				// and the effect modules are still set below.
				if (!TextUtils.isEmpty(fromModule)) {
					StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(),
							StatisticValue.getInstance().getHomeTypePage(), "hot", "");
				}
				StatisticValue.TITLE_INDEX = 0;
				// Restores the hall's last sub-module as the current effect module. When none has
				// been recorded, both fall back to "hot", so after entering tab 0 neither effect
				// module is empty.
				if (!TextUtils.isEmpty(StatisticValue.getInstance().getHomeEffectModule())) {
					StatisticValue.getInstance().setEffectModule(StatisticValue.getInstance().getHomeEffectModule());
					StatisticValue.getInstance().setHomeEffectModule(StatisticValue.getInstance().getHomeEffectModule());
				} else {
					StatisticValue.getInstance().setEffectModule("hot");
					StatisticValue.getInstance().setHomeEffectModule("hot");
				}
				break;
			case 1:// 点击关注标签
				// The follow tab reports followTagModule, the last follow sub-tab stored by
				// setFollowClickStatistic. It also seeds the recharge and register from-contexts
				// with it, so a purchase or sign-up started here is attributed to that sub-tab.
				StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(),
						StatisticValue.getInstance().getHomeTypePage(), StatisticValue.followTagModule, "");
				StatisticValue.getInstance().setFromRechargePageModule(fromPage, StatisticValue.followTagModule);
				StatisticValue.getInstance().setFromRegisterPageModule(fromPage, StatisticValue.followTagModule);
				StatisticValue.getInstance().setEffectModule(StatisticValue.followTagModule);
				StatisticValue.TITLE_INDEX = 1;
				break;
			case 2:// 点击发现标签
				StatisticValue.TITLE_INDEX = 2;
				// The discover tab uses the fixed page and action "discover" instead of the hall
				// type page, and stores "discover" as the effect module that the next tab switch
				// will read.
				StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(), "discover",
						"discover", "");
				StatisticValue.getInstance().setFromRechargePageModule(fromPage, "discover");
				StatisticValue.getInstance().setFromRegisterPageModule(fromPage, "discover");
				StatisticValue.getInstance().setEffectModule("discover");
				break;
			case 3:
				// The profile tab reports page "me" with action "profile". It stores "profile"
				// both as the effect module and in the recharge and register from-contexts.
				StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(), "me",
						"profile", "");
				StatisticValue.getInstance().setFromRechargePageModule(fromPage, "profile");
				StatisticValue.getInstance().setFromRegisterPageModule(fromPage, "profile");
				StatisticValue.TITLE_INDEX = 3;
				StatisticValue.getInstance().setEffectModule("profile");
				break;
		}
	}

	/**
	 * 设置直播的统计代码
	 *
	 * @param type
	 */
	public static void setLiveStatisc(int type) {
		// Builds the from-pair the same way homeStatistics does: the hall effect module while
		// TITLE_INDEX is 0, otherwise the general effect module. The watchid is then refreshed.
		String upPage = StatisticValue.getInstance().getUpPage();
		String effectModule = StatisticValue.TITLE_INDEX == 0
				? StatisticValue.getInstance().getHomeEffectModule()
				: StatisticValue.getInstance().getEffectModule();
		StatisticValue.getInstance().setFromPageModule(upPage, effectModule);
		StatisticValue.getInstance().setWatchid();

		// "creative" is the default action, so a type outside 0 to 2 is reported the same way as
		// type 0, except that the room and attention contexts below are left unchanged.
		String action = "creative";
		switch (type) {
			case 0://直播
				// Only type 0 points the room and attention from-contexts at the upper page with
				// module "creative". Types 1 and 2 change only the reported action.
				StatisticValue.getInstance().setFromRoomPageModule(upPage, "creative");
				StatisticValue.getInstance().setFromAttentionPageModule(upPage, "creative");
				action = "creative";
				break;
			case 1://电台
				action = "tvideo";// 电台1
				break;
			case 2://饭友
				action = "uvideo";// 饭友1
				break;
		}
		// The reported page is always "creative", and only the action varies. For example, type 2
		// sends page "creative" with action "uvideo".
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(), "creative",
				action, "");

	}

	/**
	 * 从推送进入房间的统计事件，需要清空watchid
	 */
	public static void pushIntoRoom() {
		// The watchid is cleared so that a room opened from a push does not inherit the watch id
		// of whatever list was open before. All four from-contexts are then set to the
		// notification page and module.
		StatisticValue.getInstance().clearWatchid();

		StatisticValue.getInstance().setFromRoomPageModule("notification", "notification");
		StatisticValue.getInstance().setFromAttentionPageModule("notification", "notification");
		StatisticValue.getInstance().setFromRechargePageModule("notification", "notification");
		StatisticValue.getInstance().setFromRegisterPageModule("notification", "notification");
	}

	/**
	 * 大厅点击更多事件
	 *
	 * @param position
	 */
	public static void clickModuleStatistic(int position) {
		// The show list is flushed only for positions 1 to 11. Position 0, position 12 and any
		// other value skip the flush but are still reported below.
		if (position > 0 && position < 12) {
			clearCopyAnchaorUidList();
		}
		// The from-pair is captured from the hall type page and the current hall effect module
		// before homeClickStatistic replaces that module. The report therefore names the previous
		// sub-module as its source.
		String from_page = StatisticValue.getInstance().getHomeTypePage();
		StatisticValue.getInstance().setFromPageModule(from_page, StatisticValue.getInstance().getHomeEffectModule());
		homeClickStatistic(position);
	}

	/**
	 * 电台点击事件
	 *
	 * @param from_page
	 * @param module
	 */
	public static void clickModuleStatisticRadio(String from_page, String module) {
		// The order matters. The old radio page and module are copied into the from-pair first,
		// then overwritten with the new ones, and then the click is sent. For example, with an old
		// pair of ("A","x") and a call with ("B","y"), the report goes from A/x to page B, action
		// y.
		String home_page = StatisticValue.getInstance().getRadioHomePage();
		StatisticValue.getInstance().setFromPageModule(home_page, StatisticValue.getInstance().getRadioHomeMoudle());
		StatisticValue.getInstance().setRadioHomeMoudle(module);
		StatisticValue.getInstance().setRadioHomePage(from_page);
		radioHomeClickStatistic("");
	}

	/**
	 * Identical to the two-argument overload except that expansion is passed through; the shorter
	 * overload sends an empty string.
	 */
	public static void clickModuleStatisticRadio(String from_page, String module, String expansion) {
		String home_page = StatisticValue.getInstance().getRadioHomePage();
		StatisticValue.getInstance().setFromPageModule(home_page, StatisticValue.getInstance().getRadioHomeMoudle());
		StatisticValue.getInstance().setRadioHomeMoudle(module);
		StatisticValue.getInstance().setRadioHomePage(from_page);
		radioHomeClickStatistic(expansion);
	}

	public static void setRadioStatisticPageMoudle(String page, String module) {
		// 设置PgMod 得先设置模块内容，在进行设置页面
		final String homeRadioPage = StatisticValue.getInstance().getRadioHomePage();
		StatisticValue.getInstance().setFromPageModule(homeRadioPage, StatisticValue.getInstance().getRadioHomeMoudle());
		StatisticValue.getInstance().setRadioHomeMoudle(module);
		StatisticValue.getInstance().setRadioHomePage(page);
		StatisticValue.getInstance().setFromRegisterPageModule(page, module);
		StatisticValue.getInstance().setRegisterPageModule(page, module);
	}

	public static void radioHomeClickStatistic(String expansion) {
		// Reports a click to the current radio page and module with the from-pair already
		// prepared. CLICKMORE is then reset, so a pending "more" mark does not carry over into the
		// next hall or radio click.
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(),
				StatisticValue.getInstance().getRadioHomePage(), StatisticValue.getInstance().getRadioHomeMoudle(),
				expansion);
		StatisticValue.CLICKMORE = false;
	}

	/**
	 * 大厅更多点击事件统计
	 *
	 * @param position
	 */
	public static void homeClickStatistic(int position) {
		// isSmallVideo is true only after position 0 is chosen. setHomeVideoStatisc returns early
		// unless it is set.
		if (0 == position) {
			StatisticValue.isSmallVideo = true;
		} else {
			StatisticValue.isSmallVideo = false;
		}

		// Each case reports an action with "_m" appended when CLICKMORE is set, then stores the
		// plain name as the hall effect module. For example, position 1 with CLICKMORE true sends
		// "fm_m" and stores "fm".
		switch (position) {
			case 0:
				StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(),
						StatisticValue.getInstance().getHomeTypePage(),
						StatisticValue.CLICKMORE ? "small_video_m" : "small_video", "");
				// Position 0 stores the last small-video sub-tab (videoTagModule, written by
				// setHomeVideoStatisc) instead of a fixed name.
				StatisticValue.getInstance().setHomeEffectModule(StatisticValue.videoTagModule);
				break;
			case 1:
				StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(),
						StatisticValue.getInstance().getHomeTypePage(),
						StatisticValue.CLICKMORE ? "fm_m" : "fm", "");
				StatisticValue.getInstance().setHomeEffectModule("fm");
				break;
			case 2:
				StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(),
						StatisticValue.getInstance().getHomeTypePage(),
						StatisticValue.CLICKMORE ? "hot_m" : "hot", "");
				// Prefers the hall sub-tag remembered by statisHomeFromModule and falls back to
				// "hot" when that tag is empty.
				if (TextUtils.isEmpty(StatisticValue.homeTagModule)) {
					StatisticValue.getInstance().setHomeEffectModule("hot");
				} else {
					StatisticValue.getInstance().setHomeEffectModule(StatisticValue.homeTagModule);
				}
				break;
			case 3:
				StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(),
						StatisticValue.getInstance().getHomeTypePage(),
						StatisticValue.CLICKMORE ? "location_m" : "location", "");
				StatisticValue.getInstance().setHomeEffectModule("location");
				break;
			case 4:
				StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(),
						StatisticValue.getInstance().getHomeTypePage(),
						StatisticValue.CLICKMORE ? "u0_m" : "u0", "");
				// Prefers musicTagModule when set and otherwise falls back to "u0", the same
				// pattern as position 2.
				if (TextUtils.isEmpty(StatisticValue.musicTagModule)) {
					StatisticValue.getInstance().setHomeEffectModule("u0");
				} else {
					StatisticValue.getInstance().setHomeEffectModule(StatisticValue.musicTagModule);
				}
				break;
			case 5:
				StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(),
						StatisticValue.getInstance().getHomeTypePage(),
						StatisticValue.CLICKMORE ? "u1_m" : "u1", "");
				StatisticValue.getInstance().setHomeEffectModule("u1");
				break;
			case 6:
				StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(),
						StatisticValue.getInstance().getHomeTypePage(),
						StatisticValue.CLICKMORE ? "u2_m" : "u2", "");
				StatisticValue.getInstance().setHomeEffectModule("u2");
				break;
			case 7:
				StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(),
						StatisticValue.getInstance().getHomeTypePage(),
						StatisticValue.CLICKMORE ? "u3_m" : "u3", "");
				StatisticValue.getInstance().setHomeEffectModule("u3");
				break;
			case 8:
				StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(),
						StatisticValue.getInstance().getHomeTypePage(),
						StatisticValue.CLICKMORE ? "male_m" : "male", "");
				StatisticValue.getInstance().setHomeEffectModule("male");
				break;
			case 9:
				StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(),
						StatisticValue.getInstance().getHomeTypePage(),
						StatisticValue.CLICKMORE ? "mlive_m" : "mlive", "");
				StatisticValue.getInstance().setHomeEffectModule("mlive");
				break;
			case 10:
				StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(),
						StatisticValue.getInstance().getHomeTypePage(),
						StatisticValue.CLICKMORE ? "new_m" : "new", "");
				StatisticValue.getInstance().setHomeEffectModule("new");
				break;
			case 11:
				StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(),
						StatisticValue.getInstance().getHomeTypePage(),
						StatisticValue.CLICKMORE ? "u7_m" : "u7", "");
				StatisticValue.getInstance().setHomeEffectModule("u7");
				break;
			case 12:
				// Position 12 leaves the hall effect module unchanged. Instead, the room,
				// attention, recharge and register from-contexts all point at the hall type page
				// with module "xianchang".
				StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(),
						StatisticValue.getInstance().getHomeTypePage(),
						StatisticValue.CLICKMORE ? "xianchang_m" : "xianchang", "");
				StatisticValue.getInstance().setFromRoomPageModule(StatisticValue.getInstance().getHomeTypePage(),
						"xianchang");
				StatisticValue.getInstance().setFromAttentionPageModule(StatisticValue.getInstance().getHomeTypePage(),
						"xianchang");
				StatisticValue.getInstance().setFromRechargePageModule(StatisticValue.getInstance().getHomeTypePage(),
						"xianchang");
				StatisticValue.getInstance().setFromRegisterPageModule(StatisticValue.getInstance().getHomeTypePage(),
						"xianchang");
				break;
		}
		// CLICKMORE is cleared after every call, including positions that match no case, so the
		// "_m" suffix applies only to the click that follows setting it.
		StatisticValue.CLICKMORE = false;
	}

	/**
	 * 大厅从那个模块进入的统计 记录
	 *
	 * @param homeEffectModule
	 * @return void
	 */
	public static void statisHomeFromModule(String homeEffectModule) {
		// The show list is flushed, and the from-pair is taken from the hall effect module before
		// this method replaces it.
		clearCopyAnchaorUidList();
		StatisticValue.getInstance().setFromPageModule(StatisticValue.getInstance().getHomeTypePage(),
				StatisticValue.getInstance().getHomeEffectModule());
		String effectModule = "hot";
		// For null input, the remembered hall tag is cleared, no click is sent and the effect
		// module falls back to "hot". Any non-null value, including an empty string, goes through
		// getModuleName, is remembered in homeTagModule, is reported, and becomes the effect
		// module.
		if (null == homeEffectModule) {
			StatisticValue.homeTagModule = "";
		} else {
			effectModule = StatisticValue.getInstance().getModuleName(homeEffectModule);
			StatisticValue.homeTagModule = effectModule;
			StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(),
					StatisticValue.getInstance().getHomeTypePage(), effectModule, "");
		}
		StatisticValue.getInstance().setHomeEffectModule(effectModule);
	}

	// ******************************************************关注点击事件******************************************************

	/**
	 * 关注点击事件
	 *
	 * @param i
	 */
	public static void setFollowClickStatistic(int i) {
		// The show list is flushed first. The from-pair uses effectModule (the follow tab's
		// current module) rather than the hall one.
		clearCopyAnchaorUidList();
		String homeEffectModule = StatisticValue.getInstance().getEffectModule();
		StatisticValue.getInstance().setFromPageModule(StatisticValue.getInstance().getHomeTypePage(), homeEffectModule);
		// Values of i other than 0 and 1 send nothing and keep the previous followTagModule, which
		// is still copied into effectModule below.
		switch (i) {
			case 0:// 点击关注里面的关注推荐标签
				StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(),
						StatisticValue.getInstance().getHomeTypePage(), "follow", "");
				StatisticValue.followTagModule = "follow";
				break;
			case 1:// 点击关注分类中的新帖标签
				StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(),
						StatisticValue.getInstance().getHomeTypePage(), "follow_video_follow", "");
				StatisticValue.followTagModule = "follow_video_follow";
				break;
		}
		StatisticValue.getInstance().setEffectModule(StatisticValue.followTagModule);
	}

	public static void setMusicClickStatistic(String moudle) {
		// Reports with whatever from-pair is already stored; nothing here refreshes it.
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(),
				StatisticValue.getInstance().getHomeTypePage(), moudle, "");
	}

	public static void liveHallSearchClick() {
		// After the click, the room, recharge, register and attention contexts are set to the
		// current page, with "search" mapped through getHomeModule, so a room opened from search
		// results is attributed to search.
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(),
				StatisticValue.getInstance().getHomeTypePage(), "search", "");
		setIntoRoomFromModule(StatisticValue.getInstance().getCurrentPage(), "search");
	}

	/**
	 * 发现页点击事件统计
	 *
	 * @param itemName
	 */
	private static void discoverClickStatistic(String itemName) {
		// Shared helper for discover clicks. The page is always "discover", the source is the
		// stored from-pair, and the fourth argument is empty.
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(),
				"discover", itemName, "");
	}

	/**
	 * 搜索
	 */
	public static void findPageSearchClick() {
		// All four contexts are set before the click is sent, but the click itself reads
		// fromPageModule, so these values affect only later room, recharge, register and attention
		// reports.
		StatisticValue.getInstance().setFromRoomPageModule("discover", "search");
		StatisticValue.getInstance().setFromRechargePageModule("discover", "search");
		StatisticValue.getInstance().setFromRegisterPageModule("discover", "search");
		StatisticValue.getInstance().setFromAttentionPageModule("discover", "search");

		discoverClickStatistic("search");
	}

	/**
	 * 点击小视频
	 */
	public static void findPageVideoOnclick() {
		discoverClickStatistic("dis_smallvideo");
	}

	/**
	 * 关注动态点击
	 */
	public static void findAttentionDynamicClick() {
		// When logged out, only the register from-context is set, because the user must sign up
		// first. When logged in, the recharge, room and attention contexts are set and the
		// register one is left as it was.
		if (!UserInfoUtils.isLogin()) {
			StatisticValue.getInstance().setFromRegisterPageModule("discover", "dis_message");
		} else {
			StatisticValue.getInstance().setFromRechargePageModule("discover", "dis_message");
			StatisticValue.getInstance().setFromRoomPageModule("discover", "dis_message");
			StatisticValue.getInstance().setFromAttentionPageModule("discover", "dis_message");
		}

		discoverClickStatistic("dis_message");
	}

	/**
	 * 排行榜点击
	 */
	public static void findRankingClick() {
		StatisticValue.getInstance().setFromRoomPageModule("discover", "dis_rank");
		StatisticValue.getInstance().setFromRechargePageModule("discover", "dis_rank");
		StatisticValue.getInstance().setFromRegisterPageModule("discover", "dis_rank");
		StatisticValue.getInstance().setFromAttentionPageModule("discover", "dis_rank");
		discoverClickStatistic("dis_rank");
	}

	public static void findSixroomMessageOnclick() {
		discoverClickStatistic("dis_sixroom_message");
	}

	/**
	 * 热门活动点击
	 */
	public static void findHotActiveClick() {
		StatisticValue.getInstance().setFromRoomPageModule("discover", "dis_event_hot");
		StatisticValue.getInstance().setFromRechargePageModule("discover", "dis_event_hot");
		StatisticValue.getInstance().setFromRegisterPageModule("discover", "dis_event_hot");
		StatisticValue.getInstance().setFromAttentionPageModule("discover", "dis_event_hot");
		discoverClickStatistic("dis_event_hot");
	}

	/**
	 * 游戏中心点击
	 */
	public static void findGameCenterClick() {
		StatisticValue.getInstance().setFromRoomPageModule("discover", "dis_game_center");
		StatisticValue.getInstance().setFromRechargePageModule("discover", "dis_game_center");
		StatisticValue.getInstance().setFromRegisterPageModule("discover", "dis_game_center");
		StatisticValue.getInstance().setFromAttentionPageModule("discover", "dis_game_center");

		discoverClickStatistic("dis_game_center");
	}


	/**
	 * 商城点击
	 */
	public static void findShoppingClick() {
		// This uses the page-module setters without the "From" prefix, which are separate fields
		// from the from-contexts set by most other discover clicks. The login state picks between
		// the register and recharge fields.
		if (!UserInfoUtils.isLogin()) {
			StatisticValue.getInstance().setRegisterPageModule("discover", "dis_shop");
		} else {
			StatisticValue.getInstance().setRechargePageModule("discover", "dis_shop");
		}

		discoverClickStatistic("dis_shop");
	}

	/**
	 * 充值点击
	 */
	public static void findRechargeClick() {
		if (!UserInfoUtils.isLogin()) {
			StatisticValue.getInstance().setRegisterPageModule("discover", "dis_pay");
		} else {
			StatisticValue.getInstance().setRechargePageModule("discover", "dis_pay");
		}
		discoverClickStatistic("dis_pay");
	}

	/**
	 * 点击守护
	 */
	public static void roomGuardClick() {
		// Room clicks take their source from the from-room context and pass the room page id as
		// the fourth argument. The guard click uses the current page, while the song click below
		// uses the fixed page "room".
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(),
				StatisticValue.getInstance().getCurrentPage(), "fvangle",
				StatisticValue.getInstance().getRoomPageId());
		StatisticValue.getInstance().setRegisterPageModule("room", "rmore_angle");
		StatisticValue.getInstance().setRechargePageModule("room", "rmore_angle");

	}

	/**
	 * 点歌统计
	 */
	public static void roomSongClick() {
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), "room",
				"rmore_call", StatisticValue.getInstance().getRoomPageId());
		StatisticValue.getInstance().setRegisterPageModule("room", "rmore_call");
		StatisticValue.getInstance().setRechargePageModule("room", "rmore_call");
	}

	// ******************************************************个人中心点击事件******************************************************

	/**
	 * 个人中心点击事件统计
	 *
	 * @param module
	 */
	private static void meClickStatistic(String module) {
		// Shared helper for profile clicks. The page is always "me" and the fourth argument is
		// empty.
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(), "me",
				module, "");
	}

	/**
	 * 点击个人头像
	 */
	public static void myProFilePhoneClick() {
		// When logged in, the room, attention and recharge from-contexts are set. When logged out,
		// only the register page module is set. In both cases the click follows.
		if (UserInfoUtils.isLogin()) {
			StatisticValue.getInstance().setFromRoomPageModule("me", "pro_my");
			StatisticValue.getInstance().setFromAttentionPageModule("me", "pro_my");
			StatisticValue.getInstance().setFromRechargePageModule("me", "pro_my");
		} else {
			StatisticValue.getInstance().setRegisterPageModule("me", "pro_my");
		}
		meClickStatistic("pro_my");
	}

	public static void myFollowListClick() {
		if (!UserInfoUtils.isLogin()) {
			StatisticValue.getInstance().setRegisterPageModule("me", "pro_follow");
		} else {
			StatisticValue.getInstance().setFromRoomPageModule("me", "pro_follow");
			StatisticValue.getInstance().setFromAttentionPageModule("me", "pro_follow");
			StatisticValue.getInstance().setFromRechargePageModule("me", "pro_follow");
		}
		meClickStatistic("pro_follow");
	}

	public static void myFansClick() {
		if (!UserInfoUtils.isLogin()) {
			StatisticValue.getInstance().setRegisterPageModule("me", "pro_fans");
		} else {
			StatisticValue.getInstance().setFromRoomPageModule("me", "pro_fans");
			StatisticValue.getInstance().setFromAttentionPageModule("me", "pro_fans");
			StatisticValue.getInstance().setFromRechargePageModule("me", "pro_fans");
		}
		meClickStatistic("pro_fans");
	}

	/**
	 * 等级
	 */
	public static void myProStartClick() {
		meClickStatistic("pro_star");
	}

	public static void myProWealthClick() {// 财富
		meClickStatistic("pro_wealth");
	}

	/**
	 * 私信点击
	 */
	public static void myChatClick() {
		// Unlike the follow and fans clicks, a logged-in chat click also sets the register
		// from-context, so all four from-contexts point at "me"/"pro_im".
		if (!UserInfoUtils.isLogin()) {
			StatisticValue.getInstance().setRegisterPageModule("me", "pro_im");
		} else {
			StatisticValue.getInstance().setFromRegisterPageModule("me", "pro_im");
			StatisticValue.getInstance().setFromRoomPageModule("me", "pro_im");
			StatisticValue.getInstance().setFromAttentionPageModule("me", "pro_im");
			StatisticValue.getInstance().setFromRechargePageModule("me", "pro_im");
		}
		meClickStatistic("pro_im");
	}

	public static void meGetGiftClick() {
		// Only a logged-out user gets a register page module. A logged-in click changes no context
		// and is only reported.
		if (!UserInfoUtils.isLogin()) {
			StatisticValue.getInstance().setRegisterPageModule("me", "pro_getgift");
		}
		meClickStatistic("pro_getgift");
	}

	// 人气活动
	public static void meProPopularEvents() {
		meClickStatistic("pro_popular_events");
	}

	// 商城
	public static void meProMall() {
		if (!UserInfoUtils.isLogin()) {
			StatisticValue.getInstance().setRegisterPageModule("me", "pro_getgift");
		}
		meClickStatistic("pro_mall");
	}

	// 粉丝团
	public static void meProFansList() {
		if (!UserInfoUtils.isLogin()) {
			StatisticValue.getInstance().setRegisterPageModule("me", "pro_fans_list");
		} else {
			StatisticValue.getInstance().setFromRoomPageModule("me", "pro_fans_list");
			StatisticValue.getInstance().setFromAttentionPageModule("me", "pro_fans_list");
			StatisticValue.getInstance().setFromRechargePageModule("me", "pro_fans_list");
		}
		meClickStatistic("pro_fans_list");
	}

	// 守护
	public static void meProGuard() {
		if (!UserInfoUtils.isLogin()) {
			StatisticValue.getInstance().setRegisterPageModule("me", "pro_guard");
		} else {
			StatisticValue.getInstance().setFromRoomPageModule("me", "pro_guard");
			StatisticValue.getInstance().setFromAttentionPageModule("me", "pro_guard");
			StatisticValue.getInstance().setFromRechargePageModule("me", "pro_guard");
		}
		meClickStatistic("pro_guard");
	}

	// 跳转首页
	public static void meProHomePage() {
		if (!UserInfoUtils.isLogin()) {
			StatisticValue.getInstance().setRegisterPageModule("me", "pro_homepage");
		}
		meClickStatistic("pro_homepage");
	}

	/**
	 * 充值中心
	 */
	public static void meRechargeClick() {
		if (UserInfoUtils.isLogin()) {
			StatisticValue.getInstance().setRechargePageModule("me", "pro_pay");
		} else {
			StatisticValue.getInstance().setRegisterPageModule("me", "pro_pay");
		}
		meClickStatistic("pro_pay");
	}

	/**
	 * 兑换中心
	 */
	public static void myExchangeClick() {
		// The register page module is set regardless of login state.
		StatisticValue.getInstance().setRegisterPageModule("me", "pro_exchage");
		meClickStatistic("pro_exchage");
	}

	/**
	 * 历史回顾
	 */
	public static void meHistoryClick() {
		// All four from-contexts are set regardless of login state before the click is reported.
		StatisticValue.getInstance().setFromRoomPageModule("me", "pro_histroy");
		StatisticValue.getInstance().setFromAttentionPageModule("me", "pro_histroy");
		StatisticValue.getInstance().setFromRegisterPageModule("me", "pro_histroy");
		StatisticValue.getInstance().setFromRechargePageModule("me", "pro_histroy");
		meClickStatistic("pro_histroy");
	}

	/*******************************我的特权点击统计*********************************/
	public static void mePrivilegedClick() {
		meClickStatistic("me_privilege");
	}

	public static void myPropClick() {
		// When logged in, all four from-contexts are set, which is more than the follow and fans
		// clicks set.
		if (!UserInfoUtils.isLogin()) {
			StatisticValue.getInstance().setRegisterPageModule("me", "pro_prop");
		} else {
			StatisticValue.getInstance().setFromRoomPageModule("me", "pro_prop");
			StatisticValue.getInstance().setFromAttentionPageModule("me", "pro_prop");
			StatisticValue.getInstance().setFromRechargePageModule("me", "pro_prop");
			StatisticValue.getInstance().setFromRegisterPageModule("me", "pro_prop");
		}
		meClickStatistic("pro_prop");
	}

	public static void meBackPackOnClick() {
		// When logged in, only the recharge from-context changes. When logged out, only the
		// register page module is set.
		if (!UserInfoUtils.isLogin()) {
			StatisticValue.getInstance().setRegisterPageModule("me", "me_backpack");
		} else {
			StatisticValue.getInstance().setFromRechargePageModule("me", "me_backpack");
		}
		meClickStatistic("me_backpack");
	}
	/**
	 * 点击banner事件统计
	 *
	 * @param action
	 * @param extension 拓展字段
	 */
	public static void meProBannerOnclick(String action, String extension) {
		// Uses the five-argument clickStatistic: action goes in the fourth slot and extension in
		// the fifth, instead of an empty id.
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(), "me",
				"pro_banner", action, extension);
	}

	/**
	 * 我的收益点击事件
	 */
	public static void meProIncomeOnClick() {
		meClickStatistic("pro_income");
	}

	/**
	 * 我的签约点击事件
	 */
	public static void meProsigningOnClick() {
		meClickStatistic("pro_signing");
	}

	/**
	 * 我的账单点击事件
	 */
	public static void myBillOnClick() {
		if (!UserInfoUtils.isLogin()) {
			StatisticValue.getInstance().setRegisterPageModule("me", "pro_bill");
		}
		meClickStatistic("pro_bill");
	}

	/**
	 * 房间管理 点击事件
	 */
	public static void myRoomManagerOnClick() {
		if (!UserInfoUtils.isLogin()) {
			StatisticValue.getInstance().setRegisterPageModule("me", "pro_myadmin");
		}
		meClickStatistic("pro_myadmin");
	}

	public static void meRemindOnClick() {
		if (!UserInfoUtils.isLogin()) {
			StatisticValue.getInstance().setRegisterPageModule("me", "pro_livenotice");
		}
		meClickStatistic("pro_livenotice");
	}

	public static void meProOnlineServiceOnClick() {
		meClickStatistic("pro_online_service");
	}

	public static void meProSettingOnClick() {
		meClickStatistic("pro_setting");
	}

	@Deprecated
	public static void myWithdRawalsClick() {
		// Records a register page module but sends no click.
		StatisticValue.getInstance().setRegisterPageModule("me", "pro_tixian");
	}

	@Deprecated
	public static void meVideoClick() {
		// Records a register page module only when logged out and sends no click.
		if (!UserInfoUtils.isLogin()) {
			StatisticValue.getInstance().setRegisterPageModule("me", "pro_video");
		}
	}

	@Deprecated
	public static void mePhotoClick() {
		if (!UserInfoUtils.isLogin()) {
			StatisticValue.getInstance().setRegisterPageModule("me", "pro_photo");
		}
	}

	/**********************************************个人资料点击统计**************************************************/

	/**
	 * 个人资料
	 *
	 * @param isAchor
	 */
	public static void userDetailData(boolean isAchor) {
		// Profile-card clicks come in two families: actions prefixed "fpro_" when the card belongs
		// to an anchor and "fup_" otherwise. Each sends the room page id and records the same
		// action as the register module on the current page.
		String currentPage = StatisticValue.getInstance().getCurrentPage();
		if (isAchor) {
			StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), currentPage,
					"fpro_profile", StatisticValue.getInstance().getRoomPageId());
			StatisticValue.getInstance().setRegisterPageModule(currentPage, "fpro_profile");
		} else {
			StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), currentPage,
					"fup_profile", StatisticValue.getInstance().getRoomPageId());
			StatisticValue.getInstance().setRegisterPageModule(currentPage, "fup_profile");
			// Only the non-anchor branch also sets the recharge from-context.
			StatisticValue.getInstance().setFromRechargePageModule(currentPage, "fup_profile");
		}
	}

	/**
	 * 开启提醒 点击事件
	 */
	public static void userDataOpenRemind() {
		String currentPage = StatisticValue.getInstance().getCurrentPage();
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), currentPage,
				"fpro_livenotice", StatisticValue.getInstance().getRoomPageId());
		StatisticValue.getInstance().setRegisterPageModule(currentPage, "fpro_livenotice");
	}

	/**
	 * 用户资料添加好友
	 *
	 * @param isAnchor
	 */
	public static void userDataAddFriends(boolean isAnchor) {
		String currentPage = StatisticValue.getInstance().getCurrentPage();
		if (isAnchor) {
			StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), currentPage,
					"fpro_addfriend", StatisticValue.getInstance().getRoomPageId());
			// Unlike the other profile-card handlers, the register page here is the fixed "room"
			// rather than the current page.
			StatisticValue.getInstance().setRegisterPageModule("room", "fpro_addfriend");
		} else {
			StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), currentPage,
					"fup_addfriend", StatisticValue.getInstance().getRoomPageId());
			StatisticValue.getInstance().setRegisterPageModule("room", "fup_addfriend");
		}
	}

	/**
	 * 点击关注
	 *
	 * @param isAnchor
	 */
	public static void userDataFollowClick(boolean isAnchor, boolean isCancel) {
		String currentPage = StatisticValue.getInstance().getCurrentPage();
		if (isAnchor) {
			// A cancel is reported as "frfollow_cancel" in both branches, while the register
			// module still records the follow action ("fpro_follow" or "fup_follow").
			StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), currentPage,
					isCancel ? "frfollow_cancel" : "fpro_follow", StatisticValue.getInstance().getRoomPageId());
			StatisticValue.getInstance().setRegisterPageModule(currentPage,
					"fpro_follow");
		} else {
			StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), currentPage,
					isCancel ? "frfollow_cancel" : "fup_follow", StatisticValue.getInstance().getRoomPageId());
			StatisticValue.getInstance().setRegisterPageModule(currentPage, "fup_follow");
		}
	}

	/**
	 * 私聊点击事件
	 */
	public static void userDataPrivateChatClick() {
		String currentPage = StatisticValue.getInstance().getCurrentPage();
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), currentPage,
				"fup_pchat", StatisticValue.getInstance().getRoomPageId());
		StatisticValue.getInstance().setRegisterPageModule(currentPage, "fup_pchat");
	}

	/**
	 * 公聊点击事件
	 */
	public static void userDataPulickChatOnClick() {
		String currentPage = StatisticValue.getInstance().getCurrentPage();
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), currentPage,
				"fup_chat", StatisticValue.getInstance().getRoomPageId());
		StatisticValue.getInstance().setRegisterPageModule(currentPage, "fup_chat");
	}

	/**
	 * 给TA送礼
	 */
	public static void userDataGiftClick() {
		String currentPage = StatisticValue.getInstance().getCurrentPage();
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), currentPage,
				"fup_sendgift", StatisticValue.getInstance().getRoomPageId());
		StatisticValue.getInstance().setRegisterPageModule(currentPage, "fup_sendgift");
		StatisticValue.getInstance().setRechargePageModule(currentPage, "fup_sendgift");
		// Besides the register and recharge page modules, the room gift module is set to
		// "fup_sendgift". setRoomGiftStatisticData stores "fgift" in the same field.
		StatisticValue.getInstance().setRoomGiftModule("fup_sendgift");
	}

	/**
	 * 守护点击
	 */
	public static void userDataFvangleClick() {
		String currentPage = StatisticValue.getInstance().getCurrentPage();
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), currentPage,
				"fup_fvangle", StatisticValue.getInstance().getRoomPageId());
		StatisticValue.getInstance().setRegisterPageModule(currentPage, "fup_sendgift");
		StatisticValue.getInstance().setRechargePageModule(currentPage, "fup_sendgift");
	}

	/**
	 * 用户点击
	 */
	public static void lookUserData() {
		String currentPage = StatisticValue.getInstance().getCurrentPage();
		// Reports a user profile view and then sets the register and recharge from-contexts (not
		// the page modules) to the current page with "fuprofile".
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), currentPage,
				"fuprofile", StatisticValue.getInstance().getRoomPageId());
		StatisticValue.getInstance().setFromRegisterPageModule(currentPage, "fuprofile");
		StatisticValue.getInstance().setFromRechargePageModule(currentPage, "fuprofile");
	}

	// ************************************************************web页面的统计*********************************************

	public static void webViewActivePage(String page, String module) {
		// Points all four from-contexts at the given web page and module without sending any
		// report, so later room, attention, recharge and register events are attributed to that
		// page.
		StatisticValue.getInstance().setFromRoomPageModule(page, module);
		StatisticValue.getInstance().setFromAttentionPageModule(page, module);
		StatisticValue.getInstance().setFromRechargePageModule(page, module);
		StatisticValue.getInstance().setFromRegisterPageModule(page, module);
	}

	/************************************************************************************************************************/


	// 从大厅列表点击进入房间的统计
	public static void radiohomeIntoRoomListStatistics(String intoToAction, String recId, String extension) {
		// The watchid is refreshed and recId is kept in ROOM_FROM_RECID, which
		// roomLoadFinishStatistic later sends with the room page event. The into event uses the
		// hall type page and intoToAction mapped through getHomeModule, and the four contexts then
		// use the current page.
		StatisticValue.getInstance().setWatchid();
		StatisticValue.ROOM_FROM_RECID = recId;
		StatisticManager.getInstance().intoStatistic(StatisticValue.getInstance().getFromPageModule(),
				StatisticValue.getInstance().getHomeTypePage(), StatisticValue.getInstance().getHomeModule(intoToAction),
				recId, "", extension);

		setIntoRoomFromModule(StatisticValue.getInstance().getCurrentPage(), intoToAction);
	}

	/**
	 * 从列表点击进入房间的统计
	 *
	 * @param intoToAction
	 * @param recId
	 */
	public static void homeIntoRoomListStatistics(String intoToAction, String recId, String extension) {
		// Same sequence as the other list entries, but the into event and the contexts use the
		// radio home page and module instead of the hall ones, and the contexts are set through
		// setIntoRoomFromModule.
		StatisticValue.getInstance().setWatchid();
		StatisticValue.ROOM_FROM_RECID = recId;

		StatisticManager.getInstance().intoStatistic(StatisticValue.getInstance().getFromPageModule(),
				StatisticValue.getInstance().getRadioHomePage(), StatisticValue.getInstance().getRadioHomeMoudle(),
				recId, "", extension);
		setIntoRoomFromModule(StatisticValue.getInstance().getRadioHomePage(), intoToAction);
	}

	/**
	 * 从电台首页列表点击进入房间的统计
	 *
	 * @param intoToAction
	 * @param recId
	 */
	public static void radioHomeIntoRoomListStatistics(String intoToAction, String recId, String extension) {
		// Same as homeIntoRoomListStatistics except that the contexts are set through
		// setIntoRoomFromModule_RADIO, which fixes the register context to room/live.
		StatisticValue.getInstance().setWatchid();
		StatisticValue.ROOM_FROM_RECID = recId;

		StatisticManager.getInstance().intoStatistic(StatisticValue.getInstance().getFromPageModule(),
				StatisticValue.getInstance().getRadioHomePage(), StatisticValue.getInstance().getRadioHomeMoudle(),
				recId, "", extension);
		setIntoRoomFromModule_RADIO(StatisticValue.getInstance().getRadioHomePage(), intoToAction);
	}

	/**
	 * 设置从大厅点击事件进入房间的事件
	 *
	 * @param fromPage
	 * @param module
	 */
	public static void setIntoRoomFromModule(String fromPage, String module) {
		// getHomeModule is called once for each setter with the same input, so all four contexts
		// receive the same mapped module name.
		StatisticValue.getInstance().setFromRoomPageModule(fromPage, StatisticValue.getInstance().getHomeModule(module));
		StatisticValue.getInstance().setFromRechargePageModule(fromPage,
				StatisticValue.getInstance().getHomeModule(module));
		StatisticValue.getInstance().setFromRegisterPageModule(fromPage,
				StatisticValue.getInstance().getHomeModule(module));
		StatisticValue.getInstance().setFromAttentionPageModule(fromPage,
				StatisticValue.getInstance().getHomeModule(module));
	}

	/**
	 * 房间加载完成统计
	 *
	 * @param pageid
	 */
	public static void roomLoadFinishStatistic(String pageid) {
		// An empty id, or an id equal to the last loaded one, is skipped, so repeated load
		// callbacks for the same room report at most once in a row. For example, loading "100"
		// after "90" sends a page event with "90" as the previous id and stores "100"; a second
		// call with "100" does nothing.
		if (!TextUtils.isEmpty(pageid) && !pageid.equals(StatisticValue.getInstance().getLoadFromPageId())) {
			StatisticManager.getInstance().pageStatistic(StatisticValue.getInstance().getFromRoomPageModule(), "room",
					pageid, "live", "0", StatisticValue.getInstance().getLoadFromPageId(),
					StatisticValue.ROOM_FROM_RECID, StatisticValue.ROOM_RECID);
			// This must come after pageStatistic, which reads the previous load id as the
			// referring page. The new id is then stored in the room, attention, recharge and
			// register page ids.
			StatisticValue.getInstance().setLoadFromPageId(pageid);
			StatisticValue.getInstance().setRoomPageId(pageid);
			StatisticValue.getInstance().setAttentionPageId(pageid);
			StatisticValue.getInstance().setRechargePageId(pageid);
			StatisticValue.getInstance().setRegisterPageId(pageid);
			// ROOM_FROM_RECID advances to ROOM_RECID, so the next room load names this room's
			// recid as its source unless a list entry overwrites ROOM_FROM_RECID first.
			StatisticValue.ROOM_FROM_RECID = StatisticValue.ROOM_RECID;
		}
	}

	/**
	 * The current room has loaded: reported as roomLoadFinishStatistic of its room id.
	 */
	public static void roomLoadStatistic() {
		// Reports the room id read from Provider, and takes the same empty-id and repeat skip as a
		// direct call.
		roomLoadFinishStatistic(Provider.readRoomId());
	}

	/**
	 * 清除房间统计，
	 */
	public static void clearRoomStatistic() {
		// Clears the room page ids and the watchid, then records how the room was left. The slide
		// check runs after the info check, so when both flags are set the from-room context ends
		// up as room/"slide". Both flags are reset at the end.
		clearLiveRoomStatistic();// pageid
		StatisticValue.getInstance().clearWatchid();// watchId
		if (StatisticValue.IS_ROOM_CLICK_INFO) {// 点击了房间信息里面的主播信息
			StatisticValue.getInstance().setFromRoomPageModule("room",
					"user_information");
		}
		if (StatisticValue.IS_ROOM_SLIDE) {// 滑动了list
			StatisticValue.getInstance().setFromRoomPageModule("room",
					"slide");
		}
		StatisticValue.IS_ROOM_CLICK_INFO = false;
		StatisticValue.IS_ROOM_SLIDE = false;
	}

	/**
	 * Clears the four page ids but not loadFromPageId, so reloading the same room right after
	 * clearing is still skipped by roomLoadFinishStatistic.
	 */
	public static void clearLiveRoomStatistic(){
		//room_pageid
		StatisticValue.getInstance().setRoomPageId("");
		StatisticValue.getInstance().setAttentionPageId("");
		StatisticValue.getInstance().setRechargePageId("");
		StatisticValue.getInstance().setRegisterPageId("");
	}

	/**
	 * 充值
	 */
	public static void clickChargeEnvent() {
		// The source is the recharge from-context, the one the tab, profile and room handlers
		// update, and the page is the hall type page.
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRechargePageModule(),
				StatisticValue.getInstance().getHomeTypePage(), "charge", "");
	}

	/**
	 * 房间礼物点击统计
	 */
	public static void setRoomGiftStatisticData() {
		String currentPage = StatisticValue.getInstance().getCurrentPage();
		// The register and recharge page modules are set before the click, and the room gift
		// module records "fgift" after it.
		StatisticValue.getInstance().setRegisterPageModule(currentPage, "fgift");
		StatisticValue.getInstance().setRechargePageModule(currentPage, "fgift");
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), currentPage,
				"fgift", StatisticValue.getInstance().getRoomPageId());

		StatisticValue.getInstance().setRoomGiftModule("fgift");
	}

	/************************************************************************************************************************/

	private static final String LIANMAI_ENTRANCE_ANCHOR = "lianmai_entrance_anchor";
	private static final String LIANMAI_ENTRANCE_USER = "lianmai_entrance_user";

	/**
	 * 主/嘉宾点击连麦入口
	 */
	public static void clickStaticRoomCallIn(boolean isAnchor) {
		String action = isAnchor ? LIANMAI_ENTRANCE_ANCHOR : LIANMAI_ENTRANCE_USER;
		// Uses the five-argument form with an empty fifth value. The action depends only on
		// whether the caller is the anchor.
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), "room",
				action, StatisticValue.getInstance().getRoomPageId(), "");
	}

	private static final String LIANMAI_INVITE_ANCHOR = "lianmai_invite_anchor";
	private static final String LIANMAI_NORMAL = "lianmai_normal";

	/**
	 * 主邀嘉宾/嘉宾邀其他嘉宾
	 */
	public static void clickStaticRoomInviteCall(boolean isAnchor) {
		String action = isAnchor ? LIANMAI_INVITE_ANCHOR : LIANMAI_NORMAL;
		// 清除上次点击状态。作为是否开启美颜或美脸点击参考
		StatisticValue.getInstance().setCallUseBeauty(false);
		StatisticValue.getInstance().setCallCoverFace(false);
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), "room",
				action, StatisticValue.getInstance().getRoomPageId());
	}

	private static final String LIANMAI_BEAUTY = "lianmai_beauty";
	private static final String LIANMAI_MASK = "lianmai_mask";
	private static final String LIANMAI_APPLY = "lianmai_apply";

	public static void clickStaticToPreviewCall() {
		// Sends up to three clicks in a fixed order: beauty when its flag is set, mask when its
		// flag is set, and apply every time. For example, with both flags false only
		// "lianmai_apply" is sent.
		if (StatisticValue.getInstance().isCallUseBeauty()) {
			StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), "room",
					LIANMAI_BEAUTY, StatisticValue.getInstance().getRoomPageId());
		}
		if (StatisticValue.getInstance().isCallCoverFace()) {
			StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), "room",
					LIANMAI_MASK, StatisticValue.getInstance().getRoomPageId());
		}
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), "room",
				LIANMAI_APPLY, StatisticValue.getInstance().getRoomPageId());
	}

	private static final String LIANMAI_TRUTH_OR_DARE = "lianmai_truth_or_dare";

	/**
	 * 连麦点击真心话大冒险
	 */
	public static void clickSataticToTruthOrDare() {
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), "room",
				LIANMAI_TRUTH_OR_DARE, StatisticValue.getInstance().getRoomPageId());
	}

	private static final String LIANMAI_ADD_ENERGY = "lianmai_add_energy";

	/**
	 * 连麦聊天NS点击增加能量
	 */
	public static void clickSataticToGameAddEnergy() {
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), "room",
				LIANMAI_ADD_ENERGY, StatisticValue.getInstance().getRoomPageId());
	}

	private static final String LIANMAI_GAME_AGAIN = "lianmai_game_again";

	/**
	 * 连麦聊天NS结束游戏在玩一局
	 */
	public static void clickSataticToLianmaiGameAgain() {
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), "room",
				LIANMAI_GAME_AGAIN, StatisticValue.getInstance().getRoomPageId());
	}

	private static final String LIANMAI_END = "lianmai_end";

	/**
	 * 连麦聊天NS结束游戏
	 */
	public static void clickSataticToLianmaiEnd() {
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), "room",
				LIANMAI_END, StatisticValue.getInstance().getRoomPageId());
	}

	private static final String LIANMAI_GAME_START = "lianmai_game_start";

	/**
	 * 连麦游戏开始
	 */
	public static void clickSataticToGameStart() {
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), "room",
				LIANMAI_GAME_START, StatisticValue.getInstance().getRoomPageId());
	}

	private static final String LIANMAI_ACCEPT = "lianmai_accept";

	/**
	 * 点击接受连麦
	 */
	public static void clickStaticLianMaiAccept() {
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), "room",
				LIANMAI_ACCEPT, StatisticValue.getInstance().getRoomPageId());
	}

	private static final String LIANMAI_REFUSE = "lianmai_refuse";

	/**
	 * 点击拒绝连麦
	 */
	public static void clickStaticLianMaiRefuse() {
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), "room",
				LIANMAI_REFUSE, StatisticValue.getInstance().getRoomPageId());
	}

	private static final String LIANMAI_AGAIN_ACCEPT = "lianmai_again_accept";

	/**
	 * 点击接受游戏再来一局
	 */
	public static void clickStaticGameAgainAccept() {
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), "room",
				LIANMAI_AGAIN_ACCEPT, StatisticValue.getInstance().getRoomPageId());
	}

	private static final String LIANMAI_AGAIN_REFUSE = "lianmai_again_refuse";

	/**
	 * 点击拒绝游戏再来一局
	 */
	public static void clickStaticGameAgainRefuse() {
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), "room",
				LIANMAI_AGAIN_REFUSE, StatisticValue.getInstance().getRoomPageId());
	}

	public static void clickStaticToNotification(String type, String id, String extension) {
		// The action is "notification_" joined with type; for example, type "live" gives
		// "notification_live". id goes in the fourth slot and extension in the fifth.
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(), "notification",
				"notification_" + type, id, extension);
	}

	private static final String GIFTBOX_BANNER = "giftbox_banner";

	public static void clickStaticToGiftboxBanner(String id) {
		// The banner id goes in the fifth slot, after the room page id.
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), "room",
				GIFTBOX_BANNER, StatisticValue.getInstance().getRoomPageId(), id);
	}


	/*********************************************************************************************************************************/
	// --------------------------------------------模块统计代码start------------------------------------------------------------------

	public static void roomAttentionOrCancelOnclick(boolean isCancel) {
		// The room follow button reports on the current page, while the personal-page variant
		// below uses the fixed page "profile" with action "pl_follow". Both send "frfollow_cancel"
		// on cancel.
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(),
				StatisticValue.getInstance().getCurrentPage(), isCancel ? "frfollow_cancel" : "frfollow",
				StatisticValue.getInstance().getRoomPageId());
	}

	public static void personalAttentionOrCancelOnclick(boolean isCancel) {
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), "profile",
				isCancel ? "frfollow_cancel" : "pl_follow",
				StatisticValue.getInstance().getRoomPageId());
	}

	// ---------------------------------------------模块统计代码end-----------------------------------------------------------------


	/**
	 * 判断直播大厅是否处于顶层
	 */
	public static boolean isShowLivePage() {
		// Returns the static IS_SHOW_LIVE_PAGE flag as set elsewhere. setInVideoPlayStatistic
		// checks it to skip reporting.
		return StatisticValue.IS_SHOW_LIVE_PAGE;
	}

	/**
	 * 判断小视频活动是否在最前端
	 */
	private static boolean isSmallVideoActivityShowing() {
		// Returns false whenever the current page is "room". Otherwise it returns true if the hall
		// video flag is set while TITLE_INDEX is 0, or the discover video flag is set while
		// TITLE_INDEX is 2.
		if ("room".equals(StatisticValue.getInstance().getCurrentPage())) {
			return false;
		}

		boolean isHallShowVideoPage = StatisticValue.IS_HALL_SHOW_VIDEO_ACTIVETY
				&& StatisticValue.TITLE_INDEX == 0;
		boolean isDiscoverShowVideoPage = StatisticValue.IS_FIND_SHOW_VIDEO_ACTIVETY
				&& StatisticValue.TITLE_INDEX == 2;
		return (isHallShowVideoPage || isDiscoverShowVideoPage);
	}

	/**
	 * 小视频页面在最前端时，把当前页面设为小视频页面
	 */
	public static void setSmallVideoCurrentPage() {
		// The current page is replaced with the video page name only while the small-video screen
		// is judged to be in front; otherwise it is left as it was.
		if (isSmallVideoActivityShowing()) {// 判断小视频活动是否在最前端
			StatisticValue.getInstance().setCurrentPage(StatisticValue.getInstance().getVideoPageName());
		}
	}

	/*********************************************************************************************************************************/
	// --------------------------------------------vplay小视频统计代码start------------------------------------------------------------------

	/**
	 * 首页点击事件,小视频浮层的统计
	 *
	 * @param position
	 */
	public static void setHomeVideoStatisc(int position) {
		// Proceeds only after homeClickStatistic chose position 0, which sets isSmallVideo.
		if (!StatisticValue.isSmallVideo) {
			return;
		}

		// The from-pair is taken from the video page and the current hall effect module before
		// that module is replaced at the end. A position outside 0 to 2 reuses the previous
		// videoTagModule.
		StatisticValue.getInstance().setFromPageModule(StatisticValue.getInstance().getVideoPageName(),
				StatisticValue.getInstance().getHomeEffectModule());
		switch (position) {
			case 0:
				StatisticValue.videoTagModule = "video_rec";
				break;
			case 1:
				StatisticValue.videoTagModule = "video_follow";
				break;
			case 2:
				StatisticValue.videoTagModule = "video_new";
				break;
		}
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(),
				StatisticValue.getInstance().getVideoPageName(), StatisticValue.videoTagModule, "");
		StatisticValue.getInstance().setHomeEffectModule(StatisticValue.videoTagModule);

	}

	/**
	 * 发现页浮层打开后各个分类点击
	 *
	 * @param position
	 */
	public static void setDiscoverVideoStatisc(int position) {
		// "dis_video_rec" is the default, so an unknown position is reported the same way as
		// position 0.
		String her = "dis_video_rec";
		switch (position) {
			case 0:
				her = "dis_video_rec";
				break;
			case 1:
				her = "dis_video_follow";
				break;
			case 2:
				her = "dis_video_new";
				break;
		}
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(),
				StatisticValue.getInstance().getCurrentPage(), her, "");
	}

	/**
	 * 小视频列表的页面统计
	 *
	 * @param module
	 * @param request_id 该列表的watchid
	 * @param expansion  拓展字段
	 * @param footprint
	 */
	public static void smallVideoListStatisticPv(String module, String request_id, String expansion, String footprint) {
		// Reports a list page view with VIDEO_FROM_RECID as its source recid, then stores
		// footprint there. Each list view thus chains to the next one: after a call with footprint
		// "a", the next call sends "a" as its source.
		StatisticManager.getInstance().pageStatistic(StatisticValue.getInstance().getFromPageModule(),
				StatisticValue.getInstance().getVideoPageName(), request_id, module,
				expansion, "", StatisticValue.VIDEO_FROM_RECID, footprint);
		StatisticValue.VIDEO_FROM_RECID = footprint;
	}

	/**
	 * 小视频列表点击小视频进入视频播放页
	 *
	 * @param module
	 * @param request_id 小视频播放页的request-id
	 * @param expansion  拓展字段
	 * @param footprint  视频主人的uid
	 */
	public static void smallVideoActivityStatisticPv(String module, String request_id, String expansion,
													 String footprint) {
		// An empty request id skips everything. Otherwise the id becomes the video play page id
		// and the attention, recharge and register page ids, so later clicks on the player refer
		// to this video.
		if (TextUtils.isEmpty(request_id)) {
			return;
		}
		StatisticValue.getInstance().setVideoPlayPageId(request_id);
		StatisticValue.getInstance().setAttentionPageId(request_id);
		StatisticValue.getInstance().setRechargePageId(request_id);
		StatisticValue.getInstance().setRegisterPageId(request_id);
		StatisticValue.getInstance().setVideoOwnerUid(footprint);
		videoPageStatistic(StatisticValue.getInstance().getSmallVideoPage(), module, request_id, expansion);
	}

	/**
	 * 小视频播放界面的页面统计
	 *
	 * @param page
	 * @param vpModule
	 * @param request_id
	 * @param expansion
	 */
	private static void videoPageStatistic(String page, String vpModule, String request_id, String expansion) {
		// The previous play page id is sent as the referring page and then replaced by request_id,
		// the same chaining used for room loads.
		StatisticManager.getInstance().pageStatistic(StatisticValue.getInstance().getFromVideoPageModule(), page, // 页面名，
				request_id, vpModule, expansion, StatisticValue.getInstance().getVideoPlayFromPageId(),
				StatisticValue.VIDEO_PLAY_FROM_RECID, "");
		StatisticValue.getInstance().setVideoPlayFromPageId(request_id);
	}

	public static void setFromVideoPageModule(int state) {
		// Any state other than 1 marks the next video's source as vplay/"video_slide"; state 1
		// leaves the from-video context unchanged.
		if (state != 1) {
			StatisticValue.getInstance().setFromVideoPageModule("vplay", "video_slide");
		}
	}


	/**
	 * 清除小视频统计
	 */
	public static void clearVideoStatistic() {
		// Resets every video-play field in one place: the play recid, watchid, play and referring
		// page ids, the attention, recharge and register page ids, the owner uid, and the in-room
		// play flag.
		StatisticValue.VIDEO_PLAY_FROM_RECID = "";
		StatisticValue.getInstance().clearWatchid();
		StatisticValue.getInstance().setVideoPlayPageId("");
		StatisticValue.getInstance().setVideoPlayFromPageId("");
		StatisticValue.getInstance().setAttentionPageId("");
		StatisticValue.getInstance().setRechargePageId("");
		StatisticValue.getInstance().setRegisterPageId("");
		StatisticValue.getInstance().setVideoOwnerUid("");
		StatisticValue.IS_PLAY_VIDEO_IN_ROOM = false;
	}

	/**
	 * 进入视频播放
	 *
	 * @param tag
	 * @param footprint
	 * @param expansion
	 * @param videoOwnerUid
	 */
	public static void setInVideoPlayStatistic(String tag, String footprint, String expansion, String videoOwnerUid) {
		// Skipped entirely while the live page flag is set. Otherwise the tag is mapped to a
		// module, the watchid is refreshed, and the into event is sent with the owner uid.
		// footprint is then kept as VIDEO_PLAY_FROM_RECID, which videoPageStatistic sends as its
		// source recid.
		if (isShowLivePage()) {
			return;
		}
		String moudleName = StatisticValue.getInstance().getSmallVideoModule(tag);
		StatisticValue.getInstance().setWatchid();
		StatisticManager.getInstance().intoStatistic(StatisticValue.getInstance().getFromPageModule(),
				StatisticValue.getInstance().getCurrentPage(), moudleName, footprint, "", expansion,
				videoOwnerUid);
		StatisticValue.VIDEO_PLAY_FROM_RECID = footprint;
		StatisticValue.getInstance().setVideoOwnerUid(videoOwnerUid);
	}

	/**
	 * 设置video页面从哪个页面跳转的数据
	 *
	 * @param tag
	 */
	public static void setVideoFromPageModule(String tag) {
		// Sets only the from-video, register and attention contexts to the current page and mapped
		// module. The room and recharge from-contexts are not touched.
		String moudleName = StatisticValue.getInstance().getSmallVideoModule(tag);

		StatisticValue.getInstance().setFromVideoPageModule(StatisticValue.getInstance().getCurrentPage(), moudleName);
		StatisticValue.getInstance().setFromRegisterPageModule(StatisticValue.getInstance().getCurrentPage(),
				moudleName);
		StatisticValue.getInstance().setFromAttentionPageModule(StatisticValue.getInstance().getCurrentPage(),
				moudleName);
	}

	/**
	 * 房间页点击进入小视频的统计
	 *
	 * @param action
	 */
	public static void roomPageToVideoOnclick(String action) {
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), "room",
				action, StatisticValue.getInstance().getRoomPageId());
	}

	/**
	 * 在小视频界面点击切换直播间的统计
	 *
	 * @param sparseArray
	 */
	public static void playVideoToLiveRoomOnLoad(SparseArray<String> sparseArray) {
		// Null or empty input sends nothing. Otherwise one page event is sent per entry, in index
		// order, using the stored value as the page id and "show_video" as the module. The keys
		// are not read.
		if (sparseArray == null) {
			return;
		}
		if (sparseArray.size() == 0) {
			return;
		}
		for (int i = 0; i < sparseArray.size(); i++) {
			StatisticManager.getInstance().pageStatistic(StatisticValue.getInstance().getFromRoomPageModule(), "room",
					sparseArray.valueAt(i), "show_video", "", "", StatisticValue.ROOM_FROM_RECID,
					StatisticValue.ROOM_RECID, StatisticValue.getInstance().getRoomPageId());
		}

	}

	public static void informationClickStatistic() {
		// 点击进入主播信息的按钮
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromVideoPageModule(), "vplay",
				"v_information", StatisticValue.getInstance().getVideoPlayPageId());
	}

	/**
	 * 关注按钮的点击事件
	 */
	public static void attentionClickStatistic(boolean isCancel) {
		// When logged out, the register page module is set. When logged in, the attention page
		// module is set. A cancel is reported as "frfollow_cancel".
		if (!UserInfoUtils.isLogin()) {
			StatisticValue.getInstance().setRegisterPageModule("vplay", "v_follow");
		} else {
			StatisticValue.getInstance().setAttentionPageModule("vplay", "v_follow");
		}
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromVideoPageModule(), "vplay",
				isCancel ? "frfollow_cancel" : "v_follow",
				StatisticValue.getInstance().getVideoPlayPageId());
	}

	/**
	 * 评论按钮的点击事件
	 */
	public static void commentClickStatistic() {
		if (!UserInfoUtils.isLogin()) {
			StatisticValue.getInstance().setRegisterPageModule("vplay", "v_comment");
		}
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromVideoPageModule(), "vplay",
				"v_comment", StatisticValue.getInstance().getVideoPlayPageId());

	}

	/**
	 * Result of sending a comment on a small video: 0 sent, anything else failed.
	 */
	public static void commentSendStatistic(int result, String vid) {
		// result 0 maps to success and any other value to failure. vid is sent in place of the
		// video play page id.
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromVideoPageModule(), "vplay",
				result == 0 ? "v_comment_success" : "v_comment_fail", vid);
	}

	/**
	 * A small video was liked.
	 */
	public static void smallVideoPraiseStatistic() {
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromVideoPageModule(), "vplay",
				"v_praise", StatisticValue.getInstance().getVideoPlayPageId());
	}

	public static void publishCommentClickStatistic() {
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromVideoPageModule(), "vplay",
				"v_publish_comment", StatisticValue.getInstance().getVideoPlayPageId());
	}

	/**
	 * 赞的点击事件
	 */
	public static void likeClickStatistic() {
		if (!UserInfoUtils.isLogin()) {
			StatisticValue.getInstance().setRegisterPageModule("vplay", "v_like");
		}
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromVideoPageModule(), "vplay",
				"v_like", StatisticValue.getInstance().getVideoPlayPageId());
	}

	/**
	 * 分享成功的统计：参数为分享的终点的action
	 *
	 * @param action
	 */
	public static void shareSuccessStatistic(String action) {
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromVideoPageModule(), "vplay",
				action, StatisticValue.getInstance().getVideoPlayPageId());
	}

	/**
	 * 分享按钮的点击事件:只统计到该按钮，不包含分享的方式，成功的调用shareSuccessStatistic()
	 */
	public static void shareClickStatistic() {
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromVideoPageModule(), "vplay",
				"v_share", StatisticValue.getInstance().getVideoPlayPageId());

	}

	/**
	 * 举报按钮的点击事件
	 */
	public static void jubaoClickStatistic() {
		if (!UserInfoUtils.isLogin()) {
			StatisticValue.getInstance().setRegisterPageModule("vplay", "v_jubao");
		}
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromVideoPageModule(), "vplay",
				"v_jubao", StatisticValue.getInstance().getVideoPlayPageId());


	}

	// --------------------------------------------vplay小视频统计代码end------------------------------------------------------------------

	//关注页面点击互动消息
	public static void smallVideoInteractiveMessageOnclick() {
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromPageModule(), "attention_page"
				, "video_interactive_msg", "");
	}

	/************************************************************************************************************************/
	/************************************************电台统计*******************************************************************************/

	// 设置电台的当前页面
	public static void setRadioCurrentPage(boolean isFMHomesb, boolean isRadio) {
		// The current page name comes from getRadioPageName for the two flags given.
		StatisticValue.getInstance().setCurrentPage(StatisticValue.getInstance().getRadioPageName(isFMHomesb, isRadio));
	}

	/*******************************************************************************************************************/


	// 列表进入房间的统计
	public static void setIntoRadioRoomOnStatistics(String recid, String extension) {
		// The list entry runs first and stores recid as ROOM_FROM_RECID. It is then also kept as
		// ROOM_VOICE_FROM_RECID, which loadingComStatisticForRadioRoom sends as its source recid.
		radioHomeIntoRoomListStatistics("fm", recid, extension);
		StatisticValue.ROOM_VOICE_FROM_RECID = recid;
	}

	/**
	 * 电台列表的页面统计
	 *
	 * @param request_id 该列表的watchid
	 * @param expansion  拓展字段
	 * @param footprint
	 */
	public static void radioRoomListStatisticPv(String request_id, String expansion, String footprint) {
		// Uses the same chaining as the small-video list: HOME_FROM_RECID is sent as the source
		// recid and then replaced by footprint.
		StatisticManager.getInstance().pageStatistic(StatisticValue.getInstance().getFromPageModule(),
				StatisticValue.getInstance().getHomeTypePage(), request_id, "",
				expansion, "", StatisticValue.HOME_FROM_RECID, footprint);
		StatisticValue.HOME_FROM_RECID = footprint;
	}

	/**
	 * 电台房间加载统计
	 *
	 * @param request_id
	 */
	public static void loadingComStatisticForRadioRoom(String request_id) {
		//从哪个页面模块 ，到哪个页面模块，request_id
		StatisticManager.getInstance().pageStatistic(StatisticValue.getInstance().getFromRoomPageModule(),
				StatisticValue.getInstance().getCurrentPage(), request_id, "live", "0", "",
				StatisticValue.ROOM_VOICE_FROM_RECID, "");
		// After the report, the id becomes the room, attention, recharge and register page id.
		// Unlike roomLoadFinishStatistic, there is no empty or repeat check here, and
		// loadFromPageId is not changed.
		StatisticValue.getInstance().setRoomPageId(request_id);
		StatisticValue.getInstance().setAttentionPageId(request_id);
		StatisticValue.getInstance().setRechargePageId(request_id);
		StatisticValue.getInstance().setRegisterPageId(request_id);
	}

	public static void clearRadioRoomStatistic() {
		// Clears the four page ids and then the voice-room source recid.
		clearLiveRoomStatistic();
		StatisticValue.ROOM_VOICE_FROM_RECID = "";
	}

	/*********************************************************************************************************************************/

	/**********************************************混排PK点击统计*********************************************************************************/
	// 正常模式
	public static void duckPkNormalModeOnclick() {
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), "room",
				"pk_normal_mode", StatisticValue.getInstance().getRoomPageId());
	}

	// 高级模式
	public static void duckPkAdvancedModeOnclick() {
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), "room",
				"pk_advanced_mode", StatisticValue.getInstance().getRoomPageId());
	}

	public static void duckPkPigOverStatistic(String roomid, String title, String winning_num, String winning_name) {
		// The winning name is the action, roomid fills the fourth slot, and the winning number and
		// title follow as extra fields.
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), "room",
				winning_name, roomid, winning_num, title);
	}

	/*********************************************************************************************************************************/

	public static void giftBoxTabOnclick(String tab) {
		// The action is "gift_tag_" joined with the tab name and is reported on the current page.
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), StatisticValue.getInstance().getCurrentPage(),
				"gift_tag_" + tab, StatisticValue.getInstance().getRoomPageId());
	}

	public static void roomNotLiveRecommendedOnclick() {
		// The click is reported with the old from-room context first. The context is then set to
		// room/"not_live_recommended" so that the next room opened is attributed to this
		// recommendation.
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), "room",
				"not_live_recommended", StatisticValue.getInstance().getRoomPageId());
		StatisticValue.getInstance().setFromRoomPageModule("room", "not_live_recommended");
	}

	public static void liveRoomChangeLiveCoverStatistic() {
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), StatisticValue.getInstance().getCurrentPage(),
				"change_liveCover_done", StatisticValue.getInstance().getRoomPageId());
	}

	public static void liveRoomLiveCoverOnclickStatistic() {
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), StatisticValue.getInstance().getCurrentPage(),
				"change_liveCover_onClick", StatisticValue.getInstance().getRoomPageId());
	}

	/**
	 * 点击一键送礼
	 */
	public static void multiPersonVoiceRoomOneClickSendGift() {
		StatisticManager.getInstance().clickStatistic(StatisticValue.getInstance().getFromRoomPageModule(), StatisticValue.getInstance().getCurrentPage(),
				"oneClick_sendGift", StatisticValue.getInstance().getRoomPageId());
	}

	/**
	 * 收集大厅展示的主播
	 */
	public static void collectAnchorUid(String uid, String liveUrl, String position) {
		// Adds one shown anchor, with its live url and position, to the list kept by
		// StatisticValue until the next flush.
		StatisticValue.getInstance().collectAnchorUid(uid, liveUrl, position);
	}

	/**
	 * 发送主播展示列表统计
	 */
	public static void sendShowList(boolean usingForStatistic) {
		// The flag is passed to getAnchorUidList, and the list it returns is sent as a single
		// show-list report.
		StatisticManager.getInstance().sendShowListStatistic(StatisticValue.getInstance().getAnchorUidList(usingForStatistic));
	}

	public static void clearCopyAnchaorUidList() {
		// Sending comes before clearing so that the anchors collected so far are reported and not
		// dropped.
		sendShowList(false);
		StatisticValue.getInstance().clearCopyAnchaorUidList();
	}

	/**
	 * 页面未隐藏时刷新列表
	 *
	 * @param isFragmentHidden
	 * @param adapter
	 */
	@Deprecated
	public static void notifyDataSetChanged(boolean isFragmentHidden, RecyclerView.Adapter adapter) {
		// The list is redrawn only when the fragment is visible and an adapter is supplied;
		// otherwise the call does nothing.
		if (!isFragmentHidden && null != adapter) {
			adapter.notifyDataSetChanged();
		}
	}

	public static void setIntoRoomFromModule_RADIO(String fromPage, String module) {
		// The register context is always room/"live". The room, recharge and attention contexts
		// take the current radio home module with the given page.
		StatisticValue.getInstance().setFromRegisterPageModule("room", "live");

		StatisticValue.getInstance().setFromRoomPageModule(fromPage, StatisticValue.getInstance().getRadioHomeMoudle());
		StatisticValue.getInstance().setFromRechargePageModule(fromPage, StatisticValue.getInstance().getRadioHomeMoudle());
		StatisticValue.getInstance().setFromAttentionPageModule(fromPage, StatisticValue.getInstance().getRadioHomeMoudle());
	}
}
