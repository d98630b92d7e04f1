/*
 * Lists up to three storage volume paths by calling StorageManager's getVolumePaths through
 * reflection.
 */
package cn.v6.garnetro.utils;

import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SDCardUtils {
    /**
     * 获取sd卡信息
     *
     * @param context context
     * @return 存储器路径列表（最多三个）
     */
    public static List<String> getSDCardInfo(Context context) {
        // Returns null below API level 14, unlike the empty list returned when the lookup fails or
        // finds nothing.
        if (Build.VERSION.SDK_INT < 14) {
            return null;
        }


        String[] paths = null;
        List<String> sdcards = new ArrayList<String>();

        try {
            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            Method getVolumePathsMethod = storageManager.getClass().getMethod("getVolumePaths");
            // Any failure of the reflective call is printed and leaves paths null, which yields an
            // empty list.
            paths = (String[]) getVolumePathsMethod.invoke(storageManager);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the first three paths are kept, in the order the call returned them.
        if (paths != null && paths.length > 0) {
            sdcards.add(paths[0]);
            if (paths.length >= 2) {
                sdcards.add(paths[1]);
            }

            if (paths.length >= 3) {
                sdcards.add(paths[2]);
            }
        }

        return sdcards;
    }
}
