/*
 * Shows a swipeable stack of voice cards fetched over the network, plays the top card's audio
 * automatically after a short delay, and moves each swiped card to the back so the stack loops.
 * onCreate builds the player helper and the adapter, then starts the list request.
 * VoiceListCallBack passes a non-empty list to onVoiceListLoaded. The load, each swipe and each
 * finished playback send WHAT_DELAY_PLAY to AutoPlayHandler. That message schedules WHAT_PLAY_NEXT
 * after delayMillis, and WHAT_PLAY_NEXT reads the top card and plays it. The inBackground and
 * audioPaused flags coordinate the lifecycle callbacks with playback, and onPause stops audio and
 * cancels any pending messages.
 */
package cn.v6.garnetro.ui.phone.card.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.VoiceCardBean;
import cn.v6.garnetro.bean.VoiceCardListBean;
import cn.v6.garnetro.interfaces.CardViewCallback;
import cn.v6.garnetro.presenter.card.CardHelper;
import cn.v6.garnetro.request.VoiceCardListRequest;
import cn.v6.garnetro.ui.phone.card.adapter.CardAdapter;
import cn.v6.garnetro.ui.phone.order.activity.RadioReportActivity;
import cn.v6.garnetro.v6library.base.BaseFragmentActivity;
import cn.v6.garnetro.v6library.base.WeakHandler;
import cn.v6.garnetro.v6library.interfaces.ShowRetrofitCallBack;
import cn.v6.garnetro.v6library.network.ObserverCancelableImpl;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import java.util.List;

public class RTantanMainActivity extends BaseFragmentActivity implements View.OnClickListener,
        CardViewCallback.PlayAudioCallback,
        SwipeFlingAdapterView.OnItemClickListener,
        SwipeFlingAdapterView.onFlingListener {
    /**
     * Receives the two message codes below and drives autoplay. Lifecycle methods cancel its
     * pending messages, and it is nulled in onDestroy.
     */
    @SuppressLint("HandlerLeak")
    WeakHandler handler = new AutoPlayHandler(this, this);
    //播放下一个界面的延迟时间
    int delayMillis = 1000;
    /**
     * WHAT_DELAY_PLAY only restarts the countdown, while WHAT_PLAY_NEXT does the actual playback
     * once delayMillis has passed.
     */
    static final int WHAT_PLAY_NEXT = 1001;
    static final int WHAT_DELAY_PLAY = 1000;
    private CardHelper cardHelper;
    CardAdapter adapter;
    /**
     * Copied from the top card when WHAT_PLAY_NEXT fires. currentUid is what the report button
     * sends.
     */
    String currentVoiceUrl;

    String currentUid;
    /**
     * Set to true once the first non-empty list arrives.
     */
    private boolean dataLoaded = false; //  标记是否数据加载完毕
    /**
     * Tracks whether audio is stopped by the user, by onPause, or by completion. It drives the
     * play/pause icon.
     */
    private boolean audioPaused = false; //  是否暂停了
    /**
     * True between onPause and onResume. It is checked before playback starts, when the player
     * reports it is prepared, and when a playback finishes.
     */
    boolean inBackground = false;//是否在后台

    /**
     * Counts how many times a card has been shown since the last load. It resets to 0 on load and
     * is incremented before display, so the first card reads as page 1.
     */
    private int pageIndex;

    @BindView(R.id.swipe_view)
    SwipeFlingAdapterView swipeView;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_page_index)
    TextView tvPageIndex;
    @BindView(R.id.tv_my_voice_list)
    TextView tvMyVoiceList;
    @BindView(R.id.tv_publish)
    TextView tvPublish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tantan_main);
        // Views must be bound before setupTopBar, which uses tvRight and swipeView.
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.c_343437)
                .init();
        // The helper must exist before any playback callback. The adapter is created inside
        // setupTopBar, so it also exists before the request below can deliver data.
        initCardHelper();
        setupTopBar();
        VoiceCardListRequest request = new VoiceCardListRequest();
        request.setGetVoiceListCallback(
                new ObserverCancelableImpl<>(new VoiceListCallBack(this)));
        request.getVoiceCardList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        inBackground = false;//变成前台
    }

    @Override
    protected void onPause() {
        super.onPause();
        audioPaused = true;
        //变成后台模式
        inBackground = true;
        // Pending autoplay messages are removed first so nothing restarts audio after the current
        // playback is stopped.
        handler.removeMessages(WHAT_DELAY_PLAY);
        handler.removeMessages(WHAT_PLAY_NEXT);
        if (cardHelper != null) {
            cardHelper.stopPlay();
        }
        // Position 0 is the top card, so the icon there switches to the paused state.
        updatePlayIcon(0, audioPaused);
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed before the handler is dropped, so no queued play runs on a
        // destroyed screen.
        super.onDestroy();
        //释放mediaplayer资源
        if (cardHelper != null) {
            cardHelper.releaseMediaPlayer();
        }
        handler.removeMessages(WHAT_DELAY_PLAY);
        handler.removeMessages(WHAT_PLAY_NEXT);
        handler = null;
        cardHelper = null;
    }

    private void initCardHelper() {
        cardHelper = new CardHelper();
    }

    @Override
    @OnClick({R.id.rl_common_trans_back,
            R.id.tv_right,
            R.id.tv_my_voice_list,
            R.id.tv_publish})
    public void onClick(View v) {
        // One method serves the four views bound by @OnClick and dispatches on the view id.
        switch (v.getId()) {
            case R.id.rl_common_trans_back:
                finish();
                break;
            case R.id.tv_right:
                // The report targets the uid of the card most recently picked up for playback. The
                // other two arguments are passed as they stand.
                RadioReportActivity.startSelf(this, "2", currentUid, 101);
                break;
            case R.id.tv_my_voice_list:
                // The login check shows its own hint and returns false when the user is not logged
                // in, so nothing opens.
                if (UserInfoUtils.isLoginWithTips(this)) {
                    startActivity(new Intent(this, MySingActivity.class));
                }
                break;
            case R.id.tv_publish:
                if (UserInfoUtils.isLoginWithTips(this)) {
                    startActivity(new Intent(this, RTantanPublishActivity.class));
                }
                break;
        }
    }

    /**
     * Called only with a non-empty list. It appends the list to the adapter, restarts page
     * counting and queues autoplay of the top card.
     */
    void onVoiceListLoaded(List<VoiceCardBean> listData) {
        dataLoaded = true;
        if (adapter != null) {
            adapter.addAll(listData);
            adapter.notifyDataSetChanged();
        }
        pageIndex = 0;
        // The message is delivered right away; the handler then waits delayMillis before playing.
        handler.obtainMessage(WHAT_DELAY_PLAY).sendToTarget();
        // With pageIndex reset to 0, this call shows page 1 of count.
        updatePageIndex();
    }

    private void setupTopBar() {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.video_report));
        tvRight.setTextSize(16.f);
        tvRight.setTextColor(Color.parseColor("#999999"));
        TextPaint textPaint = tvRight.getPaint();
        textPaint.setFakeBoldText(true);
        // The swipe view is set up here, so its adapter is ready before onCreate sends the
        // request.
        setupSwipeView();
    }


    private void setupSwipeView() {
        if (swipeView != null) {
            swipeView.setIsNeedSwipe(true);
            swipeView.setFlingListener(this);
            swipeView.setOnItemClickListener(this);
            //卡片界面adapter
            adapter = new CardAdapter(RTantanMainActivity.this);
            // A tap on a card's play control toggles audio for that card's url.
            adapter.setOnCardListener(this::toggleAudio);
            swipeView.setAdapter(adapter);
        }
    }

    /**
     * The helper's own playing state decides between stopping and starting. The top card's icon is
     * refreshed in both cases.
     */
    private void toggleAudio(String url) {
        if (cardHelper.getIsPlay()) {
            audioPaused = true;
            cardHelper.stopPlay();
        } else {
            audioPaused = false;
            cardHelper.startPlayAudio(url, RTantanMainActivity.this);
        }
        updatePlayIcon(0, audioPaused);
    }

    /**
     * Does nothing while no voice url has been picked up, and TextUtils.isEmpty also treats null
     * as empty.
     */
    final void playNextVoice() {
        if (!TextUtils.isEmpty(currentVoiceUrl)) {
            audioPaused = false;
            cardHelper.startPlayAudio(currentVoiceUrl, RTantanMainActivity.this);
        }
    }

    /**
     * Increments pageIndex, then shows it wrapped into the range 1..count together with the total.
     * It hides the label when the adapter is empty.
     */
    private void updatePageIndex() {
        if (adapter.isEmpty()) {
            tvPageIndex.setVisibility(View.GONE);
        } else {
            tvPageIndex.setVisibility(View.VISIBLE);
            pageIndex++;
            int count = adapter.getCount();
            String text = getString(R.string.tantan_page_index, computePageNumber(count), count);
            tvPageIndex.setText(text);
        }
    }

    /**
     * Maps the running pageIndex onto 1..count, with a multiple of count showing as count. For
     * count 3, pageIndex 1, 2, 3, 4, 6 gives 1, 2, 3, 1, 3. count must be non-zero, which
     * updatePageIndex guarantees by calling this only for a non-empty adapter.
     */
    private int computePageNumber(int count) {
        if (pageIndex == count) {
            return count;
        } else if (pageIndex % count == 0) {
            return count;
        }
        return pageIndex % count;
    }

    /**
     * Called when the top card is swiped away. The card is re-added at the end, so A, B, C becomes
     * B, C, A and the stack never runs out. Then audio stops, the autoplay countdown restarts for
     * the new top card, and the page number advances.
     */
    @Override
    public void removeFirstObjectInAdapter() {
        VoiceCardBean bean = adapter.remove(0);
        if (bean != null) {
            adapter.add(bean);
        }
        if (cardHelper != null) {
            cardHelper.stopPlay();
        }

        handler.obtainMessage(WHAT_DELAY_PLAY).sendToTarget();
        updatePageIndex();
    }

    /**
     * These four fling callbacks are left empty; recycling is done entirely in
     * removeFirstObjectInAdapter.
     */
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
    public void onScroll(float scrollProgressPercent, float scroll) {

    }

    @Override
    public void onItemClicked(MotionEvent event, View view, Object data) {

    }

    /**
     * Only the last child of the swipe view is updated, which this code treats as the top card,
     * and only when the position lies within the visible range.
     */
    public void updateSingleToFollow(int position, boolean follow) {
        int first = swipeView.getFirstVisiblePosition();
        int last = swipeView.getLastVisiblePosition();
        if (position >= first && position <= last) {
            View view = swipeView.getChildAt(swipeView.getChildCount() - 1);
            TextView tvFollow = view.findViewById(R.id.tv_follow_status);
            tvFollow.setText(getString(follow ? R.string.followed : R.string.follow));
        }
    }


    /**
     * Without a swipe, item 0 is unchanged, so the next WHAT_PLAY_NEXT plays the same card again
     * after delayMillis. In the background nothing is queued.
     */
    @Override
    public void onPlayCompletion() {
        audioPaused = true;
        if (!inBackground) {
            //延迟播放下一个界面
            // delayMillis 间隔
            handler.obtainMessage(WHAT_DELAY_PLAY).sendToTarget();
        }
    }

    /**
     * Covers the case where the screen went to the background while audio was still preparing:
     * playback is stopped as soon as it is ready.
     */
    @Override
    public void onPrepared() {
        if (inBackground && cardHelper != null) {
            cardHelper.stopPlay();
        }
    }


    /**
     * The audioPaused parameter hides the field of the same name, so the caller's value decides
     * the icon. Like updateSingleToFollow, it changes only the last child.
     */
    private void updatePlayIcon(int position, boolean audioPaused) {
        int first = swipeView.getFirstVisiblePosition();
        int last = swipeView.getLastVisiblePosition();
        if (position >= first && position <= last) {
            View view = swipeView.getChildAt(swipeView.getChildCount() - 1);
            ImageView ivOperationVoice = view.findViewById(R.id.iv_operation_voice);
            SimpleDraweeView sdvSpeak = view.findViewById(R.id.sdv_speak);

            if (audioPaused) {
                adapter.setRotateAnimation(sdvSpeak, false);
                ivOperationVoice.setImageResource(R.drawable.icon_playhei);
            } else {
                adapter.setRotateAnimation(sdvSpeak, true);
                ivOperationVoice.setImageResource(R.drawable.icon_ting_hei);
            }
        }
    }

    /**
     * Passes the activity to WeakHandler and also keeps it in mainActivity, which processMessage
     * uses for all its state.
     */
    static class AutoPlayHandler extends WeakHandler {
        final RTantanMainActivity mainActivity;

        AutoPlayHandler(RTantanMainActivity mainActivity, Activity activity) {
            super(activity);
            this.mainActivity = mainActivity;
        }

        @Override
        public void onHandleMessage(Object activity, Message message) {
            processMessage((Activity) activity, message);
        }

        public void processMessage(Activity activity, Message msg) {
            switch (msg.what) {
                case RTantanMainActivity.WHAT_DELAY_PLAY:
                    // Both codes are cleared before rescheduling, so repeated triggers collapse
                    // into one pending play and the timer restarts. For example, two swipes 500 ms
                    // apart lead to a single play 1000 ms after the second.
                    mainActivity.handler.removeMessages(RTantanMainActivity.WHAT_DELAY_PLAY);
                    mainActivity.handler.removeMessages(RTantanMainActivity.WHAT_PLAY_NEXT);
                    mainActivity.handler.sendEmptyMessageDelayed(RTantanMainActivity.WHAT_PLAY_NEXT, mainActivity.delayMillis);
                    break;

                case RTantanMainActivity.WHAT_PLAY_NEXT:
                    // If the adapter has no top item, the previous uid and url stay in place.
                    VoiceCardBean bean = mainActivity.adapter.getItem(0);
                    if (bean != null) {
                        mainActivity.currentUid = bean.getUid();
                        mainActivity.currentVoiceUrl = bean.getVoice_url();
                    }
                    // The background check is made when the message fires rather than when it was
                    // sent.
                    if (!mainActivity.inBackground) {
                        mainActivity.playNextVoice();
                    }
                    break;
            }
        }
    }

    /**
     * Only success has an effect; the two error hooks do nothing, so a failed request leaves the
     * stack empty with no autoplay.
     */
    static class VoiceListCallBack implements ShowRetrofitCallBack {
        final RTantanMainActivity mainActivity;

        VoiceListCallBack(RTantanMainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onSucceed(Object result) {
            onVoiceListReceived((VoiceCardListBean) result);
        }

        @Override
        public void error(Throwable throwable) {

        }

        @Override
        public void handleErrorInfo(String event, String msg) {

        }

        @Override
        public Activity getShowActivity() {
            // mActivity is taken from the base activity class.
            return mainActivity.mActivity;
        }

        public void onVoiceListReceived(VoiceCardListBean voiceCardListBean) {
            List<VoiceCardBean> listData = voiceCardListBean.getList();
            // An empty list is ignored, so the page label, autoplay and the data-loaded flag stay
            // untouched.
            if (!listData.isEmpty()) {
                mainActivity.onVoiceListLoaded(listData);
            }
        }
    }
}
