/*
 * Fills the profile details page of a user's home screen: favourite game, ID, mood, fan and follow
 * counts, tags, short videos, best apprentice and joined channels. startSelf packs a
 * NewUserProfileBean, an isOur flag and tuid into the arguments. onCreateView binds the views,
 * registers the root view with the host NewMyPageActivity's pager at position 0 (so the host must
 * be that activity), and reads the arguments. onActivityCreated then sets up the two lists before
 * updateViews fills each section from the bean, switching it between content and an empty
 * placeholder. updateUserProfileBean swaps in a new bean and redraws. Taps copy text or open other
 * screens.
 */
package cn.v6.garnetro.ui.phone.me.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.decoration.MiniGameGridDecoration;
import cn.v6.garnetro.bean.radio.NewUserProfileBean;
import cn.v6.garnetro.ui.phone.InitiationChannelActivity;
import cn.v6.garnetro.ui.phone.LocalVideoActivity;
import cn.v6.garnetro.ui.phone.me.activity.MiniVideoActivity;
import cn.v6.garnetro.ui.phone.me.activity.NewMyPageActivity;
import cn.v6.garnetro.ui.phone.me.adapter.NewUserChannelAdapter;
import cn.v6.garnetro.ui.phone.me.adapter.NewUserMiniVideoAdapter;
import cn.v6.garnetro.utils.GotoRoomHelp;
import cn.v6.garnetro.v6library.base.BaseFragment;
import cn.v6.garnetro.v6library.constants.SmallVideoType;
import cn.v6.garnetro.v6library.permission.PermissionManager;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.garnetro.widgets.UserTagView;
import cn.v6.smallvideo.activity.SmallVideoPlayActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 主页数据  游戏状态、用户信息、最佳徒弟、入会频道
 */
public class MyPageInformationFragment extends BaseFragment {
    /**
     * Set in onCreateView and released in onDestroyView; stays null if the view was never created.
     */
    private Unbinder unbinder;

    // game
    @BindView(R.id.layout_my_page_game)
    RelativeLayout layoutGame;
    /**
     * Each empty layout holds its own tv_my_page_empty_content text, so lookups are scoped to the
     * layout to pick the right one.
     */
    @BindView(R.id.layout_my_page_game_empty)
    LinearLayout layoutGameEmpty;
    @BindView(R.id.sdv_my_page_game_icon)
    SimpleDraweeView sdvGameIcon;
    @BindView(R.id.sdv_my_page_game_name)
    TextView tvGameName;

    // user info
    @BindView(R.id.new_my_page_user_intro)
    TextView mTvUserIntro;
    @BindView(R.id.new_my_page_user_uid)
    TextView mUserUid;
    @BindView(R.id.new_my_page_user_fans)
    TextView mTvUserFans;
    @BindView(R.id.new_my_page_user_tag)
    UserTagView mUserTagView;

    // minivideo
    @BindView(R.id.new_my_page_minivideo_recyclerview)
    RecyclerView mMinivideoRecyclerview;
    @BindView(R.id.new_my_page_minivideo_layout_more)
    TextView mTvMinivideoLayoutMore;
    @BindView(R.id.new_my_page_minivideo_layout)
    RelativeLayout mMinivideoLayout;
    @BindView(R.id.new_my_page_minivideo_line)
    View viewMiniLine;
    @BindView(R.id.layout_my_page_minivideo_empty)
    LinearLayout layoutMiniVideoEmpty;

    // best apprentice
    @BindView(R.id.layout_my_page_best_apprentice)
    LinearLayout layoutBestApprentice;
    @BindView(R.id.layout_my_page_best_apprentice_content)
    RelativeLayout layoutBestApprenticeContent;
    @BindView(R.id.new_my_page_best_icon)
    SimpleDraweeView sdvBestIcon;
    @BindView(R.id.new_my_page_best_apprentice_title)
    TextView tvBestApprenticeTitle;
    @BindView(R.id.new_my_page_best_border_icon)
    SimpleDraweeView sdvBestBorderIcon;
    @BindView(R.id.new_my_page_best_apprentice_tag)
    UserTagView mBestTagView;
    @BindView(R.id.new_my_page_best_master_icon)
    SimpleDraweeView sdvBestMasterIcon;
    @BindView(R.id.new_my_page_best_apprentice_icon)
    SimpleDraweeView sdvBestApprenticeIcon;
    //channel
    @BindView(R.id.new_my_page_channel_recyclerview)
    RecyclerView mChannelRecyclerview;
    @BindView(R.id.new_my_page_channel_layout_more)
    TextView tvChannelMore;
    @BindView(R.id.layout_my_page_best_apprentice_empty)
    LinearLayout layoutBestApprenticeEmpty;
    @BindView(R.id.layout_my_page_channel_empty)
    LinearLayout layoutChannelEmpty;

    /**
     * Target user id. It is passed to the video and channel screens, and defaults to "" when the
     * argument is missing.
     */
    String tuid;
    /**
     * True when the page shows the viewer's own profile. It hides the best-apprentice block, lets
     * the video list offer uploading, and sends an empty id to the channel list.
     */
    private boolean isOur = false;

    /**
     * May be set by updateUserProfileBean before onCreateView, which then keeps it instead of the
     * argument bean.
     */
    private NewUserProfileBean userProfile;

    public static MyPageInformationFragment startSelf(NewUserProfileBean profileBean, boolean isFirstUpdate, String tuid) {
        MyPageInformationFragment fragment = new MyPageInformationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("userInfo", profileBean);
        // The second parameter is stored under "isOur" and read back into the isOur field.
        bundle.putBoolean("isOur", isFirstUpdate);
        bundle.putString("tuid", tuid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_page_infomation, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        ((NewMyPageActivity)getActivity()).getViewPager().setObjectForPosition(rootView,0);
        // Only fills userProfile when it is still null, so a newer bean pushed through
        // updateUserProfileBean is not overwritten by the original argument.
        if (getArguments() != null) {
            if (userProfile == null) {
                userProfile = (NewUserProfileBean) getArguments().getSerializable("userInfo");
            }
            isOur = getArguments().getBoolean("isOur", false);
            tuid = getArguments().getString("tuid", "");
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before updateViews: layout managers are attached here, before the sections set
        // adapters. It also relies on isOur already read in onCreateView.
        initRecyclerViews();
        updateViews();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Does not call super, so no state is saved.
    }

    private void initRecyclerViews() {
        // minivideo recyclerview
        mMinivideoRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // channel recyclerview
        GridLayoutManager channelGridlayoutManager = new GridLayoutManager(getActivity(), 2);
        mChannelRecyclerview.setLayoutManager(channelGridlayoutManager);
        // Converts 10 dp to pixels for the spacing between grid cells.
        mChannelRecyclerview.addItemDecoration(new MiniGameGridDecoration(DensityUtil.dip2px(10)));

        //是否是我自己就暂时隐藏掉
        layoutBestApprentice.setVisibility(isOur ? View.GONE : View.VISIBLE);

        // 添加底部点击时的padding
        mUserTagView.setBottomPadding(4);
    }

    private void updateViews() {
        // Skips all drawing when the fragment is detached or its activity is closing, for example
        // when a refresh arrives late.
        if (getActivity() == null || getActivity().isFinishing()) return;

        // All five sections run inside one try in this order. An exception in one, such as a null
        // nested bean, skips every section after it; the exception is only printed.
        try {
            updateGameInfo();
            updateUserInfo();
            updateMiniVideo();
            updateBestApprentice();
            updateChannel();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 更新常用游戏信息
    private void updateGameInfo() {
        if (userProfile == null) return;
        // TextUtils.isEmpty treats both a null and an empty id as "no game", which shows the
        // placeholder instead of the icon and name.
        if (TextUtils.isEmpty(userProfile.getMy_game().getId())){
            layoutGameEmpty.setVisibility(View.VISIBLE);
            TextView tvMyPageEmptyContent = (TextView) layoutGameEmpty.findViewById(R.id.tv_my_page_empty_content);
            tvMyPageEmptyContent.setText("暂未添加擅长游戏");
            layoutGame.setVisibility(View.GONE);
        } else{
            layoutGameEmpty.setVisibility(View.GONE);
            layoutGame.setVisibility(View.VISIBLE);
            sdvGameIcon.setImageURI(userProfile.getMy_game().getIcon());
            tvGameName.setText(userProfile.getMy_game().getAlias());
        }
        
    }

    // 更新用户信息
    private void updateUserInfo() {
        if (userProfile == null) return;
        mUserUid.setVisibility(View.VISIBLE);
        mUserUid.setText("ID：" + userProfile.getUid());
        mTvUserIntro.setText(userProfile.getUserMood());
        // For example, fans 12 and follows 3 gives "粉丝 12    关注 3", with four spaces between the
        // parts.
        mTvUserFans.setText("粉丝 " + userProfile.getFansNum() + "    关注 " + userProfile.getFollownum());
        mUserTagView.setData(userProfile.getUserLabels(), userProfile.getSex());
    }

    /**
     * 更新小视频
     */
    private void updateMiniVideo() {
        if (userProfile == null) return;
        List<NewUserProfileBean.MiniVideoBean> miniVideoBeanList = userProfile.getMiniVideo();
        //不是本人并且视频总数为0  隐藏布局
        if (!isOur && miniVideoBeanList.size() == 0){
            //隐藏逻辑
            mMinivideoLayout.setVisibility(View.GONE);
            viewMiniLine.setVisibility(View.GONE);
        }else {
            // Own page with no videos, or a visitor's page with fewer than 8, hides "more". For
            // example, a visitor with 5 videos hides it and one with 8 shows it, while the owner
            // with 1 video shows it.
            if ((isOur && miniVideoBeanList.isEmpty()) || (!isOur && miniVideoBeanList.size() < 8)) {
                mTvMinivideoLayoutMore.setVisibility(View.GONE);
            } else {
                mTvMinivideoLayoutMore.setVisibility(View.VISIBLE);
            }

            // isOur is passed on so the adapter can offer the upload entry, which reaches
            // clickToUpload, on the owner's page.
            NewUserMiniVideoAdapter minivideoAdapter = new NewUserMiniVideoAdapter(getActivity(), miniVideoBeanList, isOur);
            minivideoAdapter.setmItemClickListener(new NewUserMiniVideoAdapter.OnItemClickListener() {
                @Override
                public void clickItem(NewUserProfileBean.MiniVideoBean item) {
                    SmallVideoPlayActivity.startSelf(getActivity(), item.getVid(), item.getPic(), SmallVideoType.PERSONAL);
                }

                @Override
                public void clickToUpload() {
                    // Storage permission is checked before opening the local video picker; a
                    // denial does nothing.
                    PermissionManager.checkReadOrWriteStoragePermission(getActivity(), new PermissionManager.PermissonListener() {
                        @Override
                        public void onGranted() {
                            Intent upIntent = new Intent(getActivity(), LocalVideoActivity.class);
                            startActivity(upIntent);
                        }

                        @Override
                        public void onDenied() {

                        }
                    });

                }

                @Override
                public void clickMore() {
                    MiniVideoActivity.gotoMySelf(getActivity(), tuid);
                }
            });
            mMinivideoRecyclerview.setAdapter(minivideoAdapter);
        }
    }

    // 更新最佳徒弟
    void updateBestApprentice() {
        if (userProfile == null) return;
        NewUserProfileBean.StarDisciple star_disciple = userProfile.getStar_disciple();
        // An empty disciple uid means there is no best apprentice: the placeholder shows and the
        // content block is hidden.
        if (TextUtils.isEmpty(star_disciple.getUid())){
            layoutBestApprenticeEmpty.setVisibility(View.VISIBLE);
            layoutBestApprenticeContent.setVisibility(View.GONE);
            TextView tvMyPageEmptyContent = (TextView) layoutBestApprenticeEmpty.findViewById(R.id.tv_my_page_empty_content);
            tvMyPageEmptyContent.setText("暂无最佳徒弟");
        }else {
            layoutBestApprenticeContent.setVisibility(View.VISIBLE);
            layoutBestApprenticeEmpty.setVisibility(View.GONE);
            // 最佳徒弟头像照片墙
            sdvBestIcon.setImageURI(star_disciple.getAvatar());
            tvBestApprenticeTitle.setText(star_disciple.getAlias());
            // 最佳徒弟头像边框
            if (!TextUtils.isEmpty(star_disciple.getAvatar_border())) {
                sdvBestBorderIcon.setImageURI(star_disciple.getAvatar_border());
            }
            // 最佳徒弟
            mBestTagView.setData(star_disciple.getLabel(), star_disciple.getSex());
            // 最佳徒弟左侧师徒关系图标
            if (!TextUtils.isEmpty(star_disciple.getMaster_icon())) {
                sdvBestMasterIcon.setImageURI(star_disciple.getMaster_icon());
            }
            if (!TextUtils.isEmpty(star_disciple.getDisciple_icon())) {
                sdvBestApprenticeIcon.setImageURI(star_disciple.getDisciple_icon());
            }
        }

    }

    // 更新入会频道
    private void updateChannel() {
        if (userProfile == null) return;
        List<NewUserProfileBean.Channel> channelList = userProfile.getChannel();
        if (channelList.size() > 0){
            layoutChannelEmpty.setVisibility(View.GONE);
            mChannelRecyclerview.setVisibility(View.VISIBLE);
            // "More" needs at least two channels. For example, 1 channel hides it and 2 or more
            // show it.
            tvChannelMore.setVisibility(channelList.size() < 2 ? View.GONE : View.VISIBLE);
            NewUserChannelAdapter channelAdapter = new NewUserChannelAdapter(getActivity(), channelList);
            // Each tapped channel's id is used as a room id for GotoRoomHelp.
            channelAdapter.setListener(id -> gotoRoom(id));
            mChannelRecyclerview.setAdapter(channelAdapter);
        }else {
            layoutChannelEmpty.setVisibility(View.VISIBLE);
            TextView tvMyPageEmptyContent = (TextView) layoutChannelEmpty.findViewById(R.id.tv_my_page_empty_content);
            tvMyPageEmptyContent.setText("暂无入会频道");
            mChannelRecyclerview.setVisibility(View.GONE);
        }

    }


    /**
     * 进入直播间
     */
    private void gotoRoom(String rid) {
        GotoRoomHelp.gotoRoom(getActivity(), rid);
    }

    /**
     * Handles the copy-ID text, the game block, both "more" links and the best apprentice's
     * avatar.
     */
    @OnClick({R.id.tv_my_page_user_id_copy, R.id.layout_my_page_game, R.id.new_my_page_channel_layout_more, R.id.new_my_page_minivideo_layout_more, R.id.new_my_page_best_icon})
    public void clickView(View view) {
        // The tapped view is disabled and re-enabled 500 ms later, so repeated taps within that
        // window are ignored.
        view.setEnabled(false);
        view.postDelayed(() -> restoreEnabled(view), 500);

        switch (view.getId()) {
            case R.id.tv_my_page_user_id_copy:// 复制ID
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the uid of the profile shown, not the viewer's own.
                cmb.setText(userProfile.getUid());
                ToastUtils.showToast("已复制到剪贴板");
                break;
            case R.id.layout_my_page_game:// 复制常用游戏名称
                ClipboardManager cmb2 = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb2.setText(userProfile.getMy_game().getAlias());
                ToastUtils.showToast("已复制到剪贴板");
                break;
            case R.id.new_my_page_channel_layout_more:
                // The owner's page passes an empty id, while a visitor's page passes tuid.
                InitiationChannelActivity.startSelf(getActivity(), isOur ? "" : tuid);
                break;

            case R.id.new_my_page_minivideo_layout_more:
                MiniVideoActivity.gotoMySelf(getActivity(), tuid);
                break;

            case R.id.new_my_page_best_icon:
                // Opens another profile page for the best apprentice's uid.
                NewMyPageActivity.gotoMySelf(getActivity(), userProfile.getStar_disciple().getUid());
                break;

        }
    }

    /**
     * Runs from the delayed post in clickView and touches only the view it is given.
     */
    private static void restoreEnabled(final View view) {
        view.setEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view references; the null check covers a fragment whose view
        // was never created.
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    // 刷新信息
    public void updateUserProfileBean(NewUserProfileBean userProfile) {
        // Replaces the bean and redraws at once. updateViews returns early if the fragment has no
        // live activity, and the kept bean is used again when the view is next built.
        this.userProfile = userProfile;
        updateViews();
    }


}
