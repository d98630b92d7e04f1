/*
 * Implements IPlayer as a fragment around an IjkVideoView driven by an IjkPlayerHandler. A URL
 * given to play before the view exists is kept in videoPath and applied when onCreateView builds
 * the handler. The inner PlayerStatusListener forwards playback events to the RoomActivity and to
 * a FrameStatisticsPresenter. Recording calls go straight to the handler's mu_record methods, and
 * each call that touches the handler is skipped while it is null.
 */
package cn.v6.garnetro.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.v6.garnetro.avsolution.common.IPlayer;
import cn.v6.garnetro.presenter.FrameStatisticsPresenter;
import cn.v6.garnetro.ui.phone.RoomActivity;

import tv.danmaku.ijk.media.example.widget.media.IjkPlayerHandler;
import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkPlayerFragment extends FragmentBase implements IPlayer {
    private static final String TAG = "IjkPlayerFragment";
    /**
     * Set once an error has been reported as buffer empty and cleared on onPlaying, so a run of
     * errors reports only once until playback resumes.
     */
    boolean bufferEmpty = false;
    FrameStatisticsPresenter frameStatisticsPresenter = new FrameStatisticsPresenter();
    private IjkPlayerHandler playerHandler;
    private boolean recording = false;
    /**
     * Created with the fragment and attached to each handler built in onCreateView.
     */
    private IjkPlayerHandler.IjKPlayerStatusListener statusListener = new PlayerStatusListener(this);
    private String videoPath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IjkVideoView ijkVideoView = new IjkVideoView(getActivity());
        IjkPlayerHandler.Config config = new IjkPlayerHandler.Config();
        config.mRendMode = 0;
        config.mEnableBackgroundPlay = true;
        config.asyncRelease = false;
        this.playerHandler = new IjkPlayerHandler(ijkVideoView, getActivity(), config);
        if (!TextUtils.isEmpty(this.videoPath)) {
            this.playerHandler.setVideoPath(this.videoPath, 1);
        }
        this.playerHandler.addStatusListener(this.statusListener);
        return ijkVideoView;
    }

    @Override
    public void play(String url) {
        if (this.playerHandler != null) {
            // The current stream is stopped before the new path is set; the URL is stored even
            // when no handler exists yet.
            this.playerHandler.stop();
            this.playerHandler.setVideoPath(url, 1);
        }
        this.videoPath = url;
    }

    @Override
    public void setPlayerParameter(String key, String value) {
        if (this.frameStatisticsPresenter != null) {
            this.frameStatisticsPresenter.setParameter(key, value);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.playerHandler != null) {
            // A finishing activity gets stop(true) and the handler is dropped, so later calls
            // become no-ops; otherwise stop(false) runs and the handler is kept.
            if (getActivity().isFinishing()) {
                this.playerHandler.stop(true);
                this.playerHandler = null;
                return;
            }
            this.playerHandler.stop(false);
        }
    }

    @Override
    public void release() {
        if (this.playerHandler != null) {
            this.playerHandler.stop();
        }
    }

    @Override
    public long recCreate(String path, String key) {
        // Stays -1 when there is no handler; the file path is path + "/" + key, e.g. "/rec" and
        // "a.mp4" give "/rec/a.mp4".
        int recordResult = -1;
        if (this.playerHandler != null) {
            recordResult = this.playerHandler.mu_record_open(path + "/" + key);
        }
        // Set to true whatever recordResult is, even with no handler.
        this.recording = true;
        return (long) recordResult;
    }

    @Override
    public void recDestory(boolean ret) {
        if (this.playerHandler != null) {
            this.playerHandler.mu_record_close();
        }
        this.recording = false;
    }

    @Override
    public void recStart() {
        if (this.playerHandler != null) {
            this.playerHandler.mu_record_start();
        }
    }

    @Override
    public void recStop() {
        if (this.playerHandler != null) {
            // recStop maps to the handler's pause call; only recDestory closes the recording.
            this.playerHandler.mu_record_pause();
        }
    }

    @Override
    public boolean getRecInitStatu() {
        // Reports whether recCreate ran without a later recDestory, not whether the handler opened
        // the file.
        return this.recording;
    }

    @Override
    public long getReTime() {
        if (this.playerHandler != null) {
            return this.playerHandler.mu_record_gettim();
        }
        // Zero is returned when there is no handler.
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.frameStatisticsPresenter != null) {
            this.frameStatisticsPresenter.onActivityDestrory();
        }
    }

    static class PlayerStatusListener implements IjkPlayerHandler.IjKPlayerStatusListener {
        final IjkPlayerFragment fragment;

        PlayerStatusListener(IjkPlayerFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPlaying() {
            // The activity is checked for null and finishing before the cast; the host must be a
            // RoomActivity or the cast throws ClassCastException.
            Activity activity = this.fragment.getActivity();
            if (activity != null && !activity.isFinishing()) {
                ((RoomActivity) activity).showPlayerviewPlaying();
            }
            if (this.fragment.frameStatisticsPresenter != null) {
                this.fragment.frameStatisticsPresenter.onBufferLoad();
            }
            this.fragment.bufferEmpty = false;
        }

        @Override
        public void onError(IMediaPlayer mp, int what, int errordefine) {
            if (this.fragment.frameStatisticsPresenter != null && !this.fragment.bufferEmpty) {
                this.fragment.frameStatisticsPresenter.onBufferEmpty();
                this.fragment.bufferEmpty = true;
            }
        }

        @Override
        public void onVideoSizeChange(int width, int height) {
            if (this.fragment.frameStatisticsPresenter != null) {
                this.fragment.frameStatisticsPresenter.onVideoSizeChange(width, height);
            }
        }

        @Override
        public void onPlayComplete() {
        }

        @Override
        public void onRecError(int stat) {
            // Recording errors reach RoomActivity.recError without the stat code.
            Activity activity = this.fragment.getActivity();
            if (activity != null && !activity.isFinishing()) {
                ((RoomActivity) activity).recError();
            }
        }
    }
}
