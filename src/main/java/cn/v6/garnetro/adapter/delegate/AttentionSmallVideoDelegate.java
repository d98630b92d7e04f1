/*
 * Binds one row of a followed-creators list: the creator's avatar, name, video count and unread
 * badge, plus a horizontal strip of that creator's short videos. The strip gets a new
 * AttentionSmallVideoAdapter on every bind. Taps on the header or on the strip's own signal open
 * the creator's personal page. A tap on a video starts SmallVideoPlayActivity and logs a
 * statistic. On recommended rows, a follow button sends a request through a CommonFollowPresenter
 * made for that tap, and a successful follow is the only event reported to the OnFollowListener
 * given at construction.
 */
package cn.v6.garnetro.adapter.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.AttentionSmallVideoAdapter;
import cn.v6.garnetro.ui.phone.PersonalActivity;
import cn.v6.garnetro.v6library.bean.SmallVideoAttentionBean;
import cn.v6.garnetro.v6library.bean.SmallVideoBean;
import cn.v6.garnetro.v6library.bean.WrapAttentionBean;
import cn.v6.garnetro.v6library.constants.SmallVideoType;
import cn.v6.garnetro.v6library.interfaces.CommonFollowViewable;
import cn.v6.garnetro.v6library.presenter.CommonFollowPresenter;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.utils.IntentUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.garnetro.widgets.AttentionSmallVideoRecyclerView;
import cn.v6.smallvideo.activity.SmallVideoPlayActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlavo.base.ItemViewDelegate;
import com.evlavo.base.ViewHolder;

public class AttentionSmallVideoDelegate implements ItemViewDelegate<WrapAttentionBean> {


    /**
     * Host activity, used for strings, the layout manager, the login redirect and every screen
     * this row opens.
     */
    Activity activity;
    /**
     * May be null; the follow callback checks it before reporting.
     */
    OnFollowListener listener;

    public AttentionSmallVideoDelegate(Activity activity, final OnFollowListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * One presenter per follow tap, holding that tap's position. The follow callback carries no
     * position, and a shared presenter reports every reply under its most recent request.
     */
    private CommonFollowPresenter newFollowPresenter(final int followPosition) {
        return new CommonFollowPresenter(new CommonFollowViewable() {
            @Override
            public void updateFollow(String followed, boolean follow) {
                if (listener != null) {
                    // Reports the captured position minus one, so a tap bound at adapter position
                    // 3 arrives as 2.
                    listener.onFollowSuccess(followPosition - 1);
                }
            }

            // System errors, server errors and initial-state callbacks do nothing, so a failed
            // follow leaves the row as it was and the listener is not called.
            @Override
            public void updateFollowSystemError(String followed, Throwable e) {
            }

            @Override
            public void updateFollowServerError(String followed, String code, String msg) {

            }

            @Override
            public void initFollow(String followed, boolean follow) {

            }
        });
    }

    @Override
    public boolean isForViewType(WrapAttentionBean item, int position) {
        // A null item is claimed by this delegate, and convert then returns without binding
        // anything; otherwise only items of type 1 match.
        if (item == null) {
            return true;
        }
        return item.getType() == 1;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_attention_small_video_outer;
    }

    @Override
    public void onViewHolderCreate(ViewHolder holder, View itemView) {

    }

    @Override
    public void convert(ViewHolder holder, WrapAttentionBean item, final int position) {
        if (item == null) {
            return;
        }
        // The nested bean is read without its own null check, so every non-null item is expected
        // to carry one.
        final SmallVideoAttentionBean smallVideoAttentionBean = item.getSmallVideoAttentionBean();
        ((SimpleDraweeView) holder.getView(R.id.sdv_avatar)).setImageURI(Uri.parse(smallVideoAttentionBean.getPicuser()));
        holder.setText(R.id.tv_nickname, smallVideoAttentionBean.getAlias());
        holder.setText(R.id.tv_video_count, activity.getString(R.string.attention_small_video_count, String.valueOf(smallVideoAttentionBean.getNum())));
        int unreadNum = smallVideoAttentionBean.getUnreadNum();
        // The badge shows only when unreadNum is above zero, but its text is written on every
        // bind; unreadNum 0 hides it while still setting its text.
        holder.setVisible(R.id.tv_update_num, unreadNum > 0);
        holder.setText(R.id.tv_update_num, activity.getString(R.string.attention_small_video_update, String.valueOf(unreadNum)));
        // The arrow and the add-follow button are exclusive: a recommended creator shows only the
        // button, any other only the arrow.
        holder.setVisible(R.id.iv_right_arrow, !smallVideoAttentionBean.isRecommend());
        holder.setVisible(R.id.iv_add_attention, smallVideoAttentionBean.isRecommend());
        holder.setOnClickListener(R.id.iv_add_attention, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users are sent to login instead of following, and the follow is not
                // sent afterwards.
                if (!UserInfoUtils.isLogin()) {
                    IntentUtils.gotoLogin(activity);
                } else {
                    // The position comes from this bind, so the reported row is where the item sat
                    // when last bound.
                    newFollowPresenter(position).followOrCancel(String.valueOf(smallVideoAttentionBean.getUid()), UserInfoUtils.getUserBean().getId(), Provider.readEncpass(), false, null);
                }
            }
        });
        // The header and the strip's personal-page signal open the same page with the creator's
        // uid and room id.
        holder.setOnClickListener(R.id.rl_user_info, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPersonalPage(String.valueOf(smallVideoAttentionBean.getUid()), String.valueOf(smallVideoAttentionBean.getRid()));
            }
        });
        final AttentionSmallVideoRecyclerView rvSmallVideo = (AttentionSmallVideoRecyclerView) holder.getView(R.id.rv_small_video);
        rvSmallVideo.setOnShowPersonalPageListener(new AttentionSmallVideoRecyclerView.OnShowPersonalPageListener() {
            @Override
            public void onShowPersonalPage() {
                startPersonalPage(String.valueOf(smallVideoAttentionBean.getUid()), String.valueOf(smallVideoAttentionBean.getRid()));
            }
        });
        // A new adapter and layout manager are made on every bind, so a recycled holder drops the
        // previous creator's videos instead of reusing them.
        final AttentionSmallVideoAdapter smallVideoAdapter = new AttentionSmallVideoAdapter(activity, smallVideoAttentionBean.getVideoAry());
        smallVideoAdapter.setOnItemClickListener(new AttentionSmallVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SmallVideoBean smallVideoBean) {
                startVideoPlay(activity, smallVideoBean);
            }
        });
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSmallVideo.setLayoutManager(linearLayoutManager);
        rvSmallVideo.setAdapter(smallVideoAdapter);

        // Footer visibility needs measured children, so it is decided after the next layout pass.
        rvSmallVideo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the check runs once per bind and not on every later layout.
                rvSmallVideo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The footer shows only when the last visible index is before the last video. With
                // 5 videos and index 2 visible last, 2 < 4 shows it. With index 4 visible last, it
                // hides. With no videos, -1 < -1 hides it. The recycler view and the adapter get
                // the same flag.
                rvSmallVideo.setShowFooter(linearLayoutManager.findLastVisibleItemPosition() < smallVideoAdapter.getItemCount() - 1);
                smallVideoAdapter.setShowFooter(linearLayoutManager.findLastVisibleItemPosition() < smallVideoAdapter.getItemCount() - 1);
            }
        });
    }


    /**
     * Requires context to be an Activity. The play screen gets RECOMMEND for recommended videos
     * and FOLLOW otherwise, and the tap is logged under the fixed key follow_video_follow with the
     * video's recid, vid and uid.
     */
    private void startVideoPlay(Context context, SmallVideoBean smallVideoBean) {
        SmallVideoPlayActivity.startSelf((Activity) context, smallVideoBean.getVid(), smallVideoBean.getBigpicurl(), smallVideoBean.isRecommend() ? SmallVideoType.RECOMMEND : SmallVideoType.FOLLOW);
        StatiscProxy.setInVideoPlayStatistic("follow_video_follow", smallVideoBean.getRecid(), smallVideoBean.getVid(), smallVideoBean.getUid());
    }

    /**
     * With an empty uid the page opens with no extras. With a uid it sends tag -1, or tag -2 plus
     * live_roomid when a room id is given.
     */
    private void startPersonalPage(String uid, String roomid) {
        Intent intent = new Intent(activity, PersonalActivity.class);
        if (!TextUtils.isEmpty(uid)) {
            if (TextUtils.isEmpty(roomid)) {
                intent.putExtra("tag", -1);
                intent.putExtra("uid", uid);
            } else {
                intent.putExtra("tag", -2);
                intent.putExtra("uid", uid);
                intent.putExtra("live_roomid", roomid);
            }
        }
        activity.startActivity(intent);
    }

    /**
     * Receives the offset position described in the follow callback, once per successful follow.
     */
    public interface OnFollowListener {
        void onFollowSuccess(int position);
    }
}
