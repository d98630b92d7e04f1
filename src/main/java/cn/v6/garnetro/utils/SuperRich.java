/*
 * Decides which moderation actions a rich user may take, based on wealth rank, star grade and one
 * prop, and builds labeled menu items for them. The constructor derives those three values once.
 * getPermissions then checks them against fixed rank thresholds and returns items carrying the
 * action codes below.
 */
package cn.v6.garnetro.utils;

import android.text.TextUtils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.Item;
import cn.v6.garnetro.v6library.ContextHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 超级富豪
 *
 */
public class SuperRich {

	/**************************
	 * 权限
	 **********************************/
	/**
	 * 禁言
	 */
	public static final int BANNED_ON = 1;
	public static final int BANNED_OFF = 2;
	/**
	 * 踢出房间
	 */
	public static final int KICK = 3;
	/**
	 * 穿透隐身
	 */
	public static final int THROUGH = 4;

	/**
	 * These defaults stay in place when richInfo or its prop string is null or empty, which leaves
	 * the user with no permission.
	 */
	private int starGrade = 0;
	private int coin6Rank = 0;
	private boolean hasProp7104 = false;

	/**
	 * @param richInfo 超级富豪用户信息
	 */
	public SuperRich(RichInfo richInfo) {
		if (richInfo != null) {
			String prop = richInfo.prop;
			if (!TextUtils.isEmpty(prop)) {
				// prop is a "-" separated list, and PropParseUtil turns that list into the grade
				// used by every check below.
				starGrade = PropParseUtil.getFlashStarGrade(Arrays.asList(richInfo.prop.split("-")));
				// This is a substring test on the whole prop string, not a match on one list
				// entry.
				hasProp7104 = prop.contains("7104");
			}
			coin6Rank = richInfo.coin6rank;
		}
	}

	/**
	 * banned picks the unban item instead of the ban item. The method returns null, not an empty
	 * list, when nothing is allowed. Items come in the order ban, kick, through; for example rank
	 * 22 with prop 7104 and grade 5 yields ban (or unban) and kick only.
	 */
	public List<Item> getPermissions(boolean banned) {
		if (hasPermission()) {
			List<Item> items = new ArrayList<>();
			if (canBan()) {
				Item item;
				if (!banned) {
					item = new Item(ContextHolder.getContext().getString(R.string.super_rich_banned_on), BANNED_ON);
				} else {
					item = new Item(ContextHolder.getContext().getString(R.string.super_rich_banned_off), BANNED_OFF);
				}
				items.add(item);
			}

			if (canKick()) {
				items.add(new Item(ContextHolder.getContext().getString(R.string.super_rich_kick), KICK));
			}

			if (canThrough()) {
				items.add(new Item(ContextHolder.getContext().getString(R.string.super_rich_through), THROUGH));
			}
			return items;
		}
		return null;

	}

	public boolean hasPermission() {
		return canBan() || canKick() || canThrough();
	}

	private boolean canBan() {
		return coin6Rank >= 21 && hasProp7104 && (starGrade >= 5);
	}

	private boolean canKick() {
		return coin6Rank >= 22 && hasProp7104 && (starGrade >= 5);
	}

	/**
	 * Unlike ban and kick, this needs no 7104 prop, only rank 26 and grade 5.
	 */
	private boolean canThrough() {
		return coin6Rank >= 26 && (starGrade >= 5);
	}

	public static class RichInfo {
		public int coin6rank;
		public String prop;
	}
}
