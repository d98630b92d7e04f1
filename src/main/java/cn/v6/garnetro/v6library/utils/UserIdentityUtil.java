package cn.v6.garnetro.v6library.utils;

public class UserIdentityUtil {

	// 神秘人id为1900000047
	private static final String MYSTERIOUS_PERSON_UID = "1900000047";
	// 官方号id为1900000026
	private static final String OFFICIAL_ACCOUNT_UID = "1900000026";

	/**
	 * 判断uid是否是神秘人
	 * 
	 * @param uid
	 *            用户id
	 * @return true or false
	 */
	public static boolean isMysteryMan(String uid) {
		return MYSTERIOUS_PERSON_UID.equals(uid);
	}

	/**
	 * 根据用户id判断是否为官方账号
	 */
	public static boolean isOfficialAccount(String uid) {
		return OFFICIAL_ACCOUNT_UID.equals(uid);
	}
}
