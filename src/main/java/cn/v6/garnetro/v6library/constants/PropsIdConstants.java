package cn.v6.garnetro.v6library.constants;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Prop ids that change how a user's room entrance looks. A user's props come as ids joined with
 * '-'. The sources name none of these ids, so the sets are empty.
 */
public class PropsIdConstants {

    /** Props of new users ("萌新"). */
    public static final List<String> MENG_XIN_IDS = Collections.emptyList();
    /** Cars bought with wealth ("财富座驾"). */
    public static final List<String> RICH_CAR_IDS = Collections.emptyList();

    private static boolean hasAny(String prop, List<String> ids) {
        if (TextUtils.isEmpty(prop)) {
            return false;
        }
        for (String id : Arrays.asList(prop.split("-"))) {
            if (ids.contains(id)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMengXin(String prop) {
        return hasAny(prop, MENG_XIN_IDS);
    }

    public static boolean isRichCar(String prop) {
        return hasAny(prop, RICH_CAR_IDS);
    }
}
