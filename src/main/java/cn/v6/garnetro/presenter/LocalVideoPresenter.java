/*
 * Gathers local mp4 videos from two sources and shows them as one list in a registered view.
 * scanMp4 reads fixed folders under each SD card root on an IO thread, taking each file's duration
 * from MediaMetadataRetriever. In parallel it hands the files of a second set of folders to the
 * system media scanner and then queries MediaStore. Each source's result is stored in its own list
 * on the main thread, and refreshVideoList rebuilds mergedVideoList from both and pushes it to the
 * view. The isScanning and isMediaScanning flags make a repeated call skip the scan step of a
 * source that is still being scanned.
 */
package cn.v6.garnetro.presenter;

import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import cn.v6.garnetro.bean.VideoInfo;
import cn.v6.garnetro.utils.SDCardUtils;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.view.interfaces.ILocalVideoView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocalVideoPresenter {
    /**
     * Null until the first direct scan delivers a result; refreshVideoList uses null, not
     * emptiness, to tell that this source has not reported yet. mediaStoreVideos plays the same
     * role for the MediaStore query.
     */
    List<VideoInfo> scannedVideos;
    List<VideoInfo> mediaStoreVideos;
    ILocalVideoView view;
    /**
     * Written on background threads and read in refreshVideoList. isScanning covers scanVideoDirs;
     * isMediaScanning runs from the start of a media scan until MediaStore has been queried.
     */
    private volatile boolean isScanning = false;
    private volatile boolean isMediaScanning = false;
    /**
     * The only list passed to view.update; it is cleared and refilled in place, so the view keeps
     * one instance across updates.
     */
    private List<VideoInfo> mergedVideoList = new ArrayList<>();
    /**
     * Built when the class is initialised, so the constructor reads ContextHolder.getContext() and
     * the SD card roots at that moment; the paths are not rebuilt later.
     */
    private static LocalVideoPresenter instance = new LocalVideoPresenter();
    /**
     * Folders read directly by scanVideoDirs; the liveVideoDirs below are indexed by the media
     * scanner instead. Each folder is appended to every SD card root by string concatenation, so
     * root R and folder F give R+F.
     */
    private String[] otherAppVideoDirs = {"/Android/data/com.smile.gifmaker/cache/.files/", "/Android/data/com.smile.gifmaker/cache/.video_cache/"};
    private String[] liveVideoDirs = {"/Ingkee/shortVideo/", "/huajiaoliving/video/", "/huajiaoliving/video/cache", "/yymobile/video/"};
    List<String> otherAppVideoPaths;
    List<String> liveVideoPaths;
    private LocalVideoPresenter(){
        otherAppVideoPaths = buildDirPaths(otherAppVideoDirs);
        liveVideoPaths = buildDirPaths(liveVideoDirs);
    }

    public static LocalVideoPresenter getInstance() {
        return instance;
    }

    /**
     * An index at or past the merged list's size returns null; a negative index is passed on to
     * List.get.
     */
    public VideoInfo getPosition(int index){

        if(mergedVideoList != null && index < mergedVideoList.size()){
            return mergedVideoList.get(index);
        }else{
            return null;
        }
    }



    /**
     * Pushes whatever has been collected so far through refreshVideoList; it does not start a
     * scan, scanMp4 does.
     */
    public void registerLocalVideoView(ILocalVideoView view){
        this.view = view;
        this.view.showLoading();
        refreshVideoList();
    }
    public void unRegisterLocalVideoView(){
        this.view = null;
    }

    /**
     * Starts two independent background jobs that can finish in either order; each ends in
     * refreshVideoList, which merges whatever both source lists hold at that moment.
     */
    public void scanMp4(){
        if (this.view != null) {
            view.showLoading();
        }
        Observable.create(new ObservableOnSubscribe<List<VideoInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<VideoInfo>> e) throws Exception {
                // Null means a direct scan is already running, and then nothing is emitted. The
                // emitter never signals completion, so loading is hidden from onNext, or from
                // onError if the scan throws.
                List<VideoInfo> videos = scanVideoDirs(otherAppVideoPaths);
                if (videos != null) {
                    e.onNext(videos);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<VideoInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d("LocalVideoPresenter", "subscribe");
                    }

                    @Override
                    public void onNext(List<VideoInfo> videos) {
                        if (videos != null) {
                            Log.d("LocalVideoPresenter", "onNext : videos.size " + videos.size());
                            if (scannedVideos == null) {
                                scannedVideos = new ArrayList<>();
                            } else {
                                scannedVideos.clear();
                            }
                            scannedVideos.addAll(videos);
                        }
                        refreshVideoList();
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("LocalVideoPresenter", "error");
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.d("LocalVideoPresenter", "complete");
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                });
        RxSchedulersUtil.doOnIOThread(new RxSchedulersUtil.IOTask<Object>() {
            @Override
            public void doOnIOThread() {
                scanMediaFiles(liveVideoPaths);
            }
        });
    }


    /**
     * Pairs every root with every folder, grouped by root: two roots and four folders give eight
     * paths. With no roots reported the list is empty and nothing gets scanned.
     */
    private List<String> buildDirPaths(String[] videoDirs){

        List<String> dirPaths = new ArrayList<>();
        List<String> sdCardPathList = SDCardUtils.getSDCardInfo(ContextHolder.getContext());
        for(String sdcard :sdCardPathList){
            for (String  videoDir : videoDirs) {
                dirPaths.add(sdcard + videoDir);
            }
        }

        return dirPaths;
    }

    /**
     * Returns null without scanning while isScanning is set; otherwise it scans for .mp4 files and
     * clears the flag before returning them.
     */
    private List<VideoInfo> scanVideoDirs(List<String> videoDirPaths) throws IOException {
        if(!isScanning){
            isScanning = true;

            List<VideoInfo> videos = extractVideoInfos(videoDirPaths, ".mp4");
            isScanning = false;
            return videos;
        }

        return null;
    }

    /**
     * Asks the system media scanner to index the mp4 files found, so that queryMediaStoreVideos
     * can see them. With no files, or a media scan already running, it skips the scanner and goes
     * straight to onMediaScanFinished.
     */
    final void scanMediaFiles(final List<String> videoDirPaths){
        List<String> scannedPaths = listFilesWithSuffix(videoDirPaths, ".mp4");

        if(isMediaScanning || (scannedPaths == null || scannedPaths.size() == 0)){
            LogUtils.e("LocalVideoPresenter", "sd卡本地扫描为空");
            onMediaScanFinished();
            return;
        }
        isMediaScanning = true;
        // The listener is called once per path. Its own scanCount starts at zero for each scan,
        // and the last call, e.g. the third for three files, triggers onMediaScanFinished.
        MediaScannerConnection.scanFile(ContextHolder.getContext(), scannedPaths.toArray(new String[scannedPaths.size()]), null, new MediaScannerConnection.OnScanCompletedListener() {
            private int scanCount;
            @Override
            public void onScanCompleted(String path, Uri uri) {
                scanCount++;
                Log.d("LocalVideoPresenter", "onScanCompleted:::" + path + " ||| uri: " + uri + " thread:" +Thread.currentThread().getName() );
                if (scanCount == scannedPaths.size() ) {
                    onMediaScanFinished();
                }
            }
        });
    }

    /**
     * Queries MediaStore on the calling thread, which is the IO thread or the scanner's callback
     * thread. It clears isMediaScanning before posting the result to the UI thread, where
     * mediaStoreVideos is replaced.
     */
    final void onMediaScanFinished() {
        List<VideoInfo> videos =  queryMediaStoreVideos();
        isMediaScanning = false;
        LogUtils.d("LocalVideoPresenter", "media size: " + videos.size());
        RxSchedulersUtil.doOnUiThread(new RxSchedulersUtil.UITask<Object>() {
            @Override
            public void doOnUIThread() {
                Log.d("LocalVideoPresenter", "onNext : videos.size " + videos.size());
                if (mediaStoreVideos == null) {
                    mediaStoreVideos = new ArrayList<>();
                } else {
                    mediaStoreVideos.clear();
                }
                mediaStoreVideos.addAll(videos);
                refreshVideoList();
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * Selects external videos of type video/mp4 longer than 5000 ms, the same limit
     * extractVideoInfos applies. Each row becomes a VideoInfo with the DATA column as its path.
     */
    private List<VideoInfo> queryMediaStoreVideos(){

        List<VideoInfo> videos = new ArrayList<>();
        String[] fields = new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.MIME_TYPE};
        Cursor cursor = ContextHolder.getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, fields, "mime_type='video/mp4' and duration > 5000", null, null);

        if(cursor != null){
            while (cursor.moveToNext()){
                String type = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                String thumbPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                LogUtils.d("LocalVideoPresenter", "mime_type: " + type + " || ThumbPath" + thumbPath);
                VideoInfo video = new VideoInfo();
                video.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                String strDuration = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                // A null or non-numeric duration makes parseLong throw; the video is still added,
                // with no duration set.
                try {
                    long duration = Long.parseLong(strDuration);
                    video.setDuration(duration);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                videos.add(video);
            }
            closeCursor(cursor);
        }
        return videos;
    }

    private static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Looks only at direct children of each existing folder and returns absolute paths of files
     * ending in suffix. Missing folders and those where listFiles gives null are skipped.
     */
    private List<String> listFilesWithSuffix(final List<String> dirPaths, final String suffix) {
        final List<String> filePaths = new ArrayList<>();

        for (final String dirPath : dirPaths) {
            LogUtils.d("LocalVideoPresenter", dirPath + " || dirPathList.size: " + dirPaths.size());
            File file = new File(dirPath);

            if (file.exists() && file.isDirectory()) {
                File[] files = file.listFiles();

                if (files != null) {
                    for (File videoCache : files) {

                        if (!videoCache.isDirectory() && videoCache.getName().endsWith(suffix)) {

                            filePaths.add(videoCache.getAbsolutePath());
                        }
                    }
                }
            }
        }
        return filePaths;
    }

    /**
     * While neither source has reported, the view is updated only if no scan is running, so it is
     * not handed an empty list mid-scan. Once either list exists, mergedVideoList is rebuilt as
     * direct-scan videos followed by MediaStore videos, with no removal of duplicate paths.
     */
    final void refreshVideoList(){

        if(this.scannedVideos == null && this.mediaStoreVideos == null){

            if (!isScanning && !isMediaScanning && view != null) {
                view.hideLoading();
                view.update(mergedVideoList);
            }
        }else{
            mergedVideoList.clear();
            if(this.scannedVideos != null && this.scannedVideos.size() > 0){
                mergedVideoList.addAll(scannedVideos);
            }
            if(this.mediaStoreVideos != null && this.mediaStoreVideos.size() > 0){
                mergedVideoList.addAll(mediaStoreVideos);
            }

            if (view != null) {
                view.hideLoading();
                view.update(mergedVideoList);
            }
        }
    }

    /**
     * One MediaMetadataRetriever serves all files and is released at the end. A file whose source
     * or metadata fails, including a missing duration that makes parseLong throw, is skipped by
     * the catch. Only durations over 5000 ms are kept: 4800 ms is dropped, while 5001 ms becomes a
     * VideoInfo.
     */
    private List<VideoInfo> extractVideoInfos(List<String> dirPathList, String suffix) throws IOException {
        List<VideoInfo> videos = new ArrayList<>();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String durationText;

        for (String dirPath : dirPathList) {
            LogUtils.d("LocalVideoPresenter", dirPath + " || dirPathList.size: " + dirPathList.size());
            File file = new File(dirPath);

            if (file.exists() && file.isDirectory()) {
                File[] files = file.listFiles();

                if (files != null) {
                    for (File videoCache : files) {
                        if (!videoCache.isDirectory() && videoCache.getName().endsWith(suffix)) {
                            try {
                                retriever.setDataSource(videoCache.getAbsolutePath());
                                durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                String mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);

                                long duration = Long.parseLong(durationText);

                                if (duration > 5000) {
                                    LogUtils.d("LocalVideoPresenter", videoCache.getAbsolutePath() + " || type : " + mimeType + " || duration: " + durationText);
                                    VideoInfo videoInfo = new VideoInfo();
                                    videoInfo.setDuration(duration);
                                    videoInfo.setPath(videoCache.getAbsolutePath());
                                    videos.add(videoInfo);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        retriever.release();
        return videos;
    }

    /**
     * Walks the folder tree depth-first and appends to the caller's list the absolute path of each
     * file whose name ends with filter. A path that is not an existing folder is logged and leaves
     * the list unchanged.
     */
    public static void findFiles(String path, String filter, List<String> result) {
        File file = new File(path);
        if (!file.exists() || !file.isDirectory()) {
            Log.e("LocalVideoPresenter", "文件查找失败：" + path + "不是一个目录！");
            return;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            File f = files[i];
            if (f.isDirectory()) {
                findFiles(f.getAbsolutePath(), filter, result);
            } else if (f.isFile() && f.getName().endsWith(filter)) {
                result.add(f.getAbsolutePath());
                LogUtils.d("LocalVideoPresenter", "MP4 :" + f.getAbsolutePath());
            }
        }
    }

}
