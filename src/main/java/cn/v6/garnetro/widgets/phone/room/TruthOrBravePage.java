/*
 * Drives a room overlay for a two-sided voting game. It inflates a ViewStub lazily, fills the
 * score, name, stage and question views from ZxhdmxBean data, and runs a one-second countdown
 * through a weakly held Handler. Game state arrives two ways: init restores it from the room info
 * on entry, and the socket callback registered in setSocketListener posts each game event to the
 * UI thread, inflating the views first when needed. Layout params and visibility set before
 * inflation are cached and applied once the stub inflates. Taps on the score views open per-side
 * vote popups, and the next button either requests another question or opens dialogs that send
 * again, agree or close messages.
 */
package cn.v6.garnetro.widgets.phone.room;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.TruthOrBraveVoteNextBean;
import cn.v6.garnetro.bean.ZxhdmxBean;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.socket.chat.TruthOrBraveCallBack;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.SharedPreferencesUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import java.lang.ref.WeakReference;

public class TruthOrBravePage implements View.OnClickListener {

    private Context context;
    /**
     * Supplies the room info and the chat socket; it stays null until init receives a non-null
     * value, and every socket send checks it.
     */
    RoomActivityBusinessable businessable;

    // ViewStub
    private ViewStub pageStub;
    private ConstraintLayout layout;
    private ViewGroup.LayoutParams layoutParams;
    /**
     * Cached visibility that inflateView applies, so a setVisibility call before inflation is not
     * lost.
     */
    private int visibility = View.VISIBLE;

    // 子控件
    private TextView tipsText;
    private TextView redScore;
    private TextView redName;
    private TextView blueScore;
    private TextView blueName;
    private TextView noText;
    private TextView questionText;

    // 底部按钮
    private ImageView guideImage;
    private ImageView startImage;
    private View gameLayout;
    private TextView nextButton;


    // 进度条
    private TruthOrBraveProgressBar progressBar;


    // 投票相关
    private TruthOrBraveVotePage redVotePage;
    private TruthOrBraveVotePage blueVotePage;

    /**
     * Seconds left on the countdown, decremented once per tick by WeakHandler.
     */
    private long countdown; // 倒计时数值

    /**
     * Every message it gets is a plain tick, so removeCallbacksAndMessages(null) cancels the whole
     * countdown.
     */
    private WeakHandler handler = new WeakHandler(this); // 倒计时任务

    /**
     * Added to the 20dp vertical offset of both vote popups.
     */
    private int popTopYHeight;  // 投票弹框高度

    /**
     * Read from the "brave_guide" preference, which defaults to true; hideGuide only acts while
     * this is true.
     */
    private boolean guideShown; // 是否显示引导页

    private TruthOrBraveDialog firstDialog; // 再玩一轮首个弹框
    private TruthOrBraveDialog secondDialog; // 再玩一个第二个弹框
    /**
     * Written on the socket callback thread before the UI task is posted; the second dialog's
     * buttons read it at click time for the target uid.
     */
    TruthOrBraveVoteNextBean nextBean;   // 再玩一轮的弹框内容

    /**
     * A value of "1" makes the next button request another question; any other value opens the
     * play-again confirmation.
     */
    private String hasNext; // 投票是否还有下一个

    private ITruthOrBrave showListener;
    /**
     * Set by applyGameInfo; hideVotePanelFor hides the panel only when this is empty or equal to
     * the ended game's id.
     */
    private String gameId; // 真心话游戏id
    /**
     * True from vote end until the next applyGameInfo; while it is true, tapping a score shows a
     * toast instead of a vote popup.
     */
    private boolean voting; // 是否正在进行下一题倒计时，如果是，那么不能进行投票了


    /**
     * Only locates the ViewStub; nothing inflates until init finds a game or a socket event
     * arrives.
     */
    public TruthOrBravePage(@NonNull Context context, View view) {
        this.context = context;

        bindViews(view);
    }

    public void setITruthOrBraveShow(ITruthOrBrave show){
        showListener = show;
    }

    /**
     * 倒计时
     *
     * @param leftTime 秒
     */
    private void startCountdown(long leftTime) {
        // Dropping pending ticks keeps a single tick chain; without it each restart would add
        // another chain and the count would fall several seconds per second.
        handler.removeCallbacksAndMessages(null);
        countdown = leftTime;
        scheduleTick();
    }

    private void scheduleTick() {
        Message msg = handler.obtainMessage();
        handler.sendMessageDelayed(msg, 1000);
    }

    /**
     * With game info present, this inflates and restores the game. Otherwise it hides an inflated
     * panel: the stored gameId is passed, so the check in hideVotePanelFor always passes.
     */
    public void init(RoomActivityBusinessable businessable) {
        if (businessable == null) {
            return;
        }

        this.businessable = businessable;
        if (this.businessable.getWrapRoomInfo().getGameinfo() != null && this.businessable.getWrapRoomInfo().getGameinfo()
                .getZxhdmx() != null) {
            // This path does not bind the vote pages; setSocketListener binds them afterwards when
            // the view is already inflated.
            if (!isViewInflated()) {
                inflateView();
            }
            restoreGameState(this.businessable.getWrapRoomInfo().getGameinfo().getZxhdmx());
        } else if (isViewInflated()) {
            hideVotePanelFor(gameId);
        }
    }

    public void setSocketListener() {
        if (businessable == null) {
            return;
        }

        if (businessable.getChatSocket() == null) {
            return;
        }

        // Covers views inflated by init before the socket existed, because inflateView alone does
        // not hand businessable to the vote pages.
        if (isViewInflated()) {
            bindVotePages();
        }

        // The callbacks can arrive off the main thread, so each one drops null or empty input and
        // then does all view work in a UI-thread task, inflating first if needed.
        businessable.getChatSocket().setTruthOrBraveCallBack(new TruthOrBraveCallBack() {
            @Override
            public void receiveTruthOrBarveInit(final String gameId) {
                if (TextUtils.isEmpty(gameId)) {
                    return;
                }
                RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
                    @Override
                    public void doOnUIThread() {
                        ensureViewInflated();
                        showVotePanelFor(gameId);
                    }
                });
            }

            @Override
            public void receiveTruthOrBarveVoteStart(final ZxhdmxBean zxhdmxBean) {
                if (zxhdmxBean == null) {
                    return;
                }

                RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
                    @Override
                    public void doOnUIThread() {
                        ensureViewInflated();
                        applyGameInfo(zxhdmxBean);
                    }
                });
            }

            @Override
            public void receiveTruthOrBarveVoteUpdate(final ZxhdmxBean zxhdmxBean) {
                if (zxhdmxBean == null) {
                    return;
                }

                RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
                    @Override
                    public void doOnUIThread() {
                        ensureViewInflated();
                        updateVoteCounts(zxhdmxBean);
                    }
                });
            }

            @Override
            public void receiveTruthOrBarveVoteEnd(final ZxhdmxBean zxhdmxBean) {
                if (zxhdmxBean == null) {
                    return;
                }

                RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
                    @Override
                    public void doOnUIThread() {
                        ensureViewInflated();
                        onVoteEnd(zxhdmxBean);
                    }
                });
            }

            @Override
            public void receiveTruthOrBarveNext(final TruthOrBraveVoteNextBean nextBean) {
                if (nextBean == null) {
                    return;
                }
                // Stored before the UI task runs so showSecondDialog and its buttons see this
                // bean.
                TruthOrBravePage.this.nextBean = nextBean;
                RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
                    @Override
                    public void doOnUIThread() {
                        ensureViewInflated();
                        showSecondDialog();
                    }
                });
            }

            @Override
            public void receiveTruthOrBarveEnd(final String gameId) {
                if (TextUtils.isEmpty(gameId)) {
                    return;
                }

                RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
                    @Override
                    public void doOnUIThread() {
                        ensureViewInflated();
                        hideVotePanelFor(gameId);
                    }
                });
            }

            @Override
            public void receiveTruthOrBarveRefuse(final String toastString) {
                if (TextUtils.isEmpty(toastString)) {
                    return;
                }
                RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
                    @Override
                    public void doOnUIThread() {
                        ensureViewInflated();
                        ToastUtils.showToast(toastString);
                    }
                });
            }
        });
    }

    /**
     * Unlike a bare inflateView, this also binds the vote pages, so popups opened after a
     * socket-driven inflation can reach the socket.
     */
    final void ensureViewInflated() {
        if (!isViewInflated()) {
            inflateView();
            bindVotePages();
        }
    }

    private void bindViews(View view) {
        this.pageStub = view.findViewById(R.id.truth_brave_page_viewstub);
    }

    /**
     * Before inflation the params are only cached, and inflateView applies them to the inflated
     * root.
     */
    public void setLayoutParams(ViewGroup.MarginLayoutParams params) {
        LogUtils.d("truth", "setLayoutParams");
        if (layout != null) {
            layout.setLayoutParams(params);
        } else {
            this.layoutParams = params;
        }
    }

    public void setVisibility(int visibility) {
        if (layout != null) {
            layout.setVisibility(visibility);
        } else {
            this.visibility = visibility;
        }
    }

    /**
     * Reports GONE before inflation, whatever visibility is cached.
     */
    public int getVisibility() {
        if (layout != null) {
            return layout.getVisibility();
        }
        return View.GONE;
    }

    private boolean isViewInflated() {
        return layout != null;
    }

    private void inflateView() {
        if (layout != null) {
            return;
        }
        // ViewStub.inflate works only once, because the stub removes itself from its parent; the
        // null check above keeps this the only call.
        layout = (ConstraintLayout) pageStub.inflate();
        if (layoutParams != null) {
            layout.setLayoutParams(layoutParams);
        }
        layout.setVisibility(this.visibility);

        tipsText = layout.findViewById(R.id.tv_tips);
        redScore = layout.findViewById(R.id.tv_red);
        redName = layout.findViewById(R.id.tv_red_name);
        blueScore = layout.findViewById(R.id.tv_blue);
        blueName = layout.findViewById(R.id.tv_blue_name);
        noText = layout.findViewById(R.id.tv_no);
        questionText = layout.findViewById(R.id.tv_question);
        nextButton = layout.findViewById(R.id.tv_next);
        guideImage = layout.findViewById(R.id.iv_guide);
        startImage = layout.findViewById(R.id.iv_start);
        gameLayout = layout.findViewById(R.id.rl_game);

        // Created with a side tag; they get businessable and the target uid later from
        // bindVotePages and applyGameInfo.
        redVotePage = new TruthOrBraveVotePage(context, "red");
        blueVotePage = new TruthOrBraveVotePage(context, "blue");

        progressBar = layout.findViewById(R.id.progress);
        // Starts the bar at an even split.
        progressBar.setProgress(50);

        // The stored value is a Boolean, hence the cast; a first run gets the default true and
        // shows the guide.
        guideShown = (boolean) SharedPreferencesUtils.get(0, "brave_guide", true);
        if (guideShown) {
            guideImage.setVisibility(View.VISIBLE);
        } else {
            guideImage.setVisibility(View.GONE);
        }

        setClickListeners();
    }

    /**
     * Both pages are created together in inflateView, so checking the red one covers the blue one.
     */
    private void bindVotePages() {
        if (redVotePage != null) {
            redVotePage.setRoomActivityBusinessable(businessable);
            blueVotePage.setRoomActivityBusinessable(businessable);
        }
    }

    // 用户信息为当前用户时，显示开始游戏按钮
    private void showVotePanelFor(String gameId) {
        // Only the user whose login uid matches sees the start button; for anyone else this
        // changes nothing.
        if (UserInfoUtils.getLoginUID().equals(gameId)) {
            startImage.setVisibility(View.VISIBLE);
            gameLayout.setVisibility(View.GONE);
            dismissVotePages();
        }
    }

    private void hideVotePanelFor(String gameId) {

        // An empty stored id comes first, so a null argument is never dereferenced when no game is
        // tracked; an end event for a different game id is ignored.
        if (TextUtils.isEmpty(this.gameId) || gameId.equals(this.gameId)) {
            startImage.setVisibility(View.GONE);
            gameLayout.setVisibility(View.GONE);
            dismissVotePages();
            if(showListener != null){
                showListener.setIsShowTruthOrBrave(false);
            }
        }
    }

    /**
     * Resets the round: clears the voting block, zeroes both scores and recentres the bar. The red
     * side takes the room owner's alias and uid, the blue side the user's.
     */
    private void applyGameInfo(ZxhdmxBean zxhdmxBean) {
        voting = false;
        gameId = zxhdmxBean.getGameid();
        redScore.setText("0");
        blueScore.setText("0");
        progressBar.setProgress(50);

        redName.setText(zxhdmxBean.getRoomInfo().getAlias());
        blueName.setText(zxhdmxBean.getUserInfo().getAlias());

        redVotePage.setSuid(zxhdmxBean.getRoomInfo().getUid());
        blueVotePage.setSuid(zxhdmxBean.getUserInfo().getUid());

        noText.setText(zxhdmxBean.getStage());
        questionText.setText(zxhdmxBean.getSubject());

        // Replaces any running countdown with the bean's remaining time, in seconds.
        startCountdown(zxhdmxBean.getLongTm());

        startImage.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        gameLayout.setVisibility(View.VISIBLE);

        // The overlay is forced visible only when a listener is set to hear about it.
        if(showListener != null){
            setVisibility(View.VISIBLE);
            showListener.setIsShowTruthOrBrave(true);
        }
    }

    private void updateVoteCounts(ZxhdmxBean zxhdmxBean) {
        // The raw count strings are shown as they are and parsed again for the bar.
        redScore.setText(zxhdmxBean.getRnum());
        blueScore.setText(zxhdmxBean.getUnum());
        updateProgress(zxhdmxBean);
    }

    /**
     * 更新进度条
     *
     * @param zxhdmxBean 数据
     */
    private void updateProgress(ZxhdmxBean zxhdmxBean) {
        // A null or non-numeric count throws NumberFormatException here.
        Long rnum = Long.parseLong(zxhdmxBean.getRnum());
        Long unum = Long.parseLong(zxhdmxBean.getUnum());

        double percent;
        // With no votes, the split stays at 50 rather than computing 0/0, which yields NaN for a
        // double and rounds to 0.
        if (rnum == 0 && unum == 0) {
            percent = 50;
        } else {
            // Red share in percent; for example 3 red and 1 blue votes give 300.0 / 4 = 75.0,
            // rounded to 75.
            percent = rnum * 100.0 / (rnum + unum);
        }
        progressBar.setProgress(Math.round(percent));
    }

    /**
     * Ends voting for this question: blocks new votes, closes the popups, shows the final counts
     * and the server message, and offers the next step only to the user the bean names.
     */
    final void onVoteEnd(ZxhdmxBean zxhdmxBean) {
        voting = true;
        dismissVotePages();
        hasNext = zxhdmxBean.getHasnext();

        updateVoteCounts(zxhdmxBean);
        tipsText.setText(zxhdmxBean.getMsg());

        // Stopping the ticks keeps the countdown from overwriting the message just put into
        // tipsText.
        handler.removeCallbacksAndMessages(null);
        if (UserInfoUtils.getLoginUID().equals(zxhdmxBean.getUid())) {
            // The label reads "下一题" when another question follows, and "再玩一局" otherwise.
            boolean again = "1".equals(hasNext);
            nextButton.setText(again ? "下一题" : "再玩一局");
            nextButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.GONE);
        }
    }

    /**
     * 进房间时候，从接口中获取是否有真心话游戏，这个和socket的接收有所不同
     */
    private void restoreGameState(ZxhdmxBean zxhdmxBean) {
        // Stage "0" only offers the start button to the named user. Any other stage applies the
        // question, then stagestate "0" shows live counts and "1" replays the vote end; other
        // states leave just the question applied.
        if ("0".equals(zxhdmxBean.getStage())) {
            showVotePanelFor(zxhdmxBean.getUid());
        } else {
            applyGameInfo(zxhdmxBean);
            if ("0".equals(zxhdmxBean.getStagestate())) {
                updateVoteCounts(zxhdmxBean);
            } else if ("1".equals(zxhdmxBean.getStagestate())) {
                onVoteEnd(zxhdmxBean);
            }
        }
    }

    private void setClickListeners() {
        startImage.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // The score texts double as the vote buttons for each side.
        redScore.setOnClickListener(this);
        blueScore.setOnClickListener(this);
        guideImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_guide:
                hideGuide();
                break;

            case R.id.iv_start:
                sendGameBegin();
                StatiscProxy.clickSataticToGameStart();
                break;

            case R.id.tv_blue:
                // After vote end, votes are refused until the next question starts.
                if (voting) {
                    ToastUtils.showToast(R.string.truth_next_question_start);
                } else {
                    // isLoginWithTips needs an Activity, so the cast requires context to be one.
                    if (UserInfoUtils.isLoginWithTips((Activity) context)) {
                        // The popup is anchored at the top right, 5dp in from the side, at 20dp
                        // plus popTopYHeight from the top; the red popup mirrors this on the left.
                        blueVotePage.showAtLocation(blueScore, Gravity.RIGHT | Gravity.TOP, DensityUtil.dip2px(5),
                                DensityUtil.dip2px(20) + popTopYHeight);
                        hideGuide();
                        StatiscProxy.clickSataticToGameAddEnergy();
                    }
                }
                break;

            case R.id.tv_next:
                // Matches the label chosen in onVoteEnd: with a next question the button requests
                // it directly, otherwise it asks whether to play again.
                if ("1".equals(hasNext)) {
                    sendGameBegin();
                } else {
                    showFirstDialog();
                }
                break;

            case R.id.tv_red:
                if (voting) {
                    ToastUtils.showToast(R.string.truth_next_question_start);
                } else {

                    if (UserInfoUtils.isLoginWithTips((Activity) context)) {
                        redVotePage.showAtLocation(redScore, Gravity.LEFT | Gravity.TOP, DensityUtil.dip2px(5),
                                DensityUtil.dip2px(20) + popTopYHeight);

                        hideGuide();
                        StatiscProxy.clickSataticToGameAddEnergy();
                    }

                }

                break;
        }
    }

    public void setPopTopYHeight(int popTopYHeight) {
        this.popTopYHeight = popTopYHeight;
    }

    /**
     * Hides the guide and stores false, so later inflations start with it hidden.
     */
    private void hideGuide() {
        if (guideShown) {
            guideImage.setVisibility(View.GONE);
            SharedPreferencesUtils.put(0, "brave_guide", false);
        }
    }

    private void sendGameBegin() {
        if (businessable == null || businessable.getChatSocket() == null) {
            return;
        }
        businessable.getChatSocket().sendZxhdmxBegin();
    }

    /**
     * The statistic is recorded even when no socket is available to send the request.
     */
    final void sendGameAgain() {
        if (businessable != null && businessable.getChatSocket() != null) {
            businessable.getChatSocket().sendZxhdmxAgain();
        }
        StatiscProxy.clickSataticToLianmaiGameAgain();
    }


    final void sendGameAgree(String userid, String agree) {
        if (businessable == null || businessable.getChatSocket() == null) {
            return;
        }
        businessable.getChatSocket().sendZxhdmxAgree(userid, agree);
    }

    // 再玩一局确认
    private void showFirstDialog() {
        // Built once and reused. Confirm sends the play-again request; cancel sends the call-close
        // message, and it returns without dismissing when there is no socket.
        if (firstDialog == null) {
            firstDialog = new TruthOrBraveDialog(context, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendGameAgain();
                    dismissFirstDialog();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (businessable == null || businessable.getChatSocket() == null) {
                        return;
                    }
                    businessable.getChatSocket().sendCallCloseMsg();
                    dismissFirstDialog();
                    StatiscProxy.clickSataticToLianmaiEnd();
                }
            });
            firstDialog.setTextContent(false, "");
        }

        if (!firstDialog.isShowing()) {
            firstDialog.show();
        }
    }

    /**
     * Answers another player's play-again request. Accept sends agree "1"; refuse sends agree "0"
     * and then the close message.
     */
    final void showSecondDialog() {
        if (secondDialog == null) {
            secondDialog = new TruthOrBraveDialog(context, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendGameAgree(nextBean.getUid(), "1");
                    dismissSecondDialog();
                    StatiscProxy.clickStaticGameAgainAccept();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // sendGameAgree checks the socket itself, so the refusal goes out before the
                    // socket check below, which only guards the close message.
                    sendGameAgree(nextBean.getUid(), "0");
                    if (businessable == null || businessable.getChatSocket() == null) {
                        return;
                    }
                    businessable.getChatSocket().sendCallCloseMsg();
                    dismissSecondDialog();
                    StatiscProxy.clickStaticGameAgainRefuse();
                }
            });
        }

        // Text is refreshed on every call because the dialog is reused, so the alias comes from
        // the latest request.
        secondDialog.setTextContent(true, nextBean.getAlias());
        if (!secondDialog.isShowing()) {
            secondDialog.show();
        }
    }

    final void dismissFirstDialog() {
        if (firstDialog != null && firstDialog.isShowing()) {
            firstDialog.dismiss();
        }
    }

    final void dismissSecondDialog() {
        if (secondDialog != null && secondDialog.isShowing()) {
            secondDialog.dismiss();
        }
    }

    /**
     * Safe before inflation, when both pages are still null.
     */
    private void dismissVotePages() {
        if (blueVotePage != null && blueVotePage.isShowing()) {
            blueVotePage.dismiss();
        }
        if (redVotePage != null && redVotePage.isShowing()) {
            redVotePage.dismiss();
        }
    }

    /**
     * Only cancels pending countdown ticks; dialogs and popups are left as they are.
     */
    public void onDestory() {
        handler.removeCallbacksAndMessages(null);
    }

    // 采用弱引用方式，避免内存泄漏
    private static final class WeakHandler extends Handler {
        /**
         * The weak reference keeps queued tick messages from holding the page alive; ticks are
         * dropped once the page is collected.
         */
        private final WeakReference<TruthOrBravePage> pageRef;

        public WeakHandler(TruthOrBravePage page) {
            this.pageRef = new WeakReference<>(page);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TruthOrBravePage page = pageRef.get();
            if (page == null) {
                return;
            }

            // Decrement first, then show while the count is non-negative. Starting from 3, ticks
            // show 2, 1 and 0, and the fourth tick reaches -1 and stops the chain.
            page.countdown--;
            if (page.countdown >= 0) {
                // tipsText exists here because countdowns start only from applyGameInfo, which
                // runs after inflation.
                page.tipsText.setText("剩余" + page.countdown + "s");
                page.scheduleTick();
            }
        }
    }

}
