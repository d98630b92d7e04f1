/*
 * Loads per-device beauty tuning from a JSON asset when the class first loads, and turns integer
 * beauty settings into float parameters. The chosen config is static and shared by all instances,
 * while each instance owns its own SparseArray. The stream handler passes that array by reference
 * to the camera display, so later calls to setEffectParamsOnAbsolute change what the display
 * reads. The four default strengths are filled from the same config during that load.
 */
package cn.v6.garnetro.v6streamer;

import android.os.Build;
import android.util.SparseArray;

import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.utils.FileUtil;
import cn.v6.garnetro.v6streamer.bean.BeautyConfigBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class STBeautifyParamHelp {
    private static BeautyConfigBean beautyConfig;

    /**
     * Filled during class initialisation from the matched config, or from a default-constructed
     * bean when nothing matched.
     */
    public static int SMOOTH_STRENGTH_DEFVALUE;
    public static int WHITEN_STRENGTH_DEFVALUE;
    public static int ENLARGE_EYE_RATIO_DEFVALUE;
    public static int SHRINK_FACE_RATIO_DEFVALUE;

    static {
        loadBeautyConfig();
    }

    private SparseArray<Float> beautyParams = new SparseArray<Float>();

    /**
     * Keys "3", "4", "5" and "6" must be present, because each value is unboxed and divided by 100
     * before scaling by the config rate. For example, "3" = 50 with a smooth rate r stores 0.5·r
     * at key 3, and a value of 100 stores the full rate. The last four keys ignore the map and
     * take config values directly.
     */
    public void setEffectParamsOnAbsolute(HashMap<String, Integer> hashMap) {
        // 磨皮
        beautyParams.put(3,
                hashMap.get("3") / 100f * getBeautyConfig().getSmooth_rate());
        // 大眼
        beautyParams.put(5,
                hashMap.get("5") / 100f * getBeautyConfig().getEnlarge_eye_rate());
        // 瘦脸
        beautyParams.put(6,
                hashMap.get("6") / 100f * getBeautyConfig().getShrink_face_rate());
        // 美白
        beautyParams.put(4,
                hashMap.get("4") / 100f * getBeautyConfig().getWhiten_rate());

        // 红润
        beautyParams.put(1, getBeautyConfig().getRedden_rate());
        // 收下巴
        beautyParams.put(7, getBeautyConfig().getShrink_jaw_rate());
        // 黑白
        beautyParams.put(8, getBeautyConfig().getConstract_rate());
        // 饱和度
        beautyParams.put(9, getBeautyConfig()
                .getSaturation_rate());
    }

    /**
     * The first entry whose model string occurs inside Build.MODEL wins, so entry order in the
     * asset matters. The lenient reader also accepts loosely formed JSON. Any read or parse
     * exception is printed and swallowed, and the finally block still guarantees a non-null config
     * and sets all four defaults.
     */
    private static void loadBeautyConfig() {
        try {
            String json = FileUtil.inputStream2String(ContextHolder.getContext().getAssets().open("beautyconfig.json"));

            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(true);

            List<BeautyConfigBean> lists = new Gson().fromJson(reader, new TypeToken<List<BeautyConfigBean>>() {
            }.getType());
            Iterator<BeautyConfigBean> iterator = lists.iterator();
            while (iterator.hasNext()) {
                BeautyConfigBean beautyConfigBean = iterator.next();
                if (Build.MODEL.contains(beautyConfigBean.getModel())) {
                    beautyConfig = beautyConfigBean;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally { // 防止json丢失或者解析失败导致配置丢失，设置默认值
            if (beautyConfig == null) {
                beautyConfig = new BeautyConfigBean();
            }
            SMOOTH_STRENGTH_DEFVALUE = beautyConfig.getSmooth_default();
            WHITEN_STRENGTH_DEFVALUE = beautyConfig.getWhiten_default();
            ENLARGE_EYE_RATIO_DEFVALUE = beautyConfig.getEnlarge_eye_default();
            SHRINK_FACE_RATIO_DEFVALUE = beautyConfig.getShrink_face_defalut();
        }
    }

    /**
     * Reloads only if the config is still null; after the static block has run, the finally branch
     * has already set it.
     */
    private static BeautyConfigBean getBeautyConfig() {
        if (beautyConfig == null) {
            loadBeautyConfig();
        }
        return beautyConfig;
    }

    /**
     * Returns the live array rather than a copy, so holders see every later update.
     */
    public SparseArray<Float> getStBeautifyParam() {
        return beautyParams;
    }
}
