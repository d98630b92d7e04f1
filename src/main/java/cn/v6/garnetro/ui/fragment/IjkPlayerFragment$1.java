package cn.v6.garnetro.ui.fragment;

import android.app.Activity;

import cn.v6.garnetro.ui.phone.RoomActivity;

import tv.danmaku.ijk.media.example.widget.media.IjkPlayerHandler;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Passes player status to the room activity and to frame statistics. The cast assumes the host
 * activity is a RoomActivity.
 */
class IjkPlayerFragment$1 implements IjkPlayerHandler.IjKPlayerStatusListener {
    final IjkPlayerFragment fragment;

    IjkPlayerFragment$1(IjkPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlaying() {
        Activity activity = this.fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            ((RoomActivity) activity).showPlayerviewPlaying();
        }
        if (this.fragment.frameStatisticsPresenter != null) {
            this.fragment.frameStatisticsPresenter.onBufferLoad();
        }
        // Clearing the flag lets the next error report onBufferEmpty again.
        this.fragment.bufferEmpty = false;
    }

    @Override
    public void onError(IMediaPlayer mp, int what, int errordefine) {
        // Only the first error after playing is reported as buffer-empty. Later errors are skipped
        // until onPlaying resets the flag.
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
        Activity activity = this.fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            ((RoomActivity) activity).recError();
        }
    }
}
