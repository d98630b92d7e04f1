/*
 * Shows one user's skills and the comments on those skills inside a profile page. startSelf packs
 * the profile, an isOur flag and tuid into arguments. onCreateView inflates and binds the layout,
 * registers the view with the host activity's pager and reads the arguments back.
 * onActivityCreated then creates the audio player, sets up both lists and asks the comment
 * presenter to load comments, which come back through getSkillComment, handleErrorInfo or error.
 * Skill rows either start an order, which requires login, or toggle an audio preview. The row
 * callbacks, the player listener and resetPlayVoice all share playingPosition, and -1 means
 * nothing is playing.
 */
package cn.v6.garnetro.ui.phone.me.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.radio.NewUserProfileBean;
import cn.v6.garnetro.bean.radio.SkillCommentBean;
import cn.v6.garnetro.interfaces.NewUserCommentInterface;
import cn.v6.garnetro.presenter.radio.NewUserCommentPresenter;
import cn.v6.garnetro.ui.phone.me.activity.MoreSkillCommentActivity;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.ui.phone.me.adapter.NewUserCommentAdapter;
import cn.v6.garnetro.ui.phone.me.adapter.NewUserSkillAdapter;
import cn.v6.garnetro.ui.phone.order.activity.AffirmOrderActivity;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.statistic.RStatisticInfo;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.statistic.StatisticValue;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.voicechat.audio.MediaPlayUtil;

import java.util.List;

/**
 * 类描述：个人主页-技能
 *
 */

public class MyPageSkillFragment extends BaseFragment implements NewUserCommentInterface.IView {
    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to null the bound
     * views.
     */
    private Unbinder unbinder;

    @BindView(R.id.new_my_page_skill_recyclerview)
    RecyclerView skillRecyclerView;

    @BindView(R.id.layout_my_page_comment_empty)
    LinearLayout layoutCommentEmpty;
    @BindView(R.id.new_my_page_skill_comment)
    TextView mSkillComment;
    @BindView(R.id.new_my_page_skill_comment_more)
    TextView mSkillCommentMore;
    @BindView(R.id.new_my_page_skill_comment_recyclerview)
    RecyclerView mSkillCommentRecyclerview;
    @BindView(R.id.layout_my_page_skill_empty)
    LinearLayout layoutSkillEmpty;

    /**
     * Read from arguments. Its skill list feeds the adapter and is also indexed by row position
     * when an order is placed.
     */
    NewUserProfileBean userProfile;

    private boolean isOur = false;

    String tuid;

    MediaPlayUtil mediaPlayer;
    NewUserSkillAdapter skillAdapter;
    private NewUserCommentAdapter commentAdapter;
    /**
     * Row index of the skill whose audio is playing, or -1 when none is.
     */
    int playingPosition = -1;

    private NewUserCommentInterface.IPresenter commentPresenter;

    /**
     * The keys written here must match the ones onCreateView reads back.
     */
    public static MyPageSkillFragment startSelf(NewUserProfileBean userProfileBean, boolean isOur, String tuid) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("userInfo", userProfileBean);
        bundle.putBoolean("isOur", isOur);
        bundle.putString("tuid", tuid);
        MyPageSkillFragment fragment = new MyPageSkillFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_page_skill, container, false);
        unbinder = ButterKnife.bind(this, view);
        ((NewMyPageActivity) getActivity()).getViewPager().setObjectForPosition(view, 1);
        // Without arguments, userProfile and tuid stay null, and later steps read both.
        if (getArguments() != null) {
            userProfile = (NewUserProfileBean) getArguments().getSerializable("userInfo");
            isOur = getArguments().getBoolean("isOur", false);
            tuid = getArguments().getString("tuid", "");
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The player is created first so it already exists when a skill row reports a play tap.
        initMediaPlayer();
        initViews();
        setupSkills();
    }

    private void initViews() {
        skillRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSkillCommentRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        commentAdapter = new NewUserCommentAdapter(getContext());
        // Tapping a commenter opens that user's own profile page.
        commentAdapter.setListener(uid -> jumpToMyPage(uid));
        mSkillCommentRecyclerview.setAdapter(commentAdapter);
        commentPresenter = new NewUserCommentPresenter(this);
        // The call returns without the data, which arrives later through getSkillComment,
        // handleErrorInfo or error.
        commentPresenter.loadSkillComment(tuid, "");
    }

    private void jumpToMyPage(String uid) {
        NewMyPageActivity.gotoMySelf(getContext(), uid);
    }

    private void setupSkills() {
        showSkillList();
    }

    private void showSkillList() {
        // A non-empty skill list shows the list; an empty one hides it and shows the empty layout
        // with its text set.
        if (userProfile.getSkills().size() > 0) {
            layoutSkillEmpty.setVisibility(View.GONE);
            skillRecyclerView.setVisibility(View.VISIBLE);

            // The adapter gets the same list object, so positions reported by the adapter index
            // directly into userProfile.getSkills().
            skillAdapter = new NewUserSkillAdapter(getActivity(), userProfile.getSkills(), isOur);
            skillAdapter.setListener(new SkillClickListener(this));
            skillRecyclerView.setAdapter(skillAdapter);
        } else {
            layoutSkillEmpty.setVisibility(View.VISIBLE);
            skillRecyclerView.setVisibility(View.GONE);
            ((TextView) layoutSkillEmpty.findViewById(R.id.tv_my_page_empty_content)).setText("暂无技能");
        }
    }

    /**
     * Asks the host activity to stop its own voice playback, and skips this once the activity is
     * gone or finishing.
     */
    final void resetActivityVoice() {
        if (getActivity() != null && !getActivity().isFinishing())
            ((NewMyPageActivity) getActivity()).resetPlayVoice();
    }

    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayUtil();
        mediaPlayer.setListener(new MediaPlayerListener(this));
    }

    // Instance state is deliberately not saved.
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }


    /**
     * After unbind the bound view fields are null, which is why the comment callbacks below check
     * for null before touching views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    /**
     * For example, a count of 12 renders as the comment label followed by 12 in full-width
     * parentheses.
     */
    private void updateCommentCount(int number) {
        if (mSkillComment != null)
            mSkillComment.setText("评论（" + number + "）");
    }

    @Override
    public void getSkillComment(List<SkillCommentBean.ListBean> skillCommnent) {
        // Results that arrive after the activity has finished or the views were unbound are dropped.
        if (getActivity() == null || getActivity().isFinishing() || mSkillCommentRecyclerview == null) {
            return;
        }
        // The "more" link is only ever made visible here and is never hidden again.
        if (commentPresenter.isNextPage()) {
            mSkillCommentMore.setVisibility(View.VISIBLE);
        }
        updateCommentCount(commentPresenter.getCommentNum());
        // A non-empty page fills the adapter; an empty one swaps in the empty layout with its text
        // set.
        if (skillCommnent.size() > 0) {
            mSkillCommentRecyclerview.setVisibility(View.VISIBLE);
            layoutCommentEmpty.setVisibility(View.GONE);
            commentAdapter.setDatas(skillCommnent);
        } else {
            mSkillCommentRecyclerview.setVisibility(View.GONE);
            layoutCommentEmpty.setVisibility(View.VISIBLE);
            ((TextView) layoutCommentEmpty.findViewById(R.id.tv_my_page_empty_content)).setText("暂无评论");
        }
    }


    @Override
    public void handleErrorInfo(String code, String msg) {
        HandleErrorUtils.handleErrorResult(code, msg, getActivity());
    }

    @Override
    public void error(Throwable e) {
        HandleErrorUtils.showSystemErrorByRetrofit(e, getActivity());
    }

    /**
     * Acts only while a row is playing. It releases the player, sends payload 2 to that row (the
     * same payload used whenever playback ends) and then clears the index.
     */
    public void resetPlayVoice() {
        if (mediaPlayer != null && playingPosition != -1) {
            mediaPlayer.release();
            if (skillAdapter != null)
                skillAdapter.notifyItemChanged(playingPosition, Integer.valueOf(2));
            playingPosition = -1;
        }
    }

    /**
     * Opens the full comment list only when the presenter reports a further page.
     */
    @OnClick(R.id.new_my_page_skill_comment_more)
    void clickView() {
        if (commentPresenter.isNextPage()) {
            MoreSkillCommentActivity.gotoMySelf(getActivity(), tuid);
        }
    }

    /**
     * Handles the two actions a skill row offers, ordering and audio preview, and works through
     * the fragment's fields.
     */
    static class SkillClickListener implements NewUserSkillAdapter.OnClickListener {
        final MyPageSkillFragment fragment;

        SkillClickListener(MyPageSkillFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(int position, View view) {
            // 线程延迟更新，设置View为不可用，延迟500ms后恢复
            view.setEnabled(false);
            // The posted action re-enables the tapped view after 500 ms, so a second tap within
            // that window does nothing.
            view.postDelayed(() -> {
                view.setEnabled(true);
            }, 500);

            // When the login check fails, no order screen opens and no statistics are sent.
            if (UserInfoUtils.isLoginWithTips(fragment.getActivity())) {
                // The skill id comes from the profile's list at the adapter position, which
                // matches because both share one list.
                AffirmOrderActivity.startActivity(fragment.getActivity(), fragment.tuid, fragment.userProfile.getSkills().get(position).getSid());
                // Statistics page and module are set first, and the click event then reads the
                // page back from the same singleton.
                StatisticValue.getInstance().setRadioHomePage(RStatisticInfo.getPageMe());
                StatisticValue.getInstance().setRadioHomeMoudle("homepage_place_order");
                StatiscProxy.clickModuleStatisticRadio(StatisticValue.getInstance().getRadioHomePage(), "homepage_place_order", fragment.tuid);
            }
        }

        @Override
        public void onPlay(int position, NewUserProfileBean.SkillsBean skillInfo) {
            fragment.resetActivityVoice();

            // Tapping the row that is already playing stops it. For example, with row 3 playing, a
            // tap on 3 sends payload 2 to row 3, sets the index to -1 and releases the player.
            if (fragment.playingPosition == position) {
                if (fragment.skillAdapter != null) {
                    fragment.skillAdapter.notifyItemChanged(position, Integer.valueOf(2));
                }
                fragment.playingPosition = -1;
                if (fragment.mediaPlayer != null) {
                    fragment.mediaPlayer.release();
                }

            } else {
                // Tapping another row switches playback. For example, with row 1 playing, a tap on
                // row 4 resets row 1 and makes 4 current. The index moves even when the new skill
                // has no audio URL, in which case no playback starts.
                if (fragment.playingPosition != -1){
                    fragment.skillAdapter.notifyItemChanged(fragment.playingPosition, Integer.valueOf(2));
                }

                fragment.playingPosition = position;
                if (fragment.mediaPlayer != null && !TextUtils.isEmpty(skillInfo.getAudio())) {
                    fragment.mediaPlayer.setAudioUrl(skillInfo.getAudio(), true);
                }

            }
        }
    }

    /**
     * Turns player progress and completion events into partial updates of the playing row.
     */
    static class MediaPlayerListener implements MediaPlayUtil.PlayerListener{
        final MyPageSkillFragment fragment;

        MediaPlayerListener(MyPageSkillFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPlaying(long playTime, long allTime) {
            // For example, allTime 65500 and playTime 20000 give 45500, and integer division by
            // 1000 stores the text "45".
            long reaminTime = allTime - playTime;
            if (fragment.playingPosition != -1 && fragment.skillAdapter != null) {
                // Writes the remaining time into the adapter's own item and then refreshes only
                // that row with payload 1.
                fragment.skillAdapter.getmSkillInfo().get(fragment.playingPosition).setLastTime(String.valueOf(reaminTime / 1000));
                fragment.skillAdapter.notifyItemChanged(fragment.playingPosition, Integer.valueOf(1));
            }
        }

        @Override
        public void onPlayerStart(long allTime) {
        }

        /**
         * When playback finishes, the current row gets the same payload 2 used by the other stop
         * paths, and the index returns to -1.
         */
        @Override
        public void onPlayCompletion() {
            if (fragment.skillAdapter != null) {
                fragment.skillAdapter.notifyItemChanged(fragment.playingPosition, Integer.valueOf(2));
            }
            fragment.playingPosition = -1;
        }

        @Override
        public void onPrepared(long allTime) {
        }
    }
}
