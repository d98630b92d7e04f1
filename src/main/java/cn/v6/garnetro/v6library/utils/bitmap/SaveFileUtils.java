package cn.v6.garnetro.v6library.utils.bitmap;

import java.io.File;

import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.packageconfig.PackageConfigUtils;
import cn.v6.garnetro.v6library.utils.FileUtil;

/**
 * Where the app keeps its files: under the app's folder on the card (recordings, videos) and in
 * the app's private files (gift configuration and resources, splash pictures, car effects).
 */
public class SaveFileUtils {

    private static String dir(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    private static File filesDir() {
        return ContextHolder.getContext().getFilesDir();
    }

    /** The app's folder on the card, ending with a separator. */
    public static String getRootFilePathOnSD() {
        return FileUtil.getSdCard() + File.separator + PackageConfigUtils.getStorePath() + File.separator;
    }

    public static String getAudioRecoderPathOnSD() {
        return dir(new File(getRootFilePathOnSD()), "audio") + File.separator;
    }

    public static String getImRecoderPathOnSD() {
        return dir(new File(getRootFilePathOnSD()), "im") + File.separator;
    }

    public static String getGiftConfigName() {
        return "giftConfig.json";
    }

    public static String getGiftConfigPath() {
        return dir(filesDir(), "giftconfig");
    }

    public static String getGiftResPath() {
        return dir(filesDir(), "giftres");
    }

    public static String getGiftRarPath() {
        return dir(filesDir(), "giftrar");
    }

    public static String getVoiceGiftPath() {
        return dir(filesDir(), "giftvoice");
    }

    public static String getSplashPath() {
        return dir(filesDir(), "splash");
    }

    public static String getPropCarSvgaPath() {
        return dir(filesDir(), "carsvga");
    }
}
