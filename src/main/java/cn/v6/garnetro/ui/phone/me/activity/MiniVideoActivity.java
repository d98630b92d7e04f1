/*
 * Lists a user's small videos in a two-column pull-to-refresh grid. When the uid from the intent
 * matches the signed-in id, it also lets that user upload, edit and delete videos. initUI reads
 * the uid and builds the presenter and adapter, and initData requests the first page. The
 * presenter reports back through the ISmallVideoView callbacks: loading shown or hidden, success,
 * error, and deletion done. Edit mode is held in several places at once: isEditing, the delegate's
 * edit status, the title button's text, and the refresh and load-more settings. Entering and
 * leaving edit mode must update all of them together.
 */
package cn.v6.garnetro.ui.phone.me.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.v6.garnetro.R;
import cn.v6.garnetro.adapter.delegate.RSmallVideoDelegate;
import cn.v6.garnetro.ui.phone.LocalVideoActivity;
import cn.v6.garnetro.v6library.base.BaseActivity;
import cn.v6.garnetro.v6library.bean.SmallVideoBean;
import cn.v6.garnetro.v6library.bean.WrapSmallVideoBean;
import cn.v6.garnetro.v6library.constants.SmallVideoType;
import cn.v6.garnetro.v6library.interfaces.ISmallVideoView;
import cn.v6.garnetro.v6library.permission.PermissionManager;
import cn.v6.garnetro.v6library.presenter.RSmallVideoPresenter;
import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.statistic.StatiscProxy;
import cn.v6.garnetro.v6library.utils.DensityUtil;
import cn.v6.garnetro.v6library.utils.HandleErrorUtils;
import cn.v6.garnetro.v6library.utils.ImprovedProgressDialog;
import cn.v6.garnetro.v6library.utils.ToastUtils;
import cn.v6.smallvideo.activity.SmallVideoPlayActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.view.SixRoomPullToRefreshRecyclerView;
import com.evlavo.MultiItemTypeAdapter;

/**
 * 我的小视频
 */
public class MiniVideoActivity extends BaseActivity implements ISmallVideoView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title_cancle)
    TextView tv_title_cancle;

    @BindView(R.id.tv_my_page_upload_video)
    TextView tv_my_page_upload_video;

    @BindView(R.id.tv_title_edit_and_delete)
    TextView tv_title_edit_and_delete;
    private RSmallVideoDelegate videoDelegate;
    private MultiItemTypeAdapter<WrapSmallVideoBean> videoAdapter;

    @BindView(R.id.rv)
    SixRoomPullToRefreshRecyclerView refreshView;

    RSmallVideoPresenter videoPresenter;
    private ImprovedProgressDialog loadingDialog;
    private VideoGridDecoration gridDecoration;
    /**
     * True only when uid is non-empty and equals Provider.readId(). It controls the upload button
     * and the edit button.
     */
    private boolean isMyself;

    /**
     * Kept in step with the delegate: every change is followed by
     * videoDelegate.setVideoEditStatus.
     */
    private boolean isEditing = false;
    /**
     * Overwritten in readUidFromIntent with the intent extra, which is null when no extra was
     * given. TextUtils.isEmpty treats null as empty, so isMyself is then false.
     */
    private String uid = "";

    /**
     * The "uid" key must match the key that readUidFromIntent reads.
     */
    public static void gotoMySelf(Context context, String uid) {
        Intent intent = new Intent();
        intent.setClass(context, MiniVideoActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.r_activity_mini_video);
        ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true, 1f)
                .statusBarColor(R.color.white).init();
    }

    @Override
    protected void initUI() {
        // Order matters here. initAdapter reads the presenter's list, so the presenter must exist
        // first, and the uid must be read before isMyself is computed.
        readUidFromIntent();
        initPresenter();
        initAdapter();
        isMyself = !TextUtils.isEmpty(uid) && uid.equals(Provider.readId());
        if (isMyself) {
            tv_my_page_upload_video.setVisibility(View.VISIBLE);
        }
    }

    private void initPresenter() {
        // PERSONAL is the same type that playVideo passes to the player and to the statistics
        // call.
        videoPresenter = new RSmallVideoPresenter(SmallVideoType.PERSONAL);
        videoPresenter.attachView(this);
    }

    private void readUidFromIntent() {
        uid = getIntent().getStringExtra("uid");
    }

    @Override
    protected void initData() {
        // The uid must be set on the presenter before the first page is requested.
        videoPresenter.setUid(uid);
        videoPresenter.getFirstPageData(this);
    }

    @Override
    protected void initListener() {
    }

    private void initAdapter() {
        // The adapter is built over the list returned by the presenter's getWrapVideoList, not
        // over a list of its own.
        videoAdapter = new MultiItemTypeAdapter<>(this, videoPresenter.getWrapVideoList());
        videoDelegate = new RSmallVideoDelegate(this::playVideo);
        videoDelegate.setOnVideoCheckedListener(this::refreshItem);
        // isEditing is still false at this point, so items start without edit controls.
        videoDelegate.setVideoEditStatus(isEditing);

        videoAdapter.addItemViewDelegate(videoDelegate);

        initRecyclerView();
        View view = LayoutInflater.from(this).inflate(R.layout.hall_root_empty, null, false);
        refreshView.setEmptyViewAsLv(view);
    }

    private void playVideo(SmallVideoBean bean) {
        SmallVideoPlayActivity.startSelf(this, bean.getVid(), bean.getBigpicurl(), SmallVideoType.PERSONAL);
        StatiscProxy.setInVideoPlayStatistic(SmallVideoType.PERSONAL.getType(), bean.getRecid(),
                                bean.getVid(), bean.getUid());
    }

    private void refreshItem(int index) {
        // Payload 1 requests a partial rebind of the one item whose checked state changed, instead
        // of a full rebind.
        videoAdapter.notifyItemChanged(index, 1);
    }

    private void initRecyclerView() {
        RecyclerView rv = refreshView.getRefreshableView();
        if (gridDecoration == null) {
            // The spacing is 7dp converted to pixels; the decoration is created only if none
            // exists yet.
            gridDecoration = new VideoGridDecoration(DensityUtil.dip2px(7));
        }
        rv.addItemDecoration(gridDecoration);

        // Two columns; VideoGridDecoration casts the layout manager to GridLayoutManager, so it
        // depends on this choice.
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        rv.setHasFixedSize(true);

        rv.setAdapter(videoAdapter);

        // Only pull-down is enabled. Further pages come from auto load-more and the footer
        // callback, which is why onPullUpToRefresh is empty.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The list is cleared before the reload, so the first page starts from empty.
                videoPresenter.clearVideoList();
                videoPresenter.getFirstPageData(MiniVideoActivity.this);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }
        });

        refreshView.setAutoLoadMoreEnabled(true);
        refreshView.setOnFooterFuncListener(this::loadNextPage);
    }

    private void loadNextPage() {
        videoPresenter.getNextPageData(this);
    }

    @Override
    public void onSuccess(boolean isLoadingMore) {
        videoPresenter.switchList(2);
        // 根据是否是自己的，设置编辑或者删除按钮
        if (isMyself) {
            // For the owner, the edit button is shown only while the wrapped list has items, and
            // its text goes back to 编辑.
            if (tv_title_edit_and_delete != null) {
                tv_title_edit_and_delete.setText("编辑");
                if (videoPresenter.getWrapVideoList() != null) {
                    if (videoPresenter.getWrapVideoList().size() == 0) {
                        tv_title_edit_and_delete.setVisibility(View.GONE);
                    } else {
                        tv_title_edit_and_delete.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // 取消刷新的动画
        if (isLoadingMore) {
            refreshView.onLoadEnd();
            videoAdapter.notifyDataSetChanged();
        } else {
            refreshView.onLoadReset();
            videoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideLoadingView() {
        // Dismisses the dialog only if it is showing, and also stops the pull-down spinner.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        refreshView.onRefreshComplete();
    }

    @Override
    public void handleErrorInfo(String code, String msg) {
        HandleErrorUtils.handleErrorResult(code, msg, this);
    }

    @Override
    public void onSuccessMiniGame() {
    }

    @Override
    public void onError(int status) {
        // The status is not used; any error puts the footer into its error state.
        refreshView.onLoadError();
    }


    @Override
    public void showLoadingView() {
        // The dialog is created on first use and reused, and is shown only if not already visible.
        if (loadingDialog == null) {
            loadingDialog = new ImprovedProgressDialog(this, "");
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void delVideoSuccess(String alert) {
        // After a deletion, edit mode ends and the list reloads from the first page. The header
        // returns to the same state the cancel button sets.
        ToastUtils.showToast(alert);
        isEditing = false;
        videoDelegate.setVideoEditStatus(isEditing);
        videoDelegate.onDeletedSucess();
        videoPresenter.clearVideoList();
        videoPresenter.getFirstPageData(MiniVideoActivity.this);

        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshView.setAutoLoadMoreEnabled(true);
        iv_back.setVisibility(View.VISIBLE);
        tv_title_cancle.setVisibility(View.GONE);
        tv_title_edit_and_delete.setText("编辑");
        tv_my_page_upload_video.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_back)
    public void clickBack() {
        onBackPressed();
    }

    @OnClick({R.id.tv_title_edit_and_delete, R.id.tv_title_cancle, R.id.tv_my_page_upload_video})
    public void clickEditVideo(View view) {
        // The tapped view is disabled for 500 ms to absorb repeated taps; the posted enableView
        // call turns it back on.
        view.setEnabled(false);
        view.postDelayed(() -> enableView(view), 500);
        switch (view.getId()) {
            case R.id.tv_my_page_upload_video:
                PermissionManager.checkReadOrWriteStoragePermission(this, new PermissionManager.PermissonListener() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(MiniVideoActivity.this, LocalVideoActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onDenied() {
                    }
                });
                break;
            //编辑
            case R.id.tv_title_edit_and_delete:
                // The button's text decides the action: 编辑 enters edit mode and 删除 deletes the
                // selected videos.
                String text = tv_title_edit_and_delete.getText().toString().trim();
                if ("编辑".equals(text)) {
                    // Edit mode is entered only when the presenter's video list has items;
                    // otherwise a toast explains there is nothing to edit.
                    if (videoPresenter.getmVideoList().size() > 0) {
                        isEditing = true;
                        videoDelegate.setVideoEditStatus(isEditing);
                        videoAdapter.notifyDataSetChanged();
                        tv_title_edit_and_delete.setText("删除");

                        // While editing, pull-down and load-more are off, so no reload replaces
                        // the list while videos are selected. Back and upload are hidden and
                        // cancel is shown.
                        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
                        refreshView.setAutoLoadMoreEnabled(false);
                        iv_back.setVisibility(View.GONE);
                        tv_title_cancle.setVisibility(View.VISIBLE);
                        tv_my_page_upload_video.setVisibility(View.GONE);
                    } else {
                        ToastUtils.showToast("没有小视频可被编辑");
                    }
                } else if ("删除".equals(text)) {
                    // The delegate returns the selected ids as one string; an empty string means
                    // nothing is selected, and no delete request is sent.
                    String delVideoIds = videoDelegate.getSelectVideoIds();
                    System.out.println("delVideoIds = " + delVideoIds);
                    if (!TextUtils.isEmpty(delVideoIds)) {
                        videoPresenter.delVideo(delVideoIds);
                    } else {
                        ToastUtils.showToast("没有选择删除的小视频");
                    }
                }
                break;
            //取消
            case R.id.tv_title_cancle:
                // Cancel undoes each change that entering edit mode made, without reloading.
                isEditing = false;
                videoDelegate.setVideoEditStatus(isEditing);
                videoAdapter.notifyDataSetChanged();
                tv_title_edit_and_delete.setText("编辑");

                refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                refreshView.setAutoLoadMoreEnabled(true);
                iv_back.setVisibility(View.VISIBLE);
                tv_title_cancle.setVisibility(View.GONE);
                tv_my_page_upload_video.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private static void enableView(View view) {
        view.setEnabled(true);
    }

    /**
     * Adds horizontal gaps between grid columns, and a top gap to every item except those at
     * positions 0 and 1.
     */
    static class VideoGridDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public VideoGridDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // Example with spacing 14 px, 2 spans and span size 1: columnCount is 2. Column 0 gets
            // left 14 and right 7, and column 1 gets left 7 and right 14. If an item spans both
            // columns, columnCount is 1 and no side gaps are added.
            int position = parent.getChildAdapterPosition(view);
            GridLayoutManager layoutManager = ((GridLayoutManager) parent.getLayoutManager());
            GridLayoutManager.SpanSizeLookup sizeLookup = layoutManager.getSpanSizeLookup();
            int spanSize = sizeLookup != null ? sizeLookup.getSpanSize(position) : 1;
            int column = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            int columnCount = layoutManager.getSpanCount() / spanSize;
            if (columnCount != 1) {
                if (column == 0) {
                    outRect.left = spacing;
                    outRect.right = spacing / 2;
                } else if (column == columnCount - 1) {
                    outRect.left = spacing / 2;
                    outRect.right = spacing;
                } else {
                    outRect.left = spacing / 2;
                    outRect.right = spacing / 2;
                }
            }
            // Positions 0 and 1 fill the first row of the two-column grid, so they get no top gap.
            if (position > 1) {
                outRect.top = spacing;
            }
        }
    }
}
