/*
 * Shows a grab-gift event as a two-faced card: a front with a title and a grab button, and a back
 * naming the winner. show(eventBean) resets both faces, binds the title, starts image loads and a
 * cd-second timer. A logged-in tap on the button sends a grab request at most once per
 * freqSeconds, and a successful reply shows its message in a toast view for freqSeconds.
 * showResult with an event either fills in the winner and runs two flip animators or dismisses
 * when there is no winner. Every timer goes into one CompositeDisposable that dismiss clears, and
 * the last applied image URLs are kept so an unchanged picture is not loaded again.
 */
package cn.v6.garnetro.dialog;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.GrabGiftClickResultBean;
import cn.v6.garnetro.bean.GrabGiftEventBean;
import cn.v6.garnetro.interfaces.RoomActivityBusinessable;
import cn.v6.garnetro.request.GrabGiftRequest;
import cn.v6.garnetro.v6library.interfaces.FrescoBitmapCallback;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.utils.AutoDismissDialog;
import cn.v6.garnetro.v6library.utils.CharacterUtils;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.FrescoLoadUtil;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import org.reactivestreams.Subscription;

import java.util.concurrent.TimeUnit;

public class GrabGiftDialog extends AutoDismissDialog {

    /**
     * The host activity supplies strings, the login check and the animator resources.
     */
    Activity activity;

    TextView frontTitle, backTitle;
    private RelativeLayout frontLayout, backLayout;
    ImageView frontButton;
    private Animator frontToBack, backToFront;
    TextView toastView;

    /**
     * The URL last applied to each image slot. Each is set only inside a successful load callback
     * and compared with the next event's URL to skip reloading.
     */
    String frontPicUrl, btnDefaultUrl, btnPressUrl, winnerPicUrl, prizePicUrl;

    private ForegroundColorSpan whiteSpan, yellowSpan;
    private RoomActivityBusinessable businessable;
    /**
     * freqSeconds is the minimum gap between grab requests and also how long the toast stays
     * visible; lastGrabTime holds the time of the last request sent, in milliseconds.
     */
    int freqSeconds;
    long lastGrabTime;
    String uid;

    private CompositeDisposable disposables;
    private Resources resources;
    GrabGiftRequest request;
    String eventId;

    public GrabGiftDialog(@NonNull Activity context, RoomActivityBusinessable businessable) {
        super(context, R.style.GrabGiftDialog);
        this.activity = context;
        this.businessable = businessable;
        whiteSpan = new ForegroundColorSpan(Color.WHITE);
        yellowSpan = new ForegroundColorSpan(Color.parseColor("#FFF000"));
        disposables = new CompositeDisposable();
        resources = activity.getResources();


        request = new GrabGiftRequest();
        // A successful grab starts the toast countdown with the server's message; error codes and
        // exceptions are ignored, so the user sees nothing on failure.
        request.setGrabGiftClickCallBack(new ObserverCancelableImpl<>(new RetrofitCallBack<GrabGiftClickResultBean>() {
            @Override
            public void onSucceed(GrabGiftClickResultBean info) {
                startCountdown(info.getMsg());
            }

            @Override
            public void handleErrorInfo(String code, String msg) {

            }

            @Override
            public void error(Throwable e) {

            }
        }));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_grab_gift);

        frontLayout = findViewById(R.id.rl_front);
        backLayout = findViewById(R.id.rl_back);
        frontTitle = findViewById(R.id.tv_front_title);
        backTitle = findViewById(R.id.tv_back_title);
        frontButton = findViewById(R.id.iv_front_btn);
        toastView = findViewById(R.id.tv_toast);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        frontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoUtils.isLoginWithTips(activity)) {
                    long nowTime = System.currentTimeMillis();
                    // Throttle check, for example with freqSeconds 3 and lastGrabTime 10000: a tap
                    // at 12500 gives 2500, not above 3000, and is ignored, while a tap at 13001
                    // passes. lastGrabTime starts at 0, so the first tap always passes.
                    if (nowTime - lastGrabTime > freqSeconds * 1000) {
                        request.grabGift(eventId, uid);
                        // The time is recorded when the request is sent, not when it succeeds, so
                        // a failed request still blocks taps for the full interval.
                        lastGrabTime = nowTime;
                    }
                }
            }
        });

        // The uid is read once here and reused by every later grab request.
        uid = businessable.getUid();
        // initAnimators targets frontLayout and backLayout, so it must run after those views are
        // found.
        initAnimators();
    }

    public void show(GrabGiftEventBean eventBean) {
        // super.show() runs onCreate on the first show, so the views and animators exist before
        // resetViews and the binding calls touch them.
        super.show();
        resetViews();

        freqSeconds = CharacterUtils.convertToInt(eventBean.getInfo().getFreq());
        this.eventId = eventBean.getEventId();
        int cd = CharacterUtils.convertToInt(eventBean.getInfo().getCd());
        bindFront(eventBean);
        loadButtonImages(eventBean);
        loadPrizeBackground(eventBean);
        loadWinnerBackground(eventBean);

        // intervalRange(0, cd + 1, 0, 1 s) emits cd + 1 ticks, the first at once and then one per
        // second, so with cd 5 it emits 0 to 5 and completes after 5 seconds. Its completion calls
        // showResult with null, and the subscription is held in disposables so dismiss cancels it.
        disposables.add(Flowable.intervalRange(0, cd + 1, 0, 1, TimeUnit.SECONDS).onBackpressureLatest().observeOn(AndroidSchedulers.mainThread()).doOnComplete(
                new Action() {
                    @Override
                    public void run() throws Exception {
                        showResult(null);
                    }
                }).subscribe());
    }

    public void showResult(@Nullable GrabGiftEventBean eventBean) {
        // A null event returns at once and leaves the card unchanged.
        if (eventBean == null) {
            return;
        }

        showWinner(eventBean);

        // isStarted stays true until the animator ends, so a second result arriving mid-flip does
        // not restart it.
        if (frontToBack.isStarted()) {
            return;
        }
        // Both animators start together, one on the front layout and one on the back layout.
        frontToBack.start();
        backToFront.start();
    }

    @Override
    public void dismiss() {
        // clear, unlike dispose, cancels the running timers but keeps the container usable, so the
        // next show can add new ones; cancelling also runs the toast timer's doFinally, which
        // hides the toast.
        disposables.clear();
        super.dismiss();
    }

    private void bindFront(GrabGiftEventBean eventBean) {
        // The spans assume the formatted title contains a newline: for "ab\ncd" the index is 2, so
        // yellow covers 0 to 2 and white covers 3 to 5.
        String title = activity.getString(R.string.grab_gift_title, eventBean.getInfo().getSendAlias(), eventBean.getInfo().getPropNum(),
                eventBean.getInfo().getPropName());

        int index = title.indexOf("\n");
        SpannableString spannableString = new SpannableString(title);
        spannableString.setSpan(yellowSpan, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(whiteSpan, index + 1, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        frontTitle.setText(spannableString);

        String newUrl = eventBean.getInfo().getPic_bg_default();
        if (TextUtils.isEmpty(newUrl)) {
            return;
        }
        // The background is left alone when the same URL has already been applied.
        if (!TextUtils.isEmpty(frontPicUrl) && frontPicUrl.equals(newUrl)) {
            return;
        }
        loadImage(newUrl, new SimpleLoadCallback() {
            @Override
            void applyDrawable(Uri uri, Drawable drawable) {
                // The URL is recorded only after a successful load, so a failed load is retried on
                // the next show.
                frontPicUrl = uri.toString();
                frontTitle.setBackground(drawable);
            }
        });
    }

    private void showWinner(@NonNull GrabGiftEventBean eventBean) {
        String winner = eventBean.getInfo().getWinnerAlias();
        String winnerValue = eventBean.getInfo().getWinnerValue();
        // With no winner alias there is nothing to show on the back, so the dialog is dismissed.
        if (TextUtils.isEmpty(winner)) {
            dismiss();
            return;
        }

        // An empty winner value is shown as "0"; the same first-line-yellow, rest-white split is
        // applied as on the front.
        String backTitle = activity.getString(R.string.grab_gift_result, winner, TextUtils.isEmpty(winnerValue) ? "0" : winnerValue);
        int index = backTitle.indexOf("\n");
        SpannableString spannableString = new SpannableString(backTitle);
        spannableString.setSpan(yellowSpan, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(whiteSpan, index + 1, backTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        this.backTitle.setText(spannableString);
    }

    private void loadWinnerBackground(GrabGiftEventBean eventBean) {
        String newUrl = eventBean.getInfo().getPic_bg_winner();
        if (TextUtils.isEmpty(newUrl)) {
            return;
        }

        // newUrl is known to be non-empty, so equals is called on it; on the first show
        // winnerPicUrl is null, so the image is loaded.
        if (!newUrl.equals(winnerPicUrl)) {
            loadImage(newUrl, new SimpleLoadCallback() {
                @Override
                void applyDrawable(Uri uri, Drawable drawable) {
                    backTitle.setBackground(drawable);
                    winnerPicUrl = uri.toString();
                }
            });
        }
    }

    private void startCountdown(final String msg) {
        // The toast stays up for freqSeconds: with freqSeconds 3, ticks 0 to 3 arrive over 3
        // seconds, and doFinally hides the view on completion or when dismiss cancels the timer.
        disposables.add(Flowable.intervalRange(0, freqSeconds + 1, 0, 1, TimeUnit.SECONDS).onBackpressureLatest().observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        toastView.setVisibility(View.VISIBLE);
                        toastView.setText(msg);
                    }
                }).doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        toastView.setVisibility(View.GONE);
                    }
                }).subscribe());



    }

    private void loadButtonImages(GrabGiftEventBean eventBean) {
        String defaultNewUrl = eventBean.getInfo().getPic_btn_default();
        final String pressUrl = eventBean.getInfo().getPic_btn_press();
        if (TextUtils.isEmpty(defaultNewUrl) || TextUtils.isEmpty(pressUrl)) {
            return;
        }
        // The load is skipped only when both the default and the pressed URLs are unchanged.
        if (defaultNewUrl.equals(btnDefaultUrl) && pressUrl.equals(btnPressUrl)) {
            return;
        }

        // The pressed image is requested only after the default image has loaded, and the button
        // gets the combined drawable only once both are in; if either load fails, the button keeps
        // its previous background.
        final StateListDrawable stateDrawable = new StateListDrawable();

        loadImage(defaultNewUrl, new SimpleLoadCallback() {
            @Override
            void applyDrawable(final Uri uri, Drawable drawable) {
                // The negative attribute makes this entry match whenever the button is not
                // pressed.
                stateDrawable.addState(new int[]{-android.R.attr.state_pressed}, drawable);
                btnDefaultUrl = uri.toString();

                loadImage(pressUrl, new SimpleLoadCallback() {
                    @Override
                    void applyDrawable(Uri pressUri, Drawable drawable) {
                        stateDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable);
                        frontButton.setBackground(stateDrawable);
                        btnPressUrl = uri.toString();
                    }
                });
            }
        });
    }

    private void loadPrizeBackground(GrabGiftEventBean eventBean) {
        String newUrl = eventBean.getInfo().getPic_bg_prize();
        if (TextUtils.isEmpty(newUrl)) {
            return;
        }

        if (!newUrl.equals(prizePicUrl)) {
            loadImage(newUrl, new SimpleLoadCallback() {
                @Override
                void applyDrawable(Uri uri, Drawable drawable) {
                    toastView.setBackground(drawable);
                    prizePicUrl = uri.toString();
                }
            });
        }
    }

    /**
     * The loader reports through the callback; SimpleLoadCallback turns the result into a drawable
     * for the caller.
     */
    final void loadImage(String url, SimpleLoadCallback callback) {
        FrescoLoadUtil.getInstance().loadImageBitmap(url, callback);
    }

    /**
     * onSuccess casts the loaded object to Bitmap and wraps it in a BitmapDrawable using the
     * dialog's resources. Failure and cancel are ignored, so the view keeps its old image and the
     * URL field stays unchanged.
     */
    abstract class SimpleLoadCallback implements FrescoBitmapCallback {
        @Override
        public void onSuccess(Uri uri, Object object) {
            onBitmap(uri, (Bitmap) object);
        }

        @Override
        public void onFailure(Uri uri, Throwable throwable) {

        }

        @Override
        public void onCancel(Uri uri) {

        }

        public void onBitmap(Uri uri, Bitmap bitmap) {
            applyDrawable(uri, new BitmapDrawable(resources,bitmap));
        }

        abstract void applyDrawable(Uri uri, Drawable drawable);

    }

    private void initAnimators() {
        frontToBack = AnimatorInflater.loadAnimator(activity, R.animator.grab_gift_front_to_back);
        backToFront = AnimatorInflater.loadAnimator(activity, R.animator.grab_gift_back_to_front);
        frontToBack.setTarget(frontLayout);
        backToFront.setTarget(backLayout);

        // setCameraDistance takes pixels, so the base figure is scaled by screen density to keep
        // the flip's perspective alike across screens, for example 32000 at density 2.
        float depthZ = 16000 * DensityUtil.getScreenDensity();
        frontLayout.setCameraDistance(depthZ);
        backLayout.setCameraDistance(depthZ);
    }

    private void resetViews() {
        // The front is made fully visible and unrotated and the back transparent, so each show
        // starts on the front even after an earlier flip.
        frontLayout.setAlpha(1);
        frontLayout.setRotationY(0);
        backLayout.setAlpha(0);
    }
}
