/*
 * Maps a wealth level to a drawable id looked up by name at runtime, and shows it in an ImageView.
 * Levels above 31 are clamped to 31. Resources.getIdentifier returns 0 when no drawable has the
 * built name, which equals NO_RESOURCE_ID. The string overload also returns 0 for certain user
 * types.
 */
package cn.v6.garnetro.v6library.utils;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import cn.v6.garnetro.v6library.ContextHolder;

import io.reactivex.annotations.Nullable;

public class WealthRankImageUtils {

    /**
     * getIdentifier returns this value for a missing resource, and the setters hide the image when
     * they get it.
     */
    public static final int NO_RESOURCE_ID = 0;

    /**
     * id转换图片
     * @param id 财富等级
     */
    @Deprecated
    public static int getLocationWealthRankImg(int id) {
        StringBuffer sb = new StringBuffer();
        // For id 40 the name is rooms_third_consumer_level_31; for id 12 it is
        // rooms_third_consumer_level_12.
        sb.append("rooms_third_consumer_level_").append(id > 31 ? 31 : id);
        return ContextHolder.getContext().getResources().getIdentifier(sb.toString(), "drawable", ContextHolder.getContext().getPackageName());
    }

    //根据用户身份和价格获取图片
    public static int getLocationWealthRankImg(@Nullable String utype, @NonNull String price) {

        // Checked before Integer.parseInt, so a non-numeric price returns 0 instead of throwing.
        if (!CharacterUtils.isNumeric(price)) {
            return NO_RESOURCE_ID;
        }
        //是神秘人返回0
        if (UserIdentityUtil.isMysteryMan(utype))
            return NO_RESOURCE_ID;
        //为家族房
        if (CheckRoomTypeUtils.isLegionRoomType(utype))
            return NO_RESOURCE_ID;
        if (UserIdentityUtil.isOfficialAccount(utype))
            return NO_RESOURCE_ID;

        int ricimg = Integer.parseInt(price);

        StringBuilder sb = new StringBuilder();
        // At 31 or below the name uses the original price string, not the parsed number.
        sb.append("rooms_third_consumer_level_").append(ricimg > 31 ? "31" : price);

        return ContextHolder.getContext().getResources().getIdentifier(sb.toString(), "drawable", ContextHolder.getContext().getPackageName());

    }

    public static int getLocationEngterWealthRankImg(int rich) {
        StringBuffer sb = new StringBuffer();
        sb.append("enter_").append(rich > 31 ? 31 : rich);
        return ContextHolder.getContext().getResources().getIdentifier(sb.toString(), "drawable", ContextHolder.getContext().getPackageName());
    }

    public static void setWealthImageView(int rich, ImageView imageView) {
        int id = getLocationWealthRankImg(rich);
        if (id == NO_RESOURCE_ID) {
            // INVISIBLE keeps the view's space in the layout.
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setImageResource(id);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    public static void setNextWealthImageView(int rich, ImageView imageView) {
        // Shows the next level. At level 31 or above, the clamp gives the same image as the
        // current level.
        int id = getLocationWealthRankImg(rich + 1);
        // The view is grayed whether or not a drawable was found.
        if (id == NO_RESOURCE_ID) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setImageResource(id);
        }
        //图片置灰
        ImageUtils.grayImage(imageView);
    }

    //是否是贵族或超贵族
    public static boolean isGodAndOutGod(int rich) {
        // Levels 25 and above count as this tier.
        return rich >= 25;
    }
}
