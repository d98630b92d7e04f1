/*
 * Shows a music panel for a live room: a player bar with title, play/pause, previous/next, and a
 * content area that shows the playlist, a picker for scanned local songs, a delete mode or a
 * mic/music mixer page. Every page change is an integer message to a main-looper Handler; the code
 * is stored in pageState and chooses which layout is inflated into the content frame. Play, pause,
 * mix, reverb and mute changes come back as MusicEvent, and scan results as ScanMusicEvent,
 * through EventManager observers, which update flags and post UI refreshes. The playlist is kept
 * as JSON in the app files directory: a two-thread pool loads it into pendingSongs and sets
 * songsLoaded, the playlist page polls that flag each second before merging, and every add or
 * delete is saved again on the same pool.
 */
package cn.v6.garnetro.widgets.phone;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.PlayMusicAdapter;
import cn.v6.garnetro.adapter.SelectMusicAdapter;
import cn.v6.garnetro.bean.Song;
import cn.v6.garnetro.engine.ScanMusicEngine;
import cn.v6.garnetro.event.ScanMusicEvent;
import cn.v6.garnetro.live.AudioNativeProcess;
import cn.v6.garnetro.utils.AudioUtil;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.statistic.StatisticManager;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.FileUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6streamer.MusicEvent;
import cn.v6.garnetro.v6streamer.codec.AudioCodecable;
import cn.v6.garnetro.widgets.phone.switchbutton.SwitchButton;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * One instance is the click listener for every button, including those on pages inflated later,
 * and the change listener for both volume bars, so each callback dispatches on the view id.
 */
public class MusicRepertoryView extends RelativeLayout
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    static final String TAG = MusicRepertoryView.class.getSimpleName();

    /**
     * Assigned once in initViews and reused by every page method to inflate its layout into
     * contentLayout.
     */
    private LayoutInflater inflater;

    /**
     * 内容区布局
     */
    private FrameLayout contentLayout;

    /**
     * 空歌单布局
     */
    private View emptyView;

    /**
     * 添加页面
     */
    private View selectedView;

    /**
     * 歌单列表
     */
    ListView repertoryListView;

    /**
     * 设置界面
     */
    private View equalizerView;

    /**
     * Spinner on the song picker page, visible from showSelectPage until showScannedSongs swaps it
     * for the local music list.
     */
    private RelativeLayout loadingLayout;

    /**
     * 本地音乐
     */
    private LinearLayout localMusicLayout;

    /**
     * 本地音频列表
     */
    private ListView musicListView;

    /**
     * 全选
     */
    private CheckBox playNextSong;

    /**
     * 有歌曲时的歌单页面
     */
    private View hasMusicView;

    /**
     * 编辑界面
     */
    private RelativeLayout editLayout;

    /**
     * Delete action bar on the playlist page; showHasMusic hides it and showDeleteMode shows it in
     * place of editLayout.
     */
    private RelativeLayout deleteLayout;

    /**
     * Select-all box for delete mode, found and wired each time showHasMusic inflates the playlist
     * page; toggleDeleteAll reads it.
     */
    private CheckBox deleteCheckbox;

    /**
     * 混音按钮
     */
    SwitchButton mixButton;

    /**
     * 混响按钮
     */
    SwitchButton reverbButton;

    /**
     * 混音提示
     */
    TextView mixText;

    /**
     * 麦克风提示
     */
    TextView micText;

    /**
     * 音乐播放提示
     */
    TextView musicText;

    /**
     * 麦克风音量条
     */
    SeekBar micSeekBar;

    /**
     * 音乐音量条
     */
    SeekBar musicSeekBar;

    /**
     * 播放界面布局
     */
    private RelativeLayout playLayout;

    /**
     * 歌名
     */
    private TextView musicNameText;

    /**
     * 播放图标
     */
    private ImageView applySoundMuted;

    /**
     * 暂停图标
     */
    private ImageView clearSoundMuted;

    /**
     * 动画
     */
    ImageView playAnimView;

    /**
     * 当前页面状态
     */
    int pageState;

    /**
     * 是否播放音乐
     */
    boolean isPlaying;

    /**
     * 当前播放的音乐
     */
    Song currentSong;

    /**
     * 麦克风音量默认大小
     */
    private int micVolume;

    /**
     * 播放音乐默认音量大小
     */
    private int musicVolume;

    /**
     * 是否音乐静音状态
     */
    boolean soundMuted;

    /**
     * 音频编码类
     */
    AudioCodecable audioCodec;

    /**
     * 音频提示显示隐藏的动画集合，参数如下：
     * 0- MIC显示动画
     * 1- MIC隐藏动画
     * 2-音乐显示动画
     * 3-音乐隐藏动画
     * 4 - 混音显示动画
     * 5 - 混音隐藏动画
     */
    private Animation[] hintAnimations;

    /**
     * 是否显示设置
     */
    boolean isSettingShown;

    /**
     * 是否显示歌单
     */
    boolean isRepertoryShown;


    /**
     * Recreated on every showHasMusic around the same repertorySongs list, so it always shows the
     * current playlist.
     */
    PlayMusicAdapter playAdapter;

    /**
     * The playlist itself; created empty in each constructor and changed in place by add, delete
     * and the one-time merge of pendingSongs, never replaced.
     */
    List<Song> repertorySongs;

    /**
     * Recreated by showScannedSongs for each scan result; null until the first scan result has
     * been shown.
     */
    SelectMusicAdapter selectAdapter;

    /**
     * Latest scan result, with songs already in the playlist removed by showScannedSongs; that
     * removal relies on Song equality.
     */
    List<Song> scannedSongs;

    /**
     * Centered toast style; it is installed on ToastUtils again before each toast because
     * ToastUtils keeps one builder for all callers.
     */
    ToastUtils.ToastBuilder toastBuilder = new ToastUtils.ToastBuilder().setToastGravity(Gravity.CENTER, 0, 0);

    /**
     * Built in a field initializer, so ContextHolder must already hold a context when this view is
     * constructed.
     */
    private File songListFile = new File(ContextHolder.getContext().getFilesDir().getAbsolutePath(), "SongList.json");
    /**
     * Runs the initial load and every save; shut down on detach and recreated on the next attach.
     */
    private ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);
    /**
     * Set true by loadSongList when it finishes, whether or not a file was found or parsed, so the
     * polling in showRepertoryLoading always stops.
     */
    private boolean songsLoaded = false;
    /**
     * Songs parsed from the file; stays null when there is no file or parsing fails, and is copied
     * into repertorySongs at most once while the playlist is still empty.
     */
    private List<Song> pendingSongs;
    private Gson gson = new Gson();

    /**
     * Each constructor creates the playlist before initViews, which starts the background load,
     * inflates the layout and registers the event observers.
     */
    public MusicRepertoryView(Context context) {
        super(context);
        repertorySongs = new ArrayList<>();
        initViews();
    }

    public MusicRepertoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        repertorySongs = new ArrayList<>();
        initViews();
    }

    public MusicRepertoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        repertorySongs = new ArrayList<>();
        initViews();
    }

    /**
     * Until this is called, play, pause, mix and reverb actions that check audioCodec for null do
     * nothing.
     */
    public void setAudioCodec(AudioCodecable audioCodec) {
        this.audioCodec = audioCodec;
    }

    /**
     * 按消息切换页面
     */
    Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // The code is stored before dispatch so updatePlayBackground and the playlist item
            // click can read the current page. Codes 2 and 10 do not stay: 2 posts 10, and 10 ends
            // by posting 11 (empty) or 12 (list). Codes 11 to 15 leave isRepertoryShown as set by
            // 10, so a second tap on the repertory icon still hides the panel.
            pageState = msg.what;

            switch (pageState) {
                case 10:
                    isRepertoryShown = true;
                    isSettingShown = false;
                    showSelectView();
                    break;
                case 11:
                    showEmptyRepertory();
                    break;
                case 13:
                    showSelectPage();
                    break;
                case 12:
                    showHasMusic();
                    break;
                case 1:
                    isRepertoryShown = false;
                    isSettingShown = false;
                    showHidden();
                    break;
                case 21:
                    isRepertoryShown = false;
                    isSettingShown = true;
                    showEqualizer();
                    break;
                case 2:
                    isRepertoryShown = false;
                    isSettingShown = false;
                    showMusicPlayerHasSongs();
                    break;
                case 14:
                    showScannedSongs();
                    break;
                case 15:
                    showDeleteMode();
                    break;
                default:
                    break;
            }
        }
    };
    private EventObserver scanObserver;
    private EventObserver playEventObserver;


    /**
     * Called once from initViews; detachEvent removes both observers again.
     */
    private void initEvents() {
        scanObserver = new EventObserver() {
            @Override
            public void onEventChange(Object data, String action) {
                // Scan results are taken only while the picker page (13) is current; once 14 is
                // handled pageState becomes 14, so a later scan event is ignored until the picker
                // is opened again. The UI work is handed to the main-looper handler.
                if (data instanceof ScanMusicEvent && pageState == 13) {
                    scannedSongs = ((ScanMusicEvent) data).datas;
                    if (scannedSongs != null) {
                        LogUtils.e(TAG, scannedSongs.toString());
                    }
                    handler.sendEmptyMessage(14);
                }
            }
        };

        playEventObserver = new EventObserver() {
            @Override
            public void onEventChange(Object data, String action) {
                // States 0 to 2 set isPlaying and refresh both the player icon and the list
                // highlight; 3 and 4 also reload the volumes because mix changes which volumes
                // apply; 5 and 6 only refresh switches; 7 and 8 mute or unmute.
                if (data instanceof MusicEvent) {
                    switch (((MusicEvent) data).getMisicState()) {
                        case 0:
                            isPlaying = true;
                            LogUtils.e(TAG, "MUSIC_PLAY");
                            updatePlayIcon();
                            refreshPlayer();
                            break;
                        case 1:
                            isPlaying = false;
                            LogUtils.e(TAG, "MUSIC_PAUSE");
                            updatePlayIcon();
                            refreshPlayer();
                            break;
                        case 2:
                            isPlaying = false;
                            LogUtils.e(TAG, "MUSIC_OVER_STOP");
                            updatePlayIcon();
                            refreshPlayer();
                            break;
                        case 3:
                            ToastUtils.setToastBuilder(toastBuilder);
                            ToastUtils.showToast("已开启混音");
                            refreshVolumes();
                            refreshSoundSwitches();
                            break;
                        case 4:
                            ToastUtils.setToastBuilder(toastBuilder);
                            ToastUtils.showToast("已关闭混音");
                            refreshVolumes();
                            refreshSoundSwitches();
                            break;
                        case 5:
                            ToastUtils.setToastBuilder(toastBuilder);
                            ToastUtils.showToast("已开启混响");
                            refreshSoundSwitches();
                            break;
                        case 6:
                            ToastUtils.setToastBuilder(toastBuilder);
                            ToastUtils.showToast("已关闭混响");
                            refreshSoundSwitches();
                            break;
                        case 7:
                            onSoundMuted();
                            break;
                        case 8:
                            onSoundUnmuted();
                            break;
                        default:
                            break;
                    }
                }
            }
        };

        EventManager.getDefault().attach(scanObserver, ScanMusicEvent.class);
        EventManager.getDefault().attach(playEventObserver, MusicEvent.class);
    }

    /**
     * Posted to playLayout so the adapter is touched on the UI thread whatever thread the event
     * came from; does nothing until showHasMusic has built playAdapter.
     */
    final void refreshPlayer() {
        playLayout.post(new Runnable() {
            @Override
            public void run() {
                if (playAdapter != null) {
                    playAdapter.play(currentSong, isPlaying);
                }
            }
        });

    }

    /**
     * Observers are attached only from initViews, so after this runs the view gets no further scan
     * or music events, even if it is attached again.
     */
    public void detachEvent() {
        EventManager.getDefault().detach(scanObserver, ScanMusicEvent.class);
        EventManager.getDefault().detach(playEventObserver, MusicEvent.class);
    }

    /**
     * Recreates the pool if an earlier detach shut it down, so saves after reattaching have a
     * running executor; the initial load is not run again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (executor.isShutdown()) {
            executor = Executors.newScheduledThreadPool(2);
        }
    }

    /**
     * shutdown lets already queued saves finish but accepts no new tasks.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachEvent();
        executor.shutdown();
    }

    /**
     * Message 2 clears the content and then posts 10, so showing the panel opens the playlist
     * page.
     */
    public void show() {
        setVisibility(View.VISIBLE);
        handler.sendEmptyMessage(2);
    }

    /**
     * Message 1 empties and collapses the content frame and clears both page flags.
     */
    public void hide() {
        setVisibility(View.GONE);
        handler.sendEmptyMessage(1);
    }

    /**
     * The file load is queued before inflation so disk reading runs alongside layout work;
     * songsLoaded tells the UI when it is done.
     */
    private void initViews() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                loadSongList();
            }
        });

        inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.music_play_view, this, true);

        findPlayViews();

        contentLayout = (FrameLayout) findViewById(R.id.fl_content);

        initEvents();

        initHintAnimations();

    }

    private void findPlayViews() {
        playLayout = (RelativeLayout) findViewById(R.id.rl_music_play);
        musicNameText = (TextView) findViewById(R.id.tv_music_name);
        applySoundMuted = (ImageView) findViewById(R.id.iv_music_play);
        clearSoundMuted = (ImageView) findViewById(R.id.iv_music_pause);
        playAnimView = (ImageView) findViewById(R.id.iv_music_player_anim);
        // The ImageView's drawable must be an AnimationDrawable; it is started once here and
        // afterwards only shown or hidden through visibility.
        AnimationDrawable drawable = (AnimationDrawable) playAnimView.getDrawable();
        drawable.start();
        hidePlayAnim();

        findViewById(R.id.iv_music_close).setOnClickListener(this);
        findViewById(R.id.iv_music_previous).setOnClickListener(this);
        findViewById(R.id.iv_music_next).setOnClickListener(this);
        findViewById(R.id.iv_music_setting_layout).setOnClickListener(this);
        findViewById(R.id.iv_music_repertory_layout).setOnClickListener(this);
        applySoundMuted.setOnClickListener(this);
        clearSoundMuted.setOnClickListener(this);
        // The pause icon starts hidden; setPlayingIcon swaps the pair from then on.
        clearSoundMuted.setVisibility(View.GONE);
    }


    /**
     * Only the views are removed; fields such as micSeekBar or repertoryListView keep pointing at
     * the removed views until a page inflates new ones.
     */
    private void clearContent() {
        if (contentLayout != null) {
            contentLayout.removeAllViews();
        }
    }


    @Override
    public void onClick(View v) {
        // Controls on inflated pages register this same listener when their page is built, so
        // their ids are handled here too.
        switch (v.getId()) {
            case R.id.iv_music_close:
                hide();
                break;
            case R.id.iv_music_next:
                // Ignores rapid repeat taps so one double tap does not skip two tracks.
                if (FastDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                playNext();
                break;
            case R.id.iv_music_repertory_layout:
                // The repertory and setting icons toggle: tapping while their page is shown sends
                // 1 and collapses the panel.
                if (isRepertoryShown) {
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(10);
                }
                break;
            case R.id.iv_music_setting_layout:
                if (isSettingShown) {
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(21);
                }
                break;
            case R.id.iv_music_previous:
                if (FastDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                playPrevious();
                break;
            case R.id.iv_music_play:
                // When the codec reports status 1 the current track is resumed with
                // pauseRecoverPlay, unless checkSongExists rejects it; any other status restarts
                // currentSong through playCurrent.
                if (audioCodec != null && audioCodec.queryMusicStatus() == 1) {
                    if(checkSongExists()) return;
                    audioCodec.pauseRecoverPlay();
                } else {
                    playCurrent();
                }
                break;
            case R.id.iv_music_pause:
                pauseMusic();
                break;
            case R.id.bt_import:
            case R.id.tv_repertory_import:
                handler.sendEmptyMessage(13);
                break;
            case R.id.tv_select_add:
                // Checked songs are appended to the playlist, written to disk off the main thread,
                // and the list page (12) is rebuilt to show them.
                List<Song> songs = selectAdapter.getSelectSongs();
                if(hasNoSelection(songs)){
                    return;
                }
                repertorySongs.addAll(songs);
                saveSongListAsync();
                handler.sendEmptyMessage(12);
                break;
            case R.id.tv_select_cancel:
                // Cancel goes back through showSelectView, which checks loading again and routes
                // to the empty page or the list.
                showSelectView();
                break;
            case R.id.tv_repertory_edit:
                handler.sendEmptyMessage(15);
                break;
            case R.id.tv_delete_cancel:
                showSelectView();
                break;
            case R.id.tv_delete:
                // If the current song is among those deleted, playback is stopped and the title
                // reset before removal, so nothing keeps playing a song that is no longer listed;
                // removeAll relies on Song equality.
                List<Song> songs1 = playAdapter.getSelectSongs();
                if(hasNoSelection(songs1)){
                    return;
                }
                if(songs1.contains(currentSong)){
                    currentSong = null;
                    setMusicName("请添加歌曲");
                    if(audioCodec != null){
                        audioCodec.stopMusic();
                    }
                }
                repertorySongs.removeAll(songs1);
                saveSongListAsync();
                showSelectView();
                break;
            case R.id.music_select_checkbox:
                toggleSelectAll();
                break;
            case R.id.music_delete_checkbox:
                toggleDeleteAll();
                break;
            default:
                break;
        }
    }

    /**
     * Returns true, after a toast, when nothing is selected; callers return at once in that case.
     */
    private boolean hasNoSelection(List<Song> songs) {
        if(songs.size() == 0){
            ToastUtils.setToastBuilder(toastBuilder);
            ToastUtils.showToast("请选择至少一首歌曲");
            return true;
        }
        return false;
    }

    /**
     * Handles message 1, so updatePlayBackground sees pageState 1 and uses the collapsed
     * background.
     */
    final void showHidden() {
        clearContent();
        updatePlayBackground();
        contentLayout.setVisibility(GONE);
        updatePlayIcon();
    }

    /**
     * Handles message 2: clears the old page and updates the icon, then posts 10 to open the
     * playlist.
     */
    public void showMusicPlayerHasSongs() {
        clearContent();
        updatePlayIcon();
        handler.sendEmptyMessage(10);
    }

    /**
     * Only the collapsed state (1) uses the first background; every page that shows content uses
     * the second.
     */
    private void updatePlayBackground() {
        if (pageState == 1) {
            playLayout.setBackgroundResource(R.drawable.music_player_bg);
        } else {
            playLayout.setBackgroundResource(R.drawable.music_player_bg2);
        }
    }

    /**
     * While the file is still loading a progress bar fills the content area; showRepertoryLoading
     * then replaces it once data is ready.
     */
    final void showSelectView() {
        updatePlayBackground();
        contentLayout.setVisibility(VISIBLE);
        if (!songsLoaded) {
            contentLayout.removeAllViews();

            View loadingView = inflater.inflate(R.layout.phone_custom_progressbar, contentLayout, false);
            contentLayout.addView(loadingView);
        }
        showRepertoryLoading();
    }

    /**
     * Re-posts itself every 1000 ms on the main handler until songsLoaded is true. Pending songs
     * are merged only into an empty playlist, and the pending list is then cleared. Example: the
     * file held 3 songs; the first call after loading copies 3, empties pendingSongs and sends 12.
     * With no file, pendingSongs is null, the playlist stays empty and 11 is sent.
     */
    final void showRepertoryLoading() {
        if (songsLoaded) {
            if (pendingSongs != null && pendingSongs.size() != 0 && repertorySongs.size() == 0) {
                this.repertorySongs.addAll(pendingSongs);
                pendingSongs.clear();
            }
            if (repertorySongs == null || repertorySongs.size() == 0) {
                handler.sendEmptyMessage(11);
            } else {
                handler.sendEmptyMessage(12);
            }
        } else {
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    showRepertoryLoading();
                }
            }, 1000);

        }
    }


    /**
     * 显示空歌单
     */
    final void showEmptyRepertory() {
        // The import button on this page goes to onClick, which sends 13 to open the picker.
        clearContent();
        if (contentLayout != null) {
            emptyView = inflater.inflate(R.layout.music_repertory_empty, contentLayout, false);
            contentLayout.addView(emptyView);
            emptyView.findViewById(R.id.bt_import).setOnClickListener(this);
        }
        updatePlayBackground();
    }

    /**
     * 显示添加歌曲
     */
    final void showSelectPage() {
        // The scan is started before the page is built; its ScanMusicEvent is accepted because
        // handleMessage has already set pageState to 13. The spinner stays until message 14
        // arrives.
        ScanMusicEngine.getInstances().scanLocalMusics();
        clearContent();
        if (contentLayout != null) {
            selectedView = inflater.inflate(R.layout.music_repertory_selected, contentLayout, false);
            contentLayout.addView(selectedView);
            loadingLayout = (RelativeLayout) selectedView.findViewById(R.id.layout_loading);
            localMusicLayout = (LinearLayout) selectedView.findViewById(R.id.ll_local_music_layout);
            musicListView = (ListView) selectedView.findViewById(R.id.music_listview);
            playNextSong = ((CheckBox) selectedView.findViewById(R.id.music_select_checkbox));
            selectedView.findViewById(R.id.tv_select_cancel).setOnClickListener(this);
            selectedView.findViewById(R.id.tv_select_add).setOnClickListener(this);
            playNextSong.setOnClickListener(this);
            musicListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectAdapter.onItemClick(position, parent, view);
                }
            });
        }
        loadingLayout.setVisibility(VISIBLE);
        localMusicLayout.setVisibility(GONE);
    }

    /**
     * Removes songs already in the playlist so they are not offered again. Example: scan finds A,
     * B, C and the playlist holds B, so the picker shows A and C.
     */
    final void showScannedSongs() {
        if (scannedSongs != null) {
            scannedSongs.removeAll(repertorySongs);
        }

        loadingLayout.setVisibility(GONE);
        localMusicLayout.setVisibility(VISIBLE);
        selectAdapter = new SelectMusicAdapter(getContext(), scannedSongs);
        musicListView.setAdapter(selectAdapter);

    }

    /**
     * 全选按钮
     * */
    private void toggleSelectAll() {
        // The click listener runs after the checkbox has toggled, so isChecked already gives the
        // new state and selectAll gets the value the user just chose.
        boolean checked = playNextSong.isChecked();
        if(selectAdapter!=null){
            selectAdapter.selectAll(checked);
        }
    }

    private void toggleDeleteAll() {
        // Same as toggleSelectAll, applied to the playlist adapter in delete mode.
        boolean checked = deleteCheckbox.isChecked();
        if(playAdapter != null){
            playAdapter.selectAll(checked);
        }
    }

    /**
     * 显示列表
     */
    final void showHasMusic() {
        // Rebuilt on every visit; the page starts in edit mode with the delete bar hidden.
        clearContent();
        updatePlayBackground();
        if (contentLayout != null) {
            hasMusicView = inflater.inflate(R.layout.music_repertory_has_music, contentLayout, false);
            contentLayout.addView(hasMusicView);
            repertoryListView = (ListView) hasMusicView.findViewById(R.id.music_repertory_listview);
            deleteLayout = ((RelativeLayout) hasMusicView.findViewById(R.id.rl_delete_layout));
            editLayout = ((RelativeLayout) hasMusicView.findViewById(R.id.rl_edit_layout));
            deleteCheckbox = ((CheckBox) hasMusicView.findViewById(R.id.music_delete_checkbox));
            deleteCheckbox.setOnClickListener(this);
            hasMusicView.findViewById(R.id.tv_repertory_import).setOnClickListener(this);
            hasMusicView.findViewById(R.id.tv_repertory_edit).setOnClickListener(this);
            hasMusicView.findViewById(R.id.tv_delete_cancel).setOnClickListener(this);
            hasMusicView.findViewById(R.id.tv_delete).setOnClickListener(this);

            repertoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // One listener serves both modes: on the list page (12) a tap plays that song,
                    // and in delete mode (15), which keeps this listener, it toggles the row's
                    // selection instead.
                    if (pageState == 12) {
                        if(FastDoubleClickUtil.isFastDoubleClick()){
                            return;
                        }
                        currentSong = repertorySongs.get(position);
                        playCurrent();
                    } else {
                        playAdapter.onItemClick(position, parent, view);
                    }
                }
            });

            deleteLayout.setVisibility(GONE);
            editLayout.setVisibility(VISIBLE);
        }

        // The adapter is built in a post so it is set after the freshly added list view is in
        // place. The current song's row is selected and checked if it is still in the playlist;
        // indexOf gives -1 when it was removed, and then only the adapter's play state is set.
        repertoryListView.post(new Runnable() {
            @Override
            public void run() {
                playAdapter = new PlayMusicAdapter(getContext(), repertorySongs);
                repertoryListView.setAdapter(playAdapter);
                playAdapter.changeDelState(false);
                if (currentSong != null) {
                    int index = repertorySongs.indexOf(currentSong);
                    if (index >= 0) {
                        repertoryListView.setSelection(index);
                        repertoryListView.requestFocus();
                        repertoryListView.setItemChecked(index, true);
                        repertoryListView.setSelection(index);
                    }
                    playAdapter.play(currentSong, isPlaying);
                }
            }
        });
    }

    /**
     * Requires showHasMusic to have run, since it uses editLayout, deleteLayout and playAdapter
     * from that page.
     */
    final void showDeleteMode() {
        editLayout.setVisibility(GONE);
        deleteLayout.setVisibility(VISIBLE);
        playAdapter.changeDelState(true);
    }

    /**
     * 显示均衡器
     */
    final void showEqualizer() {
        // Each visit inflates a new mixer page and replaces the text, seek bar and switch fields
        // with its views.
        contentLayout.setVisibility(VISIBLE);
        clearContent();
        updatePlayBackground();
        if (contentLayout != null) {
            equalizerView = inflater.inflate(R.layout.music_setting_equalizer, contentLayout, false);
            contentLayout.addView(equalizerView);
            micText = (TextView) equalizerView.findViewById(R.id.text_mic);
            musicText = (TextView) equalizerView.findViewById(R.id.text_music);
            mixText = (TextView) equalizerView.findViewById(R.id.text_mix);
            micSeekBar = (SeekBar) equalizerView.findViewById(R.id.seek_mic_volume);
            musicSeekBar = (SeekBar) equalizerView.findViewById(R.id.seek_music_volume);
            // Called before mixButton is assigned here, but its work is posted to playLayout and
            // so runs after this method returns, when mixButton is set.
            refreshSoundSwitches();
            reverbButton = (SwitchButton) equalizerView.findViewById(R.id.re_btn);
            mixButton = (SwitchButton) equalizerView.findViewById(R.id.mix_btn);

            Context context = getContext();
            // Each bar gets its own Drawable object, since a thumb drawable has its own bounds and
            // state.
            Drawable bg = context.getResources().getDrawable(R.drawable.phone_liveroom_beauty_thum_selector);
            Drawable mic = context.getResources().getDrawable(R.drawable.phone_liveroom_beauty_thum_selector);
            context.getResources().getDrawable(R.drawable.phone_liveroom_beauty_thum_selector);

            micSeekBar.setThumb(bg);
            musicSeekBar.setThumb(mic);

            micSeekBar.setOnSeekBarChangeListener(this);
            musicSeekBar.setOnSeekBarChangeListener(this);

            // The mix switch starts from the codec's state. Turning it on works only with a wired
            // headset; otherwise it is forced back off and a toast is shown. After any change the
            // current mix and reverb flags, as 1 or 0, are sent to StatisticManager.
            if (mixButton != null && audioCodec != null) {
                mixButton.setChecked(audioCodec.querySoundStatus());
                mixButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            if (AudioUtil.isWiredHeadsetOn()) {
                                mixButton.setChecked(true,false);
                                audioCodec.openSound();
                            } else {
                                mixButton.setChecked(false,false);
                                ToastUtils.setToastBuilder(toastBuilder);
                                ToastUtils.showToast("混音未开启，请插入耳麦");
                            }
                        } else {
                            mixButton.setChecked(false,false);
                            audioCodec.closeSound();
                        }
                        StatisticManager.getInstance().soundStatistic(UserInfoUtils.getLoginUID(), audioCodec.querySoundStatus() ? 1 : 0, audioCodec.queryReverberationStatus() ? 1 : 0);
                    }
                });
            }

            // Reverb can be turned on only while mix is on; otherwise the switch is forced back
            // off with a toast. Statistics are sent as for the mix switch.
            if (reverbButton != null && audioCodec != null) {
                reverbButton.setChecked(audioCodec.queryReverberationStatus());
                reverbButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            if (audioCodec.querySoundStatus()) {
                                reverbButton.setChecked(true,false);
                                audioCodec.openReverberation();
                            } else {
                                reverbButton.setChecked(false,false);
                                ToastUtils.setToastBuilder(toastBuilder);
                                ToastUtils.showToast("请先开启混音");
                            }
                        } else {
                            reverbButton.setChecked(false,false);
                            audioCodec.closeReverberation();
                        }
                        StatisticManager.getInstance().soundStatistic(UserInfoUtils.getLoginUID(), audioCodec.querySoundStatus() ? 1 : 0, audioCodec.queryReverberationStatus() ? 1 : 0);
                    }
                });
            }
            // Setting progress on the new bars fires onProgressChanged when the value changes,
            // which places the hints and pushes the volumes to the codec.
            refreshVolumes();
        }
    }

    /**
     * Recomputes both volumes from mute state, native sound state and saved settings, then applies
     * them to the bars.
     */
    final void refreshVolumes() {
        initSoundParameter();
        setVolumeProgress(micVolume, musicVolume);
    }

    /**
     * Muting zeroes both volumes through initSoundParameter and then disables the bars.
     */
    final void onSoundMuted() {
        soundMuted = true;
        refreshVolumes();
        refreshSoundSwitches();
    }

    final void onSoundUnmuted() {
        soundMuted = false;
        refreshVolumes();
        refreshSoundSwitches();
    }

    /**
     * 设置麦克风和音乐使用到的音量数值
     *
     * @param volumeOfMic   麦克风要设置到的音量大小
     * @param volumeOfMusic 音乐要设置到的音量大小
     */
    private void setVolumeProgress(int volumeOfMic, int volumeOfMusic) {
        // Both bars are enabled here; refreshSoundSwitches may disable them again right after,
        // depending on mix and mute state.
        if (micSeekBar != null) {
            micSeekBar.setEnabled(true);
            micSeekBar.setProgress(volumeOfMic);
        }
        if (musicSeekBar != null) {
            musicSeekBar.setEnabled(true);
            musicSeekBar.setProgress(volumeOfMusic);
        }
    }

    /**
     * 根据混音状态刷新音量条和混音开关
     */
    final void refreshSoundSwitches() {
        // Returns early when the mixer page has never been opened, since the bars are null until
        // showEqualizer runs.
        if (audioCodec == null) return;
        if (micSeekBar == null) return;
        if (musicSeekBar == null) return;
        playLayout.post(new Runnable() {
            @Override
            public void run() {
                // Mix off disables both bars and unchecks the switch; mix on checks it, and the
                // bars are enabled unless sound is muted.
                if (!audioCodec.querySoundStatus()) {
                    musicSeekBar.setEnabled(false);
                    micSeekBar.setEnabled(false);
                    mixButton.setChecked(false);
                } else {
                    if (soundMuted) {
                        micSeekBar.setEnabled(false);
                        musicSeekBar.setEnabled(false);
                    } else {
                        micSeekBar.setEnabled(true);
                        musicSeekBar.setEnabled(true);
                    }
                    mixButton.setChecked(true);
                }
            }
        });
    }

    /**
     * The title is shown before the codec call; isPlaying and the icons change only when the codec
     * later sends MusicEvent state 0.
     */
    final void playCurrent() {
        if(checkSongExists()) return;
        setMusicName(currentSong.musicName);
        if (audioCodec != null) {
            audioCodec.playMusic(currentSong.data);
        }
    }

    /**
     * Posted so it can be called from event callbacks on other threads; the spinning animation is
     * visible only while playing.
     */
    final void updatePlayIcon() {
        playLayout.post(new Runnable() {
            @Override
            public void run() {
                setPlayingIcon();
                if (isPlaying) {
                    playAnimView.setVisibility(VISIBLE);
                } else {
                    hidePlayAnim();
                }
            }
        });

    }

    final void hidePlayAnim(){
        playAnimView.setVisibility(INVISIBLE);
    }

    /**
     * Returns true when the song cannot be played: none is selected (no toast), or it is no longer
     * in the playlist, or its file path does not exist (toast).
     */
    private boolean checkSongExists() {
        if (currentSong == null) return true;
        File file = new File(currentSong.data);
        if(!repertorySongs.contains(currentSong) || !file.exists()){
            ToastUtils.setToastBuilder(toastBuilder);
            ToastUtils.showToast("歌曲未找到！");
            return true;
        }
        return false;
    }

    private void pauseMusic() {
        if (audioCodec != null) {
            audioCodec.pauseMusic();
        }
    }

    private void playPrevious() {
        if (currentSong == null) return;
        // Example: current song at index 0 gives -1 and a toast. A current song that is not in the
        // list gives -1 - 1 = -2, which also ends in a toast.
        int index = repertorySongs.indexOf(currentSong) - 1;
        if (index >= 0 && index < repertorySongs.size()) {
            currentSong = repertorySongs.get(index);
            playCurrent();
        } else {
            ToastUtils.setToastBuilder(toastBuilder);
            ToastUtils.showToast("已经是第一首");
        }

    }

    private void playNext() {
        if (currentSong == null) return;
        // Example: with 3 songs and the current one at index 2, index becomes 3 and a toast shows.
        // A current song that is not in the list gives -1 + 1 = 0, which fails index > 0 and also
        // shows the toast.
        int index = repertorySongs.indexOf(currentSong) + 1;
        if (index > 0 && index < repertorySongs.size()) {
            currentSong = repertorySongs.get(index);
            playCurrent();
        } else {
            ToastUtils.setToastBuilder(toastBuilder);
            ToastUtils.showToast("已是最后一曲");
        }
    }

    /**
     * The field comments name applySoundMuted the play icon and clearSoundMuted the pause icon;
     * only one of the pair is visible at a time.
     */
    public void setPlayingIcon() {
        if (!isPlaying) {
            clearSoundMuted.setVisibility(View.GONE);
            applySoundMuted.setVisibility(View.VISIBLE);
        } else {
            clearSoundMuted.setVisibility(View.VISIBLE);
            applySoundMuted.setVisibility(View.INVISIBLE);
        }
    }

    private void setMusicName(String musicName) {
        this.musicNameText.setText(musicName);
    }

    /////////////// 音效设置部分代码 /////////////////////////////

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires for programmatic setProgress too, so refreshVolumes also sends the stored volumes
        // to the codec through here.
        adjustHintPosition(seekBar);

        switch (seekBar.getId()) {
            case R.id.seek_mic_volume:
                micVolume = seekBar.getProgress();
                micText.setText(String.valueOf(micVolume));
                audioCodec.adjustMicVolume(micVolume);
                break;
            case R.id.seek_music_volume:
                musicVolume = seekBar.getProgress();
                musicText.setText(String.valueOf(musicVolume));
                audioCodec.adjustMusicVolume(musicVolume);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        adjustHintPosition(seekBar);

        // The hint's alpha is reset to 1 because the hide animation's end listener leaves it at 0.
        switch (seekBar.getId()) {
            case R.id.seek_mic_volume:
                int progress1 = seekBar.getProgress();
                micText.setAlpha(1);
                micText.setText("" + progress1);
                micText.startAnimation(hintAnimations[0]);
                break;
            case R.id.seek_music_volume:
                int progress2 = seekBar.getProgress();
                musicText.setAlpha(1);
                musicText.setText("" + progress2);
                musicText.startAnimation(hintAnimations[2]);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        adjustHintPosition(seekBar);

        switch (seekBar.getId()) {
            case R.id.seek_mic_volume:
                micVolume = seekBar.getProgress();
                micText.setText(String.valueOf(micVolume));
                micText.startAnimation(hintAnimations[1]);
                // The volume is saved only when a drag ends, not on each step; initSoundParameter
                // reads these keys back when native sound is enabled.
                SharedPreferencesUtils.put(0, "mic_volume", micVolume);
                audioCodec.adjustMicVolume(micVolume);
                break;
            case R.id.seek_music_volume:
                musicVolume = seekBar.getProgress();
                musicText.setText(String.valueOf(musicVolume));
                musicText.startAnimation(hintAnimations[3]);
                SharedPreferencesUtils.put(0, "music_volume", musicVolume);
                audioCodec.adjustMusicVolume(musicVolume);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化声音参数
     */
    private void initSoundParameter() {
        // Priority: muted gives 0 and 0; native sound enabled gives the saved values, defaulting
        // to 100 and 42; otherwise fixed values 79 and 84.
        if (soundMuted) {
            micVolume = 0;
            musicVolume = 0;
        } else if (AudioNativeProcess.isSoundEnabled(AudioNativeProcess.mAudioHandle)) {
            micVolume = (Integer) SharedPreferencesUtils.get(0, "mic_volume", 100);
            musicVolume = (Integer) SharedPreferencesUtils.get(0, "music_volume", 42);
        } else {
            micVolume = 79;
            musicVolume = 84;
        }
        LogUtils.e(TAG, "initSoundParameter -> music_volume -> " + micVolume);
        LogUtils.e(TAG, "initSoundParameter -> music_volume -> " + musicVolume);
    }

    /**
     * Indexes 0/1 belong to micText, 2/3 to musicText and 4/5 to mixText; each hide animation sets
     * its text's alpha to 0 when it ends, so the hint stays hidden after it fades.
     */
    private void initHintAnimations() {
        Context context = getContext();
        hintAnimations = new Animation[6];

        hintAnimations[0] = AnimationUtils.loadAnimation(context, R.anim.seek_hint_show);
        hintAnimations[1] = AnimationUtils.loadAnimation(context, R.anim.seek_hint_hide);
        hintAnimations[1].setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                micText.setAlpha(0);
            }
        });

        hintAnimations[2] = AnimationUtils.loadAnimation(context, R.anim.seek_hint_show);

        hintAnimations[3] = AnimationUtils.loadAnimation(context, R.anim.seek_hint_hide);
        hintAnimations[3].setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                musicText.setAlpha(0);

            }
        });

        hintAnimations[4] = AnimationUtils.loadAnimation(context, R.anim.seek_hint_show);

        hintAnimations[5] = AnimationUtils.loadAnimation(context, R.anim.seek_hint_hide);
        hintAnimations[5].setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mixText.setAlpha(0);
            }
        });
    }


    private void adjustHintPosition(SeekBar seekBar) {
        int loc[] = new int[2];
        seekBar.getLocationOnScreen(loc);
        // Multiplying before dividing keeps precision in integer math. Example: progress 50, max
        // 100, width 440 and paddings of 20 each give a 400 px track and an offset of 200.
        int horizOffset = seekBar.getProgress()
                * (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight())
                / seekBar.getMax();
        float screenWidth = DensityUtil.getScreenWidth();
        float dialogWidth = getContext().getResources().getDimension(R.dimen.Improved_Dialog_RootView_Width);
        // Half of the screen width left over beside the dialog; screen X is converted into the
        // dialog's frame by subtracting it. Example: 1080 px screen and 900 px dialog give 90.
        int diff = (int) ((screenWidth - dialogWidth) / 2);

        switch (seekBar.getId()) {
            case R.id.seek_mic_volume:
                MarginLayoutParams micLayoutParams = (MarginLayoutParams) micText.getLayoutParams();
                // Centers the hint over the thumb: track start on screen plus offset, minus half
                // the text width, minus the dialog's left gap.
                micLayoutParams.leftMargin = loc[0] + seekBar.getPaddingLeft() - micText.getWidth() / 2 + horizOffset - diff;
                micText.setLayoutParams(micLayoutParams);
                break;
            case R.id.seek_music_volume:
                MarginLayoutParams musicLayoutParams = (MarginLayoutParams) musicText.getLayoutParams();
                musicLayoutParams.leftMargin = loc[0] + seekBar.getPaddingLeft() - musicText.getWidth() / 2 + horizOffset - diff;
                musicText.setLayoutParams(musicLayoutParams);
                break;
            default:
                break;
        }
    }

    /**
     * Synchronized because saves can run on either of the pool's two threads; the lock keeps two
     * writes to the file from overlapping. On a write error the file is deleted, so the next load
     * finds no file and starts with an empty playlist.
     */
    final synchronized void saveSongList() {
        String dataString = gson.toJson(repertorySongs);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(songListFile);
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fos));
            bw.write(dataString);
            bw.flush();
            bw.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (songListFile.exists()) {
                songListFile.delete();
            }

        } finally {
            try {
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the pool. A parse error leaves pendingSongs null, and songsLoaded is set in all
     * cases so the UI can move on.
     */
    final void loadSongList() {
        if (songListFile.exists()) {
            try {
                String str = FileUtil.inputStream2String(new InputStreamReader(new FileInputStream(songListFile)));
                pendingSongs = gson.fromJson(str, new TypeToken<List<Song>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        songsLoaded = true;
    }

    /**
     * Keeps file writing off the main thread; saveSongList's lock puts writes from the two threads
     * in turn.
     */
    private void saveSongListAsync() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                saveSongList();
            }
        });
    }

}
