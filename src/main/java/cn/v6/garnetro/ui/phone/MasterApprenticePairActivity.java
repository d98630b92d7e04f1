/*
 * Runs the matching screen: a heart animation loops until both the animation has finished and the
 * presenter has delivered the card list, then the swipeable card deck or an empty-state card is
 * shown. Swiped cards are moved to the back of the adapter, so the deck cycles without end.
 * Tapping a card's audio starts or stops playback through the presenter, and its progress
 * callbacks write elapsed seconds into the top card's time text. A publish counter limits how
 * often the user can publish in a day, and a one-time tips popup points at the publish button on
 * the second card.
 */
package cn.v6.garnetro.ui.phone;

import android.annotation.TargetApi;
import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.MasterApprenticeCardAdapter;
import cn.v6.garnetro.bean.MasterApprenticePairBean;
import cn.v6.garnetro.dialog.PublishFindMasterSucessDialog;
import cn.v6.garnetro.presenter.MasterApprenticePairPresenter;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.view.interfaces.MasterApprenticePairInterface;

import com.airbnb.lottie.LottieAnimationView;
import com.gyf.immersionbar.ImmersionBar;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import java.util.ArrayList;

public class MasterApprenticePairActivity extends BaseActivity implements MasterApprenticePairInterface.IMasterApprenticePairView, SwipeFlingAdapterView.OnItemClickListener, SwipeFlingAdapterView.onFlingListener {
    @BindView(R.id.tv_common_trans_title)
    TextView mTitleTV;
    @BindView(R.id.rl_master_bottom)
    RelativeLayout rl_master_bottom;
    @BindView(R.id.swipe_view)
    SwipeFlingAdapterView swipeView;
    @BindView(R.id.rl_master_no_content)
    CardView rl_master_no_content;
    @BindView(R.id.tv_publish_num)
    TextView tv_publish_num;
    @BindView(R.id.rl_animaton_heart)
    RelativeLayout rl_animaton_heart;
    @BindView(R.id.iv_to_publish)
    ImageView iv_to_publish;
    @BindView(R.id.ll_to_publish)
    LinearLayout ll_to_publish;
    @BindView(R.id.master_animation_view)
    LottieAnimationView lottieView;
    Unbinder unbinder;
    private MasterApprenticePairInterface.IMasterApprenticePairPresenter presenter;
    /**
     * Set when the heart animation ends; paired with dataLoaded so whichever event comes second
     * reveals the content.
     */
    boolean animationEnded;
    /**
     * Set only when the loaded list is non-null; until then each animation end replays the heart
     * animation.
     */
    boolean dataLoaded;
    private MasterApprenticeCardAdapter cardAdapter;
    PopupWindow tipsPopup;
    /**
     * Copy of the last loaded list, read only by updateEmptyState to choose between the deck and
     * the empty-state card.
     */
    private ArrayList<MasterApprenticePairBean.ContentBean.MasterPairBean> masterPairs = new ArrayList<>();

    /**
     * Starts at 1 for the first card and grows by one per swipe without limit; getCycleIndex folds
     * it back into the deck size.
     */
    private int cardIndex = 1; //第几个卡片
    /**
     * True once playback has been stopped by a tap, by completion or by onPause; cleared only when
     * a new play starts.
     */
    private boolean audioStopped;
    /**
     * Chooses whether the time text shows the full duration or the current position.
     */
    private boolean playCompleted;
    private long curPosition;
    private long duration;
    private int publishNum;
    private int publishTotal;

    @Override
    protected void setContentView() {
        // Views are bound only after the layout is set, because the binding looks them up in the
        // inflated view tree.
        setContentView(R.layout.activity_master_apprentice_pair);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 1.0f)
                .statusBarView(R.id.root_status_view)
                .statusBarDarkFont(false)
                .init();
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void initUI() {
        mTitleTV.setText("师徒速配");
        mTitleTV.setTextColor(getResources().getColor(R.color.white));
        initSwipeView();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        presenter = new MasterApprenticePairPresenter(this);
        // Hides the deck, bottom bar and empty card before loading, so only the heart shows while
        // waiting.
        updateContentVisibility(false);
        playLottieAnimation();
        presenter.loadCardList();
    }

    private void playLottieAnimation() {
        // The listener stays attached across replays, so this method must run only once or each
        // end event would be handled several times.
        lottieView.playAnimation();
        lottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!MasterApprenticePairActivity.this.isFinishing()) {
                    animationEnded = true;
                    if (dataLoaded) {
                        updateContentVisibility(true);
                        updateEmptyState();
                    } else {
                        // Data not here yet: replay, and this listener fires again at the next
                        // end, polling until loadCardListSucess sets dataLoaded.
                        if (lottieView != null) {
                            lottieView.playAnimation();
                        }
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 切换心形动画与卡片内容区域的显示
     *
     * @param isVisible true 显示内容区域，false 显示心形动画
     */
    private void updateContentVisibility(boolean isVisible) {
        if (isVisible) {
            if (rl_animaton_heart != null) {
                rl_animaton_heart.setVisibility(View.GONE);
            }
            if (rl_master_bottom != null) {
                rl_master_bottom.setVisibility(View.VISIBLE);
            }

        } else {
            // Unlike the visible branch, these calls expect every view to be bound already.
            rl_animaton_heart.setVisibility(View.VISIBLE);
            swipeView.setVisibility(View.GONE);
            rl_master_bottom.setVisibility(View.GONE);
            rl_master_no_content.setVisibility(View.GONE);
        }
    }
    private void initSwipeView() {
        if (swipeView != null) {
            swipeView.setIsNeedSwipe(true);
            swipeView.setFlingListener(this);
            swipeView.setOnItemClickListener(this);
            cardAdapter = new MasterApprenticeCardAdapter(this);
            // The adapter reports the tapped card's audio url here.
            cardAdapter.setOnCardListener((url) -> {
                toggleAudio(url);
            });
            swipeView.setAdapter(cardAdapter);
        }
    }

    private void toggleAudio(String url) {
        // The presenter's play state decides the action, so a second tap on any card stops
        // whatever is playing.
        if (presenter.getIsPlay()) {
            audioStopped = true;
            presenter.stopPlay();
        } else {
            playAudio(url);
        }
    }

    /**
     * 播放音频
     */
    private void playAudio(String url) {
        // A null or empty url is ignored and leaves audioStopped unchanged.
        if (!TextUtils.isEmpty(url)) {
            audioStopped = false;
            presenter.startPlayAudio(url, this);
        }
    }



    private void onCardShown() {
        // Guards getCycleIndex, which divides by the count and so needs at least one card.
        if (!cardAdapter.isEmpty()) {
            cardIndex++;
            // Fires after the first swipe of each pass through the deck; for example with 5 cards,
            // cardIndex 2, 7 and 12 all map to 2. The stored flag limits the popup to once.
            if (getCycleIndex(cardAdapter.getCount()) == 2 && !((boolean) SharedPreferencesUtils.get("isShowPublishTips", false))) {
                showPublishTips();
            }
        }

    }

    /**
     * 将卡片计数映射到 1..count 的循环位置
     */
    private int getCycleIndex(int count) {
        // Maps the counter to 1..count rather than 0..count-1: with count 4, cardIndex 8 gives 8 %
        // 4 == 0, so it returns 4; cardIndex 6 gives 2.
        if (cardIndex == count) {
            return count;
        } else if (cardIndex % count == 0) {
            return count;
        } else {
            return cardIndex % count;
        }
    }

    @OnClick({R.id.ll_day_master_apprentice, R.id.rl_common_trans_back, R.id.ll_to_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_common_trans_back:
                finish();
                break;
            case R.id.ll_to_publish: //发布师徒速配
                // The limit compares the local counter, which is seeded from the server and raised
                // after each successful publish.
                if (publishNum >= publishTotal) {
                    ToastUtils.showToast("今日次数已用完");
                } else {
                    // Request code 102 is matched in onActivityResult to count the publish.
                    startActivityForResult(new Intent(this, MasterPublishActivity.class), 102);
                }
                break;
            case R.id.ll_day_master_apprentice: //当日在线师徒
                startActivity(new Intent(this, OnDayMasterApprenticeActivity.class));
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102 && resultCode == RESULT_OK) {
            // The local count is raised without reloading; refreshPublishNum caps it at
            // publishTotal.
            publishNum++;
            refreshPublishNum();
            new PublishFindMasterSucessDialog(this).show();
        }
    }

    /**
     * The four-argument showAsDropDown with a gravity needs API 19.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void showPublishTips() {
        // A showing popup is never rebuilt; the dismiss listener clears the field so a later call
        // could create it again.
        if (tipsPopup == null) {
            tipsPopup = new PopupWindow();
            tipsPopup.setOutsideTouchable(true);
            ImageView view = new ImageView(this);
            view.setImageResource(R.drawable.icon_publish_tips);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tipsPopup.setContentView(view);
            tipsPopup.setWidth(DensityUtil.dip2px(124));
            tipsPopup.setHeight(DensityUtil.dip2px(45));
            tipsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            tipsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tipsPopup = null;
                }
            });
            // Anchored under the publish icon, shifted 12dp right and 7dp up.
            tipsPopup.showAsDropDown(iv_to_publish, DensityUtil.dip2px(12), -DensityUtil.dip2px(7), Gravity.BOTTOM);
            // Stored right after showing, so the popup stays hidden on later swipes and launches.
            SharedPreferencesUtils.put("isShowPublishTips", true);
        }

    }

    private void updateTimeText(int position, boolean pause) {
        if (swipeView == null) {
            return;
        }
        int firstVisiblePosition = swipeView.getFirstVisiblePosition();
        int lastVisiblePosition = swipeView.getLastVisiblePosition();
        // Callers always pass 0, so this returns early when position 0 is not within the visible
        // range.
        if (position < firstVisiblePosition || position > lastVisiblePosition) {
            return;
        }
        // Uses the last child, which is drawn on top of the others and so is the card the user
        // sees.
        View visibleItemView = swipeView.getChildAt(swipeView.getChildCount() - 1);
        TextView textView = visibleItemView.findViewById(R.id.tv_time);
        if (null != textView) {
            LogUtils.i("王一舟", "curTime:" + curPosition);
            if (playCompleted) {
                // Milliseconds are cut to whole seconds by integer division, e.g. 2500 ms shows
                // "2s".
                String totalTime = String.valueOf(duration / 1000) + "s";
                textView.setText(totalTime);
            } else {
                String curTime = String.valueOf(curPosition / 1000) + "s";
                textView.setText(curTime);
            }
        }
    }

    @Override
    public void removeFirstObjectInAdapter() {
        // Moving the removed card to the end keeps the adapter's size the same, so the deck never
        // empties from swiping.
        MasterApprenticePairBean.ContentBean.MasterPairBean remove = cardAdapter.remove(0);
        if (remove != null) {
            cardAdapter.add(remove);
        }
        if (presenter != null) {
            //切换卡片后停止播放音频
            presenter.stopPlay();
        }
        onCardShown();

    }

    @Override
    public void onLeftCardExit(Object dataObject) {

    }

    @Override
    public void onRightCardExit(Object dataObject) {

    }

    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {


    }

    @Override
    public void onScroll(float scrollProgressPercent, float scrollYProgressPercent) {

    }

    @Override
    public void onItemClicked(MotionEvent event, View v, Object dataObject) {

    }

    @Override
    public void loadCardListSucess(MasterApprenticePairBean bean) {
        // Counts come from the server as values converted by SafeNumberSwitchUtils, then shown at
        // once.
        publishNum = SafeNumberSwitchUtils.switchIntValue(bean.getContent().getPublish_num());
        publishTotal = SafeNumberSwitchUtils.switchIntValue(bean.getContent().getPublish_total());
        refreshPublishNum();
        if (bean.getContent().getList() != null) {
            for (int i = 0; i < bean.getContent().getList().size(); i++) {
                // Each card keeps its original list index, which stays with it as cards rotate to
                // the back.
                bean.getContent().getList().get(i).setPos(i);
            }
            // Adds to whatever the adapter already holds, while masterPairs below is replaced.
            cardAdapter.addAll(bean.getContent().getList());
            dataLoaded = true;
            masterPairs.clear();
            masterPairs.addAll(bean.getContent().getList());
            // If the animation is still running, its end handler will show the content instead.
            if (animationEnded) {
                updateContentVisibility(true);
                updateEmptyState();
            }
        }

    }

    private void refreshPublishNum() {
        // Clamps the count, e.g. 4 published with a total of 3 shows "(3/3)".
        if (publishNum > publishTotal) {
            publishNum = publishTotal;
        }
        if (tv_publish_num != null) {
            tv_publish_num.setText("我要发布(" + publishNum + "/" + publishTotal + ")");
        }
    }

    final void updateEmptyState() {
        if (swipeView == null || rl_master_no_content == null) {
            return;
        }
        // An empty list shows the no-content card in place of the deck.
        if (masterPairs.size() > 0) {
            swipeView.setVisibility(View.VISIBLE);
            rl_master_no_content.setVisibility(View.GONE);
        } else {
            swipeView.setVisibility(View.GONE);
            rl_master_no_content.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleErrorInfo(String code, String message) {
        HandleErrorUtils.handleErrorResult(code, message, this);

    }

    @Override
    public void error(int message) {
        HandleErrorUtils.showErrorToast(message);
    }

    @Override
    public void onPlaying(long curTime, long duration) {
        curPosition = curTime;
        this.duration = duration;
        playCompleted = false;
        // Playback progress always refreshes the top card, at index 0.
        updateTimeText(0, audioStopped);
    }

    @Override
    public void onPlayCompletion() {
        audioStopped = true;
        playCompleted = true;
        updateTimeText(0, audioStopped);
    }

    @Override
    public void onPrepared() {
        // If the activity was paused while the audio was preparing, playback is stopped as soon as
        // it is ready so it does not play in the background.
        if (pausedByUser) {
            if (presenter != null) {
                presenter.stopPlay();
            }
        }
    }

    /**
     * True from onPause until the next onResume; read by onPrepared.
     */
    private boolean pausedByUser = false;

    @Override
    protected void onResume() {
        super.onResume();
        pausedByUser = false; //激活界面
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops audio and refreshes the time text with the last known position.
        audioStopped = true;
        pausedByUser = true;
        if (presenter != null) {
            presenter.stopPlay();
        }
        updateTimeText(0, audioStopped);
    }


    @Override
    protected void onDestroy() {
        // The popup is dismissed before the activity's window is destroyed.
        if (tipsPopup != null) {
            tipsPopup.dismiss();
        }
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            // Frees the player held by the presenter once the screen is gone.
            presenter.releaseMediaPlayer();
        }
    }
}
