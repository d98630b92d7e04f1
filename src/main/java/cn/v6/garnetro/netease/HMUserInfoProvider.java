/*
 * Supplies the IM SDK with user profiles, notification avatars and notification display names. The
 * logged-in user's profile comes from the app's own UserBean, and other accounts come from the SDK
 * user service. Avatars are looked up by URL in the UI kit's notification bitmap cache, falling
 * back to a bundled drawable chosen per session type. Display names come from contact aliases,
 * then from team nicknames.
 */
package cn.v6.garnetro.netease;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.superteam.SuperTeam;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * 个人信息类
 *
 */
public class HMUserInfoProvider implements UserInfoProvider {
	/**
	 * Used only to load the fallback drawables from resources.
	 */
	private Context context;

	public HMUserInfoProvider(Context context) {
		this.context = context;
	}

	@Override
	public UserInfo getUserInfo(String account) {
		// Returns null when UserInfoUtils has no user bean. The anonymous UserInfo reads the
		// bean's fields on each call instead of copying them. Other accounts are read from the SDK's user service.
		final UserBean userBean = UserInfoUtils.getUserBean();
		if (userBean == null){
			return null;
		}
		if (!TextUtils.equals(account, userBean.getId())) {
			return NIMClient.getService(UserService.class).getUserInfo(account);
		}
		return new UserInfo() {

			@Override
			public String getAccount() {
				return userBean.getId();
			}

			@Override
			public String getName() {
				return userBean.getAlias();
			}

			@Override
			public String getAvatar() {
				return userBean.getPicuser();
			}
		};
	}

	@Override
	public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String account) {
		Bitmap bitmap = null;
		int resId;
		// For a one-to-one session the account is a user, so its avatar URL goes through
		// getUserInfo; when that returns null, the default avatar is used.
		if (SessionTypeEnum.P2P == sessionType) {
			resId = R.drawable.nim_avatar_default;
			UserInfo userInfo = getUserInfo(account);
			if (userInfo != null) {
				String picUrl = userInfo.getAvatar();
				bitmap = NimUIKit.getImageLoaderKit().getNotificationBitmapFromCache(picUrl);
			}
		} else if (SessionTypeEnum.Team == sessionType) {
			resId = R.drawable.nim_avatar_group;
			// For teams the account argument is the team id, and the team's icon URL is the cache
			// key.
			Team team = NimUIKit.getTeamProvider().getTeamById(account);
			if (team != null) {
				String picUrl = team.getIcon();
				bitmap = NimUIKit.getImageLoaderKit().getNotificationBitmapFromCache(picUrl);
			}

		}else if (SessionTypeEnum.SUPER_TEAM == sessionType) {
			resId = R.drawable.nim_avatar_group;
			SuperTeam team = NimUIKit.getSuperTeamProvider().getTeamById(account);
			if (team != null) {
				String picUrl = team.getIcon();
				bitmap = NimUIKit.getImageLoaderKit().getNotificationBitmapFromCache(picUrl);
			}
		}else {
			// Other session types get no cache lookup, so they always end on the default avatar.
			resId = R.drawable.nim_avatar_default;
		}

		// 缓存中没有时使用默认头像
		if (bitmap == null) {
			Drawable drawable = context.getResources().getDrawable(resId);
			// Only a BitmapDrawable yields a bitmap; any other drawable type leaves null as the
			// result.
			if (drawable instanceof BitmapDrawable) {
				BitmapDrawable bd = (BitmapDrawable) drawable;
				bitmap = bd.getBitmap();
			}
		}
		return bitmap;
	}

	@Override
	public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
		// Only P2P and Team sessions look up a name; super teams and other types fall through to
		// null.
		String nick = null;
		if (sessionType == SessionTypeEnum.P2P) {
			nick = NimUIKit.getContactProvider().getAlias(account);
		} else if (sessionType == SessionTypeEnum.Team) {
			nick = NimUIKit.getContactProvider().getAlias(account);
			// Both a null alias and "" fall back to the team nickname for that session id.
			if (TextUtils.isEmpty(nick)){
				nick = TeamHelper.getTeamNick(sessionId, account);
			}
		}

		// Empty names are turned into null.
		if (TextUtils.isEmpty(nick)) {
			return null;
		}

		return nick;
	}
}
