/*
 * Process-wide singleton that asks the media scanner to index audio files found in fixed folders
 * on each SD card, then queries the music library and publishes the result as a ScanMusicEvent.
 * scanningDir starts a plain thread that walks the folders, plus a HandlerThread that serves
 * scanLocalMusics. The two threads coordinate only through the "isScanFile" SharedPreferences
 * flag: it is set false when scanning starts, and true once every file is reported scanned, the
 * file list is empty, or scanning throws. Call scanningDir before scanLocalMusics, and onDestroy
 * to stop both threads.
 */
package cn.v6.garnetro.engine;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import cn.v6.garnetro.event.ScanMusicEvent;
import cn.v6.garnetro.interfaces.IScanMusicRunnable;
import cn.v6.garnetro.utils.MusicUtil;
import cn.v6.garnetro.utils.SDCardUtils;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScanMusicEngine implements IScanMusicRunnable, Runnable {
    /**
     * volatile makes the double-checked locking in getInstances publish a fully constructed
     * instance to other threads.
     */
    private static volatile ScanMusicEngine ourInstance;
    /**
     * Filled only in the constructor, so folders created after the first getInstances call are not
     * scanned.
     */
    private List<File> scanDirs;
    HandlerThread scanMusicThread;

    private Handler scanHandler;
    public static ScanMusicEngine getInstances() {

        if (ourInstance == null) {
            synchronized (ScanMusicEngine.class) {
                if (ourInstance == null) {
                    ourInstance = new ScanMusicEngine();
                }
            }
        }
        return ourInstance;
    }

    private static final String kuwoMusicDir = "KuwoMusic" + File.separator + "music";
    private static final String baiduMusicDir = "Baidu_music" + File.separator + "download";
    private static final String kgMusicDir = "kgmusic" + File.separator + "download";
    /**
     * Each relative path here is joined to every SD card root; only combinations that exist at
     * construction time become scan folders.
     */
    private static final String[] musicDirs = {kgMusicDir, kuwoMusicDir, baiduMusicDir};

    private ScanMusicEngine() {
        List<String> sdCardDirs = SDCardUtils.getSDCardInfo(ContextHolder.getContext());
        scanDirs = new ArrayList<File>();
        // With two SD card roots and three music paths, six File objects are checked and only the
        // existing ones are kept.
        for (String sdCardDir : sdCardDirs) {
            for (String musicDir : musicDirs) {
                File parsingDir = new File(sdCardDir, musicDir);
                if (parsingDir.exists()) {
                    scanDirs.add(parsingDir);
                }
            }
        }
    }

    public void scanningDir() {
        mScanningDirThread = new Thread(this, "ScanningDirThread");
        // Clearing the flag before starting the thread means a quick run() that sets it true
        // cannot be overwritten afterwards.
        setTag(false);
        mScanningDirThread.start();

        //新开线程用于查询数据库
        scanMusicThread = new HandlerThread("ScanningMusicThread");
        scanMusicThread.start();
        // Message 1 runs the library query, which retries until the flag is true. Message 2 clears
        // pending messages and quits the looper, so no further message 1 is processed after it.
        scanHandler = new Handler(scanMusicThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        runScanningMusic();
                        break;
                    case 2:
                        try {
                            // Removing pending messages first drops any delayed retry of message 1
                            // before the looper stops.
                            cleanHandler();
                            scanMusicThread.quit();
                            LogUtils.e("ScanMusicEngine","mScanningMusicThread.quit();");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
    }

    Thread mScanningDirThread;

    /**
     * join blocks until run() has finished walking the folders, because run() does not check for
     * interruption; any exception, including one from a field that was never set, is only logged.
     */
    public void stopScanningDirThread() {
        try {
            mScanningDirThread.interrupt();
            mScanningDirThread.join();
            mScanningDirThread = null;
            LogUtils.e("ScanMusicEngine","stopScanningDirThread");
        } catch (Exception e) {
            Log.e("ScanMusicEngine", e.toString());
        }
    }

    @Override
    public void scanLocalMusics() {
        // Only queues work; while the flag is still false, the handler keeps re-posting this
        // message every second.
        scanHandler.sendEmptyMessage(1);
    }

    public void stopScanningMusicThread() {
        if (scanHandler != null) {
            // Queued rather than run directly, so the quit happens on the scan thread after any
            // message that is already due.
            scanHandler.sendEmptyMessage(2);
        }
    }

    @Override
    public void run() {
        try {
            final List<String> filePaths = new ArrayList<String>();
            // Results of MusicUtil.getFileList from every folder are merged, and null or empty
            // lists are skipped.
            for (File scanDir : scanDirs) {
                List<String> fileList = MusicUtil.getFileList(scanDir.getAbsolutePath());
                if (fileList != null && fileList.size() > 0) {
                    filePaths.addAll(fileList);
                }
            }
            LogUtils.e("ScanMusicEngine", filePaths.toString());
            if (filePaths.size() > 0) {
                // scanFile is asynchronous and reports each path once; with 3 paths, the third
                // onScanCompleted call sets the flag true.
                MediaScannerConnection.scanFile(ContextHolder.getContext(),
                        filePaths.toArray(new String[filePaths.size()]), null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            // count lives in this listener instance, so each run() starts counting
                            // from zero.
                            private int count = 0;

                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                count++;
                                LogUtils.e("ScanMusicEngine","onScanCompleted:::" + path);
                                if (count == filePaths.size()) {
                                    setTag(true);
                                }

                            }
                        });
            } else {
                LogUtils.e("ScanMusicEngine", "fileList size is 0!!!");
                // With nothing to scan, the flag is set true at once so queued library queries
                // stop waiting.
                setTag(true);
            }
        } catch (Exception e) {
            Log.e("ScanMusicEngine", e.toString());
            // Failures also set the flag true, so runScanningMusic does not keep retrying.
            setTag(true);
        }

    }

    public void setTag(boolean isScanFile) {
        SharedPreferencesUtils.put("ScanMusicEngine", Context.MODE_PRIVATE, "isScanFile", isScanFile);
        LogUtils.e("ScanMusicEngine", "setTag:" + isScanFile);
    }

    final void runScanningMusic() {

        // The default of true means that if scanningDir never wrote the flag, the query runs
        // immediately.
        boolean isScanFile = (Boolean) SharedPreferencesUtils.get("ScanMusicEngine", Context.MODE_PRIVATE, "isScanFile", true);
        LogUtils.e("ScanMusicEngine", "runScanningMusic:" + isScanFile);
        if (isScanFile) {
            // The raw list from MusicUtil.queryMusic becomes the event's datas and is passed to
            // EventManager with a null second argument.
            List list = MusicUtil.queryMusic();
            ScanMusicEvent event = new ScanMusicEvent();
            event.datas = list;
            EventManager.getDefault().nodifyObservers(event, null);
        } else {
            // Polls once per second on the scan thread until the directory thread sets the flag
            // true.
            scanHandler.sendEmptyMessageDelayed(1, 1000);
        }

    }

    public void cleanHandler() {
        if (scanHandler != null) {
            scanHandler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * stopScanningMusicThread only posts a message, so the query thread quits later on its own
     * looper, while the directory thread is joined here.
     */
    public void onDestroy() {
        stopScanningMusicThread();
        stopScanningDirThread();

    }

}
