/*
 * Shows a queue of floating "fly" messages that slide in from the right, pause, slide out to the
 * left and then lead into the next one, all on this same view. startFloatingScreenAnimation adds
 * each message of a MessageNumBean to a bounded deque and calls showNextMessage. showNextMessage
 * fills the layout through setUIData, sets the animating flag and starts startEnterAnimation,
 * whose final listener clears the flag and calls showNextMessage again. The layout's click handler
 * turns the message target into a PushBean for handleTarget. handleTarget either opens a room, web
 * page or user page, or asks the FloatingViewCallback to switch rooms.
 */
package cn.v6.garnetro.widgets.phone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.push.bean.PushBean;
import cn.v6.garnetro.R;
import cn.v6.garnetro.v6library.activity.WebviewActivity;
import cn.v6.garnetro.v6library.bean.MessageNumBean;
import cn.v6.garnetro.v6library.bean.SimpleRoomBean;
import cn.v6.garnetro.v6library.routers.Routers;
import cn.v6.garnetro.v6library.utils.FastDoubleClickUtil;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.SafeNumberSwitchUtils;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.v6library.widget.FloatRoomViewManager;
import cn.v6.garnetro.widgets.FloatChatViewManager;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

public class FloatingScreenView extends RelativeLayout {
    /**
     * Length in milliseconds of both the enter and the exit slide.
     */
    static long animDuration = 1000l;
    /**
     * Milliseconds a message stays fully on screen between entering and exiting.
     */
    static int startDelay = 2000;
    RelativeLayout container;
    /**
     * Measured width of this view, taken once in onMeasure; animations slide by exactly this
     * distance.
     */
    int screenWidth;


    private MessageNumBean messageData;
    /**
     * Set only in showNextMessage and cleared only at the end of the animation chain, so at most
     * one message animates at a time.
     */
    boolean animating = false; // 标记动画是否正在进行

    /**
     * Uid of the room the host is showing; an empty value makes handleTarget open a room instead
     * of calling the callback.
     */
    private String roomUid;
    Activity activity;

    /**
     * Holds at most 100 pending messages. offer() drops a message when the deque is full.
     */
    private BlockingDeque<MessageNumBean.ContentBean.FlyMessage> messageQueue = new LinkedBlockingDeque<>(100);
    /**
     * Scratch list reused on each startFloatingScreenAnimation call to copy the incoming messages
     * before they are offered to messageQueue.
     */
    private List<MessageNumBean.ContentBean.FlyMessage> newQueue = new ArrayList<>();

    public FloatingScreenView(Context context) {
        this(context, null);
    }

    public FloatingScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast throws ClassCastException unless this view is inflated with an Activity
        // context; that Activity is later used for navigation.
        activity = (Activity) context;
        initView();
    }

    private boolean isLayout = false;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only the first measure pass stores the width and parks the view off screen to the right,
        // fully transparent; later passes keep the first width.
        if (!isLayout) {
            isLayout = true;
            screenWidth = getMeasuredWidth();
            //初始化
            container.setAlpha(0);
            container.setTranslationX(screenWidth);
            // initView hid the view so nothing flashes before it is parked; it becomes visible
            // only once alpha is 0 and it sits off screen.
            container.setVisibility(VISIBLE);
        }
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_common_floating_screen, this, false);
        // container is this view itself, so every animation and findViewById runs on the whole
        // floating view.
        container = this;
        container.setVisibility(INVISIBLE);
        addView(view);
    }


    /**
     * Replaces roomUid and messageData on each call, then appends the new messages behind any
     * still queued. showNextMessage does nothing while an animation is running, because the
     * running chain picks up the queue itself.
     */
    public void startFloatingScreenAnimation(String roomUid, MessageNumBean bean) {
        this.roomUid = roomUid;
        this.messageData = bean;
        newQueue.clear();
        // Throws NullPointerException if getContent() returns null, since this line is outside the
        // try block.
        if (bean.getContent().getFly_message() != null) {
            newQueue.addAll(messageData.getContent().getFly_message());
        }
        try {
            for (MessageNumBean.ContentBean.FlyMessage msg : newQueue) {
                messageQueue.offer(msg);
            }
            showNextMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showNextMessage() {
        try {
            if (!animating) {
                // Empty-text messages are skipped. An empty queue ends the chain here. animating
                // stays false, so later items wait for the next startFloatingScreenAnimation call.
                MessageNumBean.ContentBean.FlyMessage data = messageQueue.poll();
                while (data != null && TextUtils.isEmpty(data.getMsg())) {
                    data = messageQueue.poll();
                }

                if (data == null)
                    return;

                // The views are filled before the enter animation starts, while the view is still
                // transparent and off screen.
                setUIData(data);

                animating = true;
                startEnterAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Binds one message to the layout and replaces the click listener, so a tap always refers to
     * the message currently shown.
     */
    private void setUIData(final MessageNumBean.ContentBean.FlyMessage message) {
        RelativeLayout rl = this.container.findViewById(R.id.rl_common_floating_screen);
        SimpleDraweeView iv_floating_spic1 = this.container.findViewById(R.id.iv_floating_spic1);
        SimpleDraweeView iv_floating_spic2 = this.container.findViewById(R.id.iv_floating_spic2);
        TextView tv_floating_content = this.container.findViewById(R.id.tv_floating_content);
        View view = this.container.findViewById(R.id.view_spic2);

        tv_floating_content.setText(TextUtils.isEmpty(message.getMsg()) ? "" : message.getMsg());
        if (message.getUser() != null) {
            // The first avatar and its companion view show only when the user uid parses to a
            // positive int; an empty uid, a uid of "0" or a uid that returns a non-positive value
            // from switchIntValue hides both.
            if (TextUtils.isEmpty(message.getUser().getUid()) || SafeNumberSwitchUtils.switchIntValue(message.getUser().getUid()) <= 0) {
                iv_floating_spic1.setVisibility(GONE);
                view.setVisibility(GONE);
            } else {
                iv_floating_spic1.setImageURI(Uri.parse(message.getUser().getAvatar()));
                iv_floating_spic1.setVisibility(VISIBLE);
                view.setVisibility(VISIBLE);
            }
        } else {
            iv_floating_spic1.setVisibility(GONE);
            view.setVisibility(GONE);
        }

        // The second avatar follows the same positive-uid rule for vs_user but has no companion
        // view.
        if (message.getVs_user() != null) {
            if (TextUtils.isEmpty(message.getVs_user().getUid()) || SafeNumberSwitchUtils.switchIntValue(message.getVs_user().getUid()) <= 0) {
                iv_floating_spic2.setVisibility(GONE);
            } else {
                iv_floating_spic2.setImageURI(Uri.parse(message.getVs_user().getAvatar()));
                iv_floating_spic2.setVisibility(VISIBLE);
            }
        } else {
            iv_floating_spic2.setVisibility(GONE);
        }

        rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A message without a target makes the tap do nothing.
                if (message.getTarget()!=null) {
                    String type = message.getTarget().getType();
                    String url_uid = message.getTarget().getUrl();

                    PushBean bean = new PushBean();
                    bean.type = type;
                    bean.title = "";
                    bean.alias = "";
                    // Target types "1" and "5" carry a uid in the url field and type "2" carries a
                    // web address. Other types leave uid and url unset, and handleTarget routes on
                    // the type alone.
                    if ("1".equals(type)) {
                        bean.uid = url_uid;
                    } else if ("2".equals(type)) {
                        bean.url = url_uid;
                    } else if ("5".equals(type)) {
                        bean.uid = url_uid;
                    }
                    handleTarget(activity, bean);
                }
            }
        });
    }

    //将整个动画过程写了
    void startEnterAnimation() {
        ObjectAnimator x_in = ObjectAnimator.ofFloat(container, "translationX", screenWidth, 0);
        ObjectAnimator a_in = ObjectAnimator.ofFloat(container, "alpha", 0, 1);
        AnimatorSet inSet = new AnimatorSet();
        inSet.play(x_in).with(a_in);
        inSet.setDuration(animDuration);
        inSet.start();

        //进入完成
        x_in.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                container.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //2秒后退出
                        ObjectAnimator x_out = ObjectAnimator.ofFloat(container, "translationX", 0, -screenWidth);
                        ObjectAnimator a_out = ObjectAnimator.ofFloat(container, "alpha", 1, 0);
                        AnimatorSet outSet = new AnimatorSet();
                        outSet.play(x_out).with(a_out);
                        outSet.setDuration(animDuration);
                        outSet.start();

                        x_out.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);

                                //完全退出后初始化布局到右侧
                                ObjectAnimator reset_x = ObjectAnimator.ofFloat(container, "translationX", -screenWidth,
                                        screenWidth);
                                // Alpha stays 0 for the whole reset, so the jump from the left
                                // edge back to the right edge is never visible.
                                ObjectAnimator reset_alpha = ObjectAnimator.ofFloat(container, "alpha", 0, 0);

                                AnimatorSet inSet = new AnimatorSet();
                                inSet.play(reset_x).with(reset_alpha);
                                inSet.setDuration(100);
                                inSet.start();

                                reset_x.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        container.setVisibility(VISIBLE);
                                        container.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Clearing the flag before showNextMessage lets the
                                                // next queued message start. If the queue is empty,
                                                // the chain stops until new messages arrive.
                                                animating = false;
                                                showNextMessage();
                                            }
                                        }, 500);
                                    }
                                });
                            }
                        });
                    }
                }, startDelay);
            }
        });
    }

    /**
     * Only drops messages still waiting; a message already animating finishes its sequence.
     */
    public void clearMessageQueue() {
        messageQueue.clear();
    }


    /**
     * 处理跳转地址
     */
    void handleTarget(Activity activity, PushBean pushBean) {
        //跳转房间
        if ("1".equals(pushBean.type) && !TextUtils.isEmpty(pushBean.uid)) {
            if (TextUtils.isEmpty(roomUid)) {
                if (FloatChatViewManager.isFloatViewVisible) {
                    ToastUtils.showToast("您正在语音通话，暂时不能使用房间功能");
                    return;
                }
                if (FloatRoomViewManager.isFloatViewVisible) {
                    // The argument is true when the logged-in uid differs from
                    // FloatRoomViewManager.mCurUid. The floating room view is closed before the
                    // double-click check, so a fast second tap still closes it.
                    FloatRoomViewManager.closeFloatView(!UserInfoUtils.getLoginUID().equals(FloatRoomViewManager.mCurUid));
                }
                if (FastDoubleClickUtil.isFastDoubleClick()) {
                    return;
                }

                SimpleRoomBean simpleRoomBean = new SimpleRoomBean();
                // The room is opened with template type "3" and the target uid as the room owner.
                simpleRoomBean.setTplType("3");
                simpleRoomBean.setUid(pushBean.uid);
                IntentUtils.gotoRoomForOutsideRoom(activity, simpleRoomBean);
            } else {
                if (!pushBean.uid.equals(roomUid) && callback != null) {
                    callback.resetRoomData(pushBean.uid);
                }
            }
        }
        //用户跳h5页面
        else if ("2".equals(pushBean.type) && !TextUtils.isEmpty(pushBean.url)) {
            // Title and alias are always empty here because the click handler sets them to "".
            WebviewActivity.startWebViewActivity(activity, pushBean.title, pushBean.url, pushBean.alias, "", 0);
        }
        //跳转接单大厅
        else if ("3".equals(pushBean.type)) {
            Routers.routeActivity(activity, Routers.Action.ACTION_RADIO_RECEIVEORDERCENTER, null);
        }
        //跳转用户个人主页
        else if ("5".equals(pushBean.type)) {
            // Type "5" without a uid falls back to the main screen and shows a toast.
            if (!TextUtils.isEmpty(pushBean.uid)) {
                Intent intent = new Intent();
                intent.setAction(Routers.Action.ACTION_RADIO_RMY_PAGE);
                intent.putExtra("uid", pushBean.uid);
                intent.putExtra("from", "1");
                Routers.routeActivity(activity, intent);
            } else {
                //跳首页
                Routers.routeActivity(activity, Routers.Action.ACTION_RMAIN_ACTIVITY, null);

                ToastUtils.showToast("用户不存在");
            }
        }
        //跳转首页
        else if ("7".equals(pushBean.type)) {
            Routers.routeActivity(activity, Routers.Action.ACTION_RMAIN_ACTIVITY, null);

        } else {//任何不识别的跳转类型都跳首页
            //跳首页
            Routers.routeActivity(activity, Routers.Action.ACTION_RMAIN_ACTIVITY, null);
        }
    }


    public void setCallback(FloatingViewCallback callback) {
        this.callback = callback;
    }

    /**
     * Optional; when null, a tap on another room's message while inside a room does nothing.
     */
    private FloatingViewCallback callback;

    public interface FloatingViewCallback {
        void resetRoomData(String uid);
    }


}
