/*
 * Keeps Lottie gift effect resources in an effect folder under the app's files directory,
 * downloading each effect PoseConfig lists whose zip or unpacked folder is missing or whose zip
 * fails its MD5. Every effect is keyed by the MD5 of its URL: the zip is saved under that name
 * plus .zip and unpacked into a folder of that name. startDownload runs download on an IO thread
 * through SourceFunction and UnzipOnSubscribe, which unzips only after a verified download, and
 * DownloadObserver receives the outcome on the main thread. updateGiftEffectData later points a
 * Gift at the data.json and images found inside the unpacked folder.
 */
package cn.v6.garnetro.presenter;

import android.text.TextUtils;
import android.util.Log;

import cn.v6.garnetro.surfaceanim.specialframe.poseframe.PoseConfig;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.Gift;
import cn.v6.garnetro.v6library.download.DownConfigInfo;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.MD5Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * 特效礼物配置类
 */
public class EffectConfig {

    private static String TAG = "EffectConfig";

    /**
     * Static and set by the eagerly created instance, so it is filled when the class loads;
     * ContextHolder must already hold a context at that moment.
     */
    private static String effectDir;
    private static EffectConfig instance = new EffectConfig();

    private EffectConfig() {
        if (TextUtils.isEmpty(effectDir)) {
            effectDir = ContextHolder.getContext().getFilesDir().toString() + File.separator + "effect";
        }
    }

    public static EffectConfig getInstance() {
        return instance;
    }

    /**
     * 根据effectlist 的下载链接+md5判断下载
     */
    public void downLoadEffects() {
        for (PoseConfig.Effect effect : PoseConfig.getInstance(ContextHolder.getContext()).getEffectList()) {
            if (!isDownloaded(effect)) {
                downloadEffect(effect);
            }
        }
    }
    /**
     * 判断是否已下载
     */
    private boolean isDownloaded(PoseConfig.Effect effect) {
        File file = new File(getZipPath(effect));
        // A zip counts only when its MD5 matches md5file and the unpacked folder also exists; a
        // valid zip with no folder returns false and is downloaded again.
        if (file.exists() && effect.getMd5file().equals(MD5Utils.getFileMD5(file))) {
            // md5file 达标
            File dir = new File(getEffectDirPath(effect));
            if (dir.exists()) {
                Log.d(TAG, "已下载： " + findEffectDataDir(effect));
                return true;
            }
        }
        return false;
    }
    /**
     * 对特效资源zip文件进行downres对应的下载到effectDir，md5下载
     */
    private void downloadEffect(PoseConfig.Effect effect) {
        DownConfigInfo info = new DownConfigInfo();
        info.downUrl = effect.getUrl();
        info.md5 = effect.getMd5file();
        // targetName is the full zip path and name is the unpack folder; UnzipOnSubscribe unzips
        // targetName into name.
        info.targetName = getZipPath(effect);
        info.targetPath = effectDir;
        info.name = getEffectDirPath(effect);

        startDownload(info);
    }

    private String getZipPath(PoseConfig.Effect effect) {
        return getEffectDirPath(effect) + ".zip";
    }

    private String getEffectDirPath(PoseConfig.Effect effect) {
        // Hashing the URL gives one fixed-length name per URL, so a changed URL maps to a new
        // folder and the old one stays on disk.
        return effectDir +  File.separator + MD5Utils.getMD5Str(effect.getUrl());
    }

    /**
     * 为GiftBean对应的特效礼物配置effect地址
     */
    public boolean updateGiftEffectData(PoseConfig.Effect effect, Gift gift) {
        // Returns false without touching the gift when no data.json folder is found, for example
        // before download and unzip have finished.
        String effectDataDir = findEffectDataDir(effect);
        if (effectDataDir != null) {
            // 配置路径
            String lottieJsonPath = effectDataDir + File.separator + "data.json";
            String lottieImagesPath = effectDataDir + File.separator + "images";
            gift.setLottieJsonPath(lottieJsonPath);
            gift.setLottieImagesPath(lottieImagesPath);
            return true;
        }
        return false;
    }
    /**
     * 根据effect寻找data.json文件所在的目录
     * @return data.json文件所在的目录
     */
    private String findEffectDataDir(PoseConfig.Effect effect) {
        String dataDir = null;
        File dir = new File(getEffectDirPath(effect));
        // Searches two levels: each first-level subfolder of the unpack folder is scanned for a
        // file named data.json directly inside it, and plain files at the first level are ignored.
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (File file : files) {
                // 第一层目录
                if (file.isDirectory()) {
                    File[] curFiles = file.listFiles();
                    // A folder with fewer than two entries cannot hold both data.json and the
                    // images folder, so it is skipped.
                    if (curFiles.length < 2) {
                        continue;
                    }
                    for (File curFile : curFiles) {
                        // 第二层目录
                        if ("data.json".equals(curFile.getName())) {
                            // 找到特效资源要解析的路径
                            dataDir = curFile.getParentFile().getAbsolutePath();
                            // The break ends only the inner loop, so if several first-level
                            // folders hold data.json the last one listed wins.
                            break;
                        }
                    }
                }
            }
        }

        return dataDir;
    }

    /**
     * 开始数据下载及解压
     */
    private void startDownload(DownConfigInfo info) {

        // just emits the info once; subscribeOn puts the flatMap work, including the blocking
        // download and unzip, on an IO thread, and observeOn hands the result to DownloadObserver
        // on the main thread.
        Observable.just(info)
                .subscribeOn(Schedulers.io())
                .flatMap(new SourceFunction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadObserver());
    }

    /**
     * 下载
     */
    File download(DownConfigInfo configInfo) {
        File f = new File(configInfo.targetPath);
        if (!f.exists()) {
            // mkdir creates only the last level, which is enough because getFilesDir already made
            // the parent.
            f.mkdir();
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            URL url = new URL(configInfo.downUrl);
            URLConnection conn = url.openConnection();
            inputStream = conn.getInputStream();

            if (inputStream == null) {
                LogUtils.e(TAG, Thread.currentThread().getName() + "   " + configInfo.name + "更新：网络请求InputStream_____null");
                return null;
            }

            // A 1 MiB buffer; each read copies up to that many bytes into the zip.
            byte[] getData = new byte[1024 * 1024];
            int len = 0;
            File targetFile = new File(configInfo.targetName);
            if (targetFile.exists()) {
                // Removes any earlier zip, including one that failed its MD5 check, before writing
                // the new one.
                targetFile.delete();
            }
            outputStream = new FileOutputStream(configInfo.targetName);
            while ((len = inputStream.read(getData)) != -1) {
                outputStream.write(getData, 0, len);
            }
            outputStream.close();
            inputStream.close();

            File saveFile = new File(configInfo.targetName);
            String downloadSuccessMD5 = MD5Utils.getFileMD5(saveFile);
            LogUtils.d(TAG, Thread.currentThread().getName() + "   " + configInfo.name + "更新：服务端md5___" + configInfo.md5 + " 更新：本地md5___" + downloadSuccessMD5);
            // An empty or mismatched hash deletes the saved zip and returns null, so the unzip
            // step is skipped.
            if (!TextUtils.isEmpty(downloadSuccessMD5) && downloadSuccessMD5.equals(configInfo.md5)) {
                return saveFile;
            } else {
                if (saveFile.exists()) {
                    saveFile.delete();
                }
                return null;
            }

        } catch (MalformedURLException e) {
            LogUtils.e(TAG, Thread.currentThread().getName() + "   " + configInfo.name + "：" + e.toString());
            return null;
        } catch (Exception e) {
            e.printStackTrace();

            // Any failure during transfer removes the partial zip so no half-written file is left
            // behind.
            File basicfile = new File(configInfo.targetName);
            if (basicfile.exists()) {
                LogUtils.e(TAG, Thread.currentThread().getName() + "   " + configInfo.name + "更新：" + basicfile.toString() + "发生异常___" + basicfile.length() + "字节___" + configInfo.name + "版本删除~~~");
                basicfile.delete();
            }
            return null;
        } finally {
            // On success the streams were already closed above; this block covers the early-return
            // and exception paths, and closing twice does no harm.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
