/*
 * Computes the video player's height and top margin for a room type from the screen width and
 * dimension resources. A static mode flag switches type 0 to a 9:16 layout until clear() resets
 * it.
 */
package cn.v6.garnetro.utils;

import android.view.ViewGroup;

import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.ContextHolder;

public class RoomPlayerUtils {
    private static boolean mobileOrLotteryLandOnPCMode;

    public static void setMobileOrLotteryLandOnPCMode(boolean enable) {
        RoomPlayerUtils.mobileOrLotteryLandOnPCMode = enable;
    }

    public static boolean getMobileOrLotteryLandOnPCMode() {
        return RoomPlayerUtils.mobileOrLotteryLandOnPCMode;
    }

    public static int getPlayerHeight(int roomType) {
        if(mobileOrLotteryLandOnPCMode && roomType == 0){
            // Multiplying before dividing keeps integer precision: a 1080-pixel width gives 9720 /
            // 16 = 607.
            return 9*ContextHolder.getContext().getResources().getDisplayMetrics().widthPixels/16;//9:16
        }
        if (roomType == 1) {
            // For a 1080-pixel width, type 1 gives 540, types 0 and 5 give 810, type 7 gives 810
            // after float truncation, and any other type fills the parent.
            return ContextHolder.getContext().getResources().getDisplayMetrics().widthPixels / 2;
        } else if (roomType == 0 || roomType == 5) {
            return 3 * ContextHolder.getContext().getResources().getDisplayMetrics().widthPixels / 4;//3:4
        } else if (roomType == 7) {
            return (int) (0.75f * ContextHolder.getContext().getResources().getDisplayMetrics().widthPixels);//4:3
        }
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public static int getPlayertMarginTop(int roomType) {
        // With the mode flag, type 0 uses its own margin dimension; otherwise types 0, 1, 5 and 7
        // share the standard margin and all other types get 0.
        if(mobileOrLotteryLandOnPCMode && roomType == 0){
            return (int) ContextHolder.getContext().getResources().getDimension(R.dimen.room_video_margin_top_by_mobile_land_on_portrait);
        }
        int marginTop;
        if (roomType == 1
                || roomType == 0
                || roomType == 5
                || roomType == 7) {
            marginTop = (int) ContextHolder.getContext().getResources().getDimension(R.dimen.room_video_margin_top);
        } else {
            marginTop = 0;
        }
        return marginTop;
    }

    public static void clear() {
        mobileOrLotteryLandOnPCMode = false;
    }
}
