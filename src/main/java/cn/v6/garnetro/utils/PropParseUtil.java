package cn.v6.garnetro.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.v6.garnetro.common.room.gift.RGiftManager;

/**
 * User props (ids joined with '-') as the room shows them.
 */
public class PropParseUtil {

    /**
     * Whether the props may be shown: no props at all, or one of them is on the unlocked-prop
     * white list of the gift config (RGiftManager).
     */
    public static boolean checkIsInWhiteList(String prop) {
        if (TextUtils.isEmpty(prop)) {
            return true;
        }
        List<String> whiteList = RGiftManager.getInstance().getPropWhiteList();
        for (String id : prop.split("-")) {
            if (whiteList.contains(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Prop id to picture address. No code of this version loads such a table, so there is none
     * (null); the callers then show no prop pictures.
     */
    public static Map<String, String> getPropImgUrlMap() {
        return null;
    }

    /**
     * Badge picture addresses for the user's badge ids, in order, through getPropImgUrlMap().
     * Ids without a picture are skipped; with no table the list is empty and callers hide the
     * badge row.
     */
    public static List<String> parseVipAndBadge(List<?> badges) {
        List<String> icons = new ArrayList<>();
        Map<String, String> imgUrls = getPropImgUrlMap();
        if (badges == null || imgUrls == null) {
            return icons;
        }
        for (Object badge : badges) {
            if (badge == null) {
                continue;
            }
            String url = imgUrls.get(String.valueOf(badge));
            if (!TextUtils.isEmpty(url)) {
                icons.add(url);
            }
        }
        return icons;
    }

    /**
     * The flash star grade held among the props. No code or data of this version names the
     * flash star prop ids, so no prop is known to carry a grade and the grade is 0.
     */
    public static int getFlashStarGrade(List<String> props) {
        return 0;
    }
}
