/*
 * Lazily created singleton that holds the parsed pose config keyed by gift count. Every public
 * query takes the instance lock and calls load first, which parses the file again only when its
 * modification time differs from the last one seen. A missing or unreadable file leaves version 0
 * and no poses. showEffect and getEffectList filter over each pose's effect.
 */
package cn.v6.garnetro.surfaceanim.specialframe.poseframe;

import android.content.Context;
import android.util.SparseArray;

import cn.v6.garnetro.v6library.utils.JsonParseUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The gift-count figures ("poses"): for some gift counts the icons of the sent gifts form a
 * figure. The config is a JSON file downloaded to getConfigPath():
 * {"version":n,"list":[{"num":520,"num_suffix":"..","image":url,"totalt":ms,"compoundt":ms,
 * "x":"x,y;x,y;..","y":"x,y;x,y;..","effect":{"url":..,"md5file":..,"gifts":[gift ids]}}]}
 * x holds the landscape points and y the portrait points, in 1080 px wide design coordinates.
 * The file is read again whenever it changes.
 */
public class PoseConfig {

    /**
     * Field names match the JSON keys in the class comment.
     */
    public static class PoseBean {
        private int num;
        private String num_suffix;
        private String image;
        private int totalt;
        private int compoundt;
        private String x;
        private String y;
        private Effect effect;

        public int getNum() {
            return num;
        }

        public String getNum_suffix() {
            return num_suffix;
        }

        public String getImage() {
            return image;
        }

        public int getTotalt() {
            return totalt;
        }

        public int getCompoundt() {
            return compoundt;
        }

        public String getX() {
            return x;
        }

        public String getY() {
            return y;
        }

        public Effect getEffect() {
            return effect;
        }
    }

    /**
     * A Lottie effect played instead of the figure; gifts lists the gift ids it is for (all when
     * empty).
     */
    public static class Effect {
        private String url;
        private String md5file;
        /**
         * Has no getter; showEffect reads it directly.
         */
        private List<String> gifts;

        public String getUrl() {
            return url;
        }

        public String getMd5file() {
            return md5file;
        }
    }

    /**
     * The top level of the JSON file.
     */
    private static class ConfigFile {
        int version;
        List<PoseBean> list;
    }

    private static volatile PoseConfig instance;

    private final File configFile;
    /**
     * -1 never equals a real time or the 0 used for a missing file, so the first query always
     * loads.
     */
    private long loadedModified = -1;
    private int version;
    /**
     * load replaces this array rather than clearing it, so a list returned earlier by getPoseList
     * keeps the old contents.
     */
    private SparseArray<PoseBean> poseList = new SparseArray<>();

    private PoseConfig(Context context) {
        configFile = new File(new File(context.getFilesDir(), "giftnum"), "giftnum.json");
    }

    /**
     * Double-checked locking on a volatile field; only the application context is kept, and the
     * context passed in later calls is unused.
     */
    public static PoseConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (PoseConfig.class) {
                if (instance == null) {
                    instance = new PoseConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public String getConfigPath() {
        return configFile.getAbsolutePath();
    }

    public String getConfigParentPath() {
        return configFile.getParentFile().getAbsolutePath();
    }

    public synchronized int getVersion() {
        load();
        return version;
    }

    public synchronized SparseArray<PoseBean> getPoseList() {
        load();
        return poseList;
    }

    public synchronized boolean havaPose(int num) {
        load();
        return poseList.get(num) != null;
    }

    public synchronized PoseBean getPose(int num) {
        load();
        return poseList.get(num);
    }

    public synchronized List<Effect> getEffectList() {
        load();
        List<Effect> effects = new ArrayList<>();
        // One entry per pose, only those whose effect has a non-empty URL.
        for (int i = 0; i < poseList.size(); i++) {
            Effect effect = poseList.valueAt(i).getEffect();
            if (effect != null && effect.getUrl() != null && effect.getUrl().length() > 0) {
                effects.add(effect);
            }
        }
        return effects;
    }

    /**
     * Whether the figure of this count is played as its effect for this gift.
     */
    public synchronized boolean showEffect(int num, String giftId) {
        PoseBean pose = getPose(num);
        if (pose == null || pose.getEffect() == null || pose.getEffect().getUrl() == null
                || pose.getEffect().getUrl().length() == 0) {
            return false;
        }
        // E.g. gifts ["12","34"] matches gift id "34" but not "56"; a null or empty list matches
        // any gift.
        List<String> gifts = pose.getEffect().gifts;
        return gifts == null || gifts.isEmpty() || gifts.contains(giftId);
    }

    private void load() {
        // A missing file counts as time 0, so deleting the file empties the list on the next
        // query.
        long modified = configFile.exists() ? configFile.lastModified() : 0;
        if (modified == loadedModified) {
            return;
        }
        loadedModified = modified;
        version = 0;
        poseList = new SparseArray<>();
        if (modified == 0) {
            return;
        }
        ConfigFile config = null;
        try {
            // Parse and read failures are caught alike and leave the list empty.
            config = JsonParseUtils.json2Obj(readFile(configFile), ConfigFile.class);
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
        }
        if (config == null) {
            return;
        }
        version = config.version;
        if (config.list != null) {
            for (PoseBean pose : config.list) {
                if (pose != null) {
                    // A later pose with the same num replaces an earlier one; null entries are
                    // skipped.
                    poseList.put(pose.getNum(), pose);
                }
            }
        }
    }

    private static String readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                // read may return fewer bytes than asked, so it loops; a -1 before the buffer is
                // full stops it, and only the bytes read are decoded.
                int count = in.read(data, read, data.length - read);
                if (count < 0) {
                    break;
                }
                read += count;
            }
            return new String(data, 0, read, "UTF-8");
        } finally {
            // Closed in finally so a failed read does not leave the stream open.
            in.close();
        }
    }
}
