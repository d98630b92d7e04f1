/*
 * Drives the room quiz: it registers socket callbacks, fetches question details and per-user
 * results over HTTP, and broadcasts each update through EventManager keyed by a socket type
 * string. A single CheckpointDetailBean is merged in place by every socket message and response,
 * and the same instance is posted each time. The first loaded question opens CheckpointActivity,
 * and later loads only post events. lastQid, lastAnswerQid and lastReward drop repeated socket
 * messages. onDestory cancels pending requests and posts a final "99999" event.
 */
package cn.v6.garnetro.ui.phone.checkpoint;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.AuthKeyBean;
import cn.v6.garnetro.bean.CheckpointCardBean;
import cn.v6.garnetro.bean.CheckpointDetailBean;
import cn.v6.garnetro.bean.CheckpointQuestionBean;
import cn.v6.garnetro.bean.CheckpointResultBean;
import cn.v6.garnetro.bean.CheckpointStatusBean;
import cn.v6.garnetro.bean.CheckpointTimeBean;
import cn.v6.garnetro.event.CheckpointEvent;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.request.CheckpointRequest;
import cn.v6.garnetro.socket.chat.CheckpointListener;
import cn.v6.garnetro.ui.phone.CheckpointActivity;
import cn.v6.garnetro.utils.phone.RoomTypeUitl;
import cn.v6.garnetro.v6library.event.EventManager;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.CallbacksManager;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

public class CheckpointManager {

    /**
     * Intent extra keys under which openCheckpointActivity passes the user id, the socket type and
     * the wrapped detail bean.
     */
    public static final String CHECKPOINT_KEY_SOCKET_TYPEID = "SocketTypeId";
    public static final String CHECKPOINT_KEY_UID = "uid";
    public static final String CHECKPOINT_KEY_CHECKPOINT_EVENT = "CheckpointEvent";

    private RoomActivityBusinessable businessable;
    private CallbacksManager callbacksManager;

    private Activity activity;
    private String userId;

    private CheckpointRequest request;
    /**
     * Set once the activity has been started; after that, loaded questions are posted as events
     * instead of opening another activity. onDestory clears it.
     */
    private boolean checkpointOpened;

    /**
     * Shared bean, null until the first question request succeeds. Socket callbacks ignore
     * messages until then.
     */
    CheckpointDetailBean detailBean;
    /**
     * Highest question id accepted so far, used to drop repeated question messages.
     */
    String lastQid = "";
    String lastAnswerQid = "";
    String lastReward = "";

    public CheckpointManager(Activity activity, RoomActivityBusinessable businessable,
                             String userId) {
        this.activity = activity;
        callbacksManager = new CallbacksManager();
        this.businessable = businessable;
        this.userId = userId;
        request = new CheckpointRequest();
    }

    public void setCheckpointSocketListener(AuthKeyBean bean) {
        if (businessable == null) {
            return;
        }

        if (businessable.getChatSocket() == null) {
            return;
        }

        // The listener is registered even when the status bean is missing, so later socket
        // messages are handled either way.
        businessable.getChatSocket().setCheckpointListener(new CheckpointListener() {
            @Override
            public void onCheckpointInit(String json) {
                // The init message content is ignored. A fresh question request is made and, once
                // loaded, is passed on with type "1810".
                requestQuestion("1810");
            }

            @Override
            public void onCheckpointQuestion(CheckpointQuestionBean bean) {
                if (bean == null) {
                    return;
                }

                if (detailBean == null) {
                    return;
                }

                // A message is dropped only when its status matches the stored one and its qid is
                // not newer. With lastQid "5", qid "5" or "4" is dropped and "6" passes, and any
                // status change passes. Qids must parse as ints, or parseInt throws.
                if (TextUtils.equals(bean.getStatus(), detailBean.getStatus())
                        && !TextUtils.isEmpty(bean.getQid())
                        && !TextUtils.isEmpty(lastQid)
                        && Integer.parseInt(bean.getQid()) <= Integer.parseInt(lastQid)) {
                    return;
                }

                lastQid = bean.getQid();

                detailBean.setNo(bean.getNo());
                detailBean.setTotal(bean.getTotal());
                detailBean.setQid(bean.getQid());
                detailBean.setTitle(bean.getTitle());
                detailBean.setCover(bean.getCover());
                detailBean.setOptions(bean.getOptions());
                detailBean.setStatus(bean.getStatus());
                detailBean.setInfo(bean.getInfo());
                // allow is restored from currentAllow, the value last saved by a question load or
                // a result response. The previous user answer is cleared for the new question.
                detailBean.setAllow(detailBean.getCurrentAllow());
                detailBean.setUser_answer("");

                postEvent("1805", detailBean);
            }

            @Override
            public void onCheckpointAnswer(CheckpointResultBean bean) {
                if (bean == null) {
                    return;
                }

                if (detailBean == null) {
                    return;
                }

                // Uses the same check as for questions, but a changed reward also lets the message
                // through, even with an old qid.
                if (TextUtils.equals(bean.getStatus(), detailBean.getStatus())
                        && TextUtils.equals(bean.getReward(), lastReward)
                        && !TextUtils.isEmpty(bean.getQid())
                        && !TextUtils.isEmpty(lastAnswerQid)
                        && Integer.parseInt(bean.getQid()) <= Integer.parseInt(lastAnswerQid)) {
                    return;
                }

                lastAnswerQid = bean.getQid();
                lastReward = bean.getReward();

                detailBean.setRight(bean.getRight());
                detailBean.setCoin(bean.getCoin());
                detailBean.setCoin_avg(bean.getCoin_avg());
                detailBean.setEnd(bean.getEnd());
                detailBean.setNo(bean.getNo());
                detailBean.setQid(bean.getQid());
                detailBean.setReward(bean.getReward());
                detailBean.setStatus(bean.getStatus());
                detailBean.setAnswer(bean.getAnswer());

                // Logged-out users get the merged answer posted at once. Logged-in users wait for
                // requestResult, which posts the same "1807" type after adding their card and
                // judge data.
                if (!UserInfoUtils.isLogin()) {
                    postEvent("1807", detailBean);
                    return;
                }

                requestResult();
            }

            @Override
            public void onCheckpointTime(CheckpointTimeBean bean) {
                // Forwarded unchanged under "1802", null included.
                postEvent("1802", bean);
            }
        });

        // An initial request, reported as "408", is made only when the status bean has both
        // eventRoom and eventOpen equal to "1".
        if (bean != null) {
            if (bean.getCheckpointStatusBean() == null) {
                return;
            }
            checkEventStatus(bean.getCheckpointStatusBean());
        }

    }

    public void onDestory() {
        // Cancels the requests registered in callbacksManager and resets checkpointOpened. The
        // final "99999" event carries the current bean, which may be null.
        activity = null;
        if (callbacksManager != null) {
            callbacksManager.cancelAll();
            callbacksManager = null;
        }
        checkpointOpened = false;
        postEvent("99999", detailBean);
    }

    private void checkEventStatus(CheckpointStatusBean bean) {
        if ("1".equals(bean.getEventRoom()) && "1".equals(bean.getEventOpen())) {
            requestQuestion("408");
        }
    }

    private void requestQuestion(final String socketType) {
        // Needs a non-empty user id. Error callbacks do nothing, so detailBean keeps its previous
        // value.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (request == null) {
            return;
        }
        ObserverCancelableImpl observer = new ObserverCancelableImpl<>(new RetrofitCallBack() {
            @Override
            public void onSucceed(Object data) {
                onDetailLoaded((CheckpointDetailBean) data);
            }

            @Override
            public void error(Throwable e) {

            }

            @Override
            public void handleErrorInfo(String type, String code) {

            }

            public void onDetailLoaded(CheckpointDetailBean bean) {
                if (bean == null) {
                    return;
                }

                if (RoomTypeUitl.isLandScapeFullScreen()) {// 横屏全屏时不展示
                    return;
                }

                // Replacing the bean resets both ids used for dropping repeats to its qid, so
                // socket echoes of this same question or answer are dropped. It also saves allow
                // as currentAllow for later question messages.
                detailBean = bean;
                lastQid = detailBean.getQid();
                lastAnswerQid = detailBean.getQid();
                detailBean.setCurrentAllow(detailBean.getAllow());
                openCheckpointActivity(socketType);
            }
        });
        request.getQuestion(userId, observer);
        // Registered so that onDestory can cancel it.
        callbacksManager.addCallback(observer);
    }

    final void openCheckpointActivity(String socketType) {
        // socketType tells listeners what caused the load: "408" for an open event or "1810" for
        // an init message.
        if (checkpointOpened) {
            postEvent(socketType, detailBean);
            checkpointOpened = true;
            return;
        }

        // The bean travels inside a CheckpointEvent extra, together with the user id and the
        // socket type.
        Intent intent = new Intent(activity, CheckpointActivity.class);
        intent.putExtra(CHECKPOINT_KEY_UID, userId);
        intent.putExtra(CHECKPOINT_KEY_SOCKET_TYPEID, socketType);
        intent.putExtra(CHECKPOINT_KEY_CHECKPOINT_EVENT, new CheckpointEvent(detailBean));
        activity.startActivity(intent);
        checkpointOpened = true;
    }

    final void requestResult() {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (request == null) {
            return;
        }
        ObserverCancelableImpl observer = new ObserverCancelableImpl<>(new RetrofitCallBack() {
            @Override
            public void onSucceed(Object data) {
                onCardLoaded((CheckpointCardBean) data);
            }

            @Override
            public void error(Throwable e) {

            }

            @Override
            public void handleErrorInfo(String type, String code) {

            }

            public void onCardLoaded(CheckpointCardBean bean) {
                if (bean == null) {
                    return;
                }

                if (detailBean == null) {
                    return;
                }

                // The result's allow becomes currentAllow, so it applies when the next question
                // message arrives rather than to the current question.
                detailBean.setCurrentAllow(bean.getAllow());
                detailBean.setCard_use(bean.getCard_use());
                detailBean.setCard_used(bean.getCard_used());
                detailBean.setCard_total(bean.getCard_total());
                detailBean.setCard_usenum(bean.getCard_usenum());
                detailBean.setCard_usemax(bean.getCard_usemax());
                detailBean.setJudge(bean.getJudge());

                postEvent("1807", detailBean);
            }
        });
        request.getResult(userId, observer);
        callbacksManager.addCallback(observer);
    }

    final void postEvent(String socketType, Object data) {
        // Each call wraps data in a new CheckpointEvent and notifies observers with the socket
        // type as the key.
        EventManager.getDefault().nodifyObservers(new CheckpointEvent(data), socketType);
    }

    public static int getAnswerDrawableId(String answer) {
        // Matches "a"–"d" case-insensitively, and any other letter returns -1. answer must not be
        // null; callers check for empty first.
        int drawableId = -1;
        switch (answer.toLowerCase()) {
            case "a":
                drawableId = R.drawable.check_point_a;
                break;
            case "b":
                drawableId = R.drawable.check_point_b;
                break;
            case "c":
                drawableId = R.drawable.check_point_c;
                break;
            case "d":
                drawableId = R.drawable.check_point_d;
                break;
            default:
                break;
        }
        return drawableId;
    }

}
