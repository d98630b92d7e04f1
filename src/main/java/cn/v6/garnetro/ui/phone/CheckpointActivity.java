/*
 * Hosts a multi-state quiz screen driven by CheckpointEvent messages, which arrive once through
 * the launching Intent and later through EventManager broadcasts. Each event's type id is parsed
 * in handleEvent: 99999 closes the screen, 1802 only refreshes the answer timer, and the others
 * update the stored CheckpointDetailBean and swap one prebuilt state view into statusLayout
 * according to its status code. Every status change also requests the answer-card count, and
 * updateCardNum copies the count into the visible views and into detailBean. Child views call back
 * into the activity to refresh cards, receive cards or submit an option. Login is checked on each
 * user action, and network callbacks are cancelled in onDestroy.
 */
package cn.v6.garnetro.ui.phone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.CheckpointAnswerBean;
import cn.v6.garnetro.bean.CheckpointCardNumBean;
import cn.v6.garnetro.bean.CheckpointDetailBean;
import cn.v6.garnetro.bean.CheckpointTimeBean;
import cn.v6.garnetro.event.CheckpointEvent;
import cn.v6.garnetro.request.CheckpointRequest;
import cn.v6.garnetro.ui.phone.checkpoint.CheckpointAnswerView;
import cn.v6.garnetro.ui.phone.checkpoint.CheckpointExitDialog;
import cn.v6.garnetro.ui.phone.checkpoint.CheckpointFinalView;
import cn.v6.garnetro.ui.phone.checkpoint.CheckpointInterruptView;
import cn.v6.garnetro.ui.phone.checkpoint.CheckpointNotAllowView;
import cn.v6.garnetro.ui.phone.checkpoint.CheckpointPrizeView;
import cn.v6.garnetro.ui.phone.checkpoint.CheckpointQuestionView;
import cn.v6.garnetro.ui.phone.checkpoint.CheckpointReviveView;
import cn.v6.garnetro.ui.phone.checkpoint.CheckpointSuccessView;
import cn.v6.garnetro.ui.phone.checkpoint.CheckpointWaitView;
import cn.v6.garnetro.ui.phone.checkpoint.OnClickCheckpointReceiveCardListener;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.event.EventObserver;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.interfaces.ShowRetrofitCallBack;
import cn.v6.garnetro.v6library.network.CallbacksManager;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.network.RxSchedulersUtil;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Description：过关斩将Activity
 */
public class CheckpointActivity extends BaseFragmentActivity implements CheckpointAnswerView.OnClickCheckpointAnswerViewListener, CheckpointWaitView.OnClickCheckpointRefreshCardListener, OnClickCheckpointReceiveCardListener {

    /**
     * 关闭按钮
     */
    private ImageView closeButton;

    /**
     * 广告布局
     */
    private SimpleDraweeView bannerView;

    /**
     * 过关斩将状态布局
     */
    private FrameLayout statusLayout;

    /**
     * 等待中布局
     */
    CheckpointWaitView waitView;

    /**
     * 答题中布局
     */
    private CheckpointQuestionView questionView;

    /**
     * 答案布局
     */
    CheckpointAnswerView answerView;

    /**
     * 结束布局
     */
    private View resultView;

    /**
     * 答题成功布局
     */
    private CheckpointSuccessView successView;

    /**
     * 复活布局
     */
    private CheckpointReviveView reviveView;

    /**
     * 大结局布局
     */
    private CheckpointFinalView finalView;

    /**
     * 领奖
     */
    private CheckpointPrizeView prizeView;

    /**
     * 当前没有答题
     */
    private CheckpointNotAllowView notAllowView;

    /**
     * 中断布局
     */
    private CheckpointInterruptView interruptView;

    /**
     * checkpoint数据信息实体类
     */
    CheckpointDetailBean detailBean;

    /**
     * Checkpoint接口请求
     */
    private CheckpointRequest request;

    /**
     * Read once from the "uid" Intent extra and sent with each submitted answer, so it is the user
     * id for submitAnswer.
     */
    private String uid;

    /**
     * Created lazily in registerEventObserver and kept so that unregisterEventObserver can detach
     * the same instance.
     */
    private EventObserver eventObserver;

    /**
     * Collects the card-count observers from fetchCard so that onDestroy can cancel any that are
     * still pending.
     */
    private CallbacksManager callbacksManager;

    /**
     * Built once in createExitDialog; showExitDialog and dismissExitDialog check whether it is
     * showing, so repeated calls do nothing.
     */
    private CheckpointExitDialog exitDialog;

    /**
     * 等待
     */
    private final String typeCode1 = "1";

    /**
     * 答题
     */
    private final String typeCode2 = "2";

    /**
     * 正确的结果布局
     */
    private final String typeCode3 = "3";

    /**
     * 大结局布局
     */
    private final String typeCode4 = "4";

    /**
     * 领奖类型
     */
    private final String typeCode5 = "5";

    /**
     * The order of steps matters: callbacksManager, the state views and request must all exist
     * before handleEvent runs. That call can reach showStatusView and fetchCard, which use all
     * three.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkpoint);
        callbacksManager = new CallbacksManager();
        // These are the same three extra keys that onNewIntent reads when the activity is reused.
        this.uid = getIntent().getStringExtra("uid");
        String typeId = getIntent().getStringExtra("SocketTypeId");
        CheckpointEvent event = (CheckpointEvent) getIntent().getSerializableExtra("CheckpointEvent");
        closeButton = (ImageView) findViewById(R.id.iv_checkpoint_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        bannerView = (SimpleDraweeView) findViewById(R.id.iv_checkpoint_banner);
        statusLayout = (FrameLayout) findViewById(R.id.layout_checkpoint_status);
        initViews();
        request = new CheckpointRequest();
        registerEventObserver();
        handleEvent(typeId, event);
        createExitDialog();
    }

    /**
     * The first listener confirms the exit and the second only closes the dialog.
     */
    private void createExitDialog() {
        if (exitDialog != null) {
            return;
        }
        exitDialog = new CheckpointExitDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdowns in the wait and answer views are stopped before finish so that
                // they do not keep ticking after the screen closes.
                waitView.stopTimer();
                answerView.stopTimer();
                dismissExitDialog();
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissExitDialog();
            }
        });
    }

    /**
     * isLoginWithTips gates the action; when it fails, nothing else happens. On success the tag is
     * forwarded to IntentUtils.gotoEvent with an empty second argument.
     */
    @Override
    public void onClickReceiveCard(String tag) {
        if (!UserInfoUtils.isLoginWithTips(this)) {
            return;
        }
        IntentUtils.gotoEvent(this, tag, "");
    }

    /**
     * This is a user-initiated refresh, so it uses the ShowRetrofitCallBack variant of fetchCard,
     * which is given this activity through getShowActivity.
     */
    @Override
    public void onClickRefreshCard() {
        if (!UserInfoUtils.isLoginWithTips(this)) {
            return;
        }
        fetchCard(true);
    }

    /**
     * The login check here is repeated inside submitAnswer, so a not-logged-in user gets no
     * request from either path.
     */
    @Override
    public void onClickOption(String optionId) {
        if (!UserInfoUtils.isLoginWithTips(this)) {
            return;
        }
        submitAnswer(optionId);
    }

    /**
     * Back is routed to the confirmation dialog instead of closing the activity directly; only the
     * dialog's confirm button calls finish.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * The observer is detached first so that no later broadcast reaches handleEvent. Pending card
     * requests are then cancelled before the views and the dialog are released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventObserver();
        if (callbacksManager != null) {
            callbacksManager.cancelAll();
            callbacksManager = null;
        }
        clearViews();
        dismissExitDialog();
        if (exitDialog != null) {
            exitDialog = null;
        }
    }

    /**
     * This is a no-op when the dialog was never created or is already hidden.
     */
    final void dismissExitDialog() {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }

    /**
     * 清除布局view
     */
    private void clearViews() {
        // Removing the children before nulling the container drops the layout's references to the
        // state views.
        if (statusLayout != null) {
            statusLayout.removeAllViews();
            statusLayout = null;
        }
        if (waitView != null) {
            waitView = null;
        }
        if (questionView != null) {
            questionView = null;
        }
        if (answerView != null) {
            answerView = null;
        }
        if (successView != null) {
            successView = null;
        }
        if (resultView != null) {
            resultView = null;
        }
        if (reviveView != null) {
            reviveView = null;
        }
        if (finalView != null) {
            finalView = null;
        }
        if (prizeView != null) {
            prizeView = null;
        }
        if (notAllowView != null) {
            notAllowView = null;
        }
        if (interruptView != null) {
            interruptView = null;
        }
    }

    /**
     * 初始化各状态布局
     */
    private void initViews() {
        // Each call creates new instances of every state view and wires their click listeners back
        // to this activity. onNewIntent relies on this to reset them.
        waitView = new CheckpointWaitView(this);
        waitView.setOnClickCheckpointRefreshCardListener(this);
        waitView.setOnClickCheckpointReceiveCardListener(this);

        questionView = new CheckpointQuestionView(this);

        answerView = new CheckpointAnswerView(this);
        answerView.setOnClickCheckpointAnswerViewListener(this);

        successView = new CheckpointSuccessView(this);

        reviveView = new CheckpointReviveView(this);

        finalView = new CheckpointFinalView(this);

        prizeView = new CheckpointPrizeView(this);
        prizeView.setOnClickCheckpointReceiveCardListener(this);

        notAllowView = new CheckpointNotAllowView(this);

        interruptView = new CheckpointInterruptView(this);
        interruptView.setOnClickReceiveCardListener(this);
    }

    /**
     * 显示checkpoint状态等待、答题、答案等状态页面
     */
    private void showStatusView(String status) {
        // The card count is requested before any guard, so it refreshes even when the status is
        // empty or "0". A non-empty status must be numeric, otherwise Integer.valueOf throws.
        fetchCard(false);
        if (TextUtils.isEmpty(status)) {
            return;
        }
        if (Integer.valueOf(status) == 0) {
            return;
        }

        View rootView = null;

        int statusTypeId;

        // The string code is mapped to an index. For example, status "3" gives 2, so answerView is
        // filled and shown. An unknown code gives -1, which leaves rootView null and keeps the
        // current view.
        switch (status) {
            case typeCode1://1 等待
                statusTypeId = 0;
                break;
            case typeCode2://2 答题
                statusTypeId = 1;
                break;
            case typeCode3://3 正确的结果
                statusTypeId = 2;
                break;
            case typeCode4://4 大结局
                statusTypeId = 3;
                break;
            case typeCode5://5 领奖
                statusTypeId = 4;
                break;
            default:
                statusTypeId = -1;
                break;
        }

        switch (statusTypeId) {
            case 0:
                waitView.setData(detailBean);
                rootView = waitView;
                break;
            case 1:
                questionView.setData(detailBean);
                rootView = questionView;
                break;
            case 2:
                answerView.setData(detailBean);
                rootView = answerView;
                break;
            case 3:
            // Codes "4" and "5" both go to getResultView with the raw status string, which picks
            // the view itself.
            case 4:
                rootView = getResultView(status);
                break;
        }

        // The container holds at most one state view at a time; the old one is removed before the
        // new one is added.
        if (rootView != null) {
            statusLayout.removeAllViews();
            statusLayout.addView(rootView);
        }
    }

    /**
     * The final view is chosen from flags in detailBean. Worked path: with status "4", end neither
     * "1" nor "2", a logged-in user with a non-empty user_answer, allow "1", judge "0" and no "3",
     * the result is reviveView. If no branch assigns a view, the previous resultView is returned.
     */
    private View getResultView(String status) {
        //领奖
        if (typeCode5.equals(status)) {
            // For status "5", reward "1" shows the prize view; any other value shows the final
            // view.
            if ("1".equals(detailBean.getReward())) {
                prizeView.setData(detailBean);
                resultView = prizeView;
            } else {
                //大结局
                finalView.setData(detailBean);
                resultView = finalView;
            }
        } else if (typeCode4.equals(status)) {//大结局状态
            // Without detail data the last result view is reused, which may still be null.
            if (detailBean == null) {
                return resultView;
            }
            //大结局状态
            if ("1".equals(detailBean.getEnd())) {
                //大结局布局
                finalView.setData(detailBean);
                resultView = finalView;
            } else if ("2".equals(detailBean.getEnd())) {
                //中断布局
                interruptView.setData(detailBean);
                resultView = interruptView;
            } else {
                //判断是否登录
                if (!UserInfoUtils.isLogin() || TextUtils.isEmpty(detailBean.getUser_answer())) {
                    notAllowView.setData(detailBean);
                    resultView = notAllowView;
                } else {
                    if ("0".equals(detailBean.getAllow())) {
                        //未闯关
                        notAllowView.setData(detailBean);
                        resultView = notAllowView;
                    } else {
                        if ("1".equals(detailBean.getJudge())) {
                            //答题正确
                            successView.setData(detailBean);
                            resultView = successView;
                        } else {
                            // At this point judge is not "1". A no value of "0" goes to
                            // notAllowView, and any other value goes to reviveView.
                            if ("0".equals(detailBean.getNo())) {
                                //复活失败
                                notAllowView.setData(detailBean);
                                resultView = notAllowView;
                            } else {
                                //复活成功
                                reviveView.setData(detailBean);
                                resultView = reviveView;
                            }
                        }
                    }
                }
            }
        }
        return resultView;
    }

    /**
     * 获取答题卡数量
     *
     * @param box 是否使用带提示的回调
     */
    private void fetchCard(boolean box) {
        // When box is true, errors are ignored silently. When it is false, errors are only written
        // to the debug log.
        if (request == null) {
            return;
        }
        ObserverCancelableImpl<CheckpointCardNumBean> impl;
        if (box) {
            impl = new ObserverCancelableImpl<>(new ShowRetrofitCallBack<CheckpointCardNumBean>() {
                @Override
                public void onSucceed(CheckpointCardNumBean cardNum) {
                    updateCardNum(cardNum);
                }

                @Override
                public void error(Throwable e) {

                }

                @Override
                public void handleErrorInfo(String result, String message) {

                }

                @Override
                public Activity getShowActivity() {
                    return CheckpointActivity.this;
                }
            });
        } else {
            impl = new ObserverCancelableImpl<>(new RetrofitCallBack<CheckpointCardNumBean>() {
                @Override
                public void onSucceed(CheckpointCardNumBean cardNum) {
                    updateCardNum(cardNum);
                }

                @Override
                public void error(Throwable e) {
                    LogUtils.d("getCard", "onSystemError=====" + e.getMessage());
                }

                @Override
                public void handleErrorInfo(String result, String message) {
                    LogUtils.d("getCard", "flag---" + result);
                    LogUtils.d("getCard", "content---" + message);
                }
            });
        }
        request.getCard(impl);
        // The observer is registered so that onDestroy can cancel it if the response has not
        // arrived yet.
        callbacksManager.addCallback(impl);
    }

    /**
     * 更新答题卡数量
     *
     * @param cardNum 答题卡实体类
     */
    private void updateCardNum(CheckpointCardNumBean cardNum) {
        // The total is pushed to each card-showing view and then mirrored into detailBean, so
        // later setData calls see the fresh card_total and card_usenum.
        if (cardNum == null) {
            return;
        }

        if (questionView != null) {
            waitView.setCardNumber(cardNum.getNum());
        }

        if (successView != null) {
            successView.setCardNumber(cardNum.getNum());
        }

        if (reviveView != null) {
            reviveView.setCardNumber(cardNum.getNum());
        }

        if (prizeView != null) {
            prizeView.setCardNumber(cardNum.getNum());
        }

        if (detailBean == null) {
            return;
        }

        detailBean.setCard_total(cardNum.getNum());
        detailBean.setCard_usenum(cardNum.getUse_cards());
    }

    /**
     * 提交用户答案，并返回答题状态
     *
     * @param optId 答案选项id。
     */
    private void submitAnswer(String optId) {
        // Nothing is sent without a logged-in user, current detail data with a question id, and a
        // request object.
        if (!UserInfoUtils.isLoginWithTips(this)) {
            return;
        }
        if (detailBean == null) {
            return;
        }

        if (TextUtils.isEmpty(detailBean.getQid())) {
            return;
        }

        if (request == null) {
            return;
        }

        ObserverCancelableImpl<CheckpointAnswerBean> impl = new ObserverCancelableImpl<>(new ShowRetrofitCallBack<CheckpointAnswerBean>() {

            @Override
            public void onSucceed(CheckpointAnswerBean answerBean) {
                // The options are refreshed before the null checks, so they reset even when the
                // response body is empty or no detail data is held.
                if (answerView != null) {
                    answerView.refreshOptionsStatus();
                }

                if (answerBean == null) {
                    return;
                }

                if (detailBean == null) {
                    return;
                }

                // Card usage and the user's answer are copied into detailBean. getResultView later
                // reads user_answer to tell a user who answered from one who did not.
                detailBean.setCard_use(answerBean.getCard_use());
                detailBean.setCard_usenum(answerBean.getCard_usenum());
                detailBean.setCard_total(answerBean.getCard_total());
                detailBean.setUser_answer(answerBean.getUser_answer());
            }

            @Override
            public void error(Throwable e) {

            }

            @Override
            public void handleErrorInfo(String result, String message) {

            }

            @Override
            public Activity getShowActivity() {
                return CheckpointActivity.this;
            }
        });

        // The current question id comes from the latest detail bean, so an answer is always tied
        // to the question last received.
        request.submitAnswer(uid, detailBean.getQid(), optId, impl);
    }

    /**
     * This is a no-op when the dialog is missing or already visible, so repeated back presses do
     * not stack dialogs.
     */
    final void showExitDialog() {
        if (exitDialog != null && !exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    /**
     * 注册消息
     */
    private void registerEventObserver() {
        // The observer instance is reused if one already exists, but attach is called on every
        // invocation.
        if (eventObserver == null) {
            eventObserver = new EventObserver() {
                @Override
                public void onEventChange(final Object data, final String type) {
                    if (data instanceof CheckpointEvent) {
                        // Broadcasts may arrive off the main thread; handleEvent touches views, so
                        // it is posted to the UI thread. The broadcast type string is used as the
                        // type id.
                        RxSchedulersUtil.doOnUiThreadBySubscriber(new RxSchedulersUtil.UITask<Object>() {
                            @Override
                            public void doOnUIThread() {
                                handleEvent(type, (CheckpointEvent) data);
                            }
                        });
                    }
                }
            };
        }
        EventManager.getDefault().attach(eventObserver, CheckpointEvent.class);
    }

    /**
     * 取消注册
     */
    private void unregisterEventObserver() {
        // Nulling the field after detaching lets a later registerEventObserver call build a fresh
        // observer.
        if (eventObserver == null) {
            return;
        }
        EventManager.getDefault().detach(eventObserver, CheckpointEvent.class);
        eventObserver = null;
    }

    /**
     * Checkpoint消息处理
     *
     * @param typeId 消息typeid
     * @param event  消息bean类型实体
     */
    final void handleEvent(String typeId, CheckpointEvent event) {
        // isDestroyed exists only from API 17 onward; older devices rely solely on the isFinishing
        // check below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        }
        if (isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(typeId)) {
            return;
        }
        // A non-empty type id must be numeric, or parseInt throws.
        int type = Integer.parseInt(typeId);

        if (type == 99999) {
            finish();
            return;
        }
        // Detail data is stored before the type is checked, so even a 1802 event carrying a
        // CheckpointDetailBean replaces the current one.
        handleDetailEvent(event);
        // The timer event only updates the countdown and never changes the visible state view.
        if (1802 == type) {
            handleTimeEvent(event);
            return;
        }

        if (detailBean == null) {
            return;
        }
        // Types 408 and 1810 also reload the banner image before the state view is refreshed.
        if (408 == type || 1810 == type) {
            loadBanner();
        }

        // Every other type re-renders from detailBean, which may still hold data from an earlier
        // event if this one carried none.
        if (!TextUtils.isEmpty(detailBean.getStatus())) {
            showStatusView(detailBean.getStatus());
        }
    }

    /**
     * 设置广告图
     */
    private void loadBanner() {
        // An empty banner string or a missing image view leaves the current image unchanged.
        if (TextUtils.isEmpty(detailBean.getBanner())) {
            return;
        }
        if (bannerView == null) {
            return;
        }
        bannerView.setImageURI(Uri.parse(detailBean.getBanner()));
    }


    /**
     * 处理答题倒计时Event
     *
     * @param event event
     */
    private void handleTimeEvent(CheckpointEvent event) {
        // The countdown is forwarded only when the payload is a CheckpointTimeBean whose type is
        // "2"; other time types are ignored.
        if (isInvalidEvent(event)) {
            return;
        }
        if (event.getData() instanceof CheckpointTimeBean) {
            CheckpointTimeBean timeBean = (CheckpointTimeBean) event.getData();
            if (!TextUtils.isEmpty(timeBean.getType()) && "2".equals(timeBean.getType())) {
                if (answerView != null) {
                    answerView.refreshTimer(timeBean);
                }
            }
        }
    }

    /**
     * 处理答题数据
     *
     * @param event 消息bean类型实体
     */
    private void handleDetailEvent(CheckpointEvent event) {
        if (isInvalidEvent(event)) {
            return;
        }
        if (event.getData() instanceof CheckpointDetailBean) {
            // Any other payload type leaves the previously stored detail bean in place.
            detailBean = (CheckpointDetailBean) event.getData();
        }
    }


    /**
     * An event counts as invalid when it is null or carries no data.
     */
    private boolean isInvalidEvent(CheckpointEvent event) {
        if (event == null || event.getData() == null) {
            return true;
        }
        return false;
    }

    /**
     * When the activity is reused, the running timers are stopped and new state views are built.
     * The old view stays in statusLayout until showStatusView swaps in a new one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        waitView.stopTimer();
        answerView.stopTimer();
        initViews();
        handleEvent(intent.getStringExtra("SocketTypeId"), (CheckpointEvent) intent.getSerializableExtra("CheckpointEvent"));
    }
}
