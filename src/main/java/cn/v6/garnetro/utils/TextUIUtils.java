/*
 * Maps room role codes and mentor relationships to icons and labels, and formats large counts.
 * getPowerIconId picks a role icon by role and sex and returns -1 when none applies. The public
 * icon methods load that resource, set its bounds (optionally scaled), and either attach it to a
 * TextView or return it. The two mentor-relation methods use the same order of checks; one returns
 * a drawable and the other a text label.
 */
package cn.v6.garnetro.utils;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;

import java.text.DecimalFormat;

public class TextUIUtils {
	/**
	 * Role codes arrive as strings and are compared with equals, so a null code never matches any
	 * of them.
	 */
	public final static String POWERTYPE_OPERATION = "1";
	public final static String POWERTYPE_ASSIST = "2";
	public final static String POWERTYPE_MASTER = "3";
	public final static String POWERTYPE_VIP = "4";
	public final static String POWERTYPE_SUPER_CHANNEL_MASTER = "7";
	public final static String POWERTYPE_COMPERES = "9";
	public final static String POWERTYPE_CHANNEL_MASTER = "10";
	public final static String POWERTYPE_ADMIN_BLACK = "11";


	/**
	 * 设置权限图标
	 *
	 * @param textView
	 * @param powerType
	 * @param sex
	 */
	public static void setTextLeftDrawable(TextView textView, String powerType, String sex) {
		if (textView != null) {
			// A code with no icon removes any left drawable already on the view, so a reused
			// TextView does not keep an earlier role's icon.
			if (getPowerIconId(powerType, sex) == -1) {
				textView.setCompoundDrawables(null, null, null, null);
				return;
			}
			Drawable drawable = ContextHolder.getContext().getResources().getDrawable(getPowerIconId(powerType, sex));
			// 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
			textView.setCompoundDrawables(drawable, null, null, null);
		}
	}

	/**
	 * 设置权限图标，图标宽高按比例缩放
	 *
	 * @param ratio    比例
	 */
	public static void setTextLeftDrawableWithScale(TextView textView, String powerType, String sex, float ratio) {
		if (textView != null) {
			if (getPowerIconId(powerType, sex) == -1) {
				textView.setCompoundDrawables(null, null, null, null);
				return;
			}

			// Both dimensions are multiplied by ratio and truncated; a 40×40 icon at ratio 0.5
			// gets 20×20 bounds. The height comes from getMinimumHeight.
			Drawable drawable = ContextHolder.getContext().getResources().getDrawable(getPowerIconId(powerType, sex));
			// 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * ratio), (int) (drawable.getMinimumHeight() * ratio));
			textView.setCompoundDrawables(drawable, null, null, null);
		}
	}

	/**
	 * 获取权限图标
	 *
	 * @param ratio 比例
	 */
	public static Drawable getPowerDrawableId(String powerType, String sex, float ratio) {
		// An unmapped role code gives null instead of a drawable, so callers must check for it.
		if (getPowerIconId(powerType, sex) == -1) {
			return null;
		}

		Drawable drawable = ContextHolder.getContext().getResources().getDrawable(getPowerIconId(powerType, sex));
		// 这一步必须要做,否则不会显示.
		drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * ratio), (int) (drawable.getMinimumHeight() * ratio));
		return drawable;
	}


	/**
	 * Sex "2" selects the nv icon set, and any other value, null included, selects the nan set.
	 * Codes 1 and 2 share the white icon, and 11 uses the same manage icon for both sexes. Any
	 * other code, such as "5" or "8", returns -1.
	 */
	private static int getPowerIconId(String powerType, String sex) {
		if ("2".equals(sex)) {
			//白桃
			if (POWERTYPE_ASSIST.equals(powerType) || POWERTYPE_OPERATION.equals(powerType)) {
				return R.drawable.icon_nv_bai;
				//蓝桃
			} else if (POWERTYPE_VIP.equals(powerType)) {
				return R.drawable.icon_nv_lan;
				//黄桃
			} else if (POWERTYPE_CHANNEL_MASTER.equals(powerType)) {
				return R.drawable.icon_nv_huang;
				//橙桃
			} else if (POWERTYPE_MASTER.equals(powerType)) {
				return R.drawable.icon_nv_cheng;
				//红桃
			} else if (POWERTYPE_SUPER_CHANNEL_MASTER.equals(powerType)) {
				return R.drawable.icon_nv_hong;
				//紫桃
			} else if (POWERTYPE_COMPERES.equals(powerType)) {
				return R.drawable.icon_nv_zi;
				//管理黑马
			} else if (POWERTYPE_ADMIN_BLACK.equals(powerType)) {
				return R.drawable.icon_room_super_manage;
			}
		} else {
			//白桃
			if (POWERTYPE_ASSIST.equals(powerType) || POWERTYPE_OPERATION.equals(powerType)) {
				return R.drawable.icon_nan_bai;
				//蓝桃
			} else if (POWERTYPE_VIP.equals(powerType)) {
				return R.drawable.icon_nan_lan;
				//黄桃
			} else if (POWERTYPE_CHANNEL_MASTER.equals(powerType)) {
				return R.drawable.icon_nan_huang;
				//橙桃
			} else if (POWERTYPE_MASTER.equals(powerType)) {
				return R.drawable.icon_nan_cheng;
				//红桃
			} else if (POWERTYPE_SUPER_CHANNEL_MASTER.equals(powerType)) {
				return R.drawable.icon_nan_hong;
				//紫桃
			} else if (POWERTYPE_COMPERES.equals(powerType)) {
				return R.drawable.icon_nan_zi;
				//管理黑马
			} else if (POWERTYPE_ADMIN_BLACK.equals(powerType)) {
				return R.drawable.icon_room_super_manage;
			}
		}
		return -1;
	}


	/**
	 * Codes 1 and 2, along with any unknown or null code, fall through to the visitor label.
	 */
	public static String getPowerText(String powerType) {
		if (POWERTYPE_COMPERES.equals(powerType)) {
			return "房主";
		} else if (POWERTYPE_MASTER.equals(powerType)) {
			return "频道总管";
		} else if (POWERTYPE_CHANNEL_MASTER.equals(powerType)) {
			return "频道管理员";
		} else if (POWERTYPE_SUPER_CHANNEL_MASTER.equals(powerType)) {
			return "子频道管理员";
		} else if (POWERTYPE_VIP.equals(powerType)) {
			return "会员";
		} else if (POWERTYPE_ADMIN_BLACK.equals(powerType)) {
			return "黑马";
		} else {
			return "游客";
		}
	}

	/**
	 * 50 is in pixels because no dip flag is passed. INCLUSIVE_EXCLUSIVE grows the span over text
	 * inserted at startIndex but not at endIndex. setSpan throws unless 0 ≤ startIndex ≤ endIndex
	 * ≤ msg.length().
	 */
	public static void showText(TextView textView, String msg, int startIndex, int endIndex) {
		SpannableStringBuilder builder = new SpannableStringBuilder(msg);
		AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(50);
		builder.setSpan(sizeSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		textView.setText(builder);
	}


	/**
	 * 获取师徒关系的图标
	 */
	public static Drawable getMasterApprenticeRelationDrawable(String myMasterId, String myJuniorSisterId, String myTopJuniorId, String masterUid, String sex, String iconSmallMaster, String iconSmallMyY, float ratio) {
		// The first matching branch wins: master, then apprentice, then fellow. Seniority compares
		// the two parsed numbers, and a smaller own value means senior; for example myY "3",
		// master "5" and sex "1" give the senior-brother icon, while equal values give a junior
		// icon.
		int iconSmallMasterInt = SafeNumberSwitchUtils.switchIntValue(iconSmallMaster);
		int iconSmallMyYInt = SafeNumberSwitchUtils.switchIntValue(iconSmallMyY);
		Drawable tmpDrawable;
		int imageResId = -1;
		if (!TextUtils.isEmpty(myMasterId) && myMasterId.equals(masterUid)) {
			//我的师傅
			imageResId = R.drawable.icon_my_super_master;
		} else if (!TextUtils.isEmpty(myTopJuniorId) && myTopJuniorId.equals(myJuniorSisterId)) {
			//我的徒弟
			imageResId = R.drawable.icon_my_super_apprentice;
		} else if (!TextUtils.isEmpty(myMasterId) && myMasterId.equals(myTopJuniorId)) {
			//我的师兄弟姐妹
			if ("1".equals(sex)) {
				//兄弟
				if (iconSmallMyYInt < iconSmallMasterInt) {
					imageResId = R.drawable.icon_my_master_senior_fellow;
				} else {
					imageResId = R.drawable.icon_my_master_junior_fellow;
				}
			} else {
				//姐妹
				if (iconSmallMyYInt < iconSmallMasterInt) {
					imageResId = R.drawable.icon_my_master_senior_sister;
				} else {
					imageResId = R.drawable.icon_my_master_junior_sister;
				}
			}
		}
		// No relation matched, so no icon is built and null is returned.
		if (imageResId == -1) {
			return null;
		}
		tmpDrawable = ContextHolder.getContext().getResources().getDrawable(imageResId);
		// 这一步必须要做,否则不会显示.
		tmpDrawable.setBounds(0, 0, (int) (tmpDrawable.getIntrinsicWidth() * ratio), (int) (tmpDrawable.getMinimumHeight() * ratio));
		return tmpDrawable;
	}

	/**
	 * 获取师徒关系的文字说明
	 */
	public static String getMasterApprenticeRelationText(String myMasterId, String myJuniorSisterId, String myTopJuniorId, String masterUid, String sex, String iconSmallMaster, String iconSmallMyY, float ratio) {
		// Uses the same check order as the drawable version but skips the emptiness tests, so
		// myMasterId and myTopJuniorId are dereferenced directly.
		int iconSmallMasterInt = SafeNumberSwitchUtils.switchIntValue(iconSmallMaster);
		int iconSmallMyYInt = SafeNumberSwitchUtils.switchIntValue(iconSmallMyY);
		if (myMasterId.equals(masterUid)) {
			//我的师傅
			return "师父";
		} else if (myTopJuniorId.equals(myJuniorSisterId)) {
			//我的徒弟
			return "徒弟";
		} else if (myMasterId.equals(myTopJuniorId)) {
			//我的师兄弟姐妹
			if ("1".equals(sex)) {
				//兄弟
				if (iconSmallMyYInt < iconSmallMasterInt) {
					return "师兄";
				}
				return "师弟";

			} else {
				//姐妹
				if (iconSmallMyYInt < iconSmallMasterInt) {
					return "师姐";
				}
				return "师妹";
			}
		}
		// An empty string means no relation applies.
		return "";
	}


	/**
	 * 超过9999时以万(w)为单位显示
	 */
	public static String formatNum(String data) {
		// Values above 9999 are divided by 10000 and shown with two decimals and "w": 25000
		// becomes "2.50w", while 9999 stays "9999".
		String value = "0";
		int count = SafeNumberSwitchUtils.switchIntValue(data);
		if (count > 9999) {
			DecimalFormat decimalFormat = new DecimalFormat("#.00");
			float temp = (float) count / 10000;
			value = decimalFormat.format(temp) + "w";
		} else {
			value = String.valueOf(count);
		}
		return value;
	}

	/**
	 * 值为空或为"0"
	 */
	public static boolean isEmpty(String valaus) {
		// Only null, "" and exactly "0" count as empty; "00" or " " do not.
		return TextUtils.isEmpty(valaus) || "0".equals(valaus);
	}


}
