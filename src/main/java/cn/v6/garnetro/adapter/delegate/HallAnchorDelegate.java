/*
 * Binds hall rows of type 10, each showing up to two anchor cards (left and right) with cover,
 * title, city or mic icon, viewer count, tag icons and a click that opens the room through the
 * callback. The delegate tracks at most one card for a muted live-video preview: binding stores it
 * in currentItem and position and marks its side in the RecyclerView tag (1 left, 2 right). From
 * there showPreview calls playVideo, which asks RioLiveRequest for a host, builds an RTMP URL and
 * hands it to startPlayer; onPlaying then hides the cover and arms a 60-second timer that ends
 * playback. videoStatus carries that progress between these steps and the asynchronous callbacks,
 * and the host calls onVisible, setRefresh and onDestroy to pause, reset and release the player.
 */
package cn.v6.garnetro.adapter.delegate;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.v6.garnetro.R;
import cn.v6.garnetro.interfaces.HallAnchorCallback;
import cn.v6.garnetro.request.RioLiveRequest;
import cn.v6.garnetro.v6library.ContextHolder;
import cn.v6.garnetro.v6library.bean.HotTag;
import cn.v6.garnetro.v6library.bean.LiveItemBean;
import cn.v6.garnetro.v6library.bean.PicMulti;
import cn.v6.garnetro.v6library.bean.WrapperBean;
import cn.v6.garnetro.v6library.interfaces.RetrofitCallBack;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.LogUtils;
import cn.v6.garnetro.v6library.utils.NetWorkUtil;
import cn.v6.garnetro.widgets.phone.UpRoundImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.example.widget.media.IjkPlayerHandler;
import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The same instance binds every row of this type, so its fields describe only the most recently
 * selected video card, not each row.
 */
public class HallAnchorDelegate implements ItemViewDelegate<WrapperBean> {

    /**
     * Null when built with the two-argument constructor; convert then never picks a card for
     * video, and onVisible, showPreview and the holder lookups need it set.
     */
    RecyclerView recyclerView;
    /**
     * Card chosen for video in the last bind that qualified; only setRefresh clears it, and
     * isPlayable requires it.
     */
    LiveItemBean currentItem;
    /**
     * Adapter position of the row holding currentItem, used to find its holder again after
     * asynchronous callbacks.
     */
    int position;
    /**
     * 0 未播放 1 准备播放 2 正在播放  3 关闭播放
     */
    int videoStatus = 0;
    static final String TAG = HallAnchorDelegate.class.getSimpleName();
    private LayoutInflater inflater;
    private HallAnchorCallback<LiveItemBean> callback;

    CompositeDisposable disposables = new CompositeDisposable();//添加disposable，用于保存异步操作，可以在适当的时机清除异步操作
    /**
     * Only one player is held; startPlayer releases any previous one before creating the next.
     */
    private IjkPlayerHandler player;
    /**
     * Starts true, so a first onVisible(true) returns early; startStream also checks it before
     * starting playback.
     */
    private boolean visible = true;


    /**
     * Without a RecyclerView, cards only show their cover images and never play video.
     */
    public HallAnchorDelegate(HallAnchorCallback<LiveItemBean> callback,
                              Context context) {
        this.callback = callback;
        inflater = LayoutInflater.from(context);
    }

    public HallAnchorDelegate(HallAnchorCallback<LiveItemBean> callback,
                              RecyclerView recyclerView,
                              Context context) {
        this.callback = callback;
        inflater = LayoutInflater.from(context);
        this.recyclerView = recyclerView;
    }

    /**
     * Repeated calls with the same value are ignored. Going hidden cancels the 60-second timer and
     * stops the player; coming back looks up the tracked row and, unless playback had already
     * ended (status 3), shows its cover and requests the stream again.
     */
    public void onVisible(boolean onVisible) {

        LogUtils.e(TAG, "onVisible () --- mlast : " + visible + "  onVisible: " + onVisible + "  mVideoStatus : " + videoStatus);

        if (visible == onVisible) {
            return;
        }
        visible = onVisible;

        if (!onVisible) {//去到其他界面
            disposeAll();
            LogUtils.e(TAG, "onVisible()--- releasePlayer()---");
            releasePlayer2();
        } else {//切换到当前fragment

            ViewHolder holder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(position);

            LogUtils.e(TAG, "onVisible--=========" + videoStatus + "===" + holder);

            // Returns when no card is tracked or the row is not currently laid out, for example
            // after it scrolled off screen.
            if (!isPlayable(holder)) return;
            if (videoStatus != 3) showPreview(holder);//只是切换tab的时候感觉像是重启了app，只要之前不是播放完成的状态就将预览图显示出来
        }
    }

    public void setRefresh() {

        // Clears state so the next bind can start a preview, even for an item that had finished;
        // the running player is released here too.
        videoStatus = 0;
        currentItem = null;
        LogUtils.d(TAG, "setRefresh--releasePlayer");
        disposeAll();
        releasePlayer2();
    }

    private boolean isPlayable(ViewHolder holder) {
        return currentItem != null && holder != null;
    }

    /**
     * Unboxes the RecyclerView tag without a null check, so the tag must already be set; convert
     * sets it just before calling. With status 3 it only restores the cover; otherwise it also
     * moves to status 1 and requests the stream.
     */
    private void showPreview(ViewHolder holder) {

        //这里anchorLeft正常显示在左边，right显示在右边

        UpRoundImageView anchorLeft = (UpRoundImageView) holder.getView(R.id.left_imageView);
        if (((Integer) recyclerView.getTag()) == 2) {
            anchorLeft = (UpRoundImageView) holder.getView(R.id.right_imageView);
        }

        Uri uri = getCoverUri(currentItem);

        if (videoStatus == 3) {//正在显示的是播放完的预览图，就显示当前预览图
            anchorLeft.setVisibility(View.VISIBLE);
            anchorLeft.setImageURI(uri);
        } else {//开始加载预览图
            anchorLeft.setVisibility(View.VISIBLE);
            anchorLeft.setImageURI(uri);

            videoStatus = 1;//准备播放
            LogUtils.e(TAG, "checkVideoStatus()---- 播放视频");
            playVideo();
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.hall_anchor;
    }

    @Override
    public boolean isForViewType(WrapperBean item, int position) {
        // Only wrapper items of type 10 are bound with this layout.
        return item.getType() == 10;
    }

    /**
     * Fills the left card, then the right card, with the same steps. A card with posterflv "1"
     * becomes the video card when status is not 3 and a RecyclerView is set; if both cards qualify
     * in one bind, the right is processed last and overwrites currentItem and the tag, unless the
     * left's playVideo already set status 3, as it does on mobile data.
     */
    @Override
    public void convert(final ViewHolder holder, WrapperBean item, final int position) {

        LogUtils.e(TAG, "position : " + position + "  mVideoStatus : " + videoStatus);

        View rightLayout = holder.getView(R.id.right_layout);
        final LiveItemBean leftLiveItem = item.getLeftLiveItem();
        final LiveItemBean rightLiveItem = item.getRightLiveItem();

        //当前item左侧数据
        if (leftLiveItem != null) {
            holder.getView(R.id.left_layout).setVisibility(View.VISIBLE);

            TextView labelLayout = (TextView) holder.getView(R.id.left_label_textView);
            final String recTagName = leftLiveItem.getRecTagName();
            if (!TextUtils.isEmpty(recTagName)) {
                labelLayout.setVisibility(View.VISIBLE);
                labelLayout.setText(recTagName);

            } else
                labelLayout.setVisibility(View.GONE);

            ImageView leftMic = (ImageView) holder.getView(R.id.left_mic);
            TextView left_city = (TextView) holder.getView(R.id.left_city);
            TextView left_title = (TextView) holder.getView(R.id.left_title);
            String provinceName = leftLiveItem.getProvinceName();
            // A province name takes the slot and hides the mic icon; without one, the mic shows
            // only when islinkmac is exactly "1".
            if (!TextUtils.isEmpty(provinceName)) {
                left_city.setVisibility(View.VISIBLE);
                left_city.setText(provinceName);
                leftMic.setVisibility(View.INVISIBLE);
            } else {
                left_city.setVisibility(View.INVISIBLE);
                String islinkmac = leftLiveItem.getIslinkmac();
                if ("1".equals(islinkmac)) {
                    leftMic.setVisibility(View.VISIBLE);
                } else {
                    leftMic.setVisibility(View.INVISIBLE);
                }
            }
            String livetitle = leftLiveItem.getLivetitle();
            if (TextUtils.isEmpty(livetitle)) {
                left_title.setVisibility(View.GONE);
            } else {
                left_title.setVisibility(View.VISIBLE);
                left_title.setText(livetitle);
            }

            TextView leftNameTextView = (TextView) holder.getView(R.id.left_name_textView);
            setAnchorName(leftLiveItem, leftNameTextView);
            String count = leftLiveItem.getCount();
            holder.setText(R.id.left_count_textView, count);

            Uri uri = getCoverUri(leftLiveItem);

            LogUtils.e(TAG, "left----position : " + position + "  mVideoStatus: " + videoStatus);

            UpRoundImageView leftImageView = (UpRoundImageView) holder.getView(R.id.left_imageView);

            // 1  有视频
            if ("1".equals(leftLiveItem.getPosterflv()) && videoStatus != 3 && recyclerView != null) {
                currentItem = leftLiveItem;//显示TextureView覆盖在ImageView上
                this.position = position;
                recyclerView.setTag(1);// 标记是左边的TextureView
                showPreview(holder);
            } else {//若无视频 则加载预览图放到图片控件上
                // Cards without video just show the cover, taken from pospic or else pic.
                leftImageView.setVisibility(View.VISIBLE);
                leftImageView.setImageURI(uri);
            }
            holder.getView(R.id.left_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAnchorClick(leftLiveItem);
                }
            });


            LinearLayout tagLayout = (LinearLayout) holder.getView(R.id.left_tag_layout);
            // Holders are reused, so tag icons from the previous item are removed before new ones
            // are added.
            tagLayout.removeAllViews();
            addTagViews(tagLayout, leftLiveItem);

            StatiscProxy.collectAnchorUid(leftLiveItem.getUid(), leftLiveItem.getRecid(), leftLiveItem.getModule());
        } else {
            holder.getView(R.id.left_layout).setVisibility(View.GONE);
        }

        //当前item右侧数据
        if (rightLiveItem != null && rightLiveItem.getUid() != null) {
            rightLayout.setVisibility(View.VISIBLE);
            TextView labelLayout = (TextView) holder.getView(R.id.right_label_textView);
            final String recTagName = rightLiveItem.getRecTagName();
            if (!TextUtils.isEmpty(recTagName)) {
                labelLayout.setVisibility(View.VISIBLE);
                labelLayout.setText(recTagName);

            } else
                labelLayout.setVisibility(View.GONE);
            ImageView rightMic = (ImageView) holder.getView(R.id.right_mic);
            TextView right_city = (TextView) holder.getView(R.id.right_city);
            TextView right_title = (TextView) holder.getView(R.id.right_title);
            String provinceName = rightLiveItem.getProvinceName();
            if (!TextUtils.isEmpty(provinceName)) {
                right_city.setVisibility(View.VISIBLE);
                right_city.setText(provinceName);
                rightMic.setVisibility(View.INVISIBLE);
            } else {
                right_city.setVisibility(View.INVISIBLE);
                String islinkmac = rightLiveItem.getIslinkmac();
                if ("1".equals(islinkmac)) {
                    rightMic.setVisibility(View.VISIBLE);
                } else {
                    rightMic.setVisibility(View.INVISIBLE);
                }
            }
            String livetitle = rightLiveItem.getLivetitle();
            if (TextUtils.isEmpty(livetitle)) {
                right_title.setVisibility(View.GONE);
            } else {
                right_title.setVisibility(View.VISIBLE);
                right_title.setText(livetitle);
            }
            String count = rightLiveItem.getCount();
            holder.setText(R.id.right_count_textView, count);

            TextView rightNameTextView = (TextView) holder.getView(R.id.right_name_textView);
            setAnchorName(rightLiveItem, rightNameTextView);

            Uri uri = getCoverUri(rightLiveItem);

            UpRoundImageView rightImageView = (UpRoundImageView) holder.getView(R.id.right_imageView);

            LogUtils.e(TAG, "right---position : " + position + "  mVideoStatus: " + videoStatus);

            // 如果有视频
            if ("1".equals(rightLiveItem.getPosterflv()) && videoStatus != 3 && recyclerView != null) {
                currentItem = rightLiveItem;
                this.position = position;
                recyclerView.setTag(2);
                showPreview(holder);
            } else {//若无视频 则加载预览图放到图片控件上
                rightImageView.setVisibility(View.VISIBLE);
                rightImageView.setImageURI(uri);
            }
            holder.getView(R.id.right_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAnchorClick(rightLiveItem);
                }
            });
            LinearLayout tagLayout = (LinearLayout) holder.getView(R.id.right_tag_layout);
            tagLayout.removeAllViews();
            addTagViews(tagLayout, rightLiveItem);
            StatiscProxy.collectAnchorUid(rightLiveItem.getUid(), rightLiveItem.getRecid(), rightLiveItem.getModule());
        } else {
            // INVISIBLE keeps the right half's space in the row, and the click listener left on a
            // reused holder is cleared.
            rightLayout.setVisibility(View.INVISIBLE);
            rightLayout.setOnClickListener(null);
        }
    }


    /**
     * 播放视频
     * <p>
     * 在请求成功后，播放网络视频
     */
    private void playVideo() {

        // On mobile data, or with nothing tracked, the attempt ends at once with status 3 so only
        // the cover shows.
        if (NetWorkUtil.isMobileDataConnected() || currentItem == null) {
            videoStatus = 3;//关闭播放,显示预览图
            return;
        }

        LogUtils.e(TAG, "playVideo---");
        // These callbacks run after the request returns, by which time the user may have scrolled,
        // refreshed or left the screen, so startStream rechecks state before playing.
        RioLiveRequest rioLiveRequest = new RioLiveRequest(new RetrofitCallBack<String>() {
            @Override
            public void onSucceed(String data) {

                startStream(data);
            }

            public void startStream(String data) {
                // setRefresh may have cleared the item while the request was in flight.
                if (currentItem == null)
                    return;
                final String rtmpURL = "rtmp://" + data + "/liverepeater/" + currentItem.getFlvtitle();
                LogUtils.e(TAG, "====rtmpURL===" + rtmpURL + "====" + currentItem.getRid());

                final IjkVideoView videoView = getActiveVideoView();//一个holder里面两个TextureView -- left&right
                if (videoView == null) {
                    videoStatus = 3;//关闭播放,显示预览图

                } else {
                    // 防止执行回调的时候切换tab到其他界面
                    ViewHolder holder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                    LogUtils.d(TAG, "playVideo()--=========" + videoStatus + "===" + holder);
                    // Returning here leaves status at 1, so a later bind or onVisible(true) can
                    // start the attempt again.
                    if (!visible || !isPlayable(holder))
                        return;
                    startPlayer(videoView, rtmpURL);

                }
            }

            @Override
            public void handleErrorInfo(String errCode, String errDesc) {

                // A request failure ends the attempt the same way as a finished preview, leaving
                // the cover in place.
                videoStatus = 3;//关闭播放,显示预览图
            }

            @Override
            public void error(Throwable e) {
                videoStatus = 3;//关闭播放,显示预览图
            }
        });
        // The stream host is requested by the anchor's uid.
        rioLiveRequest.getWatchRtmp(currentItem.getUid());
    }

    /**
     * 得到左边或者有边的TextureView。
     */
    final IjkVideoView getActiveVideoView() {
        //判断是 left holderView 还是 right holderView
        ViewHolder holderView = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        // Null when the tracked row is off screen; startStream then sets status 3. Any tag other
        // than 2, including no tag, selects the left video view.
        if (holderView == null) {
            return null;
        }
        IjkVideoView leftTextureView = (IjkVideoView) holderView.getView(R.id.left_textureview);
        if (recyclerView.getTag() == null || ((Integer) recyclerView.getTag()) != 2) {
            return leftTextureView;
        } else {
            return (IjkVideoView) holderView.getView(R.id.right_textureview);
        }
    }

    /**
     * Called from the request callback; it stops any older player and clears the pending timer
     * first, so an older stream or timer does not outlive the new one.
     */
    private void startPlayer(final IjkVideoView videoView, String rtmpURL) {

        LogUtils.e(TAG, "performPlay---releasePlayer");
        releasePlayer2();
        videoStatus = 1;//准备播放

        disposeAll();

        // Previews are muted, do not play in the background and release asynchronously.
        IjkPlayerHandler.Config config = new IjkPlayerHandler.Config();
        config.mRendMode = 1;
        config.mEnableBackgroundPlay = false;
        config.mMute = true;
        config.asyncRelease = true;

        player = new IjkPlayerHandler(videoView, ContextHolder.getContext(), config);
        player.addStatusListener(new IjkPlayerHandler.IjKPlayerStatusListener() {
            @Override
            public void onVideoSizeChange(int width, int height) {

            }

            @Override
            public void onPlaying() {
                setPreviewVisibility(View.GONE);

                videoStatus = 2;// 正常播放
                /***播放时长最大60s*/
                LogUtils.e(TAG, "onPlaying()-----onBufferLoad---");
                // The timer is kept in disposables so hiding, refreshing or destroying can cancel
                // it; when it fires on the main thread it restores the cover, sets status 3 and
                // releases the player, so no card autoplays again until setRefresh.
                disposables.add(Observable.timer(60, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        LogUtils.e(TAG, "Observable.timer --- accept --- " + aLong);
                        setPreviewVisibility(View.VISIBLE);//显示预览图

                        videoStatus = 3;// 关闭播放

                        releasePlayer2();
                        disposeAll();
                    }
                }));
            }

            @Override
            public void onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                // Only a playing preview has a timer to cancel; resetting to 0 lets a later bind
                // or onVisible retry, while a cover hidden by onPlaying stays hidden.
                if (videoStatus == 2)
                    disposeAll();

                videoStatus = 0;
            }

            @Override
            public void onRecError(int error) {

            }

            @Override
            public void onPlayComplete() {

            }
        });
        player.setVideoPath(rtmpURL);
    }

    /**
     * 设置预览图是否显示
     *
     * @param visibility
     */
    private void setPreviewVisibility(int visibility) {
        // Tag 1 selects the left cover; anything else, including no tag, selects the right one,
        // unlike getActiveVideoView where no tag means left.
        if (recyclerView == null)
            return;

        ViewHolder holderView = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (holderView == null)
            return;
        UpRoundImageView preview = null;


        // 1 :左侧显示正在播放视频
        if (recyclerView.getTag() != null && ((Integer) recyclerView.getTag()) == 1) {

            preview = (UpRoundImageView) holderView.getView(R.id.left_imageView);
        } else {//预览图显示在右边
            preview = (UpRoundImageView) holderView.getView(R.id.right_imageView);
        }

        if (preview != null) {
            preview.setVisibility(visibility);
        }
    }


    /**
     * Does nothing once the player is null, so every teardown path can call it repeatedly.
     */
    final void releasePlayer2() {
        // 释放播放器
        LogUtils.e(TAG, "releasePlayer--" + player);
        if (player != null) {
            player.stop();
            player = null;
        }
    }

    /**
     * The cover restored is that of the tracked video card, whichever card was clicked.
     */
    private void onAnchorClick(LiveItemBean playBean) {
        if (callback != null)
            callback.openAnchorRoom(playBean);

        // 设置预览图为可见
        setPreviewVisibility(View.VISIBLE);
    }

    /**
     * Falls back from pospic to pic, and passes an empty string rather than null to Uri.parse when
     * both are empty.
     */
    private Uri getCoverUri(LiveItemBean bean) {

        String pospic = bean.getPospic();
        if (TextUtils.isEmpty(pospic)) {
            pospic = bean.getPic();
        }

        Uri uri = Uri.parse(TextUtils.isEmpty(pospic) ? "" : pospic);
        return uri;
    }

    private void setAnchorName(LiveItemBean item, TextView nameTextView) {
        String name = item.getUsername();
        nameTextView.setText(name == null ? "" : name);
    }

    /**
     * Hides the row when there are no tag ids or no callback to look them up. Only the first three
     * ids are tried and empty ones are skipped; the layout is shown even if no id matches a
     * HotTag.
     */
    private void addTagViews(LinearLayout tagLayout, LiveItemBean item) {
        if (item == null || item.tagids == null || item.tagids.length == 0 || callback == null) {
            tagLayout.setVisibility(View.GONE);
            return;
        }
        List<HotTag> tagInfoWithSp = callback.getTagInfoWithSp();
        for (int i = 0; i < item.tagids.length; i++) {
            if (i >= 3) {
                break;
            }
            String id = item.tagids[i];
            if (!TextUtils.isEmpty(id)) {
                // A fresh view is inflated for each id without attaching it, so addTagView decides
                // whether it is added.
                SimpleDraweeView draweeView = (SimpleDraweeView) inflater.inflate(R.layout.hall_anchor_tag, tagLayout, false)
                        .findViewById(R.id.draweeView);
                addTagView(tagLayout, tagInfoWithSp, id, draweeView);
            }
        }
        tagLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Looks the id up in the callback's tag list and adds the icon only when both the image and
     * its width are present. The width string is halved and scaled to pixels with rounding: 60 at
     * density 3 gives 60 / 2 * 3 + 0.5 = 90.5, so 90; a non-numeric width makes Integer.parseInt
     * throw.
     */
    private void addTagView(LinearLayout tagLayout, List<HotTag> tagInfoWithSp, String id, SimpleDraweeView draweeView) {
        if (tagInfoWithSp == null) {
            return;
        }
        for (HotTag hotTag : tagInfoWithSp) {
            if (hotTag == null) {
                continue;
            }
            if (hotTag.getId().equals(id)) {
                PicMulti viewPicSmall = hotTag.getViewPicSmall();
                String img2x = viewPicSmall.getImg2x();
                String img2xw = viewPicSmall.getImg2xw();
                if (!TextUtils.isEmpty(img2x) && !TextUtils.isEmpty(img2xw)) {
                    draweeView.setImageURI(img2x);
                    draweeView.getLayoutParams().width = (int) (Integer.parseInt(img2xw) / 2f * DensityUtil.getScreenDensity() + 0.5f);
                    tagLayout.addView(draweeView);
                }
            }
        }
    }

    /**
     * Host teardown: cancels the pending timer and stops the player.
     */
    public void onDestroy() {
        disposeAll();

        LogUtils.e(TAG, "onDestroy---releasePlayer");
        releasePlayer2();
    }

    /**
     * 清除所有与HallAnchorDelegate有关的异步操作。数据刷新时清除。
     */
    final void disposeAll() {
        LogUtils.e(TAG, "dispose()--- mCompositeDisposable.size() : " + disposables.size());
        // clear() cancels the timers but keeps the container usable for later additions, unlike
        // dispose().
        if (null != disposables)
            disposables.clear();
    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }

}
