package cn.v6.smallvideo.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.v6.smallvideo.R;

/**
 * Player of the small video screen. The Aliyun player SDK it was built on is not available here,
 * so it plays with the platform MediaPlayer (SmallVideoPlayer) and keeps the Aliyun options as
 * plain state. A cover image stays over the video until it plays; the front image's tag is the
 * placeholder under the video, shown while there is no cover.
 */
public class AliyunPlayer extends SmallVideoPlayer {

    private static final int STATE_PLAYING = 3;
    private final ImageView frontImageView;
    private int delayed;
    private boolean diskCache;
    private boolean cycle;
    private int displaySize;
    private Runnable pendingStart;

    public AliyunPlayer(@NonNull Context context) {
        this(context, null);
    }

    public AliyunPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ImageView backImageView = new ImageView(context);
        backImageView.setBackgroundResource(R.drawable.bg_room_change);
        addView(backImageView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frontImageView = new ImageView(context);
        frontImageView.setTag(backImageView);
        frontImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(frontImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Milliseconds to wait before a started video opens.
     */
    public void setDelayed(int delayed) {
        this.delayed = delayed;
    }

    public void setDiskCache(boolean diskCache) {
        this.diskCache = diskCache;
    }

    /**
     * Whether a single video starts again when it ends.
     */
    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setDisplaySize(int sizeMode) {
        displaySize = sizeMode;
        requestLayout();
    }

    public ImageView getFrontImageView() {
        return frontImageView;
    }

    @Override
    public void start() {
        frontImageView.setVisibility(VISIBLE);
        removeCallbacks(pendingStart);
        if (delayed > 0) {
            postDelayed(pendingStart = new Runnable() {
                @Override
                public void run() {
                    AliyunPlayer.super.start();
                }
            }, delayed);
        } else {
            super.start();
        }
    }

    @Override
    public void releasePlayer() {
        removeCallbacks(pendingStart);
        super.releasePlayer();
        frontImageView.setVisibility(VISIBLE);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        boolean handled = super.onInfo(mp, what, extra);
        // The cover goes once the first frame is drawn.
        if (mCurrentState == STATE_PLAYING) {
            frontImageView.setVisibility(GONE);
        }
        return handled;
    }
}
