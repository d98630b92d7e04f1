/*
 * Classifies user and room ids by numeric value: one exact id marks the mystery user, a lower
 * bound marks official accounts, and two adjacent ranges mark family and legion rooms. The room
 * checks parse with Long.parseLong and return false for empty or non-numeric input.
 */
package cn.v6.garnetro.utils;

import android.text.TextUtils;

import cn.v6.garnetro.v6library.utils.CharacterUtils;

public class IdPropertyUtil {
    public static final String MYSTERY_MAN_UID = "1900000047";
    public static final long OFFICIAL_ACCOUNT_UID_LOWER_LIMIT = 1900000001L;

    /**
     * 判断是否为神秘人(ID为1900000047)。
     *
     * @param uid id
     * @return bool
     */
    public static boolean isMysteryMan(String uid) {
        return MYSTERY_MAN_UID.equals(uid);
    }

    /**
     * 判断是否为官方Id( id大于等于1900000001)。
     *
     * @param uid userId
     * @return boolean
     */
    public static boolean isOfficialAccount(String uid) {
        // The bound is inclusive, e.g. "1900000001" counts as official and "1900000000" does not.
        return CharacterUtils.convertToLong(uid) >= OFFICIAL_ACCOUNT_UID_LOWER_LIMIT;
    }

    /**
     * 判断roomid是否是家族房（ID在900000000-920000000之间）。
     *
     * @param roomid roomid
     * @return bool
     */
    public static boolean isFamilyRoomType(String roomid) {
        boolean isInRange = false;
        long uidInLong;
        if (!TextUtils.isEmpty(roomid)) {
            try {
                uidInLong = Long.parseLong(roomid);
                // Both ends are inclusive, so 920000000 counts as a family room and not as a
                // legion room.
                if (uidInLong >= 900000000 && uidInLong <= 920000000) {
                    isInRange = true;
                }
            } catch (NumberFormatException e) {
                // A parse failure, e.g. "9a", prints the stack trace and the method returns false.
                e.printStackTrace();
                isInRange = false;
            }
        }
        return isInRange;
    }

    /**
     * 判断roomid是否是军团房（ID大于920000000小于930000000。
     *
     * @param roomid roomId
     */
    public static boolean isLegionRoomType(String roomid) {
        boolean isInRange = false;
        long uidInLong;
        if (!TextUtils.isEmpty(roomid)) {
            try {
                uidInLong = Long.parseLong(roomid);
                // Both ends are exclusive, e.g. 920000001 and 929999999 match but 930000000 does
                // not.
                if (uidInLong > 920000000 && uidInLong < 930000000) {
                    isInRange = true;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                isInRange = false;
            }
        }
        return isInRange;
    }
}
