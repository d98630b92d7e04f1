/*
 * Plays a WeiboVideoBean, passed as a serializable "video" extra, in full screen on a SurfaceView
 * through VideoPlayer, with title, clock, battery icon, seek bar and play/pause overlay. initUI
 * finds the views, and initData then reads the video, creates the player and sends a
 * "video_playing" event; "video_ending" is sent when the activity stops while finishing.
 * VideoPlayerCallback events drive the progress display, preparing indicators and exit on failure.
 * Lifecycle methods pair resources: the battery receiver and a screen wake lock are taken in
 * onResume and given back in onPause, screenStop is toggled in onStop/onRestart, and the player is
 * cleaned in onDestroy.
 */
package cn.v6.garnetro.ui.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.WeiboVideoBean;
import cn.v6.garnetro.listener.VideoPlayerCallback;
import cn.v6.garnetro.utils.DateUtil;
import cn.v6.garnetro.utils.VideoPlayer;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.VideoPlayingEvent;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.widgets.phone.AlwaysMarqueeTextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Package:cn.v6.garnetro.ui.phone
 * @Description:微吧视频播放页面
 */
public class WeiboVideoActivity extends BaseActivity {

    public static final String TAG = "WeiboVideoActivity";
    public static final String DATA = "video";
    private WeiboVideoBean video;

    VideoPlayer player;
    private SurfaceView surfaceView;
    private AlwaysMarqueeTextView titleText;
    private ImageView backButton;
    private ImageView batteryIcon;
    private TextView clockText;
    private BatteryReceiver batteryReceiver;
    private RelativeLayout overlayLayout;
    TextView overlayTime;
    private TextView overlayLength;
    private SeekBar seekBar;
    private ImageView playButton;
    private FrameLayout lockLayout;
    TextView seekToTime;
    private ImageView lockIcon;
    ProgressBar prepareProgress;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    RelativeLayout prepareLayout;
    RelativeLayout titleLayout;
    /**
     * True until the first playing() callback; until then touches do not toggle the controls and
     * reGetPlayUrl shows no spinner.
     */
    boolean firstPlay = true;
    private int screenHeight = 0;
    private boolean isStarted = false;
    /**
     * Main-thread handler used for the delayed auto-hide of the controls; its callbacks are
     * cleared in onDestroy.
     */
    Handler handler = new Handler();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_weibo_video);
    }

    @Override
    protected void initUI() {
        // The surface must be found before initSurfaceSize, which reads its layout params.
        surfaceView = (SurfaceView) findViewById(R.id.player_surface_first);
        initSurfaceSize();
        titleLayout = (RelativeLayout) findViewById(R.id.player_title);
        titleText = (AlwaysMarqueeTextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.iv_back);
        batteryIcon = (ImageView) findViewById(R.id.iv_battery);
        clockText = (TextView) findViewById(R.id.tv_time);
        overlayLayout = (RelativeLayout) findViewById(R.id.progress_overlay);
        overlayTime = (TextView) findViewById(R.id.player_overlay_time);
        overlayLength = (TextView) findViewById(R.id.player_overlay_length);
        seekBar = (SeekBar) findViewById(R.id.player_overlay_seekbar);
        playButton = (ImageView) findViewById(R.id.player_overlay_play);
        lockLayout = (FrameLayout) findViewById(R.id.fl_lock);
        seekToTime = (TextView) findViewById(R.id.tv_seektotime);
        lockIcon = (ImageView) findViewById(R.id.iv_lock);
        lockIcon.setVisibility(View.GONE);
        prepareProgress = (ProgressBar) findViewById(R.id.pb_prepare);
        prepareLayout = (RelativeLayout) findViewById(R.id.rl_prepare);
        resetProgressView();
    }

    private void resetProgressView() {
        overlayTime.setText("0:00");
        updatePlayButton();
    }

    private void initSurfaceSize() {
        screenHeight = DensityUtil.getScreenHeight();
        // Width is set to 4:3 of the screen height, rounded to nearest; e.g. a height of 1080
        // gives 1440.
        double width = screenHeight * 4.0f / 3.0f;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        params.width = (int) (width + 0.5);
        params.gravity = Gravity.CENTER;
        surfaceView.setLayoutParams(params);
    }

    @Override
    protected void initData() {
        // 播放器播放视频时，发送消息
        EventManager.getDefault().nodifyObservers(new VideoPlayingEvent(),
                "video_playing");
        // Order matters: the video must be read before the title and player use it. finish() does
        // not stop this method, so the later steps handle a null video themselves.
        readVideoFromIntent();
        checkVideoOrExit();
        initBatteryAndTitle();
        createPlayer();
        updateClockTime();
    }

    private void initBatteryAndTitle() {
        batteryReceiver = new BatteryReceiver();
        // A null video shows an empty title instead of failing.
        String videoTitle = video == null ? "" : video.getUalias();
        titleText.setText(videoTitle);
    }

    private void checkVideoOrExit() {
        if (video == null) {
            showToast("播放器异常");
            finish();
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (player != null) {
                    // Player state 5 pauses; states 4, 6 and 8 start. Any other state changes
                    // nothing, but the icon is refreshed either way.
                    if (player.getPlayerState() == 5) {
                        player.pause();
                        player.setPause(true);
                    } else if (player.getPlayerState() == 4
                            || player.getPlayerState() == 6
                            || player.getPlayerState() == 8) {
                        player.start();
                        player.setPause(false);
                    }
                }
                updatePlayButton();
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // seekTime is in milliseconds and starts from the current progress when a drag starts. Only user-driven
            // progress changes update it before the seek on release.
            private int seekTime;

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (player != null) {
                    player.seek(seekTime, System.currentTimeMillis());
                    // The preparing spinner shows after a seek until the next playing() callback
                    // hides it.
                    if (prepareProgress.getVisibility() == View.GONE) {
                        prepareProgress.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The seek bar counts seconds while the player seeks in milliseconds, hence the
                // factor of 1000.
                seekTime = seekBar.getProgress() * 1000;
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Dragging to 37 gives 37000 ms; both time labels preview the target before
                    // the seek is sent on release.
                    seekTime = progress * 1000;
                    overlayTime.setText(DateUtil.millisToString(seekTime));
                    seekToTime.setText(DateUtil.millisToString(seekTime));
                }
            }
        });
    }

    private void readVideoFromIntent() {
        try {
            // A failing cast or read closes the page; a missing extra leaves video null and also
            // finishes.
            video = (WeiboVideoBean) getIntent().getSerializableExtra(DATA);
        } catch (Exception e) {
            finish();
        }
        if (video == null) {
            finish();
        }
    }

    private void createPlayer() {
        if (video == null) {
            return;
        }
        // Guarded so the player is created only once per activity instance.
        if (player == null) {
            player = new VideoPlayer(video.getLink(), surfaceView, new VideoPlayerCallback() {

                @Override
                public void playing() {
                    // Runs once: seeks to 0, schedules the controls to auto-hide after 5 seconds
                    // if they are still shown, and then clears firstPlay.
                    if(firstPlay){
                        if(player!=null){
                            player.seek(0, System.currentTimeMillis());
                        }
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                if(titleLayout.getVisibility() == View.VISIBLE){
                                    hideControls();
                                }
                            }
                        }, 5 * 1000);
                        firstPlay = false;
                    }
                    // Every playing() callback clears both preparing indicators, including those
                    // shown by a seek, overTime or reGetPlayUrl.
                    if (prepareLayout.getVisibility() == View.VISIBLE) {
                        prepareLayout.setVisibility(View.GONE);
                    }
                    if (prepareProgress.getVisibility() == View.VISIBLE) {
                        prepareProgress.setVisibility(View.GONE);
                    }
                }

                @Override
                public void overTime() {
                    if (prepareLayout.getVisibility() == View.GONE) {
                        prepareLayout.setVisibility(View.VISIBLE);
                    }
                    showToast("播放完毕..稍后为您重新播放...");
                }

                @Override
                public void error(int what) {//播放出错
                }

                @Override
                public void retryError() {
                    showToast("视频找不到了..555.");
                    // Failing retries close the player page after the toast.
                    finish();
                }

                @Override
                public void reportCurrentTime(int currentTime) {
                    if (player != null) {
                        // When the player holds a last position, it is shown instead of the
                        // reported time; the clock label is refreshed on each report.
                        updateProgress(player.isHasLastPosition() ? player.getLastPosition() : currentTime);
                        updateClockTime();
                    }
                }

                @Override
                public void reportDuration(int duration) {
                    // The seek bar maximum is in seconds; e.g. 125400 ms gives a maximum of 125
                    // while the label shows the full length.
                    updateDuration(duration);
                    updatePlayButton();
                }

                @Override
                public void reGetPlayUrl() {
                    // Before the first playback the preparing layout is already shown, so the
                    // extra spinner is used only afterwards.
                    if(!firstPlay){
                        if (prepareProgress.getVisibility() == View.GONE) {
                            prepareProgress.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void handleErrorInfo(String what, String extra) {
                }
            }, seekBar);
        }
    }

    /**
     * Shows and hides the same three views; onTouchEvent uses titleLayout's visibility as the
     * state of the whole set.
     */
    final void hideControls() {
        titleLayout.setVisibility(View.GONE);
        overlayLayout.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
    }

    private void showControls() {
        titleLayout.setVisibility(View.VISIBLE);
        overlayLayout.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);
    }

    final void updateClockTime() {
        long now = System.currentTimeMillis();
        // 12-hour time with AM/PM marker in the default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a");
        String nowString = dateFormat.format(new Date(now));
        clockText.setText(nowString);
    }

    final void updatePlayButton() {
        if (player != null) {
            // The pause icon is shown for states 5 and 4 and the play icon otherwise, including
            // when there is no player yet.
            playButton.setImageResource(player.getPlayerState() == 5
                    || player.getPlayerState() == 4 ? R.drawable.rs_player_pause
                    : R.drawable.rs_player_play);
        } else {
            playButton.setImageResource(R.drawable.rs_player_play);
        }
    }

    // 更新视频时长
    private void updateDuration(int length) {
        // Integer division keeps the seek bar in whole seconds, matching updateProgress.
        seekBar.setMax(length / 1000);
        overlayLength.setText(DateUtil.millisToString(length));
    }

    // 更新播放进度
    final void updateProgress(int current) {
        overlayTime.setText(DateUtil.millisToString(current));
        // current is in milliseconds; e.g. 61500 puts the bar at 61.
        seekBar.setProgress(current / 1000);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger-up event toggles the controls, and it returns false in every case.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (firstPlay) {
                return false;
            }
            if (titleLayout.getVisibility() == View.GONE) {
                showControls();
            } else {
                hideControls();
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        // Playback resumes on return only for state 6.
        if (player != null && player.getPlayerState() == 6) {
            player.start();
        }
        final String RECEIVE_PERMISSION = "com.android.permission.radio";
        final String ACTION_BATTERY_CHANGED = "android.intent.action.BATTERY_CHANGED";
        IntentFilter batteryFilter = new IntentFilter(ACTION_BATTERY_CHANGED);
        // Registered here and unregistered in onPause, so each resume must be matched by one
        // pause.
        registerReceiver(batteryReceiver, batteryFilter, RECEIVE_PERMISSION, null);
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A new wake lock is created and acquired on each resume and released in onPause, keeping
        // the screen bright only while the activity is in the foreground.
        wakeLock = powerManager.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK // 屏幕变亮
                        | PowerManager.ON_AFTER_RELEASE, // 释放后延时熄屏
                WeiboVideoActivity.class.getSimpleName());
        wakeLock.acquire();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wakeLock != null) {
            wakeLock.release();
        }
        unregisterReceiver(batteryReceiver);
        if (player != null) {
            // Pauses only in state 5, which onResume does not restart; onResume restarts only
            // state 6.
            if (player.getPlayerState() == 5) {
                player.pause();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) {
            // screenStop(true) on stop is undone by screenStop(false) in onRestart.
            player.screenStop(true);
        }
        if (isFinishing()) {
            EventManager.getDefault().nodifyObservers(new VideoPlayingEvent(),
                    "video_ending");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (player != null) {
            player.screenStop(false);
        }
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.clean();
        }
        // Drops the pending 5-second auto-hide so it cannot touch views after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Maps the battery broadcast to one of six icons by percentage.
     */
    private class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            int current = bundle.getInt("level");
            // 获得满电量
            int total = bundle.getInt("scale");
            // 将当前电量转变为百分比
            int momentPower = (current * 100 / total);//当前电量百分比

            if (momentPower > 75) { // 大于75%为满电量
                batteryIcon.setImageResource(R.drawable.rs_player_battery_100);
            } else if (momentPower > 50) { // 大于50%
                batteryIcon.setImageResource(R.drawable.rs_player_battery_75);
            } else if (momentPower > 25) { // 大于25%
                batteryIcon.setImageResource(R.drawable.rs_player_battery_50);
            } else if (momentPower > 10) {
                batteryIcon.setImageResource(R.drawable.rs_player_battery_25);
            } else if (momentPower > 1) {
                batteryIcon.setImageResource(R.drawable.rs_player_battery_10);
            } else {
                batteryIcon.setImageResource(R.drawable.rs_player_battery_0);
            }
        }

    }

}
