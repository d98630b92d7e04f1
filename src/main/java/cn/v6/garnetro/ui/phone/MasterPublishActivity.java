/*
 * A publish screen for posting a request to find a master (拜师) or an apprentice (收徒). Tapping one
 * of the two type buttons sets searchType and slides the condition panel up from below. The panel
 * holds four grids (game, grade, online time, sex) filled from the conditions the presenter
 * returns through onGetCondition. The selections live in the id fields, and the game grid rebuilds
 * the grade grid. A voice clip recorded through RecordDialog can be played back or recorded again.
 * submitPublish sends all of it to the presenter, and the publishing flag blocks resubmits until
 * onPublishOk or onPublishError clears it.
 */
package cn.v6.garnetro.ui.phone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.MasterPublishAdapter;
import cn.v6.garnetro.bean.MasterPublishConditionBean;
import cn.v6.garnetro.bean.PublishConditionBean;
import cn.v6.garnetro.presenter.MasterPublishPresenter;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.widgets.radio.RecordDialog;
import cn.v6.voicechat.audio.MediaPlayUtil;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要发布
 */
public class MasterPublishActivity extends BaseFragmentActivity implements MasterPublishPresenter.CallBack {
    /**
     * These views are injected by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.iv_common_trans_back)
    ImageView iv_common_trans_back;
    @BindView(R.id.tv_common_trans_title)
    TextView tv_common_trans_title;
    @BindView(R.id.iv_search_master_btn)
    ImageView iv_search_master_btn;
    @BindView(R.id.iv_search_apprentice_btn)
    ImageView iv_search_apprentice_btn;
    @BindView(R.id.iv_search_top)
    ImageView iv_search_top;
    @BindView(R.id.tv_request_title)
    TextView tv_request_title;
    @BindView(R.id.game_recyclerview)
    RecyclerView game_recyclerview;
    @BindView(R.id.tv_grade_title)
    TextView tv_grade_title;
    @BindView(R.id.grade_recyclerview)
    RecyclerView grade_recyclerview;
    @BindView(R.id.time_recyclerview)
    RecyclerView time_recyclerview;
    @BindView(R.id.sex_recyclerview)
    RecyclerView sex_recyclerview;
    @BindView(R.id.tv_publish_top_title)
    TextView tv_publish_top_title;
    @BindView(R.id.condition_container)
    LinearLayout condition_container;
    @BindView(R.id.bottom_container)
    LinearLayout bottom_container;
    @BindView(R.id.tv_record)
    TextView tv_record;
    @BindView(R.id.voice_time_container)
    RelativeLayout voice_time_container;
    @BindView(R.id.tv_voice_time)
    TextView tv_voice_time;
    @BindView(R.id.tv_btn_record_again)
    TextView tv_btn_record_again;

    /**
     * "1" means 拜师 and "2" means 收徒, set by the two type buttons; it stays null until one is
     * tapped.
     */
    private String searchType;
    /**
     * gameId holds the game id taken from the condition bean. gradeId, timeId and sexId hold list
     * positions as strings, so "0" is the first entry. All four go to startPublish as they are.
     */
    private String gameId;
    private String gradeId;
    private String timeId;
    private String sexId;
    private MasterPublishAdapter gameAdapter, gradeAdapter, timeAdapter, sexAdapter;
    private MasterPublishPresenter presenter;
    private MediaPlayUtil mediaPlayer;
    /**
     * An empty path means nothing has been recorded yet, so tapping voice_container opens the
     * record dialog instead of playing.
     */
    private String audioPath = "";
    MasterPublishConditionBean conditionBean;
    /**
     * Whole seconds of the recording, truncated from milliseconds; 0 makes submitPublish send an
     * empty duration.
     */
    int recordSeconds;
    /**
     * The last remaining-seconds value written to tv_voice_time, kept so the label is only
     * rewritten when the second changes.
     */
    long playedSeconds;
    boolean playing = false;
    /**
     * Set when a publish starts and cleared only in onPublishOk or onPublishError, so taps in
     * between are ignored.
     */
    private boolean publishing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_publish);
        // Binding must come before initData and initViews, because both touch the bound views.
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarView(R.id.root_status_view).statusBarDarkFont(false).init();
        // initData runs first because initViews attaches the adapters that initData creates.
        initData();
        initViews();
    }

    private void initData() {
        presenter = new MasterPublishPresenter(this);
        // 获取条件列表
        presenter.getCondition();

        gameAdapter = new MasterPublishAdapter(this);
        gradeAdapter = new MasterPublishAdapter(this);
        timeAdapter = new MasterPublishAdapter(this);
        sexAdapter = new MasterPublishAdapter(this);
        gameAdapter.setClickListener(new MasterPublishAdapter.ItemClickListener() {
            @Override
            public void onClickItem(String key) {
                // The key is the game's position as a string, since onGetCondition sets each id to
                // its index. Key "2" therefore picks the third game in conditionBean.getGame().
                int pos = Integer.valueOf(key);
                List<String> levelList = conditionBean.getGame().get(pos).getLevel();
                // 游戏分级
                if (levelList != null && levelList.size() > 0) {
                    // 如果隐藏了布局，则展现出来
                    tv_grade_title.setVisibility(View.VISIBLE);
                    grade_recyclerview.setVisibility(View.VISIBLE);
                    List<PublishConditionBean> gradeList = new ArrayList<>();
                    // Level ids are positions within the selected game's own level list, so "0"
                    // always means that game's first level.
                    for (int i = 0; i < levelList.size(); i++) {
                        String grade = levelList.get(i);
                        PublishConditionBean bean = new PublishConditionBean();
                        bean.setId(String.valueOf(i));
                        bean.setName(grade);
                        gradeList.add(bean);
                    }
                    // The grade row is refilled with the new game's levels. gradeId defaults to
                    // the first level until the user clicks a grade.
                    gradeAdapter.setData(gradeList);
                    gradeId = gradeList.get(0).getId();
                } else {
                    tv_grade_title.setVisibility(View.GONE);
                    grade_recyclerview.setVisibility(View.GONE);
                    // A game with no levels hides the grade row and sends an empty grade on
                    // publish.
                    gradeId = "";
                }
                // 保存一下游戏ID
                gameId = conditionBean.getGame().get(pos).getId();
            }
        });
        // The grade, time and sex listeners just store the clicked position id, replacing the
        // default set in onGetCondition.
        gradeAdapter.setClickListener(new MasterPublishAdapter.ItemClickListener() {
            @Override
            public void onClickItem(String key) {
                gradeId = key;
            }
        });
        timeAdapter.setClickListener(new MasterPublishAdapter.ItemClickListener() {
            @Override
            public void onClickItem(String key) {
                timeId = key;
            }
        });
        sexAdapter.setClickListener(new MasterPublishAdapter.ItemClickListener() {
            @Override
            public void onClickItem(String key) {
                sexId = key;
            }
        });

        mediaPlayer = new MediaPlayUtil();
        mediaPlayer.setListener(new MediaPlayUtil.PlayerListener() {
            @Override
            public void onPrepared(long time) {
            }

            @Override
            public void onPlayerStart(long time) {
            }

            @Override
            public void onPlaying(long currentTime, long totalTime) {
                // This is the time left, not the time played. With a total of 8000 ms and a
                // current position of 2500 ms, (8000-2500)/1000 = 5, so the label counts down.
                long currentSeconds = (totalTime - currentTime) / 1000;
                if (currentSeconds != playedSeconds) {
                    playedSeconds = currentSeconds;
                    tv_voice_time.setText(playedSeconds + "s");
                }
            }

            @Override
            public void onPlayCompletion() {
                // When playback ends, the label goes back from the countdown to the full recorded
                // length.
                playing = false;
                tv_voice_time.setText(recordSeconds + "s");
            }
        });
    }

    private void initViews() {
        iv_common_trans_back.setImageResource(R.drawable.icon_back_white);
        tv_common_trans_title.setText("我要发布");
        tv_common_trans_title.setTextColor(getResources().getColor(R.color.c_fffffe));

        // The bottom bar is made visible but fully transparent; updateSearchType fades it in after
        // the condition panel has slid into place.
        bottom_container.setAlpha(0f);
        bottom_container.setVisibility(View.VISIBLE);

        // Each of the four grids uses four columns.
        game_recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        game_recyclerview.setHasFixedSize(true);
        game_recyclerview.setAdapter(gameAdapter);
        grade_recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        grade_recyclerview.setHasFixedSize(true);
        grade_recyclerview.setAdapter(gradeAdapter);

        time_recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        time_recyclerview.setHasFixedSize(true);
        time_recyclerview.setAdapter(timeAdapter);

        sex_recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        sex_recyclerview.setHasFixedSize(true);
        sex_recyclerview.setAdapter(sexAdapter);

        // 将条件布局按自身高度移到下方
        condition_container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The measured height is only known after the first layout. Moving the panel down
                // by that height hides it below its place until updateSearchType animates it back
                // to 0.
                int height = condition_container.getMeasuredHeight();
                condition_container.setTranslationY(height);
                // The listener removes itself so the offset is applied once; otherwise each later
                // layout pass would push the panel down again. Before Jelly Bean the older method
                // name is used.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    condition_container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    condition_container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    @OnClick({R.id.iv_common_trans_back, R.id.iv_search_master_btn, R.id.tv_publish_btn,
            R.id.iv_search_apprentice_btn, R.id.tv_btn_record_again,
            R.id.voice_container})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_trans_back:
                finish();
                break;
            case R.id.iv_search_master_btn:
                // 拜师
                searchType = "1";
                updateSearchType();
                break;
            case R.id.iv_search_apprentice_btn:
                // 收徒
                searchType = "2";
                updateSearchType();
                break;
            case R.id.tv_publish_btn:
                // The flag is set before submitting, so a double tap sends one request.
                if (!publishing) {
                    publishing = true;
                    submitPublish();
                }
                break;
            case R.id.tv_btn_record_again:
                // Recording again passes the current path to the dialog.
                showRecordDialog(audioPath);
                break;

            case R.id.voice_container:
                // With no recording, a tap opens the recorder; with one, it toggles playback
                // according to playing.
                if (TextUtils.isEmpty(audioPath)) {
                    showRecordDialog("");
                } else {
                    if (playing) {
                        stopPlayback();
                    } else {
                        startPlayback();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void submitPublish() {
        if (presenter != null) {
            // A duration of 0 is sent as "", otherwise as digits, e.g. 12 becomes "12".
            presenter.startPublish(searchType, gameId, gradeId, timeId, sexId, audioPath, recordSeconds == 0 ? "" : String.valueOf(recordSeconds));
        }
    }

    private void startPlayback() {
        // playing is set before playback starts, so the next tap on voice_container takes the stop
        // branch.
        playing = true;
        mediaPlayer.setAudioUrl(audioPath, true);
    }

    private void stopPlayback() {
        playing = false;
        // Stopping releases the player and puts back the full-length label rather than the last
        // countdown value.
        mediaPlayer.release();
        tv_voice_time.setText(recordSeconds + "s");
    }

    private void showRecordDialog(String audio) {
        // Any value other than "1", including null, gets the 收徒 prompt.
        String text = "1".equals(searchType) ? "请说出你的拜师要求" : "请说出你的收徒要求";
        RecordDialog recordDialog = new RecordDialog(this, audio, text);
        recordDialog.setCallback(new RecordDialog.IRecordDialogCallback() {
            @Override
            public void finshRecord(String path, int dur) {
                audioPath = path;
                // Integer division truncates: a 4700 ms clip gives 4 seconds.
                recordSeconds = dur / 1000;
                tv_voice_time.setText(recordSeconds + "s");
                // The empty-state text is swapped for the duration label and the re-record button.
                tv_btn_record_again.setVisibility(View.VISIBLE);
                voice_time_container.setVisibility(View.VISIBLE);
                tv_record.setVisibility(View.GONE);
            }
        });
        recordDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released when the screen is destroyed, whether or not it is playing.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void onGetCondition(MasterPublishConditionBean bean) {
        // Without any games nothing is filled in, conditionBean stays null and every id field
        // keeps its old value.
        if (bean == null || bean.getGame() == null || bean.getGame().size() <= 0) {
            return;
        }
        conditionBean = bean;
        List<PublishConditionBean> gameList = new ArrayList<>();
        List<PublishConditionBean> gradeList = new ArrayList<>();
        List<PublishConditionBean> timeList = new ArrayList<>();
        List<PublishConditionBean> sexList = new ArrayList<>();

        // 游戏列表
        for (int i = 0; i < conditionBean.getGame().size(); i++) {
            String game = conditionBean.getGame().get(i).getName();
            PublishConditionBean pcb = new PublishConditionBean();
            // The id is the list position and the name is the text shown; the game click listener
            // relies on this to index back into the bean.
            pcb.setId(String.valueOf(i));
            pcb.setName(game);
            gameList.add(pcb);
        }
        gameAdapter.setData(gameList);
        // The first game is preselected, so publishing without a tap sends the first game.
        gameId = conditionBean.getGame().get(0).getId();
        // 游戏分级
        List<String> firstLevels = conditionBean.getGame().get(0).getLevel();
        // The null check sits in the loop condition, so a first game without levels gives an empty
        // grade grid.
        for (int i = 0; firstLevels != null && i < firstLevels.size(); i++) {
            String grade = firstLevels.get(i);
            PublishConditionBean pcb = new PublishConditionBean();
            pcb.setId(String.valueOf(i));
            pcb.setName(grade);
            gradeList.add(pcb);
        }
        gradeAdapter.setData(gradeList);
        // With no levels the grade is "", matching what the game click listener does.
        gradeId = gradeList.isEmpty() ? "" : gradeList.get(0).getId();

        // 在线时间
        for (int i = 0; i < conditionBean.getOnline_time().size(); i++) {
            String time = conditionBean.getOnline_time().get(i);
            PublishConditionBean pcb = new PublishConditionBean();
            pcb.setId(String.valueOf(i));
            pcb.setName(time);
            timeList.add(pcb);
        }
        timeAdapter.setData(timeList);
        // Online time defaults to the first entry, as sex does below.
        timeId = timeList.get(0).getId();

        // 性别
        for (int i = 0; i < conditionBean.getSex().size(); i++) {
            String sex = conditionBean.getSex().get(i);
            PublishConditionBean pcb = new PublishConditionBean();
            pcb.setId(String.valueOf(i));
            pcb.setName(sex);
            sexList.add(pcb);
        }
        sexAdapter.setData(sexList);
        sexId = sexList.get(0).getId();
    }

    @Override
    public void onPublishOk(String msg) {
        // The flag is cleared before finishing, so a success keeps the same state handling as a
        // failure.
        publishing = false;
        // 发布成功
        ToastUtils.showToast(msg);
        // RESULT_OK with an empty Intent lets the caller know a post was made; no data is
        // returned.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onPublishError(String msg) {
        publishing = false;
        // On error the screen stays open with all selections kept, so the user can submit again.
        ToastUtils.showToast(msg);
    }

    private void updateSearchType() {
        // The header image and request title follow searchType; any value other than "1" shows the
        // 收徒 version.
        if ("1".equals(searchType)) {
            iv_search_top.setImageResource(R.drawable.icon_publish_master_top);
            tv_request_title.setText("说出你的拜师要求吧");
        } else {
            iv_search_top.setImageResource(R.drawable.icon_publish_apprentice_top);
            tv_request_title.setText("说出你的收徒要求吧");
        }
        // The panel slides to its place over 600 ms, then the bottom bar fades in over 200 ms.
        // Tapping again replaces the listener and runs the animation from where the panel is.
        condition_container.animate()
                .translationY(0)
                .setDuration(600)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        bottom_container.animate().alpha(1).setDuration(200).start();
                    }
                })
                .start();
    }
}
