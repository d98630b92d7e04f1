/*
 * Wraps an ijkplayer instance in one of two modes, chosen by the constructor: with an
 * IjkVideoView, playback and recording calls are passed to the view, and without one the class
 * creates, prepares and releases an IjkMediaPlayer itself. Player events from either mode are
 * passed on to the registered IjKPlayerStatusListener list. setVideoPath starts playback. In view
 * mode with path type 1, an error or a completion schedules a reload of the same path one second
 * later on the handler. stop either ends playback or moves the view into background play, and a
 * full stop also clears any pending reload.
 */
package tv.danmaku.ijk.media.example.widget.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.example.application.Settings;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Ijkplayer封装
 */
public class IjkPlayerHandler {
    /**
     * Render mode values for Config.mRendMode; the default 0 there equals SURFACE_RENDER.
     */
    public static final int SURFACE_RENDER = 0;
    public static final int TEXTURE_RENDER = 1;
    public static final int NO_RENDER = 2;
    static final String TAG = IjkPlayerHandler.class.getSimpleName();
    /**
     * Used only in the mode without a video view; openVideo sets it and releasePlayer clears it.
     */
    IMediaPlayer mediaPlayer = null;
    /**
     * Listeners are called in the order they were added.
     */
    List<IjKPlayerStatusListener> statusListeners = new ArrayList<>();
    private IjkVideoView videoView;
    /**
     * 待播放的视频地址
     */
    String videoPath;
    /**
     * Read by the view listeners and the retry runnable; 1 turns on the one-second reload after an
     * error or completion, and -1 stays until setVideoPath is called.
     */
    int pathType = -1;
    private Context context;
    private Settings settings;
    private Uri uri;
    /**
     * Built with the no-argument constructor, so retries are posted to the looper of the thread
     * that created this object, which must have one.
     */
    private Handler handler = new Handler();

    /**
     * Handler初始化
     *
     * @param context Context
     */
    public IjkPlayerHandler(Context context) {
        // Only the application context is kept, so the handler holds no reference to an activity.
        this.context = context.getApplicationContext();
        initLibrary();
    }

    /**
     * A null config is replaced by defaults before the view is initialized; the native libraries
     * are loaded only after that.
     */
    public IjkPlayerHandler(@NonNull IjkVideoView videoView, Context context, Config config) {
        this.context = context.getApplicationContext();
        this.videoView = videoView;
        if (config == null) {
            config = new Config();
        }
        // The video view is initialized with the application context, not the one passed in.
        this.videoView.initVideoView(this.context, config);
        initLibrary();
    }

    public IjkPlayerHandler(IjkVideoView videoView, Context context) {
        this(videoView,context,new Config());
    }

    public void addStatusListener(IjKPlayerStatusListener listener) {
        // Duplicates are detected with equals, so adding the same listener twice leaves one entry.
        if (!statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    public void removeStatusListener(IjKPlayerStatusListener listener) {
        if (!statusListeners.isEmpty()) {
            statusListeners.remove(listener);
        }
    }

    /**
     * Does nothing in the mode without a video view.
     */
    public void setRenderCallBack(RenderCallback callback) {
        if (videoView != null) {
            videoView.setRenderCallback(callback);
        }
    }

    private void initLibrary() {
        // Every constructor ends here; the profiling begun on the next line is ended in stop.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        // Settings are read later by openVideo to choose the data source.
        settings = new Settings(this.context);
    }


    /**
     * 播放的状态监听
     */
    public static interface IjKPlayerStatusListener {
        /**
         * Called only by the video view's size listener, so the mode without a view never reports
         * sizes.
         */
        void onVideoSizeChange(int width, int height);

        void onPlaying();

        void onPlayComplete();

        /**
         * Called only in view mode, for error -10000 with an extra from -7020 to -7025, in place
         * of onError.
         */
        void onRecError(int extra);

        void onError(IMediaPlayer mp, int what, int extra);

    }

    /**
     * 视频播放状态监听
     */
    private  IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            Log.d(TAG, "OnInfoListener===" + what + "====");
            // Only info code 10002 is passed on, as onPlaying; every other code is only logged,
            // and returning true marks the event handled.
            if (10002 == what) {//视频播放
                for (IjKPlayerStatusListener listener : statusListeners) {
                    listener.onPlaying();
                }
            }
            return true;
        }
    };

    /**
     * 视频播放错误监听
     */
    private  IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            for (IjKPlayerStatusListener listener : statusListeners) {
                // Passes the mediaPlayer field, not the mp argument; openVideo also calls this
                // listener directly when opening fails.
                listener.onError(mediaPlayer, what, extra);
            }
            return true;
        }
    };

    /**
     * 视频播放完成监听
     */
    private  IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            Log.e(TAG, "IMediaPlayer ---- onCompletion");
            for (IjKPlayerStatusListener listener : statusListeners) {
                listener.onPlayComplete();
            }
        }
    };

    /**
     * 视频准备完成监听
     */
    private  IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            // Preparation is only logged; playback is started right after prepareAsync by
            // startPlayback, not from here.
            Log.d(TAG, "OnPreparedListener");
        }
    };

    /**
     * 初始化播放器
     *
     * @param path String
     */
    private void openVideo(String path) {
        Map<String, String> headers = null;
        // uri is set before createPlayer runs, because createPlayer returns null when uri is null.
        this.uri = Uri.parse(path);
        // Any earlier player is reset and released, and its audio focus abandoned, before a new
        // one is made.
        releasePlayer();

        AudioManager am = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested with no change listener, so a loss of focus is not reported back
        // here.
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        try {
            mediaPlayer = createPlayer();
            mediaPlayer.setDataSourceType(0);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setOnPreparedListener(preparedListener);

            String scheme = uri.getScheme();
            // The file data source is used only on API 23 and up, when the setting allows it, and
            // when the URI has no scheme or the "file" scheme. It is built from the URI path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && settings.getUsingMediaDataSource()
                    && (TextUtils.isEmpty(scheme) || scheme.equalsIgnoreCase("file"))) {
                FileMediaDataSource dataSource = new FileMediaDataSource(new File(uri.getPath()));
                mediaPlayer.setDataSource(dataSource);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    // headers is always null here, so no extra request headers are sent.
                    mediaPlayer.setDataSource(this.context, uri, headers);
                } else {
                    // Before API 14 the URI is passed as its string form.
                    mediaPlayer.setDataSource(uri.toString());
                }
            }

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Preparation is asynchronous; failures that happen later arrive through
            // errorListener.
            mediaPlayer.prepareAsync();
        } catch (IOException ex) {
            Log.w(TAG, "Unable to open content: " + uri, ex);
            // Open failures reach the listeners as MEDIA_ERROR_UNKNOWN with extra 0; mediaPlayer
            // keeps whatever was assigned before the failure, and startPlayback still runs after
            // this returns.
            errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        } catch (IllegalArgumentException ex) {
            Log.w(TAG, "Unable to open content: " + uri, ex);
            errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        }
    }

    private IMediaPlayer createPlayer() {
        IjkMediaPlayer ijkMediaPlayer = null;
        if (uri != null) {
            ijkMediaPlayer = new IjkMediaPlayer();
            // The native log level is set to debug each time a player is created.
            IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG);
        }

        return ijkMediaPlayer;
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            // reset runs before release, and the field is then nulled, so a second call does
            // nothing.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            AudioManager am = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        }
    }

    /**
     * 设置视频路径
     *
     * @param path     String
     * @param pathType int pathType =1时错误重连
     */
    public void setVideoPath(String path, int pathType) {
        // With a view, the path and type are stored for retries and the view listeners are
        // installed again on every call, replacing the previous ones; without a view, openVideo
        // builds a player directly.
        if (this.videoView != null) {
            this.videoPath = path;
            this.pathType = pathType;
            this.videoView.setVideoPath(path, pathType);
            if (this.videoView != null) {
                videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(IMediaPlayer iMediaPlayer, int errType, int extra) {
                        Log.e(TAG, "error : " + errType + "  extra : " + extra);
                        // Only errType -10000 is handled; for any other code the listener returns
                        // true and no one is notified. Example: -10000 with extra -7022 calls
                        // onRecError(-7022) and returns without a retry, while -10000 with extra
                        // -5 and pathType 1 schedules a reload and then calls onError.
                        if (errType == -10000) {
                            if(extra == -7020
                                    ||extra == -7021
                                    ||extra == -7022
                                    ||extra == -7023
                                    ||extra == -7024
                                    ||extra == -7025) {
                                Log.e(TAG, "录制出错...");
                                for (IjKPlayerStatusListener statusListener : statusListeners) {
                                    statusListener.onRecError(extra);
                                }
                                return true;
                            }

                            // The reload is scheduled before the listeners are told, and they are
                            // told even while the reload is pending.
                            if (!TextUtils.isEmpty(videoPath) && IjkPlayerHandler.this.pathType == 1) {
                                scheduleRetry();
                            }

                            for (IjKPlayerStatusListener statusListener : statusListeners) {
                                statusListener.onError(iMediaPlayer, errType, extra);
                            }
                            return true;
                        }
                        return true;
                    }
                });
                videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(IMediaPlayer iMediaPlayer) {
                        Log.e(TAG, "mVideoView---onCompletion : ");
                        // With pathType 1, the end of playback schedules a reload and listeners
                        // get no onPlayComplete; with any other type they are told of completion.
                        if (!TextUtils.isEmpty(videoPath) && IjkPlayerHandler.this.pathType == 1) {
                            scheduleRetry();
                            return;
                        }

                        for (IjKPlayerStatusListener statusListener : statusListeners) {
                            statusListener.onPlayComplete();
                        }
                    }
                });
                videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                        Log.e(TAG, "mVideoView---onInfo : " + what);
                        if (IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
                            for (IjKPlayerStatusListener statusListener : statusListeners) {
                                statusListener.onPlaying();
                            }
                        }

                        return true;
                    }
                });

                videoView.setVideoSizeChangedListener(new IjkVideoView.VideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(int width, int height) {
                        for (IjKPlayerStatusListener statusListener : statusListeners) {
                            statusListener.onVideoSizeChange(width, height);
                        }
                    }
                });

            }
        } else {
            openVideo(path);
        }

        // Runs in both modes after the source is set.
        startPlayback();
    }

    final void scheduleRetry() {
        // Each call posts one more delayed reload, so several errors within a second queue several
        // reloads.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the fields when it runs, not when it was posted. stop(true) removes a
                // retry still pending.
                if (!TextUtils.isEmpty(videoPath)) {
                    // Calls setVideoPath again, which reinstalls the listeners and restarts the
                    // view with the same type, so with type 1 the cycle continues until stop
                    // clears videoPath.
                    setVideoPath(videoPath, pathType);
                }
            }
        }, 1000);
    }

    public void setVideoPath(String path) {
        // This overload always passes type 1, which turns on the reload behaviour.
        setVideoPath(path, 1);
    }

    /**
     * 是否在播放中
     *
     * @return boolean
     */
    public boolean isPlaying() {
        // In view mode only the view's state counts and mediaPlayer is ignored.
        if (videoView != null) {
            return videoView.isPlaying();
        }

        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * 播放
     */
    private void startPlayback() {
        try {
            if (this.videoView != null) {
                this.videoView.start();
            } else {
                // In the mode without a view this runs right after prepareAsync; any exception it
                // throws is caught and printed below.
                mediaPlayer.start();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 停止播放
     *
     * @param asyncRelease 为false且允许后台播放时进入后台，否则停止并释放播放器
     */
    public void stop(boolean asyncRelease) {
        try {
            if (videoView != null) {
                // Only asyncRelease false with background play enabled keeps the view alive in the
                // background; videoPath and any pending reloads are kept in that case.
                if (!asyncRelease && videoView.isBackgroundPlayEnabled()) {//暂停
                    videoView.enterBackground();
                } else {
                    videoView.stopPlayback();
                    videoView.release(true);
                    videoView.stopBackgroundPlay();
                    // A cleared path makes any reload that still runs skip, and
                    // removeCallbacksAndMessages(null) drops the reloads still queued.
                    videoPath = null;
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                }
            } else {
                // Without a view only the owned player is released; videoPath and queued handler
                // messages are left as they are.
                this.releasePlayer();
            }

            // Native profiling ends on every call, including the background branch.
            IjkMediaPlayer.native_profileEnd();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void stop() {
        // Always a full stop and release, never background play.
        stop(true);
    }

    /**
     * 关闭录音
     *
     * @return 录音接口的返回值，没有视频视图时返回-1
     */
    public int mu_record_close() {
        if (videoView != null) {
            // The -1 returned without a view comes from this class, not from the recording
            // interface.
            int result = videoView.mu_record_close();
            Log.e(TAG, "mu_record_close : " + result);
            return result;
        }

        return -1;
    }

    /**
     * 打开录音
     *
     * @param path 录音路径
     * @return 录音接口的返回值，没有视频视图时返回-1
     */
    public int mu_record_open(String path) {
        if (videoView != null) {
            int result = videoView.mu_record_open(path);
            Log.e(TAG, "mu_record_open --- path " + path + "  result : " + result);
            return result;
        }

        return -1;
    }

    /**
     * 开始录音
     *
     * @return 录音接口的返回值，没有视频视图时返回-1
     */
    public int mu_record_start() {
        if (videoView != null) {
            int result = videoView.mu_record_start();
            Log.e(TAG, "mu_record_start : " + result);
            return result;
        }

        return -1;
    }

    /**
     * 暂停录制
     *
     * @return 录音接口的返回值，没有视频视图时返回-1
     */
    public int mu_record_pause() {
        if (videoView != null) {
            int result = videoView.mu_record_pause();
            Log.e(TAG, "mu_record_pause : " + result);
            return result;
        }

        return -1;
    }

    /**
     * @return 返回当前录制时间  单位S
     */
    public long mu_record_gettim() {
        if (videoView != null) {
            // Without a view the recording time reads as 0.
            long tm = videoView.mu_record_gettim();
            Log.e(TAG, "mu_record_gettim---" + tm + "  tm : " + tm + "s");
            return tm;
        }

        return 0;
    }

    /**
     * Options read by the video view when it is initialized; this class reads none of them itself.
     */
    public static class Config {
        /**
         * 播放使用的渲染模式 SURFACE_RENDER , TEXTURE_RENDER, NO_RENDER
         */
        public int mRendMode = 0;
        /**
         * 退出应用是否后台播放
         */
        public boolean mEnableBackgroundPlay = false;
        /**
         * 静音
         */
        public boolean mMute = false;
        /**
         * 异步释放播放器
         */
        public boolean asyncRelease = false;
    }

    /**
     * Handed to the video view by setRenderCallBack; it has no effect in the mode without a view.
     */
    public static interface RenderCallback {
        void onSurfaceChange();

        void onSurfaceCreated(@NonNull IRenderView.ISurfaceHolder holder, int width, int height);

        void onSurfaceDestroyed(@NonNull IRenderView.ISurfaceHolder holder);
    }

}
