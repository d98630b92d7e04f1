/*
 * Shows a user's profile page with that user's small videos in a grid. The launch intent supplies
 * the target uid, which is passed to UserInfoEngine. Its handleInfo callback stores the returned
 * UserBean and picks a header style. It then fills the profile fields and follow or upload
 * controls, and asks RSmallVideoPresenter for the first page of videos. The presenter reports each
 * page through onSuccess or onError, and scrolling to the footer requests the next page.
 * CommonFollowPresenter answers follow clicks through updateFollow, which edits the cached
 * UserBean in place, and returning from the edit screen triggers a fresh user-info fetch in
 * onResume.
 */
package cn.v6.garnetro.ui.phone.radio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.decoration.VideoGridDecoration;
import cn.v6.garnetro.adapter.delegate.RSmallVideoDelegate;
import cn.v6.garnetro.interfaces.HallItemCallback;
import cn.v6.garnetro.ui.phone.EditUserInfoActivity;
import cn.v6.garnetro.ui.phone.LocalVideoActivity;
import cn.v6.garnetro.v6library.bean.SmallVideoBean;
import cn.v6.garnetro.v6library.bean.UserBean;
import cn.v6.garnetro.v6library.bean.WrapSmallVideoBean;
import cn.v6.garnetro.v6library.constants.SmallVideoType;
import cn.v6.garnetro.v6library.engine.UserInfoEngine;
import cn.v6.garnetro.v6library.interfaces.CommonFollowViewable;
import cn.v6.garnetro.v6library.interfaces.ISmallVideoView;
import cn.v6.garnetro.v6library.permission.PermissionManager;
import cn.v6.garnetro.v6library.presenter.CommonFollowPresenter;
import cn.v6.garnetro.v6library.presenter.RSmallVideoPresenter;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.UserInfoUtils;
import cn.v6.smallvideo.activity.SmallVideoPlayActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.view.SixRoomPullToRefreshRecyclerView;
import com.evlavo.MultiItemTypeAdapter;
import com.umeng.analytics.MobclickAgent;

import org.jetbrains.annotations.NotNull;

/**
 * Implements CommonFollowViewable and ISmallVideoView so the follow presenter and the video
 * presenter can report results back into this screen.
 */
public class RMyPageActivity extends AppCompatActivity implements CommonFollowViewable, ISmallVideoView {

    /**
     * Both keys are written by gotoMyPageActivity and read back by readIntentExtras.
     */
    public static final String TARGETUID = "targetUid";
    public static final String ISFROMMAIN = "isFromMain";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_my_large_bg)
    SimpleDraweeView ivLargeBg;
    @BindView(R.id.iv_avatar_top1)
    SimpleDraweeView ivPensenIcon;
    @BindView(R.id.top_layout2_name)
    TextView tvName;
    @BindView(R.id.top_layout2_sex)
    ImageView ivSex;
    @BindView(R.id.top_layout2_id)
    TextView tvId;
    @BindView(R.id.top_layout2_intro)
    TextView tvIntro;
    @BindView(R.id.iv_edit)
    TextView ivEdit;
    @BindView(R.id.rv)
    SixRoomPullToRefreshRecyclerView refreshView;
    @BindView(R.id.ll_indicator)
    RelativeLayout mTitleBar;

    @BindView(R.id.top_layout_1)
    RelativeLayout mLayoutTop1;
    @BindView(R.id.top_layout_2)
    RelativeLayout mLayoutTop2;
    @BindView(R.id.top_layout_3)
    View mLayoutTop3;
    @BindView(R.id.top_layout2_follow)
    LinearLayout followLayout;
    @BindView(R.id.top_layout2_follow_icon)
    ImageView ivFollowStatus;
    @BindView(R.id.top_layout2_follow_num)
    TextView tvFollowNum;
    @BindView(R.id.iv_my_top_shade)
    ImageView ivTopShade;
    @BindView(R.id.tv_my_page_upload_video)
    TextView tvUploadVideo;

    private MultiItemTypeAdapter<WrapSmallVideoBean> adapter;
    private RSmallVideoDelegate videoDelegate;
    /**
     * Holds the list the grid adapter is built on, so it must exist before initRecyclerView runs.
     */
    RSmallVideoPresenter videoPresenter;
    private CommonFollowPresenter followPresenter;
    private boolean isFromMain;
    View contentView;
    private int videoStartFrom;

    private UserInfoEngine userInfoEngine;
    /**
     * Stays null until handleInfo runs; clickFollow and updateFollow read it, so they rely on user
     * info having arrived first.
     */
    UserBean userBean;
    /**
     * Written by changePageView and read by bindUserInfo to choose whether the avatar or the large
     * background image is loaded.
     */
    boolean transparentMode;
    private String uid;
    /**
     * Set from the result of the edit screen and consumed once in onResume.
     */
    private String resultActivity;

    /**
     * Equivalent to the three-argument form with isFromMainActivity false, so back navigation uses
     * the default animation.
     */
    public static void gotoMyPageActivity(Context context, String uid) {
        gotoMyPageActivity(context,uid,false);
    }

    public static void gotoMyPageActivity(Context context,String uid,boolean isFromMainActivity){
        Intent intent = new Intent();
        intent.setClass(context, RMyPageActivity.class);
        intent.putExtra(TARGETUID, uid);
        intent.putExtra(ISFROMMAIN, isFromMainActivity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.r_activity_my_page);
        ButterKnife.bind(this);
        // uid must be read before the fetch below. initPresenters must also precede
        // initRecyclerView because the adapter wraps videoPresenter's list.
        readIntentArgs();

        contentView = findViewById(android.R.id.content);

        initPresenters();

        initRecyclerView();

        // Starts the chain: handleInfo binds the header, and only then is the first video page
        // requested.
        userInfoEngine.getUserInfo(Provider.readEncpass(), uid);
    }

    /**
     * 读取启动参数，from为"1"时使用uid参数
     */
    private void readIntentArgs() {
        // With no extras, readIntentExtras leaves uid null and isFromMain false. For example, from
        // "1" and uid "123" give uid "123" and isFromMain false, whatever isFromMain extra was
        // sent.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String fromType = bundle.getString("from", "");
                String fromUid = bundle.getString("uid", "");
                if ("1".equals(fromType)) {
                    this.uid = fromUid;
                    isFromMain = false;
                }else{
                    readIntentExtras();
                }
            }else{
                readIntentExtras();
            }
        }
    }

    /**
     * Standard launch path used by gotoMyPageActivity.
     */
    private void readIntentExtras() {
        uid = getIntent().getStringExtra(TARGETUID);
        isFromMain = getIntent().getBooleanExtra(ISFROMMAIN, false);
    }

    private void initPresenters() {
        videoPresenter = new RSmallVideoPresenter(SmallVideoType.PERSONAL);
        videoPresenter.attachView(this);
        followPresenter = new CommonFollowPresenter(this);

        userInfoEngine = new UserInfoEngine(new UserInfoEngine.CallBack() {

            @Override
            public void handleInfo(UserBean bean) {
                userBean = bean;
                // The large-background style needs both is_bpic equal to "1" and a non-empty bpic.
                // Is_bpic "1" with an empty bpic still gives the plain style.
                if ("1".equals(userBean.getIs_bpic()) && !TextUtils.isEmpty(userBean.getBpic())) {
                    changePageView(true);
                } else {
                    changePageView(false);
                }
                // Must follow changePageView, because bindUserInfo branches on the transparentMode
                // flag it sets.
                bindUserInfo();
                // Uses the id returned by the server rather than the launch uid for loading
                // videos.
                videoPresenter.setUid(userBean.getId());
                getFirstPageData();
            }

            @Override
            public void handleErrorInfo(final String rc, final String errDesc) {
                HandleErrorUtils.handleErrorResult(rc, errDesc, RMyPageActivity.this);
            }

            @Override
            public void error(int rc) {

            }
        });
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = refreshView.getRefreshableView();
        // The adapter is built directly on the presenter's list, so onSuccess only has to notify
        // it of changes.
        adapter = new MultiItemTypeAdapter<>(this, videoPresenter.getWrapVideoList());
        videoDelegate = new RSmallVideoDelegate(new HallItemCallback() {
            @Override
            public void onItemClick(Object object) {
                // The delegate hands back the clicked item as a SmallVideoBean, which this cast
                // depends on.
                SmallVideoBean bean = (SmallVideoBean) object;
                playVideo(bean);
            }

            private void playVideo(SmallVideoBean bean) {
                // Opens the player with the video id and cover image, then records a play
                // statistic for the personal video type.
                SmallVideoPlayActivity.startSelf(RMyPageActivity.this, bean.getVid(), bean.getBigpicurl(), SmallVideoType.PERSONAL);
                StatiscProxy.setInVideoPlayStatistic(SmallVideoType.PERSONAL.getType(), bean.getRecid(), bean.getVid(), bean.getUid());
            }
        }).setOnVideoCheckedListener(new RSmallVideoDelegate.OnVideoCheckedListener() {
            @Override
            public void onVideoCheckedListener(int position) {
            }
        }).setVideoStartFrom(videoStartFrom);
        // The profile header becomes the adapter's header row above the video cells.
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_r_my_page_header, null, false);
        adapter.setHeaderView(headerView);
        adapter.addItemViewDelegate(videoDelegate);
        // The same 7dp value is used for the item spacing and the refresh view offset so the two
        // stay aligned.
        recyclerView.addItemDecoration(new VideoGridDecoration(DensityUtil.dip2px(7f)));
        refreshView.setOffset(DensityUtil.dip2px(7f));
        // Lays the videos out in two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // Pull-down refresh is off; paging happens only through the auto load-more footer below.
        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        refreshView.setAutoLoadMoreEnabled(true);
        //加载下一页
        refreshView.setOnFooterFuncListener(new SixRoomPullToRefreshRecyclerView.OnFooterFuncListener() {
            @Override
            public void onAutoLoadMore() {
                // The result of the next page arrives in onSuccess or onError.
                videoPresenter.getNextPageData(RMyPageActivity.this);
            }
        });
        View emptyView = LayoutInflater.from(this).inflate(R.layout.hall_root_empty, null, false);
        refreshView.setEmptyViewAsLv(emptyView);
    }

    @OnClick(R.id.iv_back)
    public void clickBack(){
        onBackPressed();
    }

    @OnClick(R.id.iv_edit)
    public void clickEdit(){
        Intent intent = new Intent(this, EditUserInfoActivity.class);
        intent.putExtra("formActivity", "mypage");
        // Request code 1 is not checked in onActivityResult, which reads only the toActivity
        // extra.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view that initPresenters attached to the video presenter.
        videoPresenter.detachView();
    }

    public void getFirstPageData() {
        videoPresenter.getFirstPageData(this);
    }

    /**
     * True clears the title bar and uses a white back icon and edit text. It shows the large
     * background, shade and top_layout_3, hides top_layout_1 and puts a gradient on top_layout_2.
     * False undoes each of these changes.
     */
    public void changePageView(boolean withBg) {

        transparentMode = withBg;

        if (withBg) {
            mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            ivBack.setImageResource(R.drawable.icon_rank_fanhuibai);
            ivEdit.setTextColor(getResources().getColor(R.color.white));
            ivLargeBg.setVisibility(View.VISIBLE);
            ivTopShade.setVisibility(View.VISIBLE);
            mLayoutTop1.setVisibility(View.GONE);
            mLayoutTop3.setVisibility(View.VISIBLE);
            mLayoutTop2.setBackgroundResource(R.drawable.icon_r_my_page_gradient);
        } else {
            mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
            ivBack.setImageResource(R.drawable.icon_rank_fanhuihei);
            ivEdit.setTextColor(getResources().getColor(R.color.black_333333));
            ivLargeBg.setVisibility(View.GONE);
            ivTopShade.setVisibility(View.GONE);
            mLayoutTop1.setVisibility(View.VISIBLE);
            mLayoutTop3.setVisibility(View.GONE);
            mLayoutTop2.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    final void bindUserInfo(){
        if (!transparentMode) {
            // Only one image is loaded per mode: the avatar in the plain style, the background
            // picture in the large-background style.
            ivPensenIcon.setImageURI(Uri.parse(userBean.getPicuser()));
        }else{
            ivLargeBg.setImageURI(Uri.parse(userBean.getBpic()));
        }
        tvName.setText(userBean.getAlias());
        // Sex "1" selects the male icon; any other value, including null, selects the female icon.
        ivSex.setImageResource("1".equals(userBean.getSex()) ? R.drawable.icon_r_nan : R.drawable.icon_r_nv);
        tvId.setText("ID：" + userBean.getId());
        tvIntro.setText(userBean.getUserMood());
        updateFollowView();
    }

    private void updateFollowView(){

        // Compares the launch uid with the logged-in user's id. On the own page, follow is hidden
        // and upload is shown, while the edit button keeps its layout visibility. On other users'
        // pages, edit is hidden.
        if (uid.equals(Provider.readId())){
            //个人页面
            followLayout.setVisibility(View.GONE);
            tvUploadVideo.setVisibility(View.VISIBLE);
        }else{
            ivEdit.setVisibility(View.GONE);
            followLayout.setVisibility(View.VISIBLE);
            tvUploadVideo.setVisibility(View.GONE);
            //他人页面
            if ("0".equals(userBean.getIs_follow())){
                //未关注
                followLayout.setBackgroundResource(R.drawable.icon_r_guanzhu_default);
                ivFollowStatus.setImageResource(R.drawable.icon_r_guanzhu_xin_default);
                tvFollowNum.setText(formatFansCount(userBean.getFansnum()));
                tvFollowNum.setTextColor(Color.parseColor("#ffffff"));
            }else{
                followLayout.setBackgroundResource(R.drawable.icon_r_guanzhu_select);
                ivFollowStatus.setImageResource(R.drawable.icon_r_guanzhu_xin_select);
                tvFollowNum.setText(formatFansCount(userBean.getFansnum()));
                tvFollowNum.setTextColor(Color.parseColor("#ff578a"));
            }
        }
    }

    @OnClick(R.id.top_layout2_follow)
    public void clickFollow(){
        if (!UserInfoUtils.isLogin()) {
            HandleErrorUtils.showLoginDialog(this);
            return;
        }
        // Passes whether the user is currently followed ("1"), so followOrCancel can pick the
        // action; the outcome returns through updateFollow or an error callback.
        followPresenter.followOrCancel(uid, Provider.readId(), Provider.readEncpass(), "1".equals(userBean.getIs_follow()), null);
    }

    @OnClick(R.id.tv_my_page_upload_video)
    public void clickUploadVideo(){
        // The local video picker opens only after storage permission is granted; a denial leaves
        // the page unchanged.
        PermissionManager.checkReadOrWriteStoragePermission(this, new PermissionManager.PermissonListener() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(RMyPageActivity.this,LocalVideoActivity.class);
                startActivity(intent);
            }

            @Override
            public void onDenied() {

            }
        });
    }

    @NotNull
    private String formatFansCount(String count) {
        try{
            long fansNum = Long.parseLong(count);
            if (fansNum >= 10000){
                return String.format("%.1f", fansNum / 10000.0F) + "万";
            }
            return String.valueOf(fansNum);
        }catch (Exception e){
            return  "0";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result intent, resultActivity keeps its previous value.
        if (data == null) return;
        resultActivity = data.getStringExtra("toActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Cleared before refetching, so later resumes do not reload. The refetch reruns all of
        // handleInfo, including the header style and the first video page.
        if ("edit".equals(resultActivity)){
            resultActivity = null;
            userInfoEngine.getUserInfo(Provider.readEncpass(),uid);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onError(int type) {
        // Puts the footer into its load-error state.
        refreshView.onLoadError();
    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void onSuccess(boolean noMoreData) {
        // When the last page has loaded, the footer is marked finished. Otherwise the footer is
        // reset for the next auto load and the grid is refreshed.
        if (noMoreData) {
            refreshView.onLoadEnd();
        } else {
            refreshView.onLoadReset();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoginView() {

    }

    @Override
    public void hideLoginView() {

    }

    @Override
    public void onBackPressed() {
        // Opened from the main screen: finishes with the left slide animation instead of the
        // default back behaviour.
        if (isFromMain){
            finishWithTransition();
        }else {
            super.onBackPressed();
        }
    }

    private void finishWithTransition(){
        finish();
        // Called right after finish so the custom animation replaces the default exit transition.
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public void initFollow(String followStatus, boolean isVip) {

    }

    @Override
    public void updateFollow(String followStatus, boolean isFollowed) {
        // Updates the cached bean locally instead of refetching. For example, fansnum "10" becomes
        // "11" on follow and "9" on cancel, and updateFollowView then redraws the follow button.
        userBean.setIs_follow(isFollowed ? "1" : "0");
        userBean.setFansnum(isFollowed ? String.valueOf(Integer.valueOf(userBean.getFansnum()) + 1) : String.valueOf(Integer.valueOf(userBean.getFansnum()) - 1));
        updateFollowView();
    }

    @Override
    public void updateFollowSystemError(String followStatus, Throwable e) {
        // Routes network or system failures of a follow request to the shared error handler.
        HandleErrorUtils.showSystemErrorByRetrofit(e, this);
    }

    @Override
    public void updateFollowServerError(String followStatus, String code, String msg) {
        // Server-side rejections of a follow request go through the same handler used for
        // user-info errors.
        HandleErrorUtils.handleErrorResult(code, msg, this);
    }
}
